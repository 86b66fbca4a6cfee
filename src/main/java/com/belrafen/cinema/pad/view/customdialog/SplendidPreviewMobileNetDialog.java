/*
 * Asks the user whether to keep playing, with the message and both button labels passed as string
 * resource ids. The constructor stores the ids and onCreate resolves them into text.
 * setClicklistener must be called before a button is pressed, since each button calls its callback
 * on that listener and then dismisses the dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;

/**
 * 开始播的时候 提示是否继续观看
 */

public class SplendidPreviewMobileNetDialog extends Dialog {
    private Context context;
    //UI
    private int contentResId;
    private int confirmResId;
    private int cancelResId;

    public SplendidPreviewMobileNetDialog(@NonNull Context context, int contentResId, int confirmResId, int cancelResId) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        // These are resource ids, not strings; they are resolved only in initViews, so a bad id
        // fails when the dialog is created for showing, not when it is constructed.
        this.contentResId = contentResId;
        this.confirmResId = confirmResId;
        this.cancelResId = cancelResId;
    }

    /**
     * 点击回调
     */
    ClickListenerInterface clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splendid_preview_mobile_net);
        initViews();
    }

    /**
     * 所有的的点击事件监听接口触发
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * 获取页面中的UI 进行页面初始化
     */
    private void initViews() {
        // Outside touches do not close the dialog; the back key is handed to
        // MobileNetPreviewKeyListener.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置返回键监听
        this.setOnKeyListener(new MobileNetPreviewKeyListener(this));
        //提示的语言
        TextView contentText = findViewById(R.id.txt_content);
        //取消
        TextView cancelText = findViewById(R.id.txt_cancel);
        //继续
        TextView confirmText = findViewById(R.id.txt_continue);
        contentText.setText(context.getResources().getString(contentResId));
        cancelText.setText(context.getResources().getString(cancelResId));
        confirmText.setText(context.getResources().getString(confirmResId));
        // One listener class serves both buttons and tells them apart by view id.
        confirmText.setOnClickListener(new ButtonClickListener());
        cancelText.setOnClickListener(new ButtonClickListener());
        //设置对话框宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 332/360 of the shorter side; a 1536-pixel side gives 1536*332/360 = 1416 px
        // after integer division.
        if (d.widthPixels < d.heightPixels) {
            lp.width = d.widthPixels * 332 / 360; // 设置宽度
        } else {
            lp.width = d.heightPixels * 332 / 360;
        }
        window.setAttributes(lp);
    }


    /**
     * 按钮的点击事件
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids not listed here fall through and do nothing; the callback runs before dismiss,
            // so it sees the dialog still showing.
            switch (v.getId()) {
                case R.id.txt_cancel:
                    clickListener.doCancel();
                    dismiss();
                    break;
                case R.id.txt_continue:
                    clickListener.doConfirm();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * 点击事情监听接口
     * 确定、取消监听返回
     */
    public interface ClickListenerInterface {
        void doCancel();

        void doConfirm();

        void onBack();

    }
}
