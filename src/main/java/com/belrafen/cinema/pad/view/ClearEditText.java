/*
 * Keeps the last non-null left and right compound drawables it receives and shows the right one
 * only while the field has text. A ClearEditTextWatcher is attached on init. An ACTION_UP inside
 * the right-hand strip empties the field, turns the event into a cancel and notifies the listener.
 * getContentText falls back to the hint when the field is empty and copies the hint into the
 * field.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带清除按钮的EditText
 */
public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText implements View.OnFocusChangeListener {
    /**
     * Static, so it is shared by every instance; getContentText sets it to true just before
     * copying the hint into the text.
     */
    public static boolean setTextIsNotUse = false;
    /**
     * Has no initializer, so any value stored by setCompoundDrawables during the superclass
     * constructor survives.
     */
    private Drawable drawableRight;
    private Drawable drawableLeft;
    private Rect bounds;
    private OnClearEditTextContentListener clearListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnClearEditTextContentListener(OnClearEditTextContentListener clearListener) {
        this.clearListener = clearListener;
    }

    private void init() {
        setEditTextDrawable();
        addTextChangedListener(new ClearEditTextWatcher(this));
    }


    public String getContentText() {
        String text;
        // With no hint, the typed text is returned as is, possibly empty.
        if (getHint() == null)
            return getText().toString();

        if (super.getText() == null || super.getText().toString().equals("")) {
            text = getHint().toString();
            // For the movie-name prompt hint, an empty field returns its empty text and the hint
            // is not copied.
            if (text.contains("输入电影名")) {
                return getText().toString();
            }
            setTextIsNotUse = true;
            // Otherwise the hint becomes real text: with an empty field and hint "Avatar", this
            // returns "Avatar" and the field now shows "Avatar".
            setText(text);
        } else {
            return super.getText().toString();
        }


        return getHint().toString();
    }

    public String getTextValue() {
        // Unlike getContentText, this never falls back to or copies the hint; an empty field gives
        // "".
        if (super.getText() == null || super.getText().toString().equals("")) {
            return "";
        } else {
            return super.getText().toString();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the stored drawables: nothing sets them again after a reattach.
        bounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the stored drawable even while setEditTextDrawable has hidden it, so a release in
        // that strip on an empty field still clears and notifies.
        if (drawableRight != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                bounds = drawableRight.getBounds();
                int x = (int) event.getX();
                // event x is relative to this view, so compare against its width
                int eventX = getWidth() - bounds.width() - getCompoundPaddingRight();
                // Example: width 400, drawable width 40 and compound padding right 20 give 340, so
                // releases at x greater than 340 clear the text.
                if (x > eventX) {
                    setText("");
                    // Changed before the superclass sees it, so the release is handled as a
                    // cancelled gesture.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    if (clearListener != null) {
                        clearListener.onCancle();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {

        // Nulls don't overwrite, so when setEditTextDrawable passes a null right drawable the
        // stored one is kept and can be shown again.
        if (right != null) {
            drawableRight = right;
        }
        if (left != null) {
            drawableLeft = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEditTextDrawable() {
        // An empty field shows only the left drawable; any text brings the right one back.
        if (getText().toString().length() == 0) {
            setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    //输入框清除按钮监听
    public interface OnClearEditTextContentListener {
        void onCancle();
    }

}
