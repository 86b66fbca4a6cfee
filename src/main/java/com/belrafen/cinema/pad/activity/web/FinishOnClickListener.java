/*
 * Click listener whose only action is to finish the given WebViewActivity; the clicked view is not
 * read.
 */
package com.belrafen.cinema.pad.activity.web;

import android.view.View;

/**
 * 当点击导航栏关闭按钮，会销毁掉当前页面
 *
 */
class FinishOnClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    FinishOnClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
