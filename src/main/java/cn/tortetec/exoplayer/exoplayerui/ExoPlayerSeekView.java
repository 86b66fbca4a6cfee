/*
 * A seek overlay that shows the current time, the total duration and an icon for the seek
 * direction, with an optional thumbnail and percent progress bar. Callers pass each new position
 * to setIconAndPosition, which compares it with the previous one, formats both times and updates
 * the bar. setSupportThumb toggles the thumbnail and bar, and getImg_thumb exposes the thumbnail
 * view so callers can load images into it.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.tortetec.exoplayer.R;

import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * 显示进度 视图
 */
public class ExoPlayerSeekView extends LinearLayout {

    private ProgressBar durationProgressBar;

    private ImageView imgThumb;

    private TextView currentTimeView;

    private TextView durationView;

    private ImageView durationImageTip;


    private StringBuilder formatBuilder;

    private Formatter formatter;

    /**
     * Position from the previous setIconAndPosition call, starting at 0, so a first non-negative
     * position shows the forward icon.
     */
    private long lastPositionMs;

    //是否支持快进图片，和进度条
    private boolean supportThumb;

    public ExoPlayerSeekView(Context context) {
        this(context,null);
    }

    public ExoPlayerSeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.exoplayer_seekview,null);
        durationProgressBar = view.findViewById(R.id.duration_progressbar);
        durationImageTip = view.findViewById(R.id.duration_image_tip);

        currentTimeView = view.findViewById(R.id.tv_current);
        durationView = view.findViewById(R.id.tv_duration);

        imgThumb = view.findViewById(R.id.img_thumb);

        addView(view);

        // This runs from the constructor before any setter, so supportThumb is still false and the
        // thumbnail and bar start hidden.
        if(supportThumb){
            imgThumb.setVisibility(VISIBLE);
            durationProgressBar.setVisibility(VISIBLE);
        }else{
            imgThumb.setVisibility(GONE);
            durationProgressBar.setVisibility(GONE);
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
    }

    public ImageView getImg_thumb(){
        return imgThumb;
    }

    public void setIconAndPosition(long position,long duration){

        // An equal position counts as forward.
        if(position >= lastPositionMs){//前进

            durationImageTip.setImageResource(R.mipmap.icon_state_front);
        }else{

            durationImageTip.setImageResource(R.mipmap.icon_state_back);
        }
        lastPositionMs = position;

        currentTimeView.setText(Util.getStringForTime(formatBuilder, formatter, position));

        durationView.setText("/" + Util.getStringForTime(formatBuilder, formatter, duration));

        // Percent of duration, e.g. 30000 of 120000 ms gives 25; a duration of zero or less yields
        // 0 instead of dividing by zero.
        int progress = duration <= 0 ? 0 : (int) (position * 100 / duration);
        durationProgressBar.setProgress(progress);
    }

    public void setSupportThumb(boolean isSupport){
        this.supportThumb = isSupport;

        if(supportThumb){
            imgThumb.setVisibility(VISIBLE);
            durationProgressBar.setVisibility(VISIBLE);
        }else{
            imgThumb.setVisibility(GONE);
            durationProgressBar.setVisibility(GONE);
        }
    }
}
