/*
 * Shows a list of episodes as rows with a poster, a name, a description and a duration, and
 * reports which row was tapped. Callers append episodes with addAll, which redraws the whole list,
 * and register an OnRecyclerItemListener through setOnItemClickListener. Each row's poster address
 * is a template holding <width> and <height> tokens, which onBindViewHolder fills from the screen
 * size before Glide loads it. The click handler reads the listener field only when tapped, so a
 * listener set after binding still receives the clicks.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 选集列表的adapter
 */

public class ChooseEpisodeAdapter extends RecyclerView.Adapter<ChooseEpisodeAdapter.EpisodeViewHolder> {
    /**
     * Backing list for every row; addAll appends to it and getItemCount reports its size.
     */
    private List<MovieSeriesEntity> episodes = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private ChooseEpisodeAdapter.OnRecyclerItemListener listener;

    public ChooseEpisodeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws all rows only when the list actually changed: adding an empty collection returns
     * false, so no refresh is sent.
     */
    public void addAll(Collection<MovieSeriesEntity> episodes) {
        int currentSize = this.episodes.size();
        if (this.episodes.addAll(episodes)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller who edits it directly must trigger the
     * refresh itself.
     */
    public List<MovieSeriesEntity> getDataList() {
        return this.episodes;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(inflater.inflate(R.layout.item_choose_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, final int position) {
        final MovieSeriesEntity entity = episodes.get(position);
        String picUrl = entity.movie_image_url;
        // A poster is requested only for a non-empty address containing the <width> token;
        // otherwise no image load is started for this row.
        if (picUrl != null && !"".equals(picUrl) && picUrl.contains("<width>")) {
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);
            // The poster width is a fifth of the shorter screen side, so it stays the same in
            // either orientation: on a 1920 by 1200 screen this gives 0.2 × 1200 = 240, and the
            // height becomes 240 × 0.55 = 132.
            width = (int) (0.2 * (width > height ? height : width));
            // 高度取宽度的0.55倍
            height = (int) (width * 0.55);
            if (entity.movie_image_url != null && !"".equals(entity.movie_image_url) && entity.movie_image_url.contains("<width>")) {
                String realImageUrl = entity.movie_image_url;
                // 海报的处理
                realImageUrl = realImageUrl.replace("<width>", String.valueOf(width));
                realImageUrl = realImageUrl.replace("<height>", String.valueOf(height));
                // The same background image serves as the placeholder while loading and as the
                // error image, so a failed load looks like a row still waiting for its image.
                GlideApp.with(context)
                        .load(realImageUrl)
                        .placeholder(R.mipmap.horizontal_movie_background)
                        .error(R.mipmap.horizontal_movie_background)
                        .into(holder.posterImage);
            }
        }

        // 名称
        holder.nameView.setText(entity.movie_number_str);

        // 介绍
        holder.introView.setText(entity.movie_desc);

        // 时长
        holder.durationView.setText(TimeUtil.formatTimeToString(entity.movie_duration));

        // 点击
        holder.episodeLayout.setOnClickListener(new View.OnClickListener() {
            // Hands over the entity and the position captured when this row was bound.
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemView(entity, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    public void setOnItemClickListener(OnRecyclerItemListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the row's child views once when the row is created, so rebinding only sets their
     * content.
     */
    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout episodeLayout; // 点击的大的布局

        ImageView posterImage; // 海报
        TextView nameView; // 名称
        TextView introView; // 介绍
        TextView durationView; // 时长

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            episodeLayout = (LinearLayout) itemView.findViewById(R.id.ll_choose_episode);
            posterImage = (ImageView) itemView.findViewById(R.id.choose_episode_poster);
            nameView = (TextView) itemView.findViewById(R.id.episode_name);
            introView = (TextView) itemView.findViewById(R.id.episode_introduction);
            durationView = (TextView) itemView.findViewById(R.id.episode_duration);
        }
    }

    /**
     * Receives the tapped episode together with its position in the list.
     */
    public interface OnRecyclerItemListener {
        void onItemView(MovieSeriesEntity entity, int index);
    }
}
