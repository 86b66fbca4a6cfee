/*
 * Feeds a RecyclerView with ExpireEntity items; each row is inflated from item_expire and holds a
 * video view, a bottom layout and a poster image. setDatas and addAll append to the list,
 * cleanData empties it, and each of them notifies the adapter. Binding fills the size placeholders
 * of the poster URL from the screen size, loads the poster through Glide, and sets the video
 * view's width.
 */
package com.belrafen.cinema.pad.activity.expire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.expire.ExpireEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpireAdapter extends RecyclerView.Adapter<ExpireAdapter.ExpireItemViewHolder>{


    private Context context;
    private List<ExpireEntity> items = new ArrayList<>();
    private OnExpireItemClickListener itemClickListener;

    public ExpireAdapter(Context context){
        this.context = context;
    }

    /**
     * This appends rather than replaces, so call cleanData first to swap the contents; it redraws
     * every row, while addAll notifies only the new range.
     */
    public void setDatas(List<ExpireEntity> datas){
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 添加集合数据并通知适配器数据发生变化
     *
     * @param datas List<ExpireEntity>
     */
    public void addAll(List<ExpireEntity> datas) {
        // The old size is the first inserted position: with 10 items and 5 new ones, the range
        // starts at 10 and covers 5. An empty datas makes addAll return false, so nothing is
        // notified.
        int lastIndex = items.size();
        if (items.addAll(datas)) {
            this.notifyItemRangeInserted(lastIndex, datas.size());
        }
    }

    public void setOnExpireItemClickListener(OnExpireItemClickListener listener){
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ExpireItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExpireItemViewHolder viewHolder = new ExpireItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_expire,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpireItemViewHolder holder, int position) {
        ExpireEntity entity = items.get(position);
        if (entity != null){
            // pic_height starts as the screen width and fills <width> and the video view's width;
            // pic_width starts as the screen height and fills <height>.
            int pic_height = ScreenUtils.getScreenWidth(context);
            int pic_width = ScreenUtils.getScreenHeight(context);
            if (!TextUtils.isEmpty(entity.movie_horizontal_pic_str)) {
                // In portrait the two are swapped so the longer side always fills <width>: on a
                // 1200x1920 screen <width> becomes 1920 and <height> becomes 1200. The swap
                // happens only when a picture URL exists, so without one the video view keeps the
                // screen width.
                if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
                    pic_height = ScreenUtils.getScreenHeight(context);
                    pic_width = ScreenUtils.getScreenWidth(context);
                }
                String imageUrl = entity.movie_horizontal_pic_str
                        .replace("<width>", String.valueOf(pic_height))
                        .replace("<height>", String.valueOf(pic_width));
                Glide.with(context).load(imageUrl).into(holder.posterView);
            }
            // The video view takes pic_height as its width and matches the parent's height.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pic_height,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            holder.videoView.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * 清除集合中的数据并通知适配器数据发生变化
     */
    public void cleanData() {
        items.clear();
        notifyDataSetChanged();
    }

    class ExpireItemViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        RelativeLayout bottomLayout;
        ImageView posterView;
        public ExpireItemViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoview_expire);
            bottomLayout = itemView.findViewById(R.id.rl_expire_bottom);
            posterView  = itemView.findViewById(R.id.image_expire_poster);
        }
    }

    public interface OnExpireItemClickListener{
        void onSoundClick();
    }
}
