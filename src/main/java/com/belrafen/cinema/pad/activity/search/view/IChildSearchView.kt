/*
 * Declares the callbacks a search child view receives, one for each presenter load request. Each
 * takes a NetworkReqCallback holding either the fetched entity or a failure message, so each
 * implementation must handle both cases in the same method.
 */
package com.belrafen.cinema.pad.activity.search.view

import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.network.NetworkReqCallback

interface IChildSearchView {

    /**
     * 在线直播计划
     */
     fun loadChannelsResult(result: NetworkReqCallback<ChannelOnlineListEntity>)

    /**
     * 搜索icon配置
     */
    fun loadSearchIconResult(result: NetworkReqCallback<SearchIconResult>)

    /**
     * 电影节目单详情 节目单与节目单数量
     */
    fun loadMovieTopDescResult(result: NetworkReqCallback<MovieTopDescResult>)

    /**
     * 电影节目单列表
     */
    fun loadMovieTopListResult(result:NetworkReqCallback<SearchBroadListResult>)
}
