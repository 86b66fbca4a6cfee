/*
 * Dialog with one text and one button. The constructor only stores the resource ids. onCreate
 * inflates the layout, fills both texts, attaches the key and click listeners and then sizes the
 * window.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;

/**
 * One-button warning, e.g. "storage full". Content and button texts are string resource ids.
 */
public class WarnDialog extends Dialog {

    TipDialog.OnClickListner confirmListener;
    private Context context;
    private int contentResId;
    private int okResId;

    public WarnDialog(Context context, int contentResId, int okResId) {
        // The dialog_activity_style theme is applied here, before onCreate builds the content.
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.contentResId = contentResId;
        this.okResId = okResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warn_layout, null);
        setContentView(view);
        // Outside taps do not close the dialog; back-key handling is left to
        // WarnDialogKeyListener.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new WarnDialogKeyListener(this));

        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        TextView txtOk = (TextView) view.findViewById(R.id.txt_ok);
        // Both ids must be valid string resources, because setText(int) throws when the id does
        // not resolve.
        txtContent.setText(contentResId);
        txtOk.setText(okResId);
        txtOk.setOnClickListener(new WarnConfirmListener(this));

        // Width is 320/1024 of the longer screen edge, as for TipDialog.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: a 1920x1200 screen gives 1920 * 320 / 1024 = 600 pixels. Multiplying before
        // dividing keeps integer precision, and using the longer edge keeps the width the same in
        // portrait and landscape.
        lp.width = Math.max(d.widthPixels, d.heightPixels) * 320 / 1024;
        window.setAttributes(lp);
    }
}
