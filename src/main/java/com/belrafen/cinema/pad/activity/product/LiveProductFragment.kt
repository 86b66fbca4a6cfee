/*
 * Shows live-room products in a paged LRecyclerView and fills it from product-list results that
 * the presenter delivers to getProductListResult. Each successful non-empty result is appended to
 * one shared GoodListAdapter, while updateAdapter discards that adapter and starts again from a
 * supplied list. Which click listener an adapter gets depends on the path that built it:
 * ProductItemClickListener in getProductListResult and ProductLogClickListener in updateAdapter.
 * Both listeners read channelId when they write their log entries.
 */
package com.belrafen.cinema.pad.activity.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.common.view.library.precyclerview.LRecyclerView
import com.common.view.library.precyclerview.LRecyclerViewAdapter
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.product.presenter.ILiveProductPresenter
import com.belrafen.cinema.pad.activity.product.presenter.LiveProductPresenter
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.product.MovieProduct
import com.belrafen.cinema.pad.entity.product.MovieProductResult
import com.belrafen.cinema.pad.network.NetworkReqCallback

class LiveProductFragment : PumpkinBaseFragment(), ILiveProductView {
    private lateinit var mRvProduct: LRecyclerView
    private var mOnLoadMoreListener: OnLoadMoreListener? = null

    private var mAdapter: GoodListAdapter? = null

    /**
     * Marks whether the list is on its first page: getProductListResult reads it to choose between
     * hiding the list and disabling load-more, and updateAdapter resets it to 1.
     */
    @JvmField var mPageIndex = 1

    /**
     * The presenter is built with this fragment as its view, so its results come back through
     * getProductListResult.
     */
    @JvmField val mPresenter: ILiveProductPresenter = LiveProductPresenter(this)

    /**
     * Read by both click listeners when they build the log value sku_id|channelId.
     */
    @JvmField internal var channelId: String = ""   //直播间的channelId，用来做埋点依据

    /**
     * 初始化界面
     */
    private fun initView(rootView: View) {
        mRvProduct = rootView.findViewById(R.id.frg_live_rv_product)
        mRvProduct.layoutManager = LinearLayoutManager(mRvProduct.context)
        mRvProduct.setPullRefreshEnabled(false)
        mRvProduct.setLoadMoreEnabled(true)
        // Paging happens only at the bottom of the list, because pull-to-refresh is off and
        // load-more is on; a later empty page turns load-more off again.
        mRvProduct.setOnLoadMoreListener(LiveProductLoadMoreListener(this))
            // This wraps whatever mAdapter exists at this point, so an adapter created earlier by
            // updateAdapter is attached here once the view exists.
            mRvProduct.adapter = LRecyclerViewAdapter(mAdapter)

        mRvProduct.adapter?.notifyDataSetChanged()
    }

    /**
     * 更新列表数据
     */
    override fun getProductListResult(result: NetworkReqCallback<MovieProductResult>) {
        // Results with any state other than 0 are ignored, so the list keeps its current contents.
        if (result.state == 0) {
            result.t.let {
                if (it.content.isNotEmpty()) {
                    // The first non-empty result creates the adapter lazily. For example, with
                    // mAdapter null and 3 products, a new adapter is created and wrapped, the 3
                    // items are added and the list is shown.
                    if (mAdapter == null) {
                        mAdapter = GoodListAdapter(ProductItemClickListener(this))
                        //重新加载
                        mRvProduct.adapter = LRecyclerViewAdapter(mAdapter)
                    }

                    // Items are appended, not replaced, so successive pages accumulate in the same
                    // adapter.
                    mAdapter?.let { adapter ->
                        adapter.addAll(it.content)
                    }
                    //有商品时显示商品列表，否则隐藏控件
                    mRvProduct.customSetVisibility(View.VISIBLE)
                } else {
                    // An empty first page means there are no products, so the whole list is
                    // hidden. An empty later page only marks the end of paging.
                    if (mPageIndex == 1) {
                        mRvProduct.customSetVisibility(View.GONE)
                    } else {
                        mRvProduct.setLoadMoreEnabled(false)
                    }
                }
            }
        }
    }

    /**
     * 创建view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent and attachToRoot false, so layout params from
        // container are not applied to the root.
        val rootView = inflater.inflate(R.layout.fragment_live_product, null, false)
        initView(rootView)
        return rootView
    }

    /**
     * 设置加载更多
     */
    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        mOnLoadMoreListener = listener
    }

    /**
     * 更新列表数据
     * @param content 数据列表
     */
     fun updateAdapter(content: List<MovieProduct>? = null) {
        // Resets paging and replaces the adapter outright instead of reusing the one that
        // getProductListResult fills.
        mPageIndex = 1
            mAdapter = GoodListAdapter(ProductLogClickListener(this))
        // This may run before onCreateView, while mRvProduct is still unset. The check skips
        // attaching in that case, and initView attaches the new adapter later.
        if (::mRvProduct.isInitialized) mRvProduct.adapter = LRecyclerViewAdapter(mAdapter)
         mAdapter?.apply {
             clear()
             addAll(content)
             notifyDataSetChanged()
         }
    }

    /**
     *更新 channelId
     * @param channelId 直播间的channelId
     */
    fun updateChannelId(channelId: String) {
        // Assigns only when the value differs; otherwise the call has no effect.
        if (this.channelId != channelId) {
            this.channelId = channelId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
