/*
 * On subscription, compares a cached home-section list with a freshly loaded one, emits a single
 * Boolean and then completes.
 */
package com.belrafen.cinema.pad.request

import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits true when both lists hold the same movies in the same order
 * (and, for play history, the same play lengths).
 */
internal class ListComparisonSubscribe(
    private val entity: HomeCategoryEntity,
    private val oldList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>,
    private val newList: MutableList<HomeCategoryItemEntity.CatgItemListEntity>
) : ObservableOnSubscribe<Boolean> {
    /**
     * Walks only the indices of oldList, so newList must have at least as many items, and any
     * extra newList items are never checked. An empty oldList emits true. For example, old ids
     * [1,2] against new ids [1,3] stop at index 1 and emit false.
     */
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        var isEquals = true
        for (i in 0 until oldList.size) {
            val newEntity = newList[i]
            val oldEntity = oldList[i]
            if (newEntity.movie_id != oldEntity.movie_id) {
                isEquals = false
                break
            } else {
                // Play length is compared only for play-history sections; other sections match on
                // movie id alone.
                if (entity.assembly_type == "PLAY_HISTORY") {
                    if (newEntity.play_length != oldEntity.play_length) {
                        isEquals = false
                        break
                    }
                }
            }
        }
        it.onNext(isEquals)

        it.onComplete()
    }

}
