/*
 * Builds the icon-and-label row in code and keeps the icon and the label colour in step with a
 * checked flag. The constructor reads src and text from the layout, and each icon or state setter
 * then calls refresh, which picks the icon for the current state and recolours the label.
 * setTextString changes only the label text and leaves the icon and colour as they are.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrafen.cinema.pad.R;

/**
 * Icon followed by a label, with a checked state: checked shows the checked icon and a red label,
 * unchecked the default icon and a light label. The first label and default icon may come from
 * android:text and android:src in the layout.
 */
public class IconAndTextView extends LinearLayout {

    /**
     * getResourceId(0) and getText(1) read this array by index, so src must stay first and text
     * second.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView iconView;
    private final TextView textView;
    private int defaultIcon;
    private int checkedIcon;
    private boolean checked;

    public IconAndTextView(Context context) {
        this(context, null);
    }

    public IconAndTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp in pixels, e.g. 32 at density 2; the icon is a square of that size with a quarter
        // of it (4dp) as its gap before the label.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.rightMargin = size / 4;
        addView(iconView, iconParams);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        defaultIcon = array.getResourceId(0, 0);
        textView.setText(array.getText(1));
        array.recycle();
        // The checked icon starts as the default one, so setChecked before setCheckedIcon changes
        // only the label colour.
        checkedIcon = defaultIcon;
        refresh();
    }

    public void setDefaultIcon(int resId) {
        defaultIcon = resId;
        refresh();
    }

    public void setCheckedIcon(int resId) {
        checkedIcon = resId;
        refresh();
    }

    public void setTextString(String text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    private void refresh() {
        int icon = checked ? checkedIcon : defaultIcon;
        // Id 0 means no icon: the layout gave no src, or a setter passed 0. GONE also drops the
        // icon's margin, so the label is centred alone.
        if (icon == 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(icon);
        }
        textView.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.color_f42c2c : R.color.color_efefef));
    }
}
