package com.belrafen.cinema.pad.activity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * PagerAdapter that reuses page views. Destroyed pages go into per-type scrap lists, and
 * instantiateItem takes from those lists before creating a new view.
 */
public abstract class RecyclePagerAdapter extends PagerAdapter {
    public interface OnMoveToScrapListener {

        /**
         * RecycleBin 的 view 被移动到 scrap
         *
         * @param view
         * @param position
         */
        void onMoveToScrap(View view, int position);
    }

    /**
     * This is the same list as scrapViewsByType[0]. It is used directly when there is only one
     * view type.
     */
    private ArrayList<View> scrapViews;
    private ArrayList<View>[] scrapViewsByType;

    private int viewTypeCount;

    protected Context mContext;
    private OnMoveToScrapListener scrapListener;

    public RecyclePagerAdapter(Context context, int viewTypeCount) {
        mContext = context;
        this.viewTypeCount = viewTypeCount;
        // Throws IllegalArgumentException when viewTypeCount < 1.
        setViewTypeCount(viewTypeCount);
    }

    private void recycleView(View view, int position) {
        if (view == null) {
            return;
        }
        if (scrapListener != null) {
            scrapListener.onMoveToScrap(view, position);
        }
        if (viewTypeCount == 1) {
            scrapViews.add(view);
        } else {
            // getPageType must return 0..viewTypeCount-1 here, or the array index throws.
            int pageType = getPageType(position);
            scrapViewsByType[pageType].add(view);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        View item = (View) object;
        container.removeView(item);
        // Fresh params drop the state ViewPager stored for the page's old position before the view
        // is reused.
        item.setLayoutParams(new ViewPager.LayoutParams());
        recycleView(item, position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int pageType = getPageType(position);
        // Reuse a scrapped view of this type first, and create a new one only when none is left.
        View view = obtainScrapView(position, pageType);
        if (view == null) {
            view = createView(position, pageType);
        }
        // The page is bound before it is attached to the container.
        setPage(view, position);
        try {
            // Pages before the current item are appended, and the others are inserted at index 0.
            // If addView throws, it is only logged and the view is still returned.
            if (position < getCurrentItem()) {
                container.addView(view);
            } else {
                container.addView(view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its view itself.
        return (arg0 == arg1);
    }

    protected abstract void setPage(View view, int position);

    public void setOnMoveToScrapListener(OnMoveToScrapListener listener) {
        scrapListener = listener;
    }

    /**
     * Set the number of item view types managed by this RecyclePagerAdapter.
     * <p>
     * <p>Set this to the number of distinct item
     * view types it will return from {@link #getPageType},
     *
     * @param viewTypeCount 返回view的type的总数
     */
    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        // noinspection unchecked
        ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new ArrayList<View>();
        }
        this.viewTypeCount = viewTypeCount;
        this.scrapViews = scrapViews[0];
        this.scrapViewsByType = scrapViews;
    }

    /**
     * 得到特定类型的View
     *
     * @param position
     * @param pageType
     * @return
     */
    @SuppressWarnings("unchecked")
    private View obtainScrapView(int position, int pageType) {
        // Single-type path: the most recently scrapped view is reused first.
        if (viewTypeCount == 1) {
            final ArrayList<View> scrap = scrapViews;
            final int size = scrap.size();
            if (size > 0) {
                return (View) scrap.remove(size - 1);
            } else {
                return null;
            }
        }
        // 查找对应类型的view.
        if (pageType >= 0 && pageType < scrapViewsByType.length) {
            ArrayList<View> scrapViews = scrapViewsByType[pageType];
            int scrapCount = scrapViews.size();
            if (scrapCount > 0) {
                // 获取其中一个view并remove
                return (View) scrapViews.remove(scrapCount - 1);
            }
        }
        return null;
    }

    /**
     * Get the type of page that should be at <code>position</code>.
     *
     * @param position the position of the page to get the type view type for;
     * @return the type as an integer between 0 and viewTypeCount - 1
     */
    public abstract int getPageType(int position);

    /**
     * Create a new page to be used.
     *
     * @param position the position of the page that will be displayed
     * @param pageType the type of page required to be created
     * @return the page that was created
     */
    protected abstract View createView(int position, int pageType);

    protected abstract int getCurrentItem();

}
