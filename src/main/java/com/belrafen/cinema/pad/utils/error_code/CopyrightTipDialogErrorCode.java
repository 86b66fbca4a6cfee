/*
 * Shows a modal dialog with a movie title, a message and either one confirm button or a
 * cancel/confirm pair, and passes taps to a listener the caller supplies. Each constructor
 * inflates the layout and binds every view through initView, so the views exist before
 * show(String, String, int) is called. That method fills the texts, records the button count,
 * picks which button row is visible and then displays the dialog. Taps go through onClick to the
 * listener's cancel() or enter(). The dialog does not dismiss itself on a tap, so what happens
 * next is up to the listener.
 */
package com.belrafen.cinema.pad.utils.error_code;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrafen.cinema.pad.R;

public class CopyrightTipDialogErrorCode extends AlertDialog implements View.OnClickListener {

    /**
     * 关闭按钮
     */
    private ImageView closeImage;
    /**
     * 影片名称
     */
    private TextView movieNameText;
    /**
     * 版权内容
     */
    private TextView contentText;
    /**
     * 一个按钮
     */
    private ViewGroup oneButtonLayout;
    /**
     * 两个按钮
     */
    private ViewGroup twoButtonLayout;
    /**
     * 一个按钮的进入
     */
    private TextView enterOneButtonText;
    /**
     * 取消
     */
    private TextView cancelText;
    /**
     * 进入
     */
    private TextView enterText;

    /**
     * Receives the cancel and enter callbacks; while it is null, onClick ignores every tap.
     */
    private OnClickListener onClickListener;

    /**
     * 按钮数量
     */
    private int buttonNum = 0;

    public CopyrightTipDialogErrorCode(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CopyrightTipDialogErrorCode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public CopyrightTipDialogErrorCode(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.pumpkin_vod_dialog_error_code, null);
        setView(view);
        // Back presses and touches outside do not close the dialog, so it leaves the screen only
        // when code dismisses it.
        setCancelable(false);
        closeImage = (ImageView) view.findViewById(R.id.img_close);
        movieNameText = (TextView) view.findViewById(R.id.tv_movie_name);
        contentText = (TextView) view.findViewById(R.id.tv_dialog_error_code_content);
        oneButtonLayout = (ViewGroup) view.findViewById(R.id.one_button_layout);
        twoButtonLayout = (ViewGroup) view.findViewById(R.id.two_button_layout);
        enterOneButtonText = (TextView) view.findViewById(R.id.tv_enter_one_button);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        enterText = (TextView) view.findViewById(R.id.tv_enter);
        cancelText.setOnClickListener(this);
        enterText.setOnClickListener(this);
        enterOneButtonText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // The close icon is hidden but keeps its click listener, so making it visible again routes
        // it to cancel() with no other change.
        closeImage.setVisibility(View.GONE);
    }

    /**
     * 获得当前按钮数量
     */
    public int getButtonNum(){
        return buttonNum;
    }

    @Override
    public void onClick(View v) {
        // Both cancel views map to cancel() and both confirm views map to enter(), so the listener
        // cannot tell the one-button confirm from the two-button one.
        switch (v.getId()){
            case R.id.img_close:
            case R.id.tv_cancel:
                if (onClickListener!=null){
                    onClickListener.cancel();
                }
                break;
            case R.id.tv_enter:
            case R.id.tv_enter_one_button:
                if (onClickListener!=null){
                    onClickListener.enter();
                }
                break;
        }
    }

    /**
     * 设置点击事件监听
     */
    public void setOnclickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }


    /**
     * 显示对话框
     * @param title 影片名
     * @param content 显示内容
     * @param buttonNum 按钮数量,1表示一个按钮，其他表示两个按钮
     */
    public void show(String title,String content,int buttonNum){
        movieNameText.setText(title);
        contentText.setText(content);
        this.buttonNum = buttonNum;
        // Only exactly 1 shows the single confirm row; 0, 2, a negative value or any other count
        // shows the cancel/confirm row, so show(t, c, 3) shows two buttons.
        if (buttonNum==1){
            oneButtonLayout.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
        }else {
            oneButtonLayout.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }
        show();
    }

    public interface OnClickListener {
        void cancel();
        void enter();
    }
}
