/*
 * Resets the search page when the input box's clear control fires. It logs an action, hides the
 * suggestion area, and shows the placeholder image and prompt texts again.
 */
package com.belrafen.cinema.pad.activity.search

import android.view.View
import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R

/**
 * 搜索推荐页面：清空输入内容回调。
 * 隐藏联想列表，恢复“想看的电影”提示与空结果文案，并把页码重置为 0。
 */
class ClearContentListener(private val fragment: SearchNewFragment) : com.belrafen.cinema.pad.view.ClearEditText.OnClearEditTextContentListener {
    override fun onCancle() {
        VCLogGlobal.getInstance().setActionLog("ZF5")
        fragment.expandsRoot.setVisibility(View.GONE)
        fragment.mImageSearchWantMovie.setVisibility(View.VISIBLE)
        fragment.mImageSearchWantMovie.setImageResource(R.drawable.icon_search_no_movie)
        fragment.mTextSearchWantMovie.setText(fragment.getActivity()!!.getString(R.string.want_watch_movie))
        fragment.mTextSearchWantMovie.setTextColor(fragment.getActivity()!!.getResources().getColor(R.color.color_dbdbdb))
        fragment.mTextNoSearchContentTip.setText(fragment.getResources().getString(R.string.empty_screening_result))
        // LoadMoreListener advances this counter before each next-page request, so setting it to 0
        // restarts that count.
        fragment.mPageNum = 0
    }
}
