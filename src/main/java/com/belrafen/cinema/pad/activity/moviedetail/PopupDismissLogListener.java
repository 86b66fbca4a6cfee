/*
 * Handles a popup button that only dismisses the popup and logs an action tagged with the movie
 * id. It leaves the activity's like state unchanged and sends no request.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.belrafen.vclog.VCLogGlobal;

class PopupDismissLogListener implements View.OnClickListener{

    /**
     * 取消的按钮
     */
    final NewMovieDetailActivity activity;
    final PopupWindow popupWindow;

    PopupDismissLogListener(NewMovieDetailActivity activity, PopupWindow popupWindow) {

        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        popupWindow.dismiss();
        VCLogGlobal.getInstance().setActionLog("A7" ,"" + activity.movieId);
    }
}
