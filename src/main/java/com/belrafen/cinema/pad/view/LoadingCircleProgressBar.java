/*
 * A loading spinner that plays the player_loading GIF. show() restarts the GIF from a stopped
 * state and makes the view visible; hide() stops it and sets GONE. canShow gates only show(), so
 * the spinner can be kept from reappearing while hide() still works.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belrafen.cinema.pad.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * gif加载动作
 */

public class LoadingCircleProgressBar extends GifImageView {

    private boolean canShow = true;

    public LoadingCircleProgressBar(Context context) {
        super(context);
        initImage();
    }

    public LoadingCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImage();
    }

    public LoadingCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImage();
    }


    private void initImage() {
        setImageResource(R.drawable.player_loading);
    }


    public void hide() {
        if (getVisibility() == VISIBLE) {
            // The cast holds only while the drawable set in initImage is decoded as a GifDrawable.
            GifDrawable drawable = (GifDrawable) getDrawable();
            drawable.stop();
            setVisibility(GONE);
        }
    }


    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void setCanShow(boolean show) {
        canShow = show;
    }

    public void show() {
        if (getVisibility() != VISIBLE && canShow) {
            GifDrawable drawable = (GifDrawable) getDrawable();
            // Stopping before start makes each show begin a fresh playback.
            if (drawable.isPlaying()) {
                drawable.stop();
            }

            drawable.start();
            setVisibility(VISIBLE);
        }
    }

}
