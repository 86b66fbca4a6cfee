/*
 * Binds a list of movie entities into poster cells for a RecyclerView, sizing each poster from the
 * screen's longer side. Each cell gets a PosterClickListener that forwards taps to the
 * OnItemClickListener set from outside. Every bind reads isShowPlayIcon to show or hide the play
 * icon, so callers change that flag on the entities and call notifyDataSetChanged to update the
 * cells. The list reference is stored as passed, so later changes to that list show up on the next
 * bind.
 */
package com.belrafen.cinema.pad.activity.recommend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    /**
     * Package-visible so PosterClickListener reads it at click time; while it is null, taps are
     * ignored.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private List<MovieDetailEntity> movieList;

    public RecommendAdapter(Context context, List<MovieDetailEntity> movieList) {
        this.context = context;
        this.movieList = movieList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return movieList == null ? 0 : movieList.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        if (movieList == null) {
            return;
        }
        MovieDetailEntity movie = movieList.get(position);
        int itemHeight = 0;
        // Takes the longer screen side, so the poster size is the same in portrait and landscape.
        if (ScreenUtils.getScreenHeight(context) < ScreenUtils.getScreenWidth(context)) {
            //以屏幕较长边为标准计算
            itemHeight = ScreenUtils.getScreenWidth(context);
        } else {
            itemHeight = ScreenUtils.getScreenHeight(context);
        }
        // The width is the longer side minus four base_dimen_30 gaps and 120 px, split into five.
        // For example, a 2000 px side with a 30 px dimen gives (2000 - 120 - 120) / 5 = 352, and
        // the next line makes the height 352 * 262 / 181 = 509 after integer division.
        int itemWidth = (int) (itemHeight - (context.getResources().getDimension(R.dimen.base_dimen_30) * 4) - 120) / 5;
        itemHeight = itemWidth * 262 / 181;
        FrameLayout.LayoutParams posterParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        holder.poster.setLayoutParams(posterParams);
        //评分控件布局大小
        int tempHeight = (int) context.getResources().getDimension(R.dimen.base_dimen_64);
        // The score label spans the poster width at a fixed base_dimen_64 height and sits at the
        // bottom of the cell.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(itemWidth, tempHeight);
        textParams.gravity = Gravity.BOTTOM;
        holder.scoreText.setLayoutParams(textParams);
        if (movie != null) {
            if (movie.isShowPlayIcon) {
                //显示播放按钮
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            //设置图片
            String url = movie.movie_image_url;
            // The image URL carries <width> and <height> placeholders, which are filled with the
            // computed poster size in pixels.
            url = url.replace("<width>", itemWidth + "");
            url = url.replace("<height>", itemHeight + "");
            GlideApp.with(context).load(url).placeholder(R.mipmap.picdefault).error(R.mipmap.picdefault).into(holder.poster);
        }
        //评分
        if (movie != null && !(TextUtils.isEmpty(movie.movie_score))) {
            // The score and exchange labels are hidden when their text is empty, so a recycled
            // cell keeps no text from the title it showed before.
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(movie.movie_score);
        } else {
            holder.scoreText.setVisibility(View.GONE);
        }
        //是否为点播
        if (movie != null && movie.seed_movie_status_int == 1 && !TextUtils.isEmpty(movie.need_seed_desc_str)) {
            // The exchange label shows only for seed status 1 with a non-empty description.
            holder.vodText.setVisibility(View.VISIBLE);
            holder.vodText.setText(movie.need_seed_desc_str);
        } else {
            holder.vodText.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it captures this bind's entity and position
        // rather than those of the view's earlier bind.
        holder.poster.setOnClickListener(new PosterClickListener(this, movie, position));
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    public interface OnItemClickListener {
        void onMovieItemClick(View v, int position);

        void onTeleplayItemClick(MovieDetailEntity movie, MovieSeasonEntity season, int position);
    }

    /**
     * Holds the four views looked up once from item_recommend when the cell is created.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        ImageView playIcon;
        TextView scoreText;
        TextView vodText;//是否需要兑换

        public RecommendViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.poster_recommend);
            playIcon = (ImageView) itemView.findViewById(R.id.img_recommend_play);
            scoreText = (TextView) itemView.findViewById(R.id.text_recommend_score);
            vodText = (TextView) itemView.findViewById(R.id.text_recommend_vod);
        }

    }
}
