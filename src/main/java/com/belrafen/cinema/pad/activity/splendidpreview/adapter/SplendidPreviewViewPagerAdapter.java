/*
 * Supplies ViewPager pages for trailer thumbnails, with each page taking a fifth of the pager
 * width. instantiateItem inflates a page and adds it to the container. An entity of item_type 1
 * also gets its name image loaded at 150x150, a visible progress bar and a click listener that
 * reports its position. The returned view doubles as the page key that destroyItem removes and
 * isViewFromObject matches by identity.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;

import java.util.List;

/***
 * 精彩预告片的ViewPager适配器
 */

public class SplendidPreviewViewPagerAdapter extends PagerAdapter {

    /** 上下文对象 */
    private Context context;
    /** 精彩预告片集合 */
    private List<PreviewPlayListItemEntity> items;
    /***监听对象*/
    OnSplendidViewPagerItemClickListener listener;

    /**
     * The list is kept by reference, so outside changes show only after notifyDataSetChanged.
     */
    public SplendidPreviewViewPagerAdapter(Context context, List<PreviewPlayListItemEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the root's XML layout params are not applied before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_splendid_view, null);
        // The page view's id is set to its position.
        view.setId(position);
        final PreviewPlayListItemEntity entity = items.get(position);
        if (entity != null) {
            // Only item_type 1 gets poster, progress bar and click handling; other pages stay as
            // the plain inflated layout.
            if (entity.item_type == 1) {
                // 预告片封面和名称显示
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.prevue_progressbar);
                progressBar.setVisibility(View.VISIBLE);
                ImageView mPosterImage = (ImageView) view.findViewById(R.id.prevue_viewpager_poster);
                TextView mNameText = (TextView) view.findViewById(R.id.prevue_viewpager_name);
                if (!TextUtils.isEmpty(entity.getMovie_name_img())) {
                    String url = entity.getMovie_name_img().
                            replace("<width>", String.valueOf(150)).replace("<height>", String.valueOf(150));
                    Glide.with(context.getApplicationContext()).load(url).into(mPosterImage);
                } else {
                    // With no name image, the name text is cleared instead.
                    mNameText.setText("");
                }

                // 点击事件
                view.setOnClickListener(new PagerItemClickListener(this, position));
            }

        }
        // 然后添加进viewgroup
        container.addView(view);
        // The view itself is the key object the pager later hands to destroyItem and
        // isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The container is cast to ViewPager, so this adapter assumes it is attached to one.
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * 点击事件接口
     */
    public interface OnSplendidViewPagerItemClickListener {
        void onItemClick(int position);

    }

    /***
     * 注册监听对象
     */
    public void setOnSplendidViewPagerItemClickListener(OnSplendidViewPagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.2 of the pager width, so five pages fit side by side.
        return 0.2f;
    }
}
