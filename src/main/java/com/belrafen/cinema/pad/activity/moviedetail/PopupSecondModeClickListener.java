/*
 * Handles the popup choice for disliking the movie. It closes the popup, sets the like state to -1
 * and posts the like request message to the activity's handler, then logs the choice with the
 * movie id.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.belrafen.vclog.VCLogGlobal;

class PopupSecondModeClickListener implements View.OnClickListener {

    /**
     * 不喜欢大于喜欢的按钮点击事件
     */
    final NewMovieDetailActivity activity;
    final PopupWindow popupWindow;

    PopupSecondModeClickListener(NewMovieDetailActivity activity, PopupWindow popupWindow) {

        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {

        popupWindow.dismiss();
        if (activity.likeState != 2) {
            activity.likeState = -1;

            // 传递给服务器参数
            activity.handler.sendEmptyMessage(NewMovieDetailActivity.MSG_LIKE_REQUEST);
        }
        // Logged whether or not a request message was posted above.
        VCLogGlobal.getInstance().setActionLog("A6" ,"" + activity.movieId);
    }
}
