/*
 * Plain RelativeLayout container. Every constructor calls init, whose body is empty, so it adds no
 * behaviour beyond its parent class.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 点直播页面
 */

public class LiveView extends RelativeLayout {

    public LiveView(Context context) {
        super(context);
        init();
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }


}
