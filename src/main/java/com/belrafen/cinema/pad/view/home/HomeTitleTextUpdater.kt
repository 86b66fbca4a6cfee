/*
 * Writes each mode's name onto the title bar's buttons after first passing the whole list to
 * HomeCategoryListAdapter; calling an instance as a function does the same as calling
 * applyModeTexts.
 */
package com.belrafen.cinema.pad.view.home

import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeCategoryListAdapter
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity

/**
 * 把各模块标题写到标题栏按钮上。
 */
internal class HomeTitleTextUpdater(private val titleView: HomeTitleView) : (List<HomeTitleEntity>) -> Unit {

    override fun invoke(titles: List<HomeTitleEntity>) {
        applyModeTexts(titles)
    }

    fun applyModeTexts(titles: List<HomeTitleEntity>) {
        HomeCategoryListAdapter.setNewDefaultData(titles)
        titles.forEach { mode ->
            val modeType = mode.mode_type ?: return@forEach
            val modeName = mode.mode_name
            when (modeType) {
                "MOVIE"  -> titleView.filmBtn.setTextContent(modeName)
                "SERIES" -> titleView.episodeBtn.setTextContent(modeName)
                "DEFAULT" -> {
                    // The default name is stored on the title view and is also shown on all three
                    // category buttons.
                    titleView.defaultTypeName = modeName
                    titleView.homeCategoryBtn.setTextContent(modeName)
                    titleView.filmCategoryBtn.setTextContent(modeName)
                    titleView.episodeCategoryBtn.setTextContent(modeName)
                }
            }
        }
    }
}
