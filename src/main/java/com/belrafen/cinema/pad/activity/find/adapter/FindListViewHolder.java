/*
 * Holds the views of one find-list item, fills them from a RenewCategoryDetail, and turns taps
 * into calls on the shared FindItemListener with the position given at bind time. The cover size
 * is computed from the screen once, in the constructor, and written into the cover URL's
 * placeholders. changeWatchCount formats counts with 万 or 亿 units and is also called by the
 * fragment after a play is counted. Taps on the player only show or hide the pause button, while
 * applyFullScreen resizes the player container.
 */
package com.belrafen.cinema.pad.activity.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.listener.FindItemListener;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetail;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.text.DecimalFormat;

public class FindListViewHolder extends RecyclerView.ViewHolder
{
    public ConstraintLayout rl_exo_player_parent;
    public RelativeLayout playerRoot;
    /**
     * 播放器
     */
    public ExoPlayerView mExoPlayerView;

    public ImageView video_img;
    public TextView tv_watch_count;
    public TextView movie_detail;
    public TextView replay;
    public LinearLayout completedLinear;

    public TextView tv_action;           //电影名称
    public TextView tv_comments;         //评论量
    public TextView tv_movie_description;//电影的简介

    public ImageView pause_or_start;
    public Context context;
    public int mImageWidth;
    public int mImageHeight;
    public FindItemListener onItemClickListener;

    //当前标记是否是全屏幕的标志位
    public boolean isFullScreen = false;

    public FindListViewHolder(View convertView, Context context, FindItemListener onItemClickListener)
    {
        super(convertView);
        this.context = context;

        this.onItemClickListener = onItemClickListener;

        video_img = convertView.findViewById(R.id.video_img);

        replay = convertView.findViewById(R.id.replay);

        movie_detail = convertView.findViewById(R.id.movie_detail);

        completedLinear = convertView.findViewById(R.id.completed);

        playerRoot = convertView.findViewById(R.id.video_playerroot);

        pause_or_start = convertView.findViewById(R.id.pause_or_start);

        tv_watch_count = convertView.findViewById(R.id.tv_watch_count);

        rl_exo_player_parent = convertView.findViewById(R.id.rl_exo_player_parent);
        mExoPlayerView = convertView.findViewById(R.id.video_player);

        tv_action = convertView.findViewById(R.id.tv_action);
        tv_comments = convertView.findViewById(R.id.tv_comments);
        tv_movie_description = convertView.findViewById(R.id.tv_movie_description);

        // The width is half the larger screen side, and the height keeps 16:9 with integer
        // division. For example, 1920 gives 960 and then 960/16*9 = 540, while 1000 gives 62*9 =
        // 558 because dividing first truncates.
        mImageWidth = ScreenUtils.getScreenHeight(context) / 2;
        if (ScreenUtils.getScreenHeight(context) < ScreenUtils.getScreenWidth(context))
        {
            mImageWidth = ScreenUtils.getScreenWidth(context) / 2;
        }
        mImageHeight = mImageWidth / 16 * 9;

        // These are read in the constructor, before layout, so they may be 0. applyFullScreen
        // restores the container to them when leaving full screen.
        playerWidth = mExoPlayerView.getWidth();
        playerHeight = mExoPlayerView.getHeight();
    }

    public void bindData(RenewCategoryDetail renewCategoryDetail , int position)
    {
        String media_url = renewCategoryDetail.movie_cover_image_url;
        // Fills the URL's <width> and <height> placeholders with half the computed size, so
        // 960x540 requests 480x270.
        media_url = media_url.replace( "<width>" , String.valueOf( mImageWidth / 2 ) );
        media_url = media_url.replace( "<height>" , String.valueOf( mImageHeight / 2 ) );

        GlideApp.with(context)
            .load( media_url )
            .placeholder( R.mipmap.horizontal_movie_background )
            .error( R.mipmap.horizontal_movie_background )
            .into( video_img );

        tv_action.setText( renewCategoryDetail.movie_name );
        tv_movie_description.setText( renewCategoryDetail.movie_title );
        tv_comments.setText( renewCategoryDetail.clip_comment_count );

        changeWatchCount( renewCategoryDetail.clip_watch_count );

        // Each view gets a new handler that captures this bind's position, replacing the listeners
        // left from the holder's previous item.
        tv_action.setOnClickListener( new ItemClickHandler( position ) );
        tv_comments.setOnClickListener( new ItemClickHandler( position ) );
        pause_or_start.setOnClickListener( new ItemClickHandler( position ) );
        mExoPlayerView.setOnClickListener( new ItemClickHandler( position ) );
        video_img.setOnClickListener( new ItemClickHandler( position ) );
        replay.setOnClickListener( new ItemClickHandler( position ) );
        movie_detail.setOnClickListener( new ItemClickHandler( position ) );

        // Hides the completion overlay so a recycled holder does not show an earlier item's
        // finished state.
        completedLinear.setVisibility( View.GONE );
    }

    /**
     * 改变当前的播放量
     * @param watch_count 播放量
     */
    public void changeWatchCount(String watch_count)
    {
        // Counts above 10000 and below 100000000 are shown in units of 10000 (万), counts above
        // 100000000 in units of 100000000 (亿), and all others as they are. For example, 123456
        // gives "12.35万次". Exactly 10000 and exactly 100000000 fall to the plain branch.
        int watchCount = TextUtils.isEmpty( watch_count ) ? 0 : Integer.parseInt( watch_count );
        if (watchCount > 10000 && watchCount < 100000000) {
            double count = watchCount;
            // The pattern always prints two decimals, so 50000 shows as "5.00万次".
            DecimalFormat df = new DecimalFormat("###.00");
            String watchCountStr = df.format( count / (double) 10000 );
            tv_watch_count.setText( watchCountStr + "万次" );
        } else if (watchCount > 100000000) {
            double count = watchCount;
            DecimalFormat df = new DecimalFormat("###.00");
            String watchCountStr = df.format( count / (double)100000000 );
            tv_watch_count.setText( watchCountStr + "亿次" );
        } else {
            tv_watch_count.setText( watchCount + "次" );
        }
    }

    /**
     * Click listener tied to one bound position. It reaches the holder's views and isFullScreen
     * through the inner-class reference.
     */
    class ItemClickHandler implements View.OnClickListener
    {
        int position;

        public ItemClickHandler(int position)
        {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            BelrafenLogUtil.i("FindListViewHolder" ,"onClick" );

            // Dispatches on the tapped view's id. The cover image and the play button share
            // pauseOrStart, the title and the detail button differ only in the type passed, and
            // ids without a case do nothing.
            switch (v.getId())
            {
                case R.id.iv_full_screen:
                    applyFullScreen(!isFullScreen);
                    break;

                case R.id.tv_action:
                    onItemClickListener.movieDetail(position , 0);
                    break;

                case R.id.pause_or_start:
                case R.id.video_img:
                    onItemClickListener.pauseOrStart(position);
                    break;

                case R.id.video_player:
                    // Only shows or hides the play/pause button; playback itself is not touched.
                    setPauseVisibility(pause_or_start.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    break;

                case R.id.tv_comments:
                    onItemClickListener.showComments(position);
                    break;

                case R.id.movie_detail:
                    onItemClickListener.movieDetail(position , 1);
                    break;

                case R.id.replay:
                    // The overlay is hidden first, because pauseOrStart ignores taps on the
                    // current item while it is visible.
                    completedLinear.setVisibility( View.GONE );
                    onItemClickListener.replayVideo(position);
                    break;
            }
        }

    }

    private void setPauseVisibility(int visibility)
    {
        pause_or_start.setVisibility( visibility );
    }

    private int playerWidth;
    private int playerHeight;
    /**
     * Stores the new state and tells the player view. The container is then resized: full screen
     * matches the parent, and leaving it restores the saved playerWidth and playerHeight. If there
     * is no container, only the state and player view change.
     */
    private void applyFullScreen(boolean bFullScreen)
    {
        isFullScreen = bFullScreen;

        if(mExoPlayerView != null)
        {
            mExoPlayerView.setIsFullScreen( bFullScreen );
        }

        if (rl_exo_player_parent == null) {
            return;
        }

        // The cast requires the container's parent to give RelativeLayout params; any other layout
        // params type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_exo_player_parent.getLayoutParams();


        if(isFullScreen)
        {
            //切换全屏的情况
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else{
            layoutParams.width = playerWidth;
            layoutParams.height = playerHeight;
        }

        rl_exo_player_parent.setLayoutParams( layoutParams );
    }
}
