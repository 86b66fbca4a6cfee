/*
 * Binds each year group of a person's works. It shows the year and fills a nested horizontal list
 * with that year's films through a new child adapter. The child adapter gets the group's position
 * and the shared click listener, so child clicks can be traced back to their year row.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorFilmsEntity

/**
 *     影人页按年份分组的作品
 */
class MoviePersonProductionAdapter : BaseQuickAdapter<MpActorFilmsEntity.Content.DataBean.ActorDataBean, BaseViewHolder> {
    constructor(itemRes: Int) : super(itemRes) {

    }


    /**
     * This must be assigned before any row binds, since reading a lateinit property while it is
     * unset throws.
     */
    lateinit var onItemClickListener: PersonProdutionItemAdapter.OnChildClickListener

    override fun convert(
            contentHolder: BaseViewHolder?,
            itemData: MpActorFilmsEntity.Content.DataBean.ActorDataBean?
    ) {
        with(contentHolder!!) {
            setText(R.id.tv_production_year, itemData!!.film_year)//设置年份
            val recycler: RecyclerView = getView<DispatchTouchRecyclerView>(R.id.person_prodution_recycler)
            // A new layout manager and child adapter are built on every bind, so a recycled row
            // never keeps the previous year's films.
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            recycler.layoutManager = manager
            val adapter = PersonProdutionItemAdapter()
            adapter.setNewData(itemData.movie_list)
            recycler.adapter = adapter
            // The child adapter gets this row's position so its clicks can report which year group
            // they came from.
            adapter.index = this.adapterPosition
            adapter.childClickListener = onItemClickListener
        }

    }

}
