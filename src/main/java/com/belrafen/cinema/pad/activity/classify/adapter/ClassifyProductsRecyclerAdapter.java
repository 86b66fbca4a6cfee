/*
 * Horizontal row adapter for one sub-category's items. It reads the item list and category_type
 * from the given entity. On each bind it sizes the cell from the larger screen dimension and loads
 * the cover through Glide tied to the fragment. Types 2 and 3 fit two landscape posters across,
 * and other types fit five portrait posters. Each cell's click goes through a
 * ProductItemClickListener that passes the position and item to the listener set here.
 */
package com.belrafen.cinema.pad.activity.classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyEntity;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyInfo;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 二级分类下的剧集列表适配器
 */
public class ClassifyProductsRecyclerAdapter extends RecyclerView.Adapter<ClassifyProductsRecyclerAdapter.ProductViewHolder> {
    /**
     * Kept for its category_type, which picks the two-across or five-across layout in
     * onBindViewHolder.
     */
    private SubClassifyEntity entity;
    private List<SubClassifyInfo> items = new ArrayList<>();
    private Context context;
    private Fragment fragment;

    public ClassifyProductsRecyclerAdapter(Context applicationContext, SubClassifyEntity items,Fragment fragment) {
        this.context = applicationContext;
        this.entity = items;
        // Holds the entity's own contents list by reference; a null list gives an item count of
        // zero.
        this.items = items.contents;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Package-visible so ProductItemClickListener reads it at click time; while null, cell clicks
     * do nothing.
     */
    OnClassifyProductsItemClickListener itemClickListener;//条目点击回调方法

    /**
     * 条目点击回调方法
     */
    public void setOnClassifyProductsItemClickListener(OnClassifyProductsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        SubClassifyInfo entity = items.get(position);
        if (entity != null) {
            if (this.entity.category_type == 3 || this.entity.category_type == 2) {//每行两张横图
                // Fixed horizontal space is base_dimen_160 plus base_dimen_455 plus three
                // base_dimen_24 gaps, and the rest of the screen span is split between two cells.
                float totallayoutont = context.getResources().getDimension(R.dimen.base_dimen_160)//总的横向布局
                        + context.getResources().getDimension(R.dimen.base_dimen_455)
                        + context.getResources().getDimension(R.dimen.base_dimen_24) * 3;

                int width = (int) (ScreenUtils.getScreenWidth(context) - totallayoutont) / 2;
                // When width is less than height, the height is used instead, so a 1200 by 1920
                // screen divides 1920 and cells keep the same size in either orientation.
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils
                        .getScreenHeight(PumpkinGlobal.getInstance().mContext)) {//需要计算屏幕方向
                    width = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - totallayoutont) / 2;
                }

                // Keeps a 340 to 191.5 aspect; a 680-pixel width gives 680 * 191.5 / 340 = 383
                // pixels of height.
                int height = (int) (width * 191.5 / 340);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);
                holder.layout.setLayoutParams(layoutParams);

                String coverUrl = "";
                if (!TextUtils.isEmpty(entity.movie_image_url)) {
                    // The URL carries <width> and <height> placeholders, which are filled with the
                    // computed cell size so the image is requested at the size shown.
                    coverUrl = entity.movie_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                }
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.serial_default);
                options.error(R.mipmap.pic_big_default);
                // Skipping Glide's memory cache makes each bind load from disk cache or network
                // rather than memory.
                options.skipMemoryCache(true);

                // Glide.with(fragment) ties the request to the fragment's lifecycle.
                Glide.with(fragment).load(coverUrl).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(holder.poster);
            } else {//每行五张竖图
                // Same scheme for five cells: base_dimen_160, base_dimen_104 and six base_dimen_24
                // gaps are taken off before dividing by five.
                float totallayoutont = context.getResources().getDimension(R.dimen.base_dimen_160)//总的横向布局
                        + context.getResources().getDimension(R.dimen.base_dimen_104)
                        + context.getResources().getDimension(R.dimen.base_dimen_24) * 6;

                int width = (int) (ScreenUtils.getScreenWidth(context) - totallayoutont) / 5;
                if (ScreenUtils.getScreenWidth(PumpkinGlobal.getInstance().mContext) < ScreenUtils
                        .getScreenHeight(PumpkinGlobal.getInstance().mContext)) {//需要计算屏幕方向
                    width = (int) (ScreenUtils.getScreenHeight(PumpkinGlobal.getInstance().mContext) - totallayoutont) / 5;
                }
                // Integer math at a 164 to 238 portrait ratio; a 200-pixel width gives 47600 / 164
                // = 290 pixels of height.
                int height = width * 238 / 164;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.base_dimen_24);
                holder.layout.setLayoutParams(layoutParams);
                String coverUrl = "";
                if (!TextUtils.isEmpty(entity.movie_image_url)) {
                    coverUrl = entity.movie_image_url.replace("<width>", String.valueOf(width)).replace("<height>", String.valueOf(height));
                }

                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.picdefault);
                options.error(R.mipmap.picdefault);
                options.skipMemoryCache(true);

                Glide.with(fragment).load(coverUrl).apply(options).transition(new DrawableTransitionOptions().crossFade()).into(holder.poster);
            }

            // A new listener is attached on every bind, capturing the position and item bound this
            // time.
            holder.itemView.setOnClickListener(new ProductItemClickListener(this, position, entity));
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout params are not applied.
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_product, null));
    }

    //二级分类下的剧集列表的视图容器
    class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView poster;
        LinearLayout layout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            poster = (ImageView) itemView.findViewById(R.id.image_classify_poster);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_classify);
        }
    }


    //二级分类下剧集条目点击回调接口
    public interface OnClassifyProductsItemClickListener {
        /**
         * Receives the adapter position and the item bound at that position.
         */
        void onItemClick(int position, SubClassifyInfo item);
    }
}
