/*
 * Base for input dialogs anchored at the bottom of the screen. The constructor builds the whole
 * dialog: it optionally hides the navigation bar, inflates the subclass layout, lets the subclass
 * bind its views and stretches the window to full width. Because setupDialog runs inside the
 * constructor, the abstract methods run before any subclass field initializer or constructor body,
 * so they cannot rely on subclass state.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;

public abstract class BaseInputDialog extends PumkinBaseDialog {
    protected Context mContext;

    // 抽象方法，需要子类实现
    abstract int getLayoutId();
    abstract void bindViews(View view);
    abstract boolean shouldHideNavigationBar();
    public abstract EditText getEditText();

    public BaseInputDialog(Context context) {
        super(context, R.style.rate_dialog_style);
        this.mContext = context;
        setupDialog();
    }

    private void setupDialog() {
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }

        // Inflated without a parent, so the root's own layout params do not apply; the window
        // params below set the size.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        setContentView(view);
        bindViews(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    protected void hideNavigationBar() {
        // Only an Activity context has a window to change; for any other context this step is
        // skipped.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new HideNavigationBarListener(this, activity));
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void clearInputText() {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setText("");
        }
    }

    public String getInputText() {
        EditText editText = getEditText();
        // Returns an empty string when the subclass has no EditText.
        return editText != null ? editText.getText().toString() : "";
    }
}
