/*
 * Runs when a preview video finishes preparing. It hides the loading dialog and cover image, hands
 * the player back through a shared array, and tints the current page's progress bar with the item
 * colour. It then starts progress updates through progressHandler and records playback data:
 * startTime from playPosition, a movie player log for the current movie, and action "5" once
 * buffering time is positive.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;

/**
 * 异步监听,影片加载
 */
class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
    private final SplendidPreviewActivity activity;
    /**
     * A one-element array held by the caller; the prepared player becomes reachable outside this
     * listener through slot 0.
     */
    private final MediaPlayer[] players;
    private final ImageView view;

    PlayerPreparedListener(SplendidPreviewActivity activity, MediaPlayer[] players, ImageView view)
    {
        this.activity = activity;
        this.players = players;
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer player)
    {
        activity.dismissProgressDialog();
        players[0] = player;
        /** 隐藏封面图 */
        view.animate().alpha(0).setDuration(200).start();

        int position = activity.viewPager.getCurrentItem();
        // The page is looked up by an id equal to the current item index. If no view has that id,
        // progressBar keeps its earlier value.
        View viewPagerView = activity.viewPager.findViewById(position);

        if (viewPagerView != null)
        {
            activity.progressBar = (ProgressBar) viewPagerView.findViewById(R.id.prevue_progressbar);
            if (activity.recyclerAdapter != null && activity.recyclerAdapter.getDatas() != null && activity.recyclerAdapter.getDatas().size() > 0)
            {
                // Keeps currentIndex inside the adapter list: with 3 items, only indexes 0 to 2
                // reach get.
                if (activity.recyclerAdapter.getDatas().size() > activity.currentIndex)
                {
                    if (activity.recyclerAdapter.getDatas().get(activity.currentIndex) != null)
                    {
                        PreviewPlayListItemEntity previewPlayListItemEntity = activity.recyclerAdapter.getDatas().get(activity.currentIndex);
                        if (!TextUtils.isEmpty(previewPlayListItemEntity.pic_backgroud_color))
                        {
                            // Only the bar's progress layer is replaced, with a horizontally
                            // clipped solid shape, so just the filled part takes the item colour.
                            // Color.parseColor expects a form such as #RRGGBB.
                            LayerDrawable drawable = (LayerDrawable) activity.progressBar.getProgressDrawable();
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.parseColor(previewPlayListItemEntity.pic_backgroud_color));
                            drawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL));
                        }
                    }
                }
            }
        }
        /** 发送获取播放进度 */
        if (activity.progressBar != null)
        {
            // The bar's range is the video duration in milliseconds, and the first progress
            // message is sent at once.
            activity.progressBar.setMax(player.getDuration());
            activity.progressHandler.sendEmptyMessage(SplendidPreviewActivity.PROGRESS_MESSAGE_WHAT);
        }
        activity.startTime = activity.playPosition;
        if (activity.movieList != null && activity.movieList.size() > 0)
        {
            if (activity.currentIndex < activity.movieList.size())
            {
                if (activity.movieList.get(activity.currentIndex) != null)
                {
                    // The movie log is written only when currentIndex lies inside movieList and
                    // its entry is not null.
                    activity.setMoviePlayerLog(activity.playUrl, activity.movieList.get(activity.currentIndex).getMovie_id(), 0);
                }
            }
        }
        activity.bufferEndTime = System.currentTimeMillis();
        // Action "5" is logged only for a positive buffering span; for example, a start of 1000
        // and an end of 1250 give 250 ms.
        if ((activity.bufferEndTime - activity.bufferStartTime) > 0)
        {
            activity.savePlayerActionLog("5", 0);
        }
    }
}
