/*
 * Shows a message, an optional tip line and a button whose label is supplied by the caller, in a
 * dialog that cannot be cancelled. onCreate calls init, which inflates the layout, fills the three
 * texts and wires the button to a TipConfirmListener that is given this dialog. It then sets the
 * window width to 320/1024 of the longer screen side. The host's callback is stored by
 * setClicklistener in the package-visible confirmListener, where that listener class can reach it.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;

public class TipDialog extends Dialog {

    OnClickListner confirmListener;
    private Context context;
    private String okText;
    private String contentText;
    private String tipText;

    public TipDialog(Context context, String content, String tip, String ok) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.contentText = content;
        this.tipText = tip;
        this.okText = ok;
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tips_dialog_layout, null);
        setContentView(view);

        // Back presses and outside touches cannot close it, so the button is the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.ll_expanded);
        TextView txtContent = (TextView) view.findViewById(R.id.txt_content);
        TextView txtTip = (TextView) view.findViewById(R.id.txt_tip);
        TextView txtOk = (TextView) view.findViewById(R.id.txt_ok);
        txtContent.setText(contentText);
        txtTip.setText(tipText);
        txtOk.setText(okText);

        // The tip line is made visible only for non-empty text; otherwise it keeps the visibility
        // the layout gives it.
        if(!TextUtils.isEmpty(tipText)) {
            txtTip.setVisibility(View.VISIBLE);
        }

        txtOk.setOnClickListener(new TipConfirmListener(this));

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        int width = d.widthPixels;
        int height = d.heightPixels;
        if(width < height) {
            width = height;
        }
        // Integer math on the longer side: a 2048-wide display gives a 640 px wide dialog, while
        // the height stays at the layout's default.
        lp.width = width * 320 / 1024;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setClicklistener(OnClickListner confirmListener) {
        this.confirmListener = confirmListener;
    }

    public static interface OnClickListner {

        void doConfirm();
    }


}
