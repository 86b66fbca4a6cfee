/*
 * Lays out a grid of movie posters from a list of Favorite entries. Each cell is sized from the
 * screen so that five cells fit across the longer screen side once fixed spacing is subtracted.
 * Data is appended through addAll. onBindViewHolder computes the cell width and poster height,
 * requests a poster URL of exactly that size, and shows the score, an on-demand label and the
 * movie name. Each bind also attaches a HotSearchClickListener built from this adapter, the bean
 * and the position, while setOnItemClickListener keeps an outside callback in clickListener.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.bumptech.glide.Priority;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter {

    private List<Favorite> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HotSearchAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null collection throws NullPointerException from ArrayList.addAll. An empty one adds
     * nothing and sends no notification.
     */
    public void addAll(Collection<Favorite> collection) {
        int oldPos = dataList.size();
        if (dataList.addAll(collection)) {
            notifyItemRangeInserted(oldPos, collection.size());
        }
    }

    /**
     * Returns the backing list itself, so edits made through it bypass notifications.
     */
    public List<Favorite> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Unlike EntryAdapter, there is no cap: every entry is shown.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotSearchViewHolder hotSearchViewHolder = (HotSearchViewHolder) holder;
        Favorite bean = dataList.get(position);
        // Horizontal space not given to posters: base_dimen_160 plus five base_dimen_24 gaps, one
        // for each cell's right margin.
        int left_right = (int) (context.getResources().getDimension(R.dimen.base_dimen_160) + 5 * context.getResources().getDimension(R.dimen.base_dimen_24));
        int temp;
        // Uses the longer screen side, whatever the orientation; a 1920 by 1200 screen gives 1920.
        if (ScreenUtils.getScreenWidth(context) > ScreenUtils.getScreenHeight(context)) {
            temp = ScreenUtils.getScreenWidth(context);
        } else {
            temp = ScreenUtils.getScreenHeight(context);
        }
        // If base_dimen_160 were 160 px and base_dimen_24 were 24 px, left_right would be 280 and
        // item would be (1920 - 280) / 5 = 328. Integer division truncates.
        int item = (temp - left_right) / 5;

        RecyclerView.LayoutParams itemParams = new RecyclerView.LayoutParams(item, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right and bottom margins of base_dimen_24 give the gaps counted in left_right.
        itemParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.base_dimen_24), (int) context.getResources().getDimension(R.dimen.base_dimen_24));
        hotSearchViewHolder.root.setLayoutParams(itemParams);

        // Keeps a 175:253 poster ratio; multiplying before dividing keeps precision, so 328 gives
        // 82984 / 175 = 474.
        int imgH = item * 253 / 175;
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(item, imgH);
        hotSearchViewHolder.poster.setLayoutParams(imgParams);


        // The score shows only when movie_score is non-empty; otherwise the view is hidden so a
        // recycled holder loses the old score.
        if (!TextUtils.isEmpty(bean.movie_score)) {
            //分数
            hotSearchViewHolder.score.setVisibility(View.VISIBLE);
            hotSearchViewHolder.score.setText(bean.movie_score);
        } else {
            hotSearchViewHolder.score.setVisibility(View.GONE);
        }

        //云点播
        if (bean.seed_movie_status_int == 1) {
            // A seed_movie_status_int of 1 shows need_seed_desc_str; any other value hides the
            // label.
            hotSearchViewHolder.vod.setVisibility(View.VISIBLE);
            hotSearchViewHolder.vod.setText(bean.need_seed_desc_str);
        } else {
            hotSearchViewHolder.vod.setVisibility(View.GONE);
        }


        //视频名字
        hotSearchViewHolder.movieName.setText(bean.movie_name);

        // The poster URL asks for exactly the computed cell size, and override below decodes at
        // the same size.
        String url = bean.movie_image_url.replace("<width>", String.valueOf(item))
                .replace("<height>", String.valueOf(imgH));
        // Loads through the context held in PumpkinGlobal's instance rather than the adapter's
        // context, at HIGH priority.
        GlideApp.with(PumpkinGlobal.getInstance().mContext).load(url).override(item, imgH).priority(Priority.HIGH).into(hotSearchViewHolder.poster);


        // The bean and position are captured at bind time.
        hotSearchViewHolder.root.setOnClickListener(new HotSearchClickListener(this, bean, position));
        //隐藏无用
        hotSearchViewHolder.seasonDesc.setVisibility(View.GONE);
        // These two views are always hidden in this list.
        hotSearchViewHolder.allStatus.setVisibility(View.GONE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the search_hot_item layout, whatever viewType is.
        View view = inflater.inflate(R.layout.search_hot_item, parent, false);
        return new HotSearchViewHolder(view);
    }

    private class HotSearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;//ll_hot_search;
        ImageView poster;//img_hot_poster;
        TextView score;//text_hot_score;
        TextView vod;//text_hot_vod;
        TextView seasonDesc;//text_hot_season_desc;
        TextView allStatus;//text_movie_allstatus;
        TextView movieName;//img_hot_text;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_hot_search);
            poster = itemView.findViewById(R.id.img_hot_poster);
            score = itemView.findViewById(R.id.text_hot_score);
            vod = itemView.findViewById(R.id.text_hot_vod);
            seasonDesc = itemView.findViewById(R.id.text_hot_season_desc);
            allStatus = itemView.findViewById(R.id.text_movie_allstatus);
            movieName = itemView.findViewById(R.id.img_hot_text);
        }
    }

    /**
     * 设置item点击事件接口回调
     */
    public void setOnItemClickListener(onHotItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    onHotItemClickListener clickListener;

    public interface onHotItemClickListener {
        /**
         * Receives the tapped entry and its position.
         */
        void onHotItemViewClick(Favorite bean, int position);
    }

}
