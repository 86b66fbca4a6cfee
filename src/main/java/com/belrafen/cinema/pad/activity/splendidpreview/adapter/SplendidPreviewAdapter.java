/*
 * Binds a list of trailer entities to RecyclerView rows. Each row gets a screen-sized poster, an
 * optional accent colour on its buttons and a collect icon matching the entity's status. Every
 * bind attaches fresh collect, play and detail click listeners. Those listeners reach back into
 * this adapter's context, listener and collectStatus fields, so all of them act through one
 * registered OnSplendidPreviewClickListener. Data only grows through setDatas, and
 * updateCollectState changes one entity and rebinds.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 精彩预告片列表适配器
 */

public class SplendidPreviewAdapter extends RecyclerView.Adapter<SplendidPreviewAdapter.PreviewViewHolder> {

    /***数据集*/
    private List<PreviewPlayListItemEntity> datas = new ArrayList<>();
    /***上下文对象*/
    Context context;
    /***点击监听对象*/
    OnSplendidPreviewClickListener listener;
    /**收藏状态*/
    int collectStatus;

    /**
     * Returns the adapter's own list, so edits made through it show only after a notify call.
     */
    public List<PreviewPlayListItemEntity> getDatas() {
        return datas;
    }

    /**
     * The context is used for inflation, string resources, Glide loads and screen size.
     */
    public SplendidPreviewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds item views itself.
        return new PreviewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_splendid_preivew, parent, false));
    }

    /**
     * 点击事件接口
     */
    public interface OnSplendidPreviewClickListener {
        /***点击收藏*/
        void onClickCollect(int collectionStatue, int movieId);

        /***点击播放*/
        void onClickPlay(PreviewPlayListItemEntity entity);

        /***点击进入详情*/
        void onClickDetail(PreviewPlayListItemEntity entity);

    }

    /***
     * 设置监听对象
     */
    public void setOnSplendidPreviewClickListener(OnSplendidPreviewClickListener listener) {
        // May be null; the row click listeners then do nothing.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 追加数据
     *
     * @param datas
     */
    public void setDatas(List<PreviewPlayListItemEntity> datas) {
        // Appends rather than replaces, so passing the same list twice duplicates its rows. A null
        // argument makes addAll throw.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final PreviewViewHolder holder, int position) {
        final PreviewPlayListItemEntity entity = datas.get(position);
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getMovie_horizontal_img())) {
                // The width and height are swapped so that width is always the longer side. For
                // example, a 1200x1920 portrait screen requests a 1920x1200 poster.
                int realWidth = ScreenUtils.getScreenWidth(context);
                int realHeight = ScreenUtils.getScreenHeight(context);
                if (ScreenUtils.getScreenHeight(context) > ScreenUtils.getScreenWidth(context)) {
                    realWidth = ScreenUtils.getScreenHeight(context);
                    realHeight = ScreenUtils.getScreenWidth(context);
                }
                // The URL carries <width> and <height> placeholders that are filled with those
                // pixel sizes.
                String url = entity.getMovie_horizontal_img().replace("<width>", String.valueOf(realWidth)).replace("<height>", String.valueOf(realHeight));
                Glide.with(context).load(url).into(holder.posterImage);
            }
            // Color.parseColor throws IllegalArgumentException on an unrecognised string. The play
            // layout's background must be a GradientDrawable to take the 4 px stroke. When no
            // colour is given, a recycled holder keeps its previous tint.
            if (!TextUtils.isEmpty(entity.pic_backgroud_color)) { // 不为空的情况下设置，否则保留之前的颜色
                holder.collectImage.setColorFilter(Color.parseColor(entity.pic_backgroud_color));
                holder.detailImage.setColorFilter(Color.parseColor(entity.pic_backgroud_color));
                holder.playImage.setColorFilter(Color.parseColor(entity.pic_backgroud_color));
                ((GradientDrawable) holder.playLayout.getBackground()).setStroke(4, Color.parseColor(entity.pic_backgroud_color));
                holder.playText.setTextColor(Color.parseColor(entity.pic_backgroud_color));
            }

            // 初始化收藏状态（0 为未收藏）
            collectStatus = entity.getCollection_status();
            // Set on every bind because holders are recycled and would otherwise show another
            // row's icon.
            if (collectStatus == 0) {
                holder.collectImage.setImageResource(R.drawable.icon_splendid_preview_uncollect);
            } else {
                holder.collectImage.setImageResource(R.drawable.icon_splendid_preview_already_collect);
            }
            // 点击收藏/取消收藏
            holder.collectImage.setOnClickListener(new CollectClickListener(this, holder, entity));

            // 点击播放
            holder.playLayout.setOnClickListener(new PlayClickListener(this, entity));

            // 点击进入详情
            holder.detailImage.setOnClickListener(new DetailClickListener(this, entity));
        }
    }

    /**
     * Looks up each child view once per inflated item, so binds avoid repeated findViewById calls.
     */
    class PreviewViewHolder extends RecyclerView.ViewHolder {
        /***视频播放器*/
        VideoView videoView;
        /***视频封面*/
        ImageView posterImage;
        /***播放图标*/
        ImageView playIcon;
        /***收藏图标*/
        ImageView collectImage;
        /***播放按钮的layout*/
        LinearLayout playLayout;
        /***播放按钮Image*/
        ImageView playImage;
        /***播放按钮TextView*/
        TextView playText;
        /***详情按钮*/
        ImageView detailImage;

        public PreviewViewHolder(View view) {
            super(view);
            videoView = (VideoView) view.findViewById(R.id.videoview_splendid_preview);
            posterImage = (ImageView) view.findViewById(R.id.image_splendid_video_poster);
            playIcon = (ImageView) view.findViewById(R.id.icon_splendid_video_play);
            collectImage = (ImageView) view.findViewById(R.id.image_splendid_preview_collect);
            playLayout = (LinearLayout) view.findViewById(R.id.ll_splendid_preview_play);
            playImage = (ImageView) view.findViewById(R.id.image_splendid_preview_play);
            playText = (TextView) view.findViewById(R.id.text_splendid_preview_play);
            detailImage = (ImageView) view.findViewById(R.id.image_splendid_preview_detail);
        }
    }

    /***
     * 更新指定位置的收藏状态
     */
    public void updateCollectState(int position, int collectionState) {
        // Only the upper bound is checked; a position at or past the list size is ignored.
        if (datas != null && datas.size() > 0 && datas.size() > position) {
            PreviewPlayListItemEntity entity = datas.get(position);
            entity.setCollection_status(collectionState);
            // Rebinds every row, so onBindViewHolder redraws the collect icon from the changed
            // entity.
            notifyDataSetChanged();
        }

    }

}
