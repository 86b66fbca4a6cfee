/*
 * Top bar of the live screen that appears and disappears through two animations loaded once per
 * instance. show and hide merely start them. The listeners set VISIBLE or GONE at each animation's
 * start and clear it at the end, so visibility and the attached animation together decide which
 * calls take effect.
 */
package com.belrafen.cinema.pad.activity.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.belrafen.cinema.pad.R;

/**
 * 点直播界面控制栏播放区域的顶部布局
 */

public class LiveTopControlRelativeLayout extends RelativeLayout {

    /**
     * 动画
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    public LiveTopControlRelativeLayout(Context context) {
        super(context);
        initAnimations();
    }

    public LiveTopControlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public LiveTopControlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_to_down_translate);
        showAnimation.setAnimationListener(new LiveTopShowListener(this));

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_up_translate2);
        hideAnimation.setAnimationListener(new LiveTopHideListener(this));
    }

    /**
     * 隐藏控制栏的时候执行这个方法
     */
    public void hide() {
        // Requires the view to be VISIBLE and to carry no animation. A hide during the show slide
        // is therefore ignored until the show listener clears it.
        if (getVisibility() == VISIBLE && getAnimation() == null) {
            startAnimation(hideAnimation);
        }
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 显示布局的时候会执行这个方法
     */
    public void show() {
        // There is no animation check, unlike hide. A show issued during a hide sees GONE and
        // starts the show animation, replacing the running hide.
        if (getVisibility() == VISIBLE) {
            return;
        }
        startAnimation(showAnimation);
    }


}
