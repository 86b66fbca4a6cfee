package com.belrafen.cinema.pad.request

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity

import io.reactivex.functions.Consumer

/**
 * Receives the result of ListComparisonSubscribe: when the new row differs from the shown one, the
 * row takes the new items and is redrawn, then its favourite and history marks are checked.
 */
internal class ItemListConsumer(
    private val entity: HomeCategoryEntity,
    private val data: MutableList<HomeCategoryItemEntity.CatgItemListEntity>,
    private val resultEntity: HomeCategoryItemEntity
) : Consumer<Boolean> {

    override fun accept(isEquals: Boolean) {
        if (isEquals) {
            BelrafenLogUtil.d("HomeFragmentModel", "获取横向数据，数据没有变化:" + entity.tem_name)
            return
        }
        entity.dataList = data
        entity.tem_name = resultEntity.catg_name
        HomeFragmentModel.listener?.onGetHomeHorizonListSuccess(entity)
        HomeCollectModel.checkIsCollect(entity, resultEntity)
        HomeHistoryModel.checkIsHistory(entity, resultEntity)
    }
}
