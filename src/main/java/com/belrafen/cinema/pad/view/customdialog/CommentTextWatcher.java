/*
 * Runs after each edit of the comment dialog's text field and keeps its character counter up to
 * date. Once the text passes 2000 characters it shows a toast instead, and the toast text depends
 * on whether the dialog is in reply mode.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;

class CommentTextWatcher implements TextWatcher {
    final MovieDetailCommentDialog dialog;

    CommentTextWatcher(MovieDetailCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //获取当前评论的字数
        if (dialog.commentEditText.getText().toString().length()>2000) {
            //超过指定内容则不让发表评论
            if (!dialog.isReply) {//评论内容
                ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);
            }else {
                //评论的回复提示
                ToastUtil.showToast(R.string.comment_response_exceed_content, 2000);
            }
            // Returning here leaves the counter at its last value, so it never reads above
            // 2000/2000.
            return;
        }
        dialog.commentNumText.setText(dialog.commentEditText.getText().toString().length() + "/2000");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //none
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //none
    }
}
