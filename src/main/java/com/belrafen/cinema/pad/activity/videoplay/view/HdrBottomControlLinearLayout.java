/*
 * Bottom control bar that slides in and out using two animations loaded once in initAnimations.
 * show and hide only start an animation. The attached listeners set VISIBLE or GONE as soon as it
 * starts and clear it when it ends, so isShowing reports the requested state from the start of the
 * slide.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.belrafen.cinema.pad.R;

/**
 * 超清控制栏播放区域的底部布局
 */

public class HdrBottomControlLinearLayout extends LinearLayout {

    private Animation showAnimation;
    private Animation hideAnimation;

    public HdrBottomControlLinearLayout(Context context) {
        super(context);
        initAnimations();
    }

    public HdrBottomControlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public HdrBottomControlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {

        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_up_translate);
        showAnimation.setAnimationListener(new HdrBottomShowListener(this));

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_to_down_translate2);
        hideAnimation.setAnimationListener(new HdrBottomHideListener(this));
    }

    /**
     * 隐藏控制栏时候就会执行
     */
    public void hide() {
        // A hide requested while the show animation is still running is ignored, because that
        // animation stays attached until its end listener clears it.
        if (getVisibility() == VISIBLE && getAnimation() == null) {
            startAnimation(hideAnimation);
        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 显示时候就会执行
     */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        // There is no running-animation check here. During a hide the bar is already GONE, so show
        // starts at once and replaces the hide animation.
        startAnimation(showAnimation);
    }


}
