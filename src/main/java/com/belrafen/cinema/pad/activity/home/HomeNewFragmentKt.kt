package com.belrafen.cinema.pad.activity.home

/**
 * 每日推荐被观看的位置
 * */
const val HOME_DAILY_RECOMMEND_VIEW_SOURCE = "-24"
