/*
 * Bottom-anchored, full-width comment dialog with a 2000-character limit and a counter. Its views
 * are created in onCreate. show opens the keyboard on the field, and dismiss clears the text and
 * hides the keyboard, so each opening starts empty. The send button and the text watcher are
 * separate classes given this dialog; they use package-visible fields such as commentEditText,
 * commentNumText and sendClickListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.view.MaxTextLengthFilter;

/**
 * 输入评语的对话框
 */
public class MovieDetailCommentDialog extends PumkinBaseDialog {
    OnCommentSendClickListener sendClickListener;
    private Context context;
    EditText commentEditText;
    private Button sendButton;
    TextView commentNumText;
    private LinearLayout editCommentLayout;
    private String replyName;
    boolean isReply;

    public MovieDetailCommentDialog(@NonNull Context context, boolean isReply) {
        super(context, R.style.rate_dialog_style);
        this.context = context;
        this.isReply = isReply;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // commentEditText exists only after onCreate, so this relies on the dialog having been
        // shown at least once.
        commentEditText.getText().clear();
        hideKeyboard(commentEditText);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * After creation the hint is set whatever isReply is. Before creation the name is only stored,
     * and setupViews applies it only in reply mode.
     */
    public void setHintText(String replyName) {
        this.replyName = replyName;
        if (commentEditText != null) {
            commentEditText.setHint("回复 " + replyName + "：");
        }
    }

    public void setOnCommentSendClickListener(OnCommentSendClickListener listener) {
        this.sendClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate the first time, so the field exists before the keyboard is
        // requested.
        showKeyboard(commentEditText);
    }

    private void setupViews() {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_movie_detail_comment, null);
        editCommentLayout = dialogLayout.findViewById(R.id.ll_edit_comment);
        commentEditText = dialogLayout.findViewById(R.id.edit_comment);
        // The reply hint is used only in reply mode and when a name was stored before creation.
        if (!TextUtils.isEmpty(replyName) && isReply)
            commentEditText.setHint("回复 " + replyName + "：");
        commentNumText = dialogLayout.findViewById(R.id.tv_comment_num);
        // Counter starts at 0 of the 2000-character limit that the filters below enforce.
        commentNumText.setText("0/" + 2000);
        sendButton = dialogLayout.findViewById(R.id.btn_send_comment);
        sendButton.setOnClickListener(new CommentSendListener(this));
        // The filter set next caps input at 2000 in both modes. Only its second argument differs:
        // false for replies and true for new comments.
        commentEditText.addTextChangedListener(new CommentTextWatcher(this));
        //设置最大输入长度
        if (isReply)
            commentEditText.setFilters(new InputFilter[]{new MaxTextLengthFilter(2000, false)});
        else
            commentEditText.setFilters(new InputFilter[]{new MaxTextLengthFilter(2000, true)});
        // Window attributes are set after the content, pinning the dialog to the bottom at full
        // width with content height.
        setContentView(dialogLayout);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public interface OnCommentSendClickListener {
        void onSend(String message);
    }
}
