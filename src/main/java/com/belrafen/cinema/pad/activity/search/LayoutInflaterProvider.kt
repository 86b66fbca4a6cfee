/*
 * Supplies a LayoutInflater built from the fragment's context. The context is read each time the
 * function is invoked.
 */
package com.belrafen.cinema.pad.activity.search

import android.view.LayoutInflater

/**
 * 搜索页面：按 fragment 的 Context 提供 LayoutInflater。
 */
class LayoutInflaterProvider(private val fragment: SearchMainFragment) : Function0<LayoutInflater> {
    override fun invoke(): LayoutInflater {
        return LayoutInflater.from(fragment.getContext())
    }
}
