/*
 * Shows a playback error message with one confirm button, whose click is handled by a
 * StartExceptionExitListener bound to this dialog. The texts passed to the constructor are applied
 * in onCreate, and a null or empty value leaves the layout's default text in place.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;

/**
 * 播放出现异常的时候
 */
public class StartExceptionDialog extends PumkinBaseDialog {
    private String contentText;
    private String sureText;
    Context context;

    public StartExceptionDialog(@NonNull Context context, String contentText, String sureText) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        this.contentText = contentText;
        this.sureText = sureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The layout is inflated and set here, during onCreate, so the view lookups below find its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start_exception, null);
        setContentView(view);
        TextView exceptionContent = view.findViewById(R.id.text_exception_content);
        if (!TextUtils.isEmpty(contentText)) {
            exceptionContent.setText(contentText);
        }
        TextView sureTv = view.findViewById(R.id.text_sure);
        if (!TextUtils.isEmpty(sureText)) {
            sureTv.setText(sureText);
        }
        sureTv.setOnClickListener(new StartExceptionExitListener(this));

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is 30% of the longer screen side: a 2048x1536 screen gives 614 px in either
        // orientation.
        int width = (int) (d.widthPixels * 0.3);
        if (d.heightPixels > d.widthPixels) {
            width = (int) (d.heightPixels * 0.3);
        }
        // Only the width is set; the height stays as the window's current attributes give it.
        params.width = width;
        window.setAttributes(params);
    }


}
