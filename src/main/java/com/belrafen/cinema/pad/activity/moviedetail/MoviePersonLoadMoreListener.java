/*
 * Drives paging and scroll logging for the related person list on the movie detail screen. At the
 * list's end, the next page is requested from the presenter while fewer items are loaded than the
 * total. Each scroll logs one action for horizontal and another for vertical movement.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.moviedetail.view.OnHorizontalLoadMoreListener;

class MoviePersonLoadMoreListener extends OnHorizontalLoadMoreListener {

    /**
     * 相关人物横向RecyclerView的滑动监听器
     */
    final NewMovieDetailActivity activity;

    MoviePersonLoadMoreListener(NewMovieDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        // For example, 20 loaded of 35 asks for page n+1, while 35 of 35 requests nothing, so the
        // page number only grows while data remains.
        if (activity.personAdapter.getDataList().size() < activity.personTotal) {
            activity.personPageNumber += 1;
            activity.presenter.getMoviePersonList(String.valueOf(activity.movieId), activity.personPageNumber, activity.personPageSize);
        }
    }

    @Override
    public void onScrolled(boolean isScrollHorizontal) {

        if (isScrollHorizontal) {
            VCLogGlobal.getInstance().setActionLog("YR2");
        } else {
            VCLogGlobal.getInstance().setActionLog("YR3");
        }

    }
}
