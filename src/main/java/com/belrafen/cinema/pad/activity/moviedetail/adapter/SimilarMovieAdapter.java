/*
 * Lists similar movies in a RecyclerView, capped at twelve. The item count is worked out once in
 * the constructor from the list given there. onBindViewHolder reads movies by position, sizes each
 * card to a third of the longer screen side, fills the text and labels, and loads the poster with
 * the card size written into its URL. It then attaches a SimilarMovieClickListener holding this
 * adapter and the movie.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.List;

/**
 * 详情页里面的相似影片
 */

public class SimilarMovieAdapter extends RecyclerView.Adapter<SimilarMovieAdapter.SimilarMovieViewHolder> {

    Context context;
    private LayoutInflater         inflater;
    private List<Favorite> movies;
    private int                    count;//永远只取12个
    public SimilarMovieAdapter(Context context, List<Favorite> movies){
        this.context = context;
        this.movies = movies;
        inflater = LayoutInflater.from(context);

        // Examples: a null or empty list gives 0, 5 movies give 5, 20 give 12; changes to the list
        // after construction do not alter the count.
        if(this.movies == null || this.movies.size() == 0){
            count = 0;
        }else{
            if(this.movies.size() >= 12){
                count = 12;
            }else{
                count = this.movies.size();
            }
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(SimilarMovieViewHolder holder, final int position) {
        Favorite movie = movies.get(position);
        // A null entry leaves the recycled holder showing whatever it was last bound to, including
        // its old click listener.
        if(movie == null){
            return;
        }
        //影片地区+年份+类型
        String info = movie.movie_country + "   " + movie.movie_year + "   " +
                movie.movie_category;
        holder.infoText.setText(info);

        String imageUrl = movie.movie_image_url;

        // Example with a 2048x1536 screen and base_dimen_24 at 24 px: 2048/3 = 682, minus 48 gives
        // 634; in portrait the same sum uses the height, so the card follows the longer side
        // either way.
        int headWidth = ScreenUtils.getScreenWidth(context) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.base_dimen_24) * 2;
        if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            headWidth = ScreenUtils.getScreenHeight(context) / 3 - context.getResources().getDimensionPixelOffset(R.dimen.base_dimen_24) * 2;
        }
        // Integer maths: 634*9/16 = 356.
        int headerHeight = headWidth * 9 / 16;//宽高比为16:9
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(headWidth, headerHeight);
        // The card size is set on every bind because holders are reused.
        holder.itemLayout.setLayoutParams(parms);

        // The score is hidden when empty or null, so recycled rows do not keep an old score.
        if (!TextUtils.isEmpty(movie.movie_score)) {
            holder.scoreText.setVisibility(View.VISIBLE);
            holder.scoreText.setText(movie.movie_score);
        } else {
            holder.scoreText.setVisibility(View.GONE);
        }
        //根据可见推送状态显示 VOD标签，1为显示
        if (movie.seed_movie_status_int == 1) {
            holder.vodText.setVisibility(View.VISIBLE);
            holder.vodText.setText(movie.need_seed_desc_str);
        } else {
            holder.vodText.setVisibility(View.GONE);
        }

        // With a null URL no request is made and the poster keeps its previous image; otherwise
        // "<width>" and "<height>" in the URL become the card size, e.g. 634 and 356, and the
        // default picture covers both loading and errors.
        if (imageUrl != null) {
            //将高度和宽度替换进数据
            String resultUrl = imageUrl.replace("<width>", String.valueOf(headWidth)).replace("<height>", String.valueOf(headerHeight));

            GlideApp.with(context)
                    .load(resultUrl)
                    .placeholder(R.mipmap.picdefault)
                    .error(R.mipmap.picdefault)
                    .into(holder.poster);
        }
        holder.itemView.setOnClickListener(new SimilarMovieClickListener(this,movie));
    }

    @Override
    public SimilarMovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching, since RecyclerView adds it
        // itself.
        View view = inflater.inflate(R.layout.item_similar_movie,parent,false);
        return new SimilarMovieViewHolder(view);
    }

    static class SimilarMovieViewHolder extends RecyclerView.ViewHolder {
        ImageView     poster;
        LinearLayout  infoLayout;
        TextView      infoText;
        RelativeLayout itemLayout;
        TextView scoreText;
        TextView vodText;

        public SimilarMovieViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.similar_movie_poster);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_similar_movie_info);
            infoText = (TextView) itemView.findViewById(R.id.text_similar_movie_info);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_similar_movie);
            scoreText = (TextView) itemView.findViewById(R.id.text_similar_detail_score);
            vodText = (TextView) itemView.findViewById(R.id.text_similar_detail_vod);
        }
    }
}
