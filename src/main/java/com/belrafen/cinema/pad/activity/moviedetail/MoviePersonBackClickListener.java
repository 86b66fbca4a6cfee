/*
 * Handles the person screen's back button: it writes an action log entry first and then finishes
 * the activity.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

final class MoviePersonBackClickListener implements View.OnClickListener {

    /**
     * MoviePersonDetailActivity返回按钮点击事件监听器
     */
    final MoviePersonDetailActivity activity;

    MoviePersonBackClickListener(MoviePersonDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // 日志统计
        VCLogGlobal.getInstance().setActionLog("YR4");
        activity.finish();
    }
}
