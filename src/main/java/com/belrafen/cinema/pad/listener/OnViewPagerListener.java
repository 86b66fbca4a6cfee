/*
 * Callback contract for a pager: one call when the initial data loads, then a selection call and a
 * release call per page change, each with a position and an isNext flag.
 */
package com.belrafen.cinema.pad.listener;

public interface OnViewPagerListener {

    /**
     * 初始化数据成功回调这个方法
     */
    void onInitComplete();

    /**
     * 页面选中
     *
     * @param position
     * @param isNext
     */
    void onPageSelected(int position, boolean isNext);

    void onPageRelease(boolean isNext, int position);
}
