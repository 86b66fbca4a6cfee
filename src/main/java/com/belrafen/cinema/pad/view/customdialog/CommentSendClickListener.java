/*
 * Handles the send action of the comment input for the movie held by FindCommentDialog. Each check
 * returns early with a toast, so checks run in this order: connectivity, then the minimum length
 * and blank text, then the maximum length. Only a comment that passes all of them is built into a
 * request body and handed to the dialog's presenter, after which the input dialog closes.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.GetAddOrDelCommentBody;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

/**
 * Checks a new comment and posts it for the dialog's movie. On any rejection the comment dialog
 * stays open with the typed text.
 */
class CommentSendClickListener implements MovieDetailCommentDialog.OnCommentSendClickListener {
    final FindCommentDialog dialog;
    final MovieDetailCommentDialog commentDialog;

    CommentSendClickListener(FindCommentDialog dialog, MovieDetailCommentDialog commentDialog) {
        this.dialog = dialog;
        this.commentDialog = commentDialog;
    }

    @Override
    public void onSend(String commentContent) {
        // Connectivity is checked first, so offline users see the network toast even when the text
        // is also too short.
        if (!NetworkUtil.isConnectNetwork(dialog.context)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        // 20 to 2000 characters, not only white space.
        if (TextUtils.isEmpty(commentContent) || commentContent.length() < 20
                || TextUtils.isEmpty(commentContent.trim())) {
            // Example: 19 characters fail on length, and 25 spaces pass the length test but fail
            // here because trim() leaves nothing.
            ToastUtil.showToast(R.string.no_comment_content_text_num, 2000);
            return;
        }
        // Length counts UTF-16 chars, so 2000 is the highest count accepted; 2001 is rejected.
        if (commentContent.length() > 2000) {
            ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
            return;
        }
        GetAddOrDelCommentBody body = new GetAddOrDelCommentBody();
        // Both ids are sent as strings, taken from the global user and the dialog's movieId at
        // send time.
        body.user_id = String.valueOf(UserInfoGlobal.getInstance().getUserId());
        body.movie_id = String.valueOf(dialog.movieId);
        body.comment_content = commentContent;
        // No images are attached; the list is empty rather than null.
        body.images_url = new ArrayList<>();
        body.type = 1;
        dialog.presenter.addOrDelComment("movieapp://app.example/source/movie", body);
        commentDialog.dismiss();
    }
}
