/*
 * Forwards a row click to the adapter's callback with the entry at the bound position, and does
 * nothing while no callback is set.
 */
package com.belrafen.cinema.pad.activity.search.fragments

import android.view.View

internal class ItemClickListener(private val adapter: TopListFragment.TopListAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        if (adapter.onClickedCallback != null) {
            val entity = adapter.dataList[position]

            adapter.onClickedCallback!!.invoke(view, entity)
        }
    }
}
