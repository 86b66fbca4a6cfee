/*
 * Presents a full-width text input anchored to the bottom of the screen for sending a message. The
 * view is built in the constructor, so getInputText and clearInputText work before the dialog is
 * shown. Pressing send passes the text to the listener's verify, and only if that returns true to
 * onSendClicked. After that the field is cleared and the dialog closed. show and dismiss are
 * overridden to open and close the soft keyboard.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;

/**
 * 点击发送子弹的时候，弹出输入框对话框
 */
public class SendBulletMessageDialog extends PumkinBaseDialog {

    private Context context;
    private OnSendButtonClickListener sendListener;
    private EditText messageInput;

    public SendBulletMessageDialog(@NonNull Context context, OnSendButtonClickListener listener) {
        super(context, R.style.rate_dialog_style);
        this.context = context;
        this.sendListener = listener;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_bullet_message, null, false);
        // A tap on the root view, rather than on a control that handles its own clicks, closes the
        // dialog.
        view.setOnClickListener(clickedView -> dismiss());

        messageInput = view.findViewById(R.id.live_dialog_et_message);
        view.findViewById(R.id.tv_send_live_message).setOnClickListener(clickedView -> {
            String message = messageInput.getText().toString();
            // With no listener, or when verify returns false, the click does nothing and the typed
            // text stays in the field.
            if (sendListener != null && sendListener.verify(message)) {
                sendListener.onSendClicked(message);
                // Cleared before dismissing, so reopening the same dialog starts with an empty
                // field.
                clearInputText();
                dismiss();
            }
        });

        setContentView(view);

        //调整dialog大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public void clearInputText() {
        messageInput.setText("");
    }

    @Override
    public void dismiss() {
        // Hiding the keyboard here covers every way the dialog closes, including a tap on the root
        // view and a successful send.
        hideKeyboard(messageInput);
        super.dismiss();
    }

    public String getInputText(){
        return messageInput.getText().toString();
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested only after super.show, once the dialog window exists.
        showKeyboard(messageInput);
    }

    public interface OnSendButtonClickListener {
        /**
         * 校验用户输入的内容
         * @param content 用户输入的内容
         * @return 如果返回true,继续走后面逻辑。 如果返回false，则不会继续走下面的onSendClicked(String content)
         */
        boolean verify(String content);

        /**
         * 输入框的发送按钮被点击
         * @param content 用户输入的内容
         */
        void onSendClicked(String content);

        /**
         * 显示表情选择器
         */
        void onShowEmojiSelector();

        /**
         * 隐藏表情选择器
         */
        void onHideEmojiSelector();

        /**
         * 发送表情
         * @param index  表情索引
         */
        void onSendEmojiClicked(int index);

    }

}
