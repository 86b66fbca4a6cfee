/*
 * Single-button notice showing a message, a confirm label and the service phone line below them.
 * Null or empty constructor strings leave the layout's default texts in place. The confirm button
 * is handled by SureClickListener, and the dialog is sized to 30% of the longer screen side.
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

public class ForgetYoungPwdDialog extends PumkinBaseDialog {
    private Context context;

    private String contentText;

    private String sureText;

    public ForgetYoungPwdDialog(@NonNull Context context, String content, String sureText) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        this.contentText = content;
        this.sureText = sureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_start_exception, null);
        setContentView(view);
        TextView contentText = view.findViewById(R.id.text_exception_content);
        // TextUtils.isEmpty treats null as empty, so a missing message keeps the layout's own text
        // instead of clearing it.
        if (!TextUtils.isEmpty(this.contentText)) {
            contentText.setText(this.contentText);
        }

        TextView sureText = view.findViewById(R.id.text_sure);
        if (!TextUtils.isEmpty(this.sureText)) {
            sureText.setText(this.sureText);
        }

        // The listener is given the dialog itself so it can act on it, for example by dismissing
        // it.
        sureText.setOnClickListener(new SureClickListener(this));

        TextView contentTextTip = view.findViewById(R.id.text_exception_content_tip);
        // The tip line is made visible here and always shows the service phone string.
        contentTextTip.setVisibility(View.VISIBLE);
        contentTextTip.setText(context.getResources().getString(R.string.service_phone));

        final Window window = this.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width_to_set = dm.widthPixels;
        int height_to_set = dm.heightPixels;
        // Portrait example: 1200x1920 gives 0.3*1920 = 576 px. In landscape 1920x1200 the width is
        // used, also 576 px.
        width_to_set = (int) (width_to_set * 0.3);
        if (height_to_set > dm.widthPixels) {
            width_to_set = (int) (height_to_set * 0.3);
        }
        lp.width = width_to_set;
        window.setAttributes(lp);
    }

}
