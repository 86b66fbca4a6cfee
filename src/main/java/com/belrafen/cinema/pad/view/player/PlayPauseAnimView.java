/*
 * Image view that briefly flashes a play or pause icon. Each call sets the icon as the background,
 * makes the view visible and runs the zoom_out animation, and a listener hides the view again when
 * the animation ends.
 */
package com.belrafen.cinema.pad.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrafen.cinema.pad.R;

/**
 * Desc : 播放\暂停状态动画
 */

public class PlayPauseAnimView extends AppCompatImageView {

    public PlayPauseAnimView(Context context) {
        super(context);
    }

    public PlayPauseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayPauseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 暂停的动画
     */
    public void pauseAnim() {
        animateIcon(R.drawable.icon_pause_normal);
    }

    /**
     * 开始播放的动画
     */
    public void playAnim() {
        animateIcon(R.drawable.icon_play_nomal);
    }

    private void animateIcon(int iconRes) {
        // The icon goes on the background, not on the image source.
        setBackgroundResource(iconRes);
        Animation initUiAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.zoom_out);
        initUiAnim.setAnimationListener(new HideOnAnimationEndListener(this));
        // Visibility is set before the animation starts, because the previous run left the view
        // GONE.
        setVisibility(View.VISIBLE);
        startAnimation(initUiAnim);
    }
}
