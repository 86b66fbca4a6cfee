/*
 * Declares what the search child screen asks of its presenter: collecting or uncollecting a movie
 * entity, and starting four loads whose results come back through IChildSearchView.
 */
package com.belrafen.cinema.pad.activity.search.presenter

import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult

interface IChildPresenter {

    /**
     * 取消电影收藏
     */
    fun unCollectMovie(entity: TopMovieDetailResult.ContentEntity)

    /**
     * 电影收藏
     */
    fun collectMovie(entity: TopMovieDetailResult.ContentEntity)

    /**
     * 请求电影节目单
     */
    fun loadMovieTopDesc(id: String)

    /**
     * 请求在线直播列表
     */
    fun loadSearchChannels()

    /**
     * 请求搜索图片
     */
    fun loadSearchIcon()

    /**
     * 请求电影节目单列表
     */
    fun loadMovieTopList()
}
