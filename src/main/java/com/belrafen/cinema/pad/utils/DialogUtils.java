/*
 * Builds a two-button confirmation dialog from a fixed layout and hands button taps to a
 * caller-supplied listener. The instance is cached in a static field until it is dismissed, so
 * getInstance then a fresh dialog. Calls are expected in the order getInstance, init,
 * setOnclickListener, show. init inflates the views that show fills in, and without it show only
 * opens an empty dialog. The back key, and any dismiss call, clears the cached instance.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.R;

public class DialogUtils extends AlertDialog implements View.OnClickListener {

    private View dialogView;
    private DialogUtils.OnClickListener clickListener;
    private Context context;
    private TextView titleView, messageView, cancelView, enterView;
    private View dividerView;
    private String enterColor = "";
    private boolean titleVisible = true;
    public interface OnClickListener {
        void cancel();

        void enter();
    }

    /**
     * Holds the dialog between getInstance and dismiss; set back to null in dismiss.
     */
    public static DialogUtils dialogUtils;

    /**
     * Returns the cached dialog whatever context is passed; the context is used only when a new
     * dialog is created.
     */
    public static DialogUtils getInstance(Context context) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(context);
        }
        return dialogUtils;
    }

    /**
     * Clearing the static reference makes the next getInstance build a fresh dialog instead of
     * reusing a dismissed one.
     */
    public void dismiss() {
        super.dismiss();
        if (dialogUtils != null) {
            dialogUtils = null;
        }
    }

    public DialogUtils(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Type 1 hides the cancel button and divider, leaving only the enter button; any other value
     * shows both. The dialog is made non-cancelable, so touches outside do not close it.
     */
    public DialogUtils init(int typeOfInterfaceDisplay) {
        this.setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogView = View.inflate(context, R.layout.dialog_simple_layout, null);
        setView(dialogView);
        titleView = (TextView) dialogView.findViewById(R.id.tv_title_dialog_base);
        messageView = (TextView) dialogView.findViewById(R.id.tv_message_dialog_base);
        dividerView = (View) dialogView.findViewById(R.id.line1);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
        enterView = (TextView) dialogView.findViewById(R.id.tv_enter);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // Only values starting with "#" are passed to Color.parseColor; with the default empty
        // string the layout's colour stays.
        if (!enterColor.equals("") && enterColor.startsWith("#")) {
            enterView.setTextColor(Color.parseColor(enterColor));
        }
        cancelView.setOnClickListener(this);
        enterView.setOnClickListener(this);
        dividerView.setVisibility(typeOfInterfaceDisplay == 1 ? View.GONE : View.VISIBLE);
        cancelView.setVisibility(typeOfInterfaceDisplay == 1 ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each tap only forwards to the listener; the dialog stays open unless the listener
        // dismisses it.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (clickListener != null) {
                    clickListener.cancel();
                }
                break;
            case R.id.tv_enter:
                if (clickListener != null) {
                    clickListener.enter();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because the dialog is non-cancelable, this is what lets the back key close it. The event
        // is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public DialogUtils setOnclickListener(DialogUtils.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    /**
     * Returns at once if already showing. An empty title hides the title view. The text views are
     * filled only after init has created them.
     */
    public void show(String title, String message, String cancel, String enter) {
        if (isShowing()) return;
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);

                titleView.setText(title);
            }
        }
        if (null != messageView)
            messageView.setText(message);
        if (null != cancelView)
            cancelView.setText(cancel);
        if (null != enterView)
            enterView.setText(enter);
        show();

        Window window = DialogUtils.this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is fixed at 400 dp, converted to pixels for the current screen.
        layoutParams.width = UtilMethod.dp2px(getContext(), 400);
        window.setAttributes(layoutParams);

    }
}
