/*
 * Holds the home page's collection section and its item list in process-wide fields.
 * checkIsCollect captures them only when the section's assembly type is COLLECTION. setCollectData
 * later replaces the list and calls the one registered listener. reset nulls both fields, and
 * readers then see null.
 */
package com.belrafen.cinema.pad.request

import cn.belrafen.base.util_lib.LogUtil
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity

object HomeCollectModel {

    var collectDataList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>? = null

    var collectEntity: HomeCategoryEntity? = null

    val TAG = "HomeCollectModel"

    interface OnCollectDataChangeListener {
        fun onCollectDataChange()
    }

    /**
     * Holds a single listener, so assigning another one replaces it.
     */
    var dataChangeListener: OnCollectDataChangeListener? = null

    fun checkIsCollect(entity: HomeCategoryEntity, resultEntity: HomeCategoryItemEntity) {
        if (entity.assembly_type != "COLLECTION") {
            return
        }
        collectEntity = entity
        // Passes false, so no listener is called while the section is first captured.
        setCollectData(resultEntity.catg_item_list, false)
    }

    fun reset() {
        collectDataList = null
        collectEntity = null
    }

    fun setCollectData(
        dataList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>,
        notify: Boolean = true
    ) {
        LogUtil.d(TAG, "setCollectData:" + dataList.size)
        this.collectDataList = dataList
        if (notify) {
            dataChangeListener?.onCollectDataChange()
        }
    }
}
