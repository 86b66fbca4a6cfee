/*
 * Shows a paged grid of gifts fetched from the network and lets the user pick one and send it to
 * the current channel. On construction it inflates the layout, attaches a pager layout manager and
 * snap helper to the RecyclerView, and requests the gift list. The response fills the adapter and
 * sizes the page indicator. A spinner covers the list until getSeedCountSuccess is true, whether
 * it is set before or after the gifts arrive. The adapter routes item clicks back to onClick,
 * where item views select a gift and text views send it.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.belrafen.base.util_lib.LogUtil
import cn.belrafen.vclog.VCLogGlobal

import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.search.adapter.GiftsAdapter
import com.belrafen.cinema.pad.entity.search.GiftEntity
import com.belrafen.cinema.pad.entity.search.GiftSendResultStatusEntity
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack
import com.belrafen.cinema.pad.network.getApiServiceInstance
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.view.pager.PagerGridLayoutManager
import com.belrafen.cinema.pad.view.pager.PagerGridSnapHelper
import com.belrafen.vcinemalibrary.utils.NetworkUtil
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

import retrofit2.Call
import retrofit2.Response

/**
 * 类的作用：礼物列表
 */
class GiftsListView : FrameLayout, View.OnClickListener, PagerGridLayoutManager.PageListener {

    // 全部列表
    private lateinit var listView: RecyclerView
    private lateinit var adapter: GiftsAdapter
    private lateinit var tagView: GifSelectedTagView
    private lateinit var loading: ProgressBar
    private var list: List<GiftEntity>? = null
    /**
     * Called with the chosen gift's emoji_img_seed just before the send request is enqueued, so it
     * runs whatever the request's outcome.
     */
    public var sendClickListener: ((giftSeed: Int) -> Unit)? = null// 赠送礼物的回调

    constructor(context: Context) : this(context, null)

    /**
     * 数值是否获取成功
     */
    var getSeedCountSuccess = false
        set(value) {
            // Setting true reveals the list at once, even if the gifts have not arrived yet;
            // setting false never hides it again.
            field = value
            if (field) {
                listView.visibility = View.VISIBLE
                loading.visibility = View.GONE
            }
        }
    val TAG: String = "GiftsListView"
    /**
     * Sent as channel_id with each gift and written into both click logs, so it should be set
     * before the user can click.
     */
    var channelId :String = "";

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        id = R.id.gift_layout

        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.view_gifts_list_view, this)
        listView = view.findViewById(R.id.view_gifts_list_view)
        loading = view.findViewById(R.id.view_gifts_loading)
        tagView = view.findViewById(R.id.view_gifts_list_view_tag)
        val layoutManager = PagerGridLayoutManager(
                2, 4,
                1
        )
        listView.layoutManager = layoutManager
        // 设置数据
        adapter = GiftsAdapter(this)
        listView.adapter = adapter
        // Page events drive tagView: offsets move its indicator, selections set its page, and size
        // changes reset its count.
        layoutManager.setPageListener(this)
        val pageSnapHelper = PagerGridSnapHelper()
        pageSnapHelper.attachToRecyclerView(listView)
        // 获取礼物
        getApiServiceInstance().giftsList
            .enqueue(object : BaseRetrofitCallBack<List<GiftEntity>>() {
                override fun onSuccess(
                    call: Call<List<GiftEntity>>,
                    response: Response<List<GiftEntity>>,
                    entity: List<GiftEntity>
                ) {
                    // Kept so onClick can index the same entities that the adapter shows.
                    list = entity
                    adapter.setData(entity.toMutableList())
                    // 设置页数
                    val pageNum = if (entity.size % 8 == 0) entity.size / 8 else
                        entity.size / 8 + 1
                    // The page count is a ceiling division by eight: 17 gifts give 2 with
                    // remainder 1, so 3 pages; 16 gifts give exactly 2. With zero or one page the
                    // indicator is INVISIBLE, so it still keeps its space in the layout.
                    if (pageNum > 1) {
                        tagView.setTagNum(pageNum)
                        tagView.visibility = View.VISIBLE
                    } else {
                        tagView.visibility = View.INVISIBLE
                    }
                    // 判断数值是否获取成功
                    if (getSeedCountSuccess) {
                        listView.visibility = View.VISIBLE
                        loading.visibility = View.GONE
                    }
                }
            })
    }

    fun isLastPage() = tagView.isLastPage()

    /**
     * 滑动偏移回调，以改变tag
     */
    override fun onOffsetChange(offsetX: Int, offsetY: Int) {
        // The horizontal offset becomes a fraction of the list width; an offset of 600 on a
        // 1200-wide list gives 0.5.
        val percent = offsetX.toFloat() / listView.width
        LogUtil.d(TAG, "onOffsetChange:$percent")
        tagView.scrollPercent = percent
    }

    override fun onPageSelect(pageIndex: Int) {
        tagView.selectedPage = pageIndex

    }

    override fun onPageSizeChanged(pageSize: Int) {
        // A count reported by the layout manager replaces the one computed from the response.
        tagView.setTagNum(pageSize)
    }

    override fun onClick(v: View) {
        // Clicks before the gift list has loaded do nothing because list is still null.
        list?.apply {
            // The tag is cast to Int and used as the index; a missing or non-Int tag throws.
            val index: Int = v.tag as Int
            val entity = this[index]
            // 说明是礼物点击
            if (v is GiftItemInListView) {
                VCLogGlobal.getInstance().setActionLog("FYU20",entity.emoji_id+ "|"+channelId+"|" + LoginUserManager.getInstance().getUserInfo().user_id);
                //取消上个礼物状态
                clearDefaultStatus(this);
                entity.setEmoji_default_status(1)
                adapter.setData(this.toMutableList())
            } else if (v is TextView) {// 说明是礼物赠送点击
                //判断是否有网络
                if(!NetworkUtil.isConnectNetwork(context)){
                    // With no network a toast shows for 2000 and the apply block returns, so
                    // nothing is logged or sent.
                    ToastUtil.showToast(R.string.no_net_tip,2000)
                    return@apply
                }
                //送礼物日志
                VCLogGlobal.getInstance().setActionLog("FYU21",entity.emoji_id+ "|"+channelId+"|" + LoginUserManager.getInstance().getUserInfo().user_id);
                // 送礼
                val giftId = entity.emoji_id
                val userId = UserInfoGlobal.getInstance().userId
                val params = HashMap<String, Any>()
                params["user_id"] = userId
                params["channel_id"] = channelId
                params["emoji_id"] = giftId
                sendClickListener?.invoke(entity.emoji_img_seed)
                getApiServiceInstance()
                    .sendGifts(params)
                    .enqueue(object : BaseRetrofitCallBack<GiftSendResultStatusEntity>() {
                        override fun onSuccess(
                            call: Call<GiftSendResultStatusEntity>, response: Response<GiftSendResultStatusEntity>, entity: GiftSendResultStatusEntity
                        ) {
                        }
                    })
            }
        }
    }

    /**
     * 清理点击确认信息
     */
    private fun clearDefaultStatus(list: List<GiftEntity>) {
        // Mutates the shared entities in place, so the change also reaches the objects that list
        // holds.
        list.forEach {
            it.setEmoji_default_status(0)
        }
    }

}
