/*
 * Binds a list of SplendidEntity items into RecyclerView rows, each showing a poster image, a
 * description, an optional parent-movie name and a formatted play count. The list lives in the
 * inherited mDataList. onCreateViewHolder inflates item_find into a FindViewHolder, and
 * onBindViewHolder fills that holder from the item at the row's position. Taps on the poster or on
 * the movie-name area are passed, with that position, to an onFindAdapterClickListener registered
 * through setOnFindAdapterClickListener; if none is registered, taps do nothing.
 */
package com.belrafen.cinema.pad.activity.find.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;

import java.text.DecimalFormat;

public class FindAdapter extends ListBaseAdapter<SplendidEntity> {

    /**
     * Optional receiver of row taps. Each click reads this field when it fires, so it can be set
     * or replaced after rows are bound.
     */
    private onFindAdapterClickListener clickListener;

    public void setOnFindAdapterClickListener(onFindAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Kept so binding can read the poster dimension resources.
     */
    private Context context;

    private LayoutInflater inflater;

    public FindAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the shared list and redraws, so the RecyclerView shows zero rows.
     */
    public void cleanData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_find, parent, false);
        FindViewHolder holder = new FindViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        FindViewHolder viewHolder = (FindViewHolder) holder;
        SplendidEntity entity = mDataList.get(position);

        // A null item skips all binding for that row.
        if (entity != null) {

            // Pixel sizes of the poster slot, put into the image URL template below.
            int imageViewW = context.getResources().getDimensionPixelOffset(R.dimen.base_dimen_908);
            int imageHeight = context.getResources().getDimensionPixelOffset(R.dimen.base_dimen_510);

            //图片地址
            if (!TextUtils.isEmpty(entity.short_video_image)) {
                // Replaces the literal <width> and <height> tokens with the two pixel sizes; a URL
                // without these tokens loads unchanged.
                String iamgeUrl = entity.short_video_image.replace("<width>", String.valueOf(imageViewW)).replace("<height>", String.valueOf(imageHeight));
                RequestOptions mOption = new RequestOptions();
                // The same default picture is shown while the image loads and if loading fails.
                mOption.placeholder(R.mipmap.pic_big_default);
                mOption.error(R.mipmap.pic_big_default);
                // Loads through the application context, so the request is not tied to the hosting
                // activity's lifecycle.
                Glide.with(PumpkinApplication.getInstance().getApplicationContext()).load(iamgeUrl).apply(mOption).
                        transition(new DrawableTransitionOptions().crossFade()).into(viewHolder.poster);
            } else {
                // With no URL, the default picture is set directly and no Glide request is made.
                viewHolder.poster.setImageResource(R.mipmap.pic_big_default);
            }

            //影片id
            if (entity.movie_id == 0) {
                // A movie_id of 0 marks a clip with no parent movie. INVISIBLE hides the name area
                // but keeps its space, so the row layout stays the same.
                viewHolder.movieNameLayout.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.movieNameLayout.setVisibility(View.VISIBLE);
            }
            //影片名称
            viewHolder.detailText.setText(entity.short_video_name);

            viewHolder.movieName.setText(entity.movie_name);


            // Counts above 10,000 and below 100,000,000 are shown in units of ten thousand with
            // two decimals. For example, 123456 / 10000 = 12.3456, which ###.00 formats as 12.35.
            if (entity.short_video_play_count > (10 * 1000) && entity.short_video_play_count < (10000 * 10000)) {//N.NN万次
                double x = entity.short_video_play_count;
                x /= 10000.0;
                DecimalFormat df = new DecimalFormat("###.00");
                viewHolder.watchTime.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people_wan, df.format(x)+""));
            } else if (entity.short_video_play_count > (10000 * 10000)) {//N.NN亿次
                double x = entity.short_video_play_count;
                x /= (10000.0 * 10000.0);
                DecimalFormat df = new DecimalFormat("###.00");
                viewHolder.watchTime.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people_yi, df.format(x)+""));
            } else {
                // Smaller counts, including exactly 10,000, are shown as the plain number.
                viewHolder.watchTime.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.already_saw_people, entity.short_video_play_count+""));
            }

            // Listeners are created again on every bind, so each one captures the position this
            // row was bound with.
            viewHolder.poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPlayShortMovieListener(position);
                    }
                }
            });
            viewHolder.movieNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPlayWholeMovieListener(position);
                    }
                }
            });
        }

    }


    /**
     * Caches the five child views of item_find, so binding avoids repeated findViewById lookups.
     */
    private class FindViewHolder extends RecyclerView.ViewHolder {
        /**
         * 大图背景图
         */
        ImageView poster;

        /**
         * 短电影详情文字
         */
        TextView detailText;

        /**
         * 短电影所属影片布局
         */
        LinearLayout movieNameLayout;

        /**
         * 短电影所属影片名字
         */
        TextView movieName;

        /**
         * 短电影观看次数
         */
        TextView watchTime;

        public FindViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.find_poster);
            detailText = (TextView) itemView.findViewById(R.id.find_movie_detail);
            movieNameLayout = (LinearLayout) itemView.findViewById(R.id.layout_find_movie_name);
            movieName = (TextView) itemView.findViewById(R.id.text_find_name);
            watchTime = (TextView) itemView.findViewById(R.id.text_find_watch_time);
        }
    }


    /**
     * Callback for row taps. Poster taps call onPlayShortMovieListener and movie-name taps call
     * onPlayWholeMovieListener, each with the row position.
     */
    public interface onFindAdapterClickListener {
        void onPlayShortMovieListener(int position);

        void onPlayWholeMovieListener(int position);
    }

}
