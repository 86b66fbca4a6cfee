/*
 * Base for focusable popups that hold a text input. The constructor takes a layout id from the
 * subclass, inflates it and sets it, lets the subclass bind its views, then sets up soft-input
 * resizing and focus. When shown, the input is focused and the keyboard is requested 100 ms later.
 * Subclasses choose whether to hide the navigation bar and supply the EditText that the text
 * helpers use.
 */
package com.belrafen.cinema.pad.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

public abstract class BaseInputPopWindow extends PopupWindow {

    protected Context mContext;

    public BaseInputPopWindow(Context context) {
        super(context);
        this.mContext = context;
        // Runs from the constructor, so subclass overrides such as bindViews run before the
        // subclass's own field initializers, and those fields still hold Java defaults.
        initContent();
    }

    private void initContent() {
        if (shouldHideNavigationBar()) {
            hideNavigationBar();
        }
        View root = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        setContentView(root);
        bindViews(root);
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
    }

    public void clearInputText() {
        if (getEditText() != null) {
            getEditText().setText("");
        }
    }

    public String getInputText() {
        if (getEditText() == null) {
            return "";
        }
        return getEditText().getText().toString();
    }

    abstract void bindViews(View root);

    abstract int getLayoutId();

    abstract boolean shouldHideNavigationBar();

    /**
     * 隐藏底部导航栏
     */
    protected void hideNavigationBar() {
        // Only an Activity has a window whose decor view can be changed; any other context leaves
        // the bars as they are.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new InputImmersiveUiListener(this, activity));
    }

    /**
     * 弹框显示后，延迟100毫秒请求焦点并弹出键盘
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        EditText editText = getEditText();
        if (editText != null) {
            // Runs on the EditText's queue 100 ms after showing; focus is requested first because
            // the keyboard is shown for that view.
            editText.postDelayed(() -> {
                editText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }, 100);
        }
    }

    abstract EditText getEditText();

}
