/*
 * Reacts to a tap on a suggestion entry by passing the entry and its words to the fragment, then
 * hiding the suggestion area.
 */
package com.belrafen.cinema.pad.activity.search

import android.view.View
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.activity.search.adapter.EntryAdapter
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity

/**
 * 搜索推荐页面：联想词条点击。
 * 交给 fragment 处理所选词条，然后隐藏联想列表。
 */
class SearchNewEntryItemClickListener(private val fragment: SearchNewFragment) : EntryAdapter.onEntryItemClickListener {
    override fun onEntryItemViewClick(entity: WordsSearchEntity?, words: String?) {
        // Both arguments are asserted non-null, so a null entity or words throws before the area
        // is hidden.
        fragment.entryWordClicked(entity!!, words!!)
        fragment.expandsRoot.customSetVisibility(View.GONE)
    }
}
