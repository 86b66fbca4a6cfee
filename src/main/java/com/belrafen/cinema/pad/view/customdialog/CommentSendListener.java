/*
 * Forwards a click on the comment dialog's send button to the dialog's optional send callback,
 * passing the current text of the comment field.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

class CommentSendListener implements View.OnClickListener {
    final MovieDetailCommentDialog dialog;

    CommentSendListener(MovieDetailCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //发布评论
        if (dialog.sendClickListener != null) {
            dialog.sendClickListener.onSend(dialog.commentEditText.getText().toString());
        }
    }
}
