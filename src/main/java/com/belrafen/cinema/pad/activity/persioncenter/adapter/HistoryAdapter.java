/*
 * Binds watch-history entries to swipeable rows from item_history. onBindViewHolder reads the
 * History at a position from mDataList and works in order. It sizes the image frame from the
 * screen, fills in the title and country/year, and builds a season/episode reminder for series. It
 * then shows the last play position or a completed text, loads the sized cover with Glide, and
 * sets the on-demand flag, the score flag and a progress bar. Taps on the content area and on the
 * delete button both go to HistoryItemClickListener instances, which dispatch on view id to the
 * onSwipeListener set through setOnItemClickListener.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.SwipeMenuView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

/**
 * 观看历史界面的adapter
 */

public class HistoryAdapter extends ListBaseAdapter<History> {
    /**
     * Tag for BelrafenLogUtil debug output in this adapter.
     */
    private static final String LOG_TAG = "HistoryAdapter";
    private LayoutInflater inflater;
    /**
     * Null until setOnItemClickListener is called, and every click is ignored while it is null.
     */
    private onSwipeListener swipeListener;

    public HistoryAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void cleanData() {
        mDataList.clear();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        History history = mDataList.get(position);
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        historyViewHolder.swipeMenu.setLeftSwipe(true);//设置左滑
        // Width is the shorter screen edge times 2/5, and height is 9/16 of that width. Example:
        // on a 1920x1200 landscape screen, 1200*2/5 = 480 px wide and 480*9/16 = 270 px high. In
        // portrait the width is again taken from the shorter edge, 1200.
        int needResizeWidth = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 2 / 5; //需要缩放的宽度
        if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)){
            needResizeWidth  = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 2 / 5; //需要缩放的宽度
        }
        int needResizeHeight = needResizeWidth * 9 / 16; //需要缩放的高度

        /*设置显示框的大小*/
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                needResizeWidth, needResizeHeight);
        historyViewHolder.imageFrame.setLayoutParams(lp);

        //          电影名称
        historyViewHolder.nameView.setText(history.movie_name);
        //国家和年份
        String area = history.movie_country + "/" + history.movie_year;
        // String concatenation turns a null field into "null", so only an entry with both fields
        // null hides the text; INVISIBLE keeps its space.
        if (!area.equals("null/null")) {
            historyViewHolder.areaView.setText(area);
            historyViewHolder.areaView.setVisibility(View.VISIBLE);
        } else {
            historyViewHolder.areaView.setVisibility(View.INVISIBLE);
        }

        //        电视剧提示
        if (history.movie_type == 2) {
            // Only type 2 with a positive season index shows the reminder; zero or below hides it,
            // as for every other type.
            if (history.movie_season_index > 0) {
                historyViewHolder.reminderView.setVisibility(View.VISIBLE);
                // Empty values, or text containing null, Null or NULL, are replaced with an empty
                // string in the entity itself, so the cleaned value stays in mDataList for later
                // binds.
                if(TextUtils.isEmpty(history.movie_season_index_str) || history.movie_season_index_str.contains("null") ||history.movie_season_index_str.contains("Null") || history.movie_season_index_str.contains("NULL")){
                    history.movie_season_index_str = "";
                }

                if(TextUtils.isEmpty(history.movie_season_series_index_str) ||  history.movie_season_series_index_str.contains("null")||  history.movie_season_series_index_str.contains("Null") || history.movie_season_series_index_str.contains("NULL")){
                    history.movie_season_series_index_str = "";
                }
                // Example: season text "S2" and episode text "E5" give "S2E5"; when
                // movie_season_is_show is 0, only "E5" is shown.
                String seasonAndSeries = history.movie_season_index_str + history.movie_season_series_index_str;
                String reminderText = seasonAndSeries;
                String series = history.movie_season_series_index_str;
                //是否展示 第几季
                if(history.movie_season_is_show == 0){  //不展示 第几季
                    reminderText = series;
                }
                historyViewHolder.reminderView.setText(reminderText);
            } else {
//                    单个电影是不显示有电影集数
                historyViewHolder.reminderView.setVisibility(View.GONE);
            }
        } else {
//                    单个电影是不显示有电影集数
            historyViewHolder.reminderView.setVisibility(View.GONE);
        }


        //观影时刻
        if (history.play_length != -1) {
            // A play_length of -1 takes the completed text instead; any other value is formatted
            // by TimeUtil.formatTimeToColon into the play-length template string.
            historyViewHolder.timeView.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.playlength_prefix_with_suffix, TimeUtil.formatTimeToColon(history.play_length)));
            historyViewHolder.timeView.setVisibility(View.VISIBLE);
        } else {
            historyViewHolder.timeView.setText(R.string.play_completed);
        }

        //获取需要加载的大图URL
        String movieImageUrl = history.movie_cover_image_url;
        if (movieImageUrl != null) {


            // The <width> and <height> tokens in the cover URL are replaced with the frame size
            // computed above, for example 480 and 270.
            String url = movieImageUrl.replace("<width>", String.valueOf(needResizeWidth)).replace("<height>", String.valueOf(needResizeHeight));


            // fitCenter scales the image into the view and dontAnimate skips the fade. The default
            // background shows while loading and on error, and only the decoded result is kept in
            // Glide's disk cache.
            GlideApp.with(mContext).load(url)
                    .fitCenter()
                    .dontAnimate()
                    .placeholder(R.mipmap.horizontal_movie_background)
                    .error(R.mipmap.horizontal_movie_background)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(historyViewHolder.backgroundView);
        } else {
            // Clearing cancels any load still pending for this recycled view, so it cannot
            // overwrite the default image set next.
            GlideApp.with(mContext).clear(historyViewHolder.backgroundView);
            historyViewHolder.backgroundView.setImageResource(R.mipmap.horizontal_movie_background);
        }


        //点播 判断
        try {
            // Any exception while setting the on-demand flag is logged and the flag is hidden, so
            // the rest of the bind still runs.
            if (history.seed_movie_status_int == 1) {
                BelrafenLogUtil.d(LOG_TAG, "tv_pumpkin_vod_flag VISIBLE");

                historyViewHolder.vodFlagView.setVisibility(View.VISIBLE);

                // String.valueOf shows a null description as the text "null".
                historyViewHolder.vodFlagView.setText(String.valueOf(history.need_seed_desc_str));
            } else {
                BelrafenLogUtil.d(LOG_TAG, "tv_pumpkin_vod_flag GONE");
                historyViewHolder.vodFlagView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            BelrafenLogUtil.d(LOG_TAG, String.valueOf(e));
            historyViewHolder.vodFlagView.setVisibility(View.GONE);
        }

//        评分
        if (!TextUtils.isEmpty(history.movie_score)) {
            historyViewHolder.scoreFlagView.setText(history.movie_score);
            historyViewHolder.scoreFlagView.setVisibility(View.VISIBLE);
        } else {
            historyViewHolder.scoreFlagView.setVisibility(View.GONE);
        }


//            观影历史进度的进度条
        //看时间比例大于3%
        historyViewHolder.progressBar.setVisibility(View.VISIBLE);

        // play_length is divided by 1000 before it is compared with movie_duration, so the bar
        // runs in movie_duration's units. Example: play_length 600000 and duration 6000 give
        // 600/6000 = 0.1, which is above 0.03, so max is 6000 and progress 600. play_length 90000
        // gives 90/6000 = 0.015, so the bar shows a fixed 3 of 100. A position at or past the
        // duration, or -1, shows a full bar.
        if (history.play_length != -1) {
            if (history.play_length/1000 < history.movie_duration) {
                //先计算比例，再根据条件判断
                float precision = (float) (history.play_length/1000) / (float) history.movie_duration;
                if (history.movie_duration > 0 && precision > 0.03) {
                    historyViewHolder.progressBar.setMax((int) history.movie_duration);
                    historyViewHolder.progressBar.setProgress((int) (history.play_length/1000));
                } else {
                    historyViewHolder.progressBar.setMax(100);
                    historyViewHolder.progressBar.setProgress(3);
                }
            } else {
                //播完了
                historyViewHolder.progressBar.setMax(100);
                historyViewHolder.progressBar.setProgress(100);
            }
        } else {
            //播完了-1的情况
            historyViewHolder.progressBar.setMax(100);
            historyViewHolder.progressBar.setProgress(100);
        }


        // The comment view is always hidden, and no listener is attached to it here.
        historyViewHolder.commentView.setVisibility(View.GONE);

        // 电影的ItemView的点击事件处理
        historyViewHolder.contentLayout.setOnClickListener(new HistoryItemClickListener(position, historyViewHolder));

        historyViewHolder.deleteView.setOnClickListener(new HistoryItemClickListener(position, historyViewHolder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = inflater.inflate(R.layout.item_history, parent, false);
        HistoryViewHolder historyViewHolder = new HistoryViewHolder(view);

        return historyViewHolder;
    }

    public void setOnItemClickListener(onSwipeListener listener) {
        swipeListener = listener;
    }

    /**
     * Caches each row's views once at creation, so onBindViewHolder avoids repeated findViewById
     * calls.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        SwipeMenuView swipeMenu;
        LinearLayout contentLayout;
        ImageView checkBox;
        FrameLayout imageFrame;
        ImageView backgroundView;
        TextView vodFlagView;
        TextView scoreFlagView;
        TextView reminderView;
        ProgressBar progressBar;
        TextView nameView;
        TextView areaView;
        TextView timeView;
        TextView commentView;
        TextView deleteView;


        public HistoryViewHolder(View itemView) {
            super(itemView);

            swipeMenu = (SwipeMenuView) itemView.findViewById(R.id.ll_swipemenu);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            checkBox = (ImageView) itemView.findViewById(R.id.cb_delete);
            imageFrame = (FrameLayout) itemView.findViewById(R.id.fl_img);
            backgroundView = (ImageView) itemView.findViewById(R.id.movie_bg);
            vodFlagView = (TextView) itemView.findViewById(R.id.tv_pumpkin_vod_flag);
            scoreFlagView = (TextView) itemView.findViewById(R.id.tv_pumpkin_movie_score_flag);
            reminderView = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_home_history);
            nameView = (TextView) itemView.findViewById(R.id.movie_name);
            areaView = (TextView) itemView.findViewById(R.id.area);
            timeView = (TextView) itemView.findViewById(R.id.view_time);
            commentView = (TextView) itemView.findViewById(R.id.txt_write_comment);
            deleteView = (TextView) itemView.findViewById(R.id.txt_delete);
        }
    }


    /**
     * Handles clicks for the content area and the delete button. The clicked view's id picks the
     * action, and a third case handles the comment view's id.
     */
    class HistoryItemClickListener implements View.OnClickListener {
        int position;
        HistoryViewHolder holder;

        public HistoryItemClickListener(int pos, HistoryViewHolder holder) {
            super();
            position = pos;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.ll_content:
                    if (swipeListener != null) {
                        // A tap while the swipe menu is flagged open only clears the flag. When
                        // the menu is closed, it is snapped shut and the tap is reported. So after
                        // a swipe opens it, the first tap only resets the flag and a second tap
                        // reports the item.
                        if (!holder.swipeMenu.getIsOpenView()) {
                            holder.swipeMenu.quickClose();
                            swipeListener.onItemView(position);
                        }
                        holder.swipeMenu.setOpenView(false);
                    }
                    break;
                case R.id.txt_delete:
                    if (swipeListener != null) {
                        // The menu is closed before the callback, then the global isDeleteHistory
                        // flag is raised. The holder is also marked non-recyclable, so
                        // RecyclerView will not reuse this row for another position.
                        holder.swipeMenu.quickClose();
                        swipeListener.onDelete(position);
                        PumpkinGlobal.getInstance().isDeleteHistory = true;
                        holder.setIsRecyclable(false);

                    }
                    break;
                case R.id.txt_write_comment:
                    if (swipeListener != null) {
                        // Follows the same open-menu rule as a content tap, but reports through
                        // onWriteComment.
                        if (!holder.swipeMenu.getIsOpenView()) {
                            holder.swipeMenu.quickClose();
                            swipeListener.onWriteComment(position);
                        }
                        holder.swipeMenu.setOpenView(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Callbacks for a row tap, a delete and a write-comment action, each given the bound position.
     */
    public interface onSwipeListener {
        void onItemView(int position);

        void onDelete(int position);

        void onWriteComment(int position);
    }

}
