/*
 * Binds favorite movies to swipeable rows from item_collect. onBindViewHolder takes the Favorite
 * at a position from mDataList and enables left swipe on the row root. It fills in the title,
 * score, on-demand label and country/year, then a poster whose size is computed from the screen
 * and written into the cover URL before Glide loads it. Delete and content clicks go to
 * CollectDeleteClickListener and CollectItemClickListener, each built with this adapter, the
 * holder and the position. swipeListener is supplied through setOnItemClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.SwipeMenuView;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

public class CollectAdapter extends ListBaseAdapter<Favorite> {
    private LayoutInflater inflater;
    /**
     * Package-private; null until setOnItemClickListener is called.
     */
    onSwipeListener swipeListener;

    public CollectAdapter(Context context) {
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
        Favorite collect = mDataList.get(position);
        CollectViewHolder collecttViewHolder = (CollectViewHolder) holder;
        ((SwipeMenuView) collecttViewHolder.itemView).setLeftSwipe(true);//设置左滑
        // A null entry skips every step below, including setting the click listeners.
        if (collect != null) {

            //          电影名称
            collecttViewHolder.nameView.setText(collect.movie_name);
            //            评分和点播标示
            //评分
            if (!TextUtils.isEmpty(collect.movie_score)) {
//                没有评分则隐藏评分容器
                collecttViewHolder.scoreView.setVisibility(View.VISIBLE);
                collecttViewHolder.scoreView.setText(collect.movie_score);
            } else {
                collecttViewHolder.scoreView.setVisibility(View.GONE);
            }


            // Only status 1 shows the on-demand label with need_seed_desc_str; any other value
            // hides it.
            if(collect.seed_movie_status_int == 1){
                collecttViewHolder.vodView.setVisibility(View.VISIBLE);
                collecttViewHolder.vodView.setText(collect.need_seed_desc_str);
            } else {
                collecttViewHolder.vodView.setVisibility(View.GONE);
            }






            // Width is the longer screen edge times 224/830, and height is 9/16 of that width.
            // Example: a 1920x1200 landscape screen gives 1920*224/830 = 518 px wide and 518*9/16
            // = 291 px high. In portrait the same device takes 1920 from the height and gives the
            // same size.
            int needResizeWidth = ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) * 224 / 830; //需要缩放的宽度
            if(ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) > ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext)){
                needResizeWidth  = ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) * 224 / 830; //需要缩放的宽度
            }
            int needResizeHeight = needResizeWidth * 9 / 16; //需要缩放的高度
            /*设置显示框的大小*/
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    needResizeWidth, needResizeHeight);
            // The poster frame is forced to this size, so the box matches the size requested in
            // the URL below.
            collecttViewHolder.imageFrame.setLayoutParams(lp);


            collecttViewHolder.nameView.setText(collect.movie_name);
            //国家和年份
            String area = collect.movie_country + "/" + collect.movie_year;
            // Concatenating a null field yields the text "null", so the text is hidden only when
            // both fields are null. If just one is null the text still shows, for example
            // "null/2019". INVISIBLE keeps the row's layout space.
            if (!area.equals("null/null")) {
                collecttViewHolder.areaView.setText(area);
                collecttViewHolder.areaView.setVisibility(View.VISIBLE);
            } else {
                collecttViewHolder.areaView.setVisibility(View.INVISIBLE);
            }
            //图片加载
            if (collect.movie_cover_image_url != null) {


                // The cover URL is a template; its <width> and <height> tokens are replaced with
                // the computed pixel size.
                String url = collect.movie_cover_image_url.replace("<width>", String.valueOf(needResizeWidth)).replace("<height>", String.valueOf(needResizeHeight));

                // The default image is shown while loading and on failure; with a null URL no load
                // is started here.
                GlideApp.with(mContext).load(url)
                        .placeholder(R.mipmap.serial_default)
                        .error(R.mipmap.serial_default)
                        .into(collecttViewHolder.posterView);
            }


            // Both listeners receive the position from this bind, so they match the list only
            // until it changes without a rebind.
            collecttViewHolder.deleteView.setOnClickListener(new CollectDeleteClickListener(CollectAdapter.this, collecttViewHolder, position));

            // 电影的ItemView的点击事件处理
            collecttViewHolder.contentLayout.setOnClickListener(new CollectItemClickListener(CollectAdapter.this, holder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent; RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_collect, parent, false);

        return new CollectViewHolder(view);
    }

    public void setOnItemClickListener(onSwipeListener listener) {
        swipeListener = listener;
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout contentLayout;
        private FrameLayout imageFrame;
        private ImageView posterView;
        private TextView nameView;
        private TextView areaView;
        private TextView deleteView;
        private TextView scoreView;
        private TextView vodView;

        public CollectViewHolder(View itemView) {
            super(itemView);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_collect_content);
            imageFrame = (FrameLayout) itemView.findViewById(R.id.fl_image);
            posterView = (ImageView) itemView.findViewById(R.id.image_movie_poster);
            nameView = (TextView) itemView.findViewById(R.id.movie_name);

            areaView = (TextView) itemView.findViewById(R.id.movie_collect_area);
            deleteView = (TextView) itemView.findViewById(R.id.txt_delete);

            scoreView = (TextView) itemView.findViewById(R.id.text_collect_score);
            vodView = (TextView) itemView.findViewById(R.id.text_collect_vod);
        }
    }

    /**
     * Callbacks for a row tap and for a delete, each given the item position.
     */
    public interface onSwipeListener {
        void onItemView(int pos);

        void onDelete(int pos);
    }
}
