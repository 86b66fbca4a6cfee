/*
 * Click listener that finishes the activity it was built with, whichever view was clicked.
 */
package com.belrafen.cinema.pad.activity.moviesnoexist;

import android.view.View;

/**
 * 资源不存在页面 按钮点击事件
 */
class NoMovieExistClickListener implements View.OnClickListener {

    final NoMovieExistActivity activity;

    NoMovieExistClickListener(NoMovieExistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
