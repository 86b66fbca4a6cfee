/*
 * Handles the popup choice for liking the movie. It closes the popup, sets the like state to 1 and
 * posts the like request message to the activity's handler, then logs the choice with the movie
 * id.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;
import android.widget.PopupWindow;

import cn.belrafen.vclog.VCLogGlobal;

class PopupFirstModeClickListener implements View.OnClickListener {

    /**
     * 喜欢大于不喜欢的按钮点击事件
     */

    final NewMovieDetailActivity activity;
    final PopupWindow popupWindow;

    PopupFirstModeClickListener(NewMovieDetailActivity activity, PopupWindow popupWindow) {

        this.activity = activity;
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View view) {

        popupWindow.dismiss();
        // 喜欢大于不喜欢
        if (activity.likeState != 1) {
            activity.likeState = 1;

            // 传递给服务器参数
            activity.handler.sendEmptyMessage(NewMovieDetailActivity.MSG_LIKE_REQUEST);
        }
        VCLogGlobal.getInstance().setActionLog("A5" ,"" + activity.movieId);

    }
}
