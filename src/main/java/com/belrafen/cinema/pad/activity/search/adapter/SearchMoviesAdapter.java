/*
 * RecyclerView adapter for movie search results, where pages of Favorite items are appended
 * through addAll. Each row is sized so that five posters fit across the longer screen edge. A tap
 * on a poster goes through SearchMoviesClickListener to the registered onSearchItemClickListener,
 * with the item, its position and the page last passed to addAll. The page is adapter-wide state,
 * so a click reports the most recent page, not the page the item arrived in.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchMoviesAdapter extends RecyclerView.Adapter {
    private List<Favorite> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-private so that SearchMoviesClickListener can read it when a click happens.
     */
    int currentPage;

    public SearchMoviesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing items and announces only the new range; with 20 items and 10 new
     * ones, positions 20 to 29 are inserted. currentPage is updated even when the collection is
     * empty, although no insert is then notified.
     */
    public void addAll(Collection<Favorite> collection, int currentPage) {
        this.currentPage = currentPage;
        int lastIndex = this.dataList.size();
        if (this.dataList.addAll(collection)) {
            notifyItemRangeInserted(lastIndex, collection.size());
        }
    }

    public List<Favorite> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its layout params, and RecyclerView attaches the view
        // itself.
        View view = inflater.inflate(R.layout.item_home_product_item, parent, false);
        MovieViewHolder holder = new MovieViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        Favorite favorite = dataList.get(position);
        // The cast applies to the dimension before multiplying, so six gaps are reserved. With a
        // gap of 28 px that is 168, and a 2000 px screen gives (2000 - 168) / 5 = 366 px per
        // poster.
        int widthSpace = (int) context.getResources().getDimension(R.dimen.base_dimen_28) * 6;
        int mScreenWidth = ScreenUtils.getScreenWidth(context);
        // Taking the larger of width and height keeps the poster size the same in both
        // orientations.
        if (ScreenUtils.getScreenWidth(context) < ScreenUtils.getScreenHeight(context)) {
            mScreenWidth = ScreenUtils.getScreenHeight(context);
        }
        int imageWidth = (mScreenWidth - widthSpace) / 5;
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin is one gap, matching the gaps counted in widthSpace.
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_28);
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_34);
        viewHolder.homeMovieLayout.setLayoutParams(layoutParams);
        //设置海报宽高
        int imageHeight = imageWidth * 119 / 82;
        LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        viewHolder.contentFrame.setLayoutParams(coverLayoutParams);

        viewHolder.titleText.setText(favorite.movie_name);
        viewHolder.reminderText.setVisibility(View.GONE);

        // When the URL is null no load is started for this bind.
        if (favorite.movie_image_url != null) {

            // The <width> and <height> markers in the URL are filled with the computed pixel size
            // of the poster frame.
            String url = favorite.movie_image_url
                    .replace("<width>", String.valueOf(imageWidth))
                    .replace("<height>", String.valueOf(imageHeight));

            // The same default picture is shown while loading and on error.
            GlideApp.with(context).load(url).placeholder(R.mipmap.picdefault)
                    .error(R.mipmap.picdefault)
                    .into(viewHolder.posterImage);
        }


        // A new listener is made on each bind, so a click reports the position from the latest
        // bind.
        viewHolder.posterImage.setOnClickListener(new SearchMoviesClickListener(this, favorite, position));
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout homeMovieLayout;
        FrameLayout contentFrame;
        TextView titleText;
        TextView reminderText;
        ImageView posterImage;
        ImageView choiceImage;

        public MovieViewHolder(View itemView) {
            super(itemView);
            homeMovieLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_moview);
            contentFrame = itemView.findViewById(R.id.fl_content);
            titleText = itemView.findViewById(R.id.textView);
            reminderText = itemView.findViewById(R.id.txt_teleplay_reminder);
            posterImage = itemView.findViewById(R.id.imageView);
            choiceImage = itemView.findViewById(R.id.image_choice);
        }
    }

    /**
     * Package-private so that SearchMoviesClickListener can call it; it stays null until
     * setOnItemClickListener is called.
     */
    onSearchItemClickListener itemClickListener;

    public void setOnItemClickListener(onSearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onSearchItemClickListener {
        void onSearchItemViewClick(Favorite videoItem, int position, int page);
    }
}
