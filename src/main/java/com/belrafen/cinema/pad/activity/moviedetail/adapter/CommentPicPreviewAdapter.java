/*
 * Pages through comment images in a ViewPager, with one zoomable PhotoView page for each URL.
 * instantiateItem inflates a page, starts a Glide load into it, attaches a
 * CommentPicPreviewClickListener built with this adapter, and adds the page to the container. It
 * returns the view itself as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. The OnPicItemClickListener is held in a package-visible field.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.photoview.PhotoView;

import java.util.List;

/**
 * 查看评论的图片预览
 */
public class CommentPicPreviewAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;


    public CommentPicPreviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public interface OnPicItemClickListener{
        void onClick();
    }

    OnPicItemClickListener listener;

    public void setOnPicItemClickListener(OnPicItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page key is the view returned by instantiateItem. The cast assumes the container is
        // a ViewPager.
        View view = (View)object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public int getCount() {
        // A null URL list gives no pages.
        return urls == null ? 0 : urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the layout_ attributes on the page root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_pic_preview, null);
        PhotoView itemImage = view.findViewById(R.id.item_image_pic_preview);
        String url = urls.get(position);
        // The Glide request is made with the adapter's context, not the global one the list
        // adapters use.
        Glide.with(context).load(url).into(itemImage);
        itemImage.setOnClickListener(new CommentPicPreviewClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
