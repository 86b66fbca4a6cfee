/*
 * Supplies pages to a ViewPager. instantiateItem inflates the picture-preview layout, adds it to
 * the pager and returns that same view as the page key. isViewFromObject matches the key by
 * identity, and destroyItem removes the view again. getCount reports zero, so the pager asks for
 * no pages.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrafen.cinema.pad.R;

public class ActivitiesPageAdapter extends PagerAdapter {

    private Context context;

    public ActivitiesPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the layout root's layout_ attributes are dropped and addView
        // applies the container's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_pic_preview, null);
        container.addView(view);
        return view;
    }
}
