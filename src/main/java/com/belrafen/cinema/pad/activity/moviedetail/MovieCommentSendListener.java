/*
 * Validates a new movie comment typed into the comment dialog and, if it passes, posts it through
 * the activity's presenter for the movie currently held in activity.movieDetail.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.MovieDetailCommentDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

class MovieCommentSendListener implements MovieDetailCommentDialog.OnCommentSendClickListener {
    final NewMovieDetailActivity activity;

    final MovieDetailCommentDialog dialog;

    MovieCommentSendListener(NewMovieDetailActivity activity, MovieDetailCommentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSend(String comment_content) {
        // Checks run in this order, and each failure shows a toast and keeps the dialog open:
        // offline, empty or under 20 characters, blank after trimming, over 2000 characters.
        if (!NetworkUtil.isConnectNetwork(activity)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        if (TextUtils.isEmpty(comment_content) || comment_content.length() < 20) {
            ToastUtil.showToast(R.string.no_comment_content_text_num, 2000);
            return;
        }
        // Catches text that passes the length check but is all whitespace, for example 25 spaces.
        if (TextUtils.isEmpty(comment_content.trim())) {
            ToastUtil.showToast(R.string.no_comment_content_text_num, 2000);
            return;
        }
        if (comment_content.length() > 2000) {
            ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
            return;
        }
        GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
        // Ids go out as strings, and the image list is always empty here.
        body.user_id = String.valueOf(UserInfoGlobal.getInstance().getUserId());
        body.movie_id = String.valueOf(activity.movieDetail.movie_id);
        body.comment_content = comment_content;
        body.images_url = new ArrayList<>();
        body.type = 1;

        activity.presenter.addOrDelComment("app://media.example/source/movie", body);

        // Closed right after the request is handed to the presenter, before its result is known.
        dialog.dismiss();
    }
}
