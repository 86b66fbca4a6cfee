/*
 * Shows cast and crew cards in a horizontal list. Each card's photo URL template is filled with
 * item sizes read once from dimension resources, and the photo view is resized to the same values
 * before Glide loads into it. A click on a photo reports that person's actor id through
 * OnMoviePersonClick. addData appends to the current list and setData replaces the list reference;
 * both trigger a full refresh.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonListForDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MoviePersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list. After setData it is the caller's own list, so later addData calls
     * append into that caller-owned list.
     */
    private List<MoviePersonListForDetailEntity.Content.DataBean> dataList = new ArrayList<>();

    private RequestOptions requestOptions;

    private Context context;

    private OnMoviePersonClick listener;

    /**
     * Pixel sizes used both as URL parameters and as the photo view's layout size.
     */
    private int itemWidth,itemHeight;

    public MoviePersonAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.picdefault);//加载成功之前占位图
        requestOptions.error(R.mipmap.picdefault);//加载错误之后的错误图
        inflater = LayoutInflater.from(context);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        itemWidth = (int) context.getResources().getDimension(R.dimen.base_dimen_224);
        itemHeight = (int) context.getResources().getDimension(R.dimen.base_dimen_300);
    }

    public void addData(List<MoviePersonListForDetailEntity.Content.DataBean> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<MoviePersonListForDetailEntity.Content.DataBean> getDataList() {
        return dataList;
    }

    private class PersonViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView nameText;
        TextView directorTag;

        public PersonViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.iv_movie_person);
            nameText = (TextView) view.findViewById(R.id.movie_person_name);
            directorTag = (TextView) view.findViewById(R.id.user_type);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String photoUrl = dataList.get(position).getActor_img();
        // Example: with itemWidth 300 and itemHeight 400, the <width> placeholder becomes 300 and
        // the <height> placeholder becomes 400.
        photoUrl = photoUrl.replace("<width>", String.valueOf(itemWidth)).
                replace("<height>", String.valueOf(itemHeight));
        // The tag shows only when the job exactly equals the literal. Calling equals on the job
        // means a null job throws.
        if (dataList.get(position).getActor_job().equals("导演"))
            ((PersonViewHolder) holder).directorTag.setVisibility(View.VISIBLE);
        else {
            ((PersonViewHolder) holder).directorTag.setVisibility(View.GONE);
        }
        // The cast requires the photo's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)((PersonViewHolder) holder).photo.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        ((PersonViewHolder) holder).photo.setLayoutParams(layoutParams);
        Glide.with(context)
                .load(photoUrl).apply(requestOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(((PersonViewHolder) holder).photo);
        ((PersonViewHolder) holder).nameText.setText(dataList.get(position).getActor_cn_name());
        ((PersonViewHolder) holder).photo.setOnClickListener(v -> {
            // Uses the position captured at bind time, and does nothing when no listener is set.
            if (listener != null) {
                listener.onMoviePersonClick(dataList.get(position).getActor_id());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(inflater.inflate(R.layout.video_detail_movie_person_item, parent, false));
    }

    /**
     * Replaces the list rather than copying it, so later changes to the caller's list show up
     * here.
     */
    public void setData(List<MoviePersonListForDetailEntity.Content.DataBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    public void setOnMoviePersonClick(OnMoviePersonClick listener) {
        this.listener = listener;
    }

    public interface OnMoviePersonClick {
        void onMoviePersonClick(String actorId);
    }
}
