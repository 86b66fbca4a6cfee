package com.belrafen.cinema.pad.activity.home.adapter.newhome

/**
 * 默认列表的 item 类型
 */
const val HOME_DEFAULT_LIST_ITEM_TYPE = 1324
