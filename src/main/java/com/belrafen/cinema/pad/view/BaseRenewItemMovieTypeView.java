/*
 * Horizontal, vertically centred row built from a list of strings. It shows at most the first
 * seven non-empty entries as 13sp text labels, the one at index 0 in green and the rest in grey,
 * with a small round dot after labels. Each setData call rebuilds the row from scratch rather than
 * updating views in place.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.common.view.library.croping.UtilMethod;
import com.belrafen.cinema.pad.R;

import java.util.List;

public class BaseRenewItemMovieTypeView extends LinearLayout {

    public BaseRenewItemMovieTypeView(Context context) {
        super(context);
        initView();
    }
    public BaseRenewItemMovieTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseRenewItemMovieTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity (Gravity.CENTER_VERTICAL);
    }

    public void setData(List<String> videoTypes) {
        // On a null or empty list the row is cleared and this returns early.
        if (videoTypes == null || videoTypes.size() == 0) {
            removeAllViews();
            return;
        }
        int size = videoTypes.size();
        // Caps the entries read; with ten strings only indices 0 to 6 are considered and 7 to 9
        // are ignored.
        if(size>7){
            size = 7;
        }
        // Drops labels from an earlier call so repeated setData calls don't append to the old row.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        for (int i = 0; i < size; i++) {
            // Null or empty entries are skipped with no label and no dot. For ["A", "", "B"] the
            // row is A, dot, B, and B gets no 6dp left margin because its predecessor is empty.
            if (!TextUtils.isEmpty(videoTypes.get(i))) {
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(getContext());
                // Only index 0 is green; if entry 0 is empty it is skipped and the first shown
                // label is grey.
                if (i == 0) {
                    if (!TextUtils.isEmpty(videoTypes.get(0))) {
                        textView.setTextColor(Color.parseColor("#00ff00"));
                    }
                } else {
                    if (!TextUtils.isEmpty(videoTypes.get(i - 1))) {
                        params.leftMargin = UtilMethod.dp2px(getContext(), 6f);
                    }
                    textView.setTextColor(Color.parseColor("#9f9f9f"));
                }
                textView.setText(videoTypes.get(i));
                textView.setTextSize(13);
                addView(textView, params);
                // A dot follows each shown label whose index is not size - 1. It is 3dp square and
                // sits 6dp to the right; with nine entries the label at index 6 gets none.
                if (i != size - 1) {
                    LayoutParams dotParams = new LayoutParams(UtilMethod.dp2px(getContext(), 3f), UtilMethod.dp2px(getContext(), 3f));
                    dotParams.leftMargin = UtilMethod.dp2px(getContext(), 6f);
                    TextView pointTxt = new TextView(getContext());
                    pointTxt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_dot_66ffffff));
                    pointTxt.setLayoutParams(dotParams);
                    addView(pointTxt, dotParams);
                }
            }
        }

    }
}
