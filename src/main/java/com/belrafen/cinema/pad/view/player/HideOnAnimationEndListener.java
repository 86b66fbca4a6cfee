/*
 * Animation listener that, when the animation of a PlayPauseAnimView ends, clears that animation
 * and sets the view to GONE, so it no longer takes any layout space.
 */
package com.belrafen.cinema.pad.view.player;

import android.view.View;
import android.view.animation.Animation;

/**
 * 停止播放 的动画 消失逻辑。
 */

class HideOnAnimationEndListener implements Animation.AnimationListener{

    final PlayPauseAnimView view;

    HideOnAnimationEndListener(PlayPauseAnimView view){
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
