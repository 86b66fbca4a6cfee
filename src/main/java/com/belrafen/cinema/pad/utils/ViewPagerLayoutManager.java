/*
 * Makes a LinearLayoutManager behave like a pager: a PagerSnapHelper snaps scrolls to whole items,
 * and page events go to an OnViewPagerListener. When scrolling goes idle it reports the snapped
 * item's position, while ChildAttachStateListener, registered on attach, reports init and release
 * using scrolledDistance.
 */
package com.belrafen.cinema.pad.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.listener.OnViewPagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    //自带的对齐工具类
    private PagerSnapHelper snapHelper;
    OnViewPagerListener pageListener;
    private RecyclerView recyclerView;
    /**
     * Last dx passed to scrollHorizontallyBy; vertical scrolling never updates it, so a vertical
     * pager keeps it at 0 and release callbacks then pass false.
     */
    int scrolledDistance;

    //监听子view的绑定和移除，通知页面初始化完成和页面释放
    private RecyclerView.OnChildAttachStateChangeListener childAttachStateListener = new ChildAttachStateListener(this);

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        //初始化 SnapHelper
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        //绑定到 RecyclerView
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(childAttachStateListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {

        switch (state) {
            //当recyclerView的滑动状态为SCROLL_STATE_IDLE停止滑动的状态的时候，找到当前显示的view，并获取其在adapter中的位置。
            case RecyclerView.SCROLL_STATE_IDLE: {//停止滑动，找到当前页position：
                if (snapHelper != null) {
                    // findSnapView returns the child closest to the snap point, the centre for
                    // PagerSnapHelper, or null when there are no children.
                    View view = snapHelper.findSnapView(this);

                    if (view != null) {
                        //获取当前view在adapter中的位置；并给监听器接口中的参数；可以操作该selectedView；
                        int position = getPosition(view);
                        // Selection is reported only when one child remains laid out, i.e. the
                        // page fully settled; isLast is true when the position is the last adapter
                        // item, e.g. position 4 of 5.
                        if (pageListener != null && getChildCount() == 1) {
                            pageListener.onPageSelected(position, position == getItemCount() - 1);
                        }
                    }
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                snapHelper.findSnapView(this);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://惯性滑行
                snapHelper.findSnapView(this);
                break;
            default:
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrolledDistance = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.pageListener = listener;
    }

}
