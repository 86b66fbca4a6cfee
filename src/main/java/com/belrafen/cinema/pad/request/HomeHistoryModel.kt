/*
 * Keeps the home page's play-history section and its item list in process-wide fields, in the same
 * way as the collection model. checkIsHistory records them only for sections whose assembly type
 * is PLAY_HISTORY. setHistoryData swaps the list and may notify, and reset nulls both fields.
 */
package com.belrafen.cinema.pad.request

import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity

object HomeHistoryModel {

    var historyDataList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>? = null

    var historyEntity: HomeCategoryEntity? = null

    interface OnHistoryDataChangeListener {
        fun onHistoryDataChange()
    }

    private var historyDataChangeListener: OnHistoryDataChangeListener? = null

    fun checkIsHistory(entity: HomeCategoryEntity, resultEntity: HomeCategoryItemEntity) {
        if (entity.assembly_type != "PLAY_HISTORY") {
            return
        }
        historyEntity = entity
        // Passes false, so no listener is called while the section is captured.
        setHistoryData(resultEntity.catg_item_list, false)
    }

    fun reset() {
        historyDataList = null
        historyEntity = null
    }

    fun setHistoryData(
        historyDataList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>,
        notify: Boolean = true
    ) {
        // The parameter has the same name as the property, so this is needed to assign the field.
        this.historyDataList = historyDataList
        if (notify) {
            historyDataChangeListener?.onHistoryDataChange()
        }
    }
}
