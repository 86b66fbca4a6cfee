/*
 * Shows the user's channel creation history as a three-column pull-to-refresh grid that loads
 * pages of PAGE_SIZE items through GetChannelByUserPresenter. initViews builds the views and
 * requests page 1; refreshList and loadMore request pages later, and the getMyChannel callback
 * merges each result into dataList. The flags refreshing and loadingMore, the 1-based pageIndex,
 * and the comparison of mCurrentCounter with totalCount decide whether a request is sent. The same
 * flags decide which footer or empty view appears after the request.
 */
package com.belrafen.cinema.pad.activity.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.common.view.library.precyclerview.HeaderSpanSizeLookup
import com.common.view.library.precyclerview.LRecyclerView
import com.common.view.library.precyclerview.LRecyclerViewAdapter
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils
import com.common.view.library.precyclerview.view.LoadingFooter
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.search.adapter.MineProjectionHallAdapter
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByUserPresenter
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByUserPresenterImpl
import com.belrafen.cinema.pad.activity.search.view.GetChannelByUserView
import com.belrafen.cinema.pad.base.PumpkinBaseActivity
import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * 创建历史
 */
class CreateChannelHistoryActivity : PumpkinBaseActivity(), GetChannelByUserView {
    /**
     * 顶部控件
     */
    lateinit var topRoot: RelativeLayout

    /**
     * 左侧按钮
     */
    lateinit var imgLeft: ImageView

    /**
     * 标题
     */
    lateinit var textTitle: TextView

    /**
     * 创建历史列表
     */
    lateinit var recyclerView: LRecyclerView

    lateinit var presenter: GetChannelByUserPresenter
    lateinit var adapter: MineProjectionHallAdapter
    lateinit var nonetView: View
    lateinit var imgEmpty: ImageView
    lateinit var txtEmpty: TextView
    lateinit var btn_refresh: Button
    /**
     * 1-based page number of the most recent request. loadMore increments it before each request,
     * and getMyChannel decrements it again when that page comes back empty.
     */
    @JvmField internal var pageIndex = 1
    @JvmField internal val PAGE_SIZE = 15
    /**
     * Total item count reported by the last non-empty response. It is 0 until page 1 arrives, and
     * loadMore compares it with mCurrentCounter.
     */
    private var totalCount = 0
    /**
     * Number of items currently held in dataList, set after every non-empty response.
     */
    var mCurrentCounter = 0

    var linearLayoutManager: GridLayoutManager? = null

    lateinit var lRecyclerViewAdapter: LRecyclerViewAdapter

    private val dataList = ArrayList<CreateChannelHistoryEntity.ContentBean.DataBean>()


    private var refreshing: Boolean = false
    private var loadingMore: Boolean = false
    /**
     * Passed to the network-error footer in showLoadError so the user can retry a failed
     * load-more.
     */
    private val retryClickListener: View.OnClickListener = CreateChannelHistoryRetryListener(this)

    /**
     * Ends a pull-to-refresh only if one is running, then resets the footer and redraws after a
     * successful page.
     */
    private fun finishRefresh() {
        if (refreshing) { //刷新完成
            refreshing = false
            recyclerView.refreshComplete()
        }

        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal)
        notifyAdapter()
    }

    private fun showLoadError() {
        if (refreshing) {
            refreshing = false
            // On a failed refresh, the existing items are cleared rather than kept.
            adapter.clear()
            recyclerView.refreshComplete()
            if (pageIndex == 1) {
                showEmptyView()
            }
        } else {
            // During load-more with items already shown, the list is kept and the footer switches
            // to the network-error state with a retry button.
            if (adapter.dataList != null) {
                if (adapter.dataList.size > 0) {
                    RecyclerViewStateUtils.setFooterViewState(this, recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, retryClickListener)
                    notifyAdapter()
                    return
                }
            }
            // The empty view is shown only when the very first page failed.
            if (pageIndex == 1) {
                showEmptyView()
            }
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal)
        }
        notifyAdapter()
    }

    private fun initViews() {
        topRoot = findViewById<View>(R.id.top_bar_root) as RelativeLayout
        recyclerView = findViewById<View>(R.id.create_channel_recyclerview) as LRecyclerView
        imgLeft = findViewById<View>(R.id.back) as ImageView
        textTitle = findViewById<View>(R.id.title) as TextView
        textTitle.text = resources.getString(R.string.create_channel_history)
        nonetView = findViewById(R.id.empty_view)
        imgEmpty = findViewById<View>(R.id.no_net_imageView) as ImageView
        txtEmpty = findViewById<View>(R.id.no_net_fillView) as TextView
        btn_refresh = findViewById<View>(R.id.btn_refresh) as Button
        topRoot.setBackgroundResource(R.drawable.bg_000000_15dp)
        imgLeft.visibility = View.VISIBLE
        imgLeft.setOnClickListener(CreateChannelHistoryCloseListener(this))

        adapter = MineProjectionHallAdapter(this)
        lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        // The grid adapter is wrapped in LRecyclerViewAdapter, and notifyAdapter refreshes that
        // wrapper.
        recyclerView.setAdapter(lRecyclerViewAdapter)
        linearLayoutManager = GridLayoutManager(this, 3)
        // The span lookup gets the wrapping adapter and the same column count of 3 as the grid.
        linearLayoutManager?.spanSizeLookup = HeaderSpanSizeLookup(recyclerView.adapter as LRecyclerViewAdapter, 3)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setRefreshProgressStyle(0)
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow)
        recyclerView.setOnRefreshListener(CreateChannelHistoryRefreshListener(this))
        recyclerView.setOnLoadMoreListener(CreateChannelHistoryLoadMoreListener(this))

        presenter = GetChannelByUserPresenterImpl(this)
        // The progress dialog is dismissed in getMyChannel when the first result arrives.
        showProgressDialog(this)
        pageIndex = 1
        presenter.getChannelByUser(pageIndex, PAGE_SIZE)
    }


    fun loadMore() {
        val state = RecyclerViewStateUtils.getFooterViewState(recyclerView)
        // Returns early while another request or refresh is in progress, so the same page is never
        // requested twice.
        if (state == LoadingFooter.State.Loading || refreshing) {
            return
        }
        if (loadingMore) {
            return
        }

        refreshing = false
        loadingMore = true

        // Example: with totalCount 40 and 15 items per page, pages 1 and 2 give 15 and 30 items,
        // which are below 40, so loading continues. After page 3 the count reaches 40 and the
        // footer shows TheEnd. loadingMore stays true on this path, so later calls stop at the
        // check above until refreshList resets it.
        if (mCurrentCounter >= totalCount) {
            // The second argument is the item count after the next page, for example 45 when
            // pageIndex is 2.
            RecyclerViewStateUtils.setPayRecordFooterViewState(this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null)
        } else {
            if (!NetworkUtil.isNetworkValidate(this)) {
                if (state == LoadingFooter.State.Loading || refreshing) {
                    refreshing = false
                    recyclerView.refreshComplete()
                    notifyAdapter()
                }

                // With no network the footer is removed and loadingMore is cleared, so a later
                // scroll can try again.
                recyclerView.removeFooter()

                ToastUtil.showToast(R.string.net_error_check_net, 3000)
                loadingMore = false
                return
            }
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null)
            if (NetworkUtil.isNetworkValidate(this)) {
                // The page number is advanced before the request so that getMyChannel sees the
                // page it asked for.
                pageIndex++
                presenter.getChannelByUser(pageIndex, PAGE_SIZE)
            } else {
                showLoadError()
            }
        }
    }

    private fun showEmptyView() {
        // The same empty container shows either an "empty history" image with no button, or a
        // no-network image with a refresh button.
        if (NetworkUtil.isNetworkValidate(this)) {
            imgEmpty.setImageResource(R.drawable.projectionhall_empty)
            txtEmpty.text = "暂时没有创建历史记录哦~"
            btn_refresh.visibility = View.GONE
        } else {
            imgEmpty.setImageResource(R.drawable.nonetwork_default)
            txtEmpty.apply {
                setText(R.string.dialog_not_net)
            }
            btn_refresh.visibility = View.VISIBLE
        }
        recyclerView.setEmptyView(nonetView)
    }

    private fun notifyAdapter() {
        lRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Called by the pull-to-refresh listener. It reloads from page 1 unless a load is already
     * running, in which case it only stops the pull animation.
     */
    fun refreshList() {
        val state = RecyclerViewStateUtils.getFooterViewState(recyclerView)
        if (state == LoadingFooter.State.Loading || refreshing) {
            recyclerView.refreshComplete()
            return
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal)
        // The refresh is cancelled only when both network checks report no connection.
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isConnectNetwork(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000)
            recyclerView.refreshComplete()
            return
        }
        // The counters are reset before the request, and getMyChannel clears dataList once page 1
        // arrives.
        mCurrentCounter = 0
        refreshing = true
        loadingMore = false
        pageIndex = 1
        presenter.getChannelByUser(pageIndex, PAGE_SIZE)
    }

    override fun loadingError() {

    }

    /**
     * Handles the result of getChannelByUser. Non-empty data is appended to dataList, or replaces
     * it when pageIndex is 1. A null or empty result goes to the error path.
     */
    override fun getMyChannel(resultEntity: CreateChannelHistoryEntity?) {
        dismissProgressDialog()
        if (resultEntity?.content != null && resultEntity.content.data != null && resultEntity.content.data.size > 0) {
            totalCount = resultEntity.content.total
            if (pageIndex == 1) {
                mCurrentCounter = 0
                dataList.clear()
            }
            dataList.addAll(resultEntity.content.data)
            adapter.setDataList(dataList)
            loadingMore = false
            // The count is taken from the merged list, so after pages 1 and 2 of a 40-item total
            // it is 30.
            mCurrentCounter = dataList.size
            finishRefresh()
        } else {
            // An empty load-more page rolls pageIndex back, so the next attempt asks for the same
            // page again.
            if (loadingMore) {
                loadingMore = false
                pageIndex--
            }
            showLoadError()
        }
    }

    companion object {
        const val REQUEST_FAILED = 6001
        const val ADD_UI_DATA = 6002
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(R.layout.activity_create_channel_history)
        initViews()
    }

}
