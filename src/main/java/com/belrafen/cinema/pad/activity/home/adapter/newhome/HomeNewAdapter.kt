/*
 * Builds the home page as a vertical list where position 0 is a daily header and every later
 * position shows one category from the list given to setData. getItemViewType picks a row kind
 * from the category's fields. onCreateViewHolder builds the matching list view with a fixed height
 * and the shared action listener. onBindViewHolder hands each view its data, choosing by the
 * view's own type rather than the holder class. Clicks leave through OnListActionListener.
 */
package com.belrafen.cinema.pad.activity.home.adapter.newhome

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity.CatgItemListEntity
import com.belrafen.cinema.pad.entity.newhome.HomeDailyEntity
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.home.HomeDailyView
import com.belrafen.cinema.pad.view.home.list.AbsHomeListView
import com.belrafen.cinema.pad.view.home.list.HomeBigImageHorizontalListView
import com.belrafen.cinema.pad.view.home.list.HomeDefaultHorizontalListView
import com.belrafen.cinema.pad.view.home.list.HomeHistoryHorizontalListView
import com.belrafen.cinema.pad.view.home.list.HomePreviewHorizontalListView
import com.belrafen.cinema.pad.view.home.list.HomeTopHorizontalListView

class HomeNewAdapter(private val actionListener: OnListActionListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setData; while it is null the adapter reports no rows, not even the
     * header.
     */
    private var categoeyDataList: List<HomeCategoryEntity>? = null

    // One extra item for the daily header at position 0
    override fun getItemCount(): Int {
        return categoeyDataList?.let {
            it.size + 1
        } ?: 0
    }

    /**
     * Position 0 is always the daily header; any other position p reads category p - 1.
     * assembly_type is checked first and wins over assembly_show_type, so a category with
     * PLAY_HISTORY and TOP becomes the history type. Unknown values, and a null list, fall to
     * HOME_DEFAULT_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return categoeyDataList?.let {
            if (position == 0) {
                 return@let HOME_DAILY_ADAPTER_TYPE
            }

            val lastProduction = it[position - 1]
            when (lastProduction.assembly_type){
                "PLAY_HISTORY" -> {
                    return@let HOME_HISTORY_ADAPTER_TYPE
                }
                "COLLECTION" -> {
                    // TODO: 收藏类型的列表
                    return@let HOME_DEFAULT_TYPE
                }
            }

            when(lastProduction.assembly_show_type) {
                "TOP" -> {
                    return@let HOME_TOP_ADAPTER_TYPE
                }
                "BIG_IMAGE" -> {
                    return@let HOME_BIG_IMAGE_ADAPTER_TYPE
                }
                "TRAILER" -> {
                    return@let HOME_PREVIEW_ADAPTER_TYPE
                }
            }

            HOME_DEFAULT_TYPE
        } ?: HOME_DEFAULT_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Width -1 is MATCH_PARENT, and each row type gets its own fixed height in dp. Every view
        // receives the actionListener passed to this adapter.
        when (viewType) {
            HOME_DAILY_ADAPTER_TYPE -> {
                val homeDailyView = HomeDailyView(parent.context)
                homeDailyView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(531))
                homeDailyView.actionListener = actionListener
                return HomeDailyTypeViewHolder(homeDailyView)
            }
            HOME_HISTORY_ADAPTER_TYPE -> {
                val homeListView = HomeHistoryHorizontalListView(parent.context)
                homeListView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(340))
                homeListView.actionListener = actionListener
                return HomeHistoryTypeViewHolder(homeListView)
            }
            HOME_TOP_ADAPTER_TYPE -> {
                val homeListView = HomeTopHorizontalListView(parent.context)
                homeListView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(303))
                homeListView.actionListener = actionListener
                return HomeTopTypeViewHolder(homeListView)
            }

            HOME_BIG_IMAGE_ADAPTER_TYPE -> {
                val homeListView = HomeBigImageHorizontalListView(parent.context)
                homeListView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(490))
                homeListView.actionListener = actionListener
                return HomeBigImageTypeViewHolder(homeListView)
            }

            HOME_PREVIEW_ADAPTER_TYPE ->{
                val homeListView = HomePreviewHorizontalListView(parent.context)
                homeListView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(246))
                homeListView.actionListener = actionListener
                return HomePreviewTypeViewHolder(homeListView)
            }
        }
        // Any type not matched above, HOME_DEFAULT_TYPE included, gets the default list view at
        // 303 dp.
        val homeListView = HomeDefaultHorizontalListView(parent.context)
        homeListView.layoutParams = ViewGroup.LayoutParams(-1, dp2px2Int(303))
        homeListView.actionListener = actionListener
        return HomeDefaultTypeViewHolder(homeListView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (categoeyDataList == null) {
            return
        }
        val itemView = holder.itemView
        // The header does not read the category list; it takes the daily data held by
        // HomeFragmentModel.
        when (itemView) {
            is HomeDailyView -> {
                itemView.setData(HomeFragmentModel.dailyData)
                return
            }
        }

        // Rows after the header are offset by one, so position 3 binds categoeyDataList[2]. The
        // entity is stamped with its adapter position before the view receives it.
        if (itemView is AbsHomeListView<*>) {
            val entity = categoeyDataList!![position - 1]
            entity.adapterPosition = position
            itemView.setData(entity)
        }
    }

    /**
     * Takes the list reference as is and redraws every row; passing null empties the list
     * entirely.
     */
    fun setData(dataList: List<HomeCategoryEntity>?) {
        categoeyDataList = dataList
        notifyDataSetChanged()
    }

    /**
     * These holders differ only by class; none holds any extra state.
     */
    class HomeDailyTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HomeHistoryTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HomeTopTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HomeBigImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HomeDefaultTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HomePreviewTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Callbacks handed to every row view in onCreateViewHolder, covering daily play, more, item
     * and history button taps, and a request to reload home data.
     */
    interface OnListActionListener {
        fun dailyPlayClick(dataEntity: HomeDailyEntity?)
        fun onMoreClick(@HomePageCategoryType meType: Int)
        fun onItemClick(
            position: Int,
            entity: CatgItemListEntity,
            @HomePageCategoryType meType: Int,
            categoryEntity: HomeCategoryEntity
        )

        fun onHistoryMoreBtnClick(
            position: Int,
            entity: CatgItemListEntity,
            categoryEntity: HomeCategoryEntity
        )

        fun onHistoryToDetailBtnClick(
            position: Int,
            entity: CatgItemListEntity,
            categoryEntity: HomeCategoryEntity
        )

        fun needRefreshHomeData()
    }

    /**
     * Marks Int fields, parameters and functions as category types; SOURCE retention keeps it out
     * of compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
    annotation class HomePageCategoryType
}
