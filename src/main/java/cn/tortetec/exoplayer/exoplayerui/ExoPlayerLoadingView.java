/*
 * An image view that shows the loading frame animation as its background: showLoading makes it
 * visible and starts the animation, hideLoading hides it and stops the animation, and
 * isShowLoading reports which of the two was called last.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.tortetec.exoplayer.R;

public class ExoPlayerLoadingView extends AppCompatImageView {

    private boolean loading;

    private AnimationDrawable animationDrawable;

    public ExoPlayerLoadingView(Context context) {
        this(context,null);
    }

    public ExoPlayerLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAnimation();
    }

    private void initAnimation(){
        setBackgroundResource(R.drawable.loading_animation);
        // The drawable resource must be an AnimationDrawable, or this cast throws
        // ClassCastException during construction.
        animationDrawable = (AnimationDrawable) getBackground();
    }


    public void hideLoading(){
        loading = false;
        setVisibility(GONE);
        animationDrawable.stop();
    }

    public boolean isShowLoading(){
        return loading;
    }

    public void showLoading(){
        loading = true;
        setVisibility(VISIBLE);
        animationDrawable.start();
    }
}
