/*
 * Shared view-type ids for the home adapter; getItemViewType returns one of these, falling back to
 * HOME_DEFAULT_TYPE.
 */
@file:JvmName("HomeNewAdapterKt")

package com.belrafen.cinema.pad.activity.home.adapter.newhome

const val HOME_DAILY_ADAPTER_TYPE = 8001
const val HOME_HISTORY_ADAPTER_TYPE = 8002
const val HOME_TOP_ADAPTER_TYPE = 8003
const val HOME_BIG_IMAGE_ADAPTER_TYPE = 8004
const val HOME_PREVIEW_ADAPTER_TYPE = 8005

const val HOME_DEFAULT_TYPE = 8999

const val HOME_COLLECT_ADAPTER_TYPE = 8998
