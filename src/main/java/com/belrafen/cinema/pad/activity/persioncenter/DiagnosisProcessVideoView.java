/*
 * VideoView that takes the size its parent offers, ignoring the video's own size, so the test
 * video fills its layout area.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class DiagnosisProcessVideoView extends VideoView {
    public DiagnosisProcessVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagnosisProcessVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize(0, spec) gives the spec's size under EXACTLY and AT_MOST, overriding the
        // video-based size set by super.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
