/*
 * A seek bar with a time label that slides along above the thumb: SeekBar events go to an optional
 * PlayerProgressBarListener, and then changeView() moves the label. Widths are in pixels. The
 * track width is the screen width minus 87dp, reduced by textDurationWidth, and the label width is
 * 200dp when thumbnails are supported or 70dp otherwise. A user drag shows either the thumbnail
 * block or the plain time text depending on supportThumb, and setProgress() moves the bar and the
 * label from code.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.ScreenUtils;

import com.belrafen.cinema.pad.R;

public class PlayerImgProgressbar extends FrameLayout {

    private SeekBar seekBar;

    private ImageView freeRoundImageView;

    private TextView textTime, plainTextTime;

    private LinearLayout proLinearLayout;

    private int trackWidth, thumbWidth, maxThumbWidth, textDurationWidth;

    PlayerProgressBarListener progressBarListener;

    private Context context;

    private boolean supportThumb;

    public PlayerImgProgressbar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PlayerImgProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PlayerImgProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.player_img_progressbar, this);
        proLinearLayout = (LinearLayout) findViewById(R.id.player_pro_linear);
        seekBar = (SeekBar) findViewById(R.id.player_pro_progress);
        freeRoundImageView = (ImageView) findViewById(R.id.player_pro_img);
        textTime = (TextView) findViewById(R.id.player_pro_time);
        plainTextTime = (TextView) findViewById(R.id.player_pro_time1);
        trackWidth = ScreenUtils.getScreenWidth(context) - AppUtil.dp2px(context, 87.0f);
        // supportThumb is still false here because the constructor runs before any setter, so this
        // starts at 70dp until setSupportThumb() changes it.
        thumbWidth = supportThumb ? AppUtil.dp2px(context, 200.0f) : AppUtil.dp2px(context, 70.0f);
        maxThumbWidth = AppUtil.dp2px(context, 200.0f);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value passed on is capped at max - 1, so a drag to the very end reports max
                // - 1 to the listener and to changeView().
                if (progress >= seekBar.getMax()) {
                    progress = seekBar.getMax() - 1;
                }
                if (progressBarListener!=null)
                    progressBarListener.onProgressChanged(seekBar,progress,fromUser);
                changeView(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (progressBarListener!=null)
                    progressBarListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progressBarListener!=null)
                    progressBarListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    long lastUpdateTime = 0;
    /**
     * Centres the label on the progress point and clamps it inside the usable track. Example: max
     * 1000, progress 500, track 1000px, textDurationWidth 100 and thumbWidth 200 give 0.5 × 900 −
     * 100 = 350, which lies within 0 to 700, so leftMargin is 350 and rightMargin is 550.
     */
    public void changeView(SeekBar seekBar, int progress, boolean fromUser) {
        // Visibility only changes on user drags; programmatic updates move the margins but keep
        // whichever view is currently shown.
        if (fromUser) {
            if (supportThumb) {
                proLinearLayout.setVisibility(View.VISIBLE);
                plainTextTime.setVisibility(View.GONE);
            } else {
                proLinearLayout.setVisibility(View.GONE);
                plainTextTime.setVisibility(View.VISIBLE);
            }
        }
        int width = (int) ((progress * 1.0f / seekBar.getMax()) * (trackWidth - textDurationWidth))-thumbWidth/2;
        if (width<0)
            width = 0;
        if (width>(trackWidth - textDurationWidth)-thumbWidth)
            width = (trackWidth - textDurationWidth)-thumbWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) plainTextTime.getLayoutParams();
        layoutParams.leftMargin = width;
        layoutParams.rightMargin = width+thumbWidth;
        plainTextTime.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) proLinearLayout.getLayoutParams();
        linearLayoutParams.leftMargin = width;
        linearLayoutParams.rightMargin = width+thumbWidth;
        proLinearLayout.setLayoutParams(linearLayoutParams);
    }

    public ImageView getFreeRoundImageView() {
        return freeRoundImageView;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public TextView getTextTime() {
        return textTime;
    }

    public TextView getPlainTextTime() {
        return plainTextTime;
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            // If the value changes, SeekBar also calls the listener above with fromUser false, so
            // changeView() may run twice.
            seekBar.setProgress(progress);
            changeView(seekBar, progress, false);
        }
    }

    public void setProgressBarListener(PlayerProgressBarListener progressBarListener) {
        this.progressBarListener = progressBarListener;
    }

    public interface PlayerProgressBarListener{
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
        void onStartTrackingTouch(SeekBar seekBar);
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public void setSupportThumb(boolean supportThumb) {
        this.supportThumb = supportThumb;
        // Only changes the width used by later changeView() calls; the label already on screen
        // keeps its margins until the next progress change.
        thumbWidth = supportThumb ? AppUtil.dp2px(context, 200.0f) : AppUtil.dp2px(context, 70.0f);
    }

    public void setTextDurationWidth(int textDurationWidth) {
        // Width in pixels reserved at the end of the track for the duration text; it is 0 until
        // set.
        this.textDurationWidth = textDurationWidth;
    }
}
