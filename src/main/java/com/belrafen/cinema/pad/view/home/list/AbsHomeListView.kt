/*
 * Base class for a titled, horizontally scrolling home-page row. The constructor inflates a shared
 * layout, builds the subclass's adapter and sizes the list from listHeight. setData stores the
 * HomeCategoryEntity, shows its title, and either passes its dataList to the adapter or asks
 * HomeFragmentModel to load it. The view is registered as the click listener on the more button
 * and is handed to the adapter. onClick reads the tapped position from the view tag, looks up that
 * entry in dataEntity.dataList and forwards it, with getMeType, to actionListener. Subclasses
 * choose the adapter, type code, height, decoration and item pool through overrides.
 */
package com.belrafen.cinema.pad.view.home.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.home.adapter.newhome.AbsHomeHorizontalListAdapter
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeNewAdapter
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.utils.RecyclerViewPoolManager
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.view.home.HomeHorizontalItemDecoration
import com.belrafen.cinema.pad.vclog.HomePageLightLogManager

abstract class AbsHomeListView<out T : AbsHomeHorizontalListAdapter<*>> : ConstraintLayout,
    View.OnClickListener {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // This runs while the superclass constructor is still executing. So every overridden hook
        // it calls (initAdapter, useDecoration, listHeight, useRecyclerPool) runs before subclass
        // constructor bodies and property initializers.
        initViews(context, attr)
    }

    protected lateinit var moreBtn :View

    lateinit var recyclerView:RecyclerView

    private lateinit var titleTv: TextView

    private lateinit var adapter :T

    var actionListener:HomeNewAdapter.OnListActionListener ?= null

    /**
     * Set only through setData; while it is null, onClick ignores every tap.
     */
    var dataEntity: HomeCategoryEntity? =null
    private set

    private fun initViews(context: Context, attr: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_home_abs_list_view,this)
        recyclerView = findViewById(R.id.view_home_list_view)
        titleTv = findViewById(R.id.view_home_list_title)
        moreBtn = findViewById(R.id.view_home_list_more)

        moreBtn.setOnClickListener(this)
        adapter = initAdapter()
        adapter.setOnClickListener(this)
        recyclerView.adapter = adapter
        if (useDecoration()){
            recyclerView.addItemDecoration(HomeHorizontalItemDecoration())
        }

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addOnScrollListener(scrollListener)
        //设置高度
        recyclerView.layoutParams = recyclerView.layoutParams.also {
            // Reassigning layoutParams makes this height take effect; it relies on the params
            // created when the layout was inflated.
            it.height = listHeight
        }
        if (useRecyclerPool()){
            // Shares the pool returned by RecyclerViewPoolManager, so recycled item views can be
            // reused across rows that opt in.
            recyclerView.setRecycledViewPool(RecyclerViewPoolManager.getHomeDefaultItemPool())
        }
    }

    open val listHeight :Int get(){ return dp2px2Int(253)}

    abstract fun initAdapter(): T

    override fun onClick(v: View) {
        dataEntity?.let {
            when(v.id) {
                R.id.view_home_list_more -> {
                    actionListener?.onMoreClick(getMeType())
                }
                R.id.view_home_default_image ,R.id.home_preview_horizontal_item_layout ->{
                    // Items must carry their Int position in the tag; a missing tag, or a position
                    // past the end of dataList, throws here.
                    it.dataList?.let { t ->
                        val p = v.tag as Int
                        actionListener?.onItemClick(p,t[p],getMeType(),it)
                    }
                }
                R.id.view_home_history_item_to_detail ->{
                    it.dataList?.let { t ->
                        val p = v.tag as Int
                        actionListener?.onHistoryToDetailBtnClick(p,t[p],it)
                    }
                }
                R.id.view_home_history_item_to_more ->{
                    it.dataList?.let { t ->
                        val p = v.tag as Int
                        actionListener?.onHistoryMoreBtnClick(p,t[p],it)
                    }
                }
            }
        }
    }

    abstract fun getMeType():Int

    open fun useDecoration():Boolean{return true }

    /**
     * 是否使用推荐内容的itemPool，默认关闭
     */
    open fun useRecyclerPool() :Boolean{return false }

    /**
     * 我们暂时不通过页面的 view 去刷新，通过model的数据来刷新
     */
    @Deprecated(message = "我们暂时不通过页面的 view 去刷新，通过model的数据来刷新")
    fun refreshDataIfMustRefresh(){
        dataEntity?.let {
            //如果是必须刷新的话
            if (it.isMust_refresh_status){
                HomeFragmentModel.getHomeHorizontalListData(it, 0)
            }
        }
    }

    open fun setData(entity: HomeCategoryEntity){
        setTitleText(entity.tem_name)
        dataEntity = entity
        // With no list yet, only the model is asked to load it, and this call leaves the adapter's
        // current rows unchanged.
        if (entity.dataList ==null){
            HomeFragmentModel.getHomeHorizontalListData(entity)
        } else {
            adapter.setDataList(entity.dataList)
        }


    }

    fun setTitleText(text :String?){
        titleTv.text = text
    }

    /**
     * Only scroll-state changes are logged; scroll offsets are ignored.
     */
    private val scrollListener = object :RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            HomePageLightLogManager.scrollStatusChange(newState)
        }
    }
}
