package com.belrafen.cinema.pad.activity.search.fragments

import com.belrafen.cinema.pad.entity.search.SearchBroadListResult

internal class MovieSortComparator : Comparator<SearchBroadListResult.ContentEntity.Movie_listEntity> {

    override fun compare(o1: SearchBroadListResult.ContentEntity.Movie_listEntity, o2: SearchBroadListResult.ContentEntity.Movie_listEntity): Int {
        val order = o2.sort
        val targetOrder = o1.sort
        // Returns -1 when o1.sort is lower than o2.sort, 1 when it is higher, and 0 when equal,
        // so lower sort values move ahead.
        return if (order > targetOrder) {
            -1
        } else if (order < targetOrder) 1 else 0
    }

    companion object {
        val BY_SORT_ORDER = MovieSortComparator()
    }
}
