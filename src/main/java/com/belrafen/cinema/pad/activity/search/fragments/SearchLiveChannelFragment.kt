/*
 * Shows the live-channel list as a two-column grid of images, loaded lazily and refreshed each
 * time the fragment comes back. requestChannels shows a progress dialog and asks the presenter for
 * channels. The presenter answers in loadChannelsResult, which refills the channels list that
 * ChannelAdapter reads by reference and then redraws the grid. The other IChildSearchView
 * callbacks are left empty here.
 */
package com.belrafen.cinema.pad.activity.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.search.presenter.ChildPresenterImpl
import com.belrafen.cinema.pad.activity.search.presenter.IChildPresenter
import com.belrafen.cinema.pad.activity.search.view.IChildSearchView
import com.belrafen.cinema.pad.application.PumpkinApplication
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity.ContentBean
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.RoundImageView
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.ScreenUtils

// 功能描述：直播间频道详情列表
class SearchLiveChannelFragment : PumpkinBaseLazyFragment(), IChildSearchView {

    /**
     * Built with this fragment as its view, so its results come back through the load callbacks
     * below.
     */
    private val presenter: IChildPresenter = ChildPresenterImpl(this)

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The adapter holds this very instance, so it has to be cleared and refilled in place rather
     * than replaced.
     */
    private val channels = ArrayList<ContentBean>()

    override fun noNetView() {

    }

    override fun loadMovieTopDescResult(result: NetworkReqCallback<MovieTopDescResult>) {

    }

    override fun loadMovieTopListResult(result: NetworkReqCallback<SearchBroadListResult>) {

    }

    override fun loadSearchIconResult(result: NetworkReqCallback<SearchIconResult>) {

    }

    override fun loadChannelsResult(result: NetworkReqCallback<ChannelOnlineListEntity>) {
        // Runs on success and on failure, which closes the dialog that requestChannels opened.
        dismissProgressDialog()
        if (result.isSuccessful) {
            channels.clear()
            // The new content replaces the old list completely.
            channels.addAll(result.t.content)
            recyclerView?.adapter?.notifyDataSetChanged()
        } else {
            // On failure the message shows for 3000 ms and the previous channels stay on screen.
            ToastUtil.showToast(result.msg, 3000)
        }
    }

    override fun loadDataStart() {
        // 请求直播间数据
        requestChannels()
    }

    override fun onResume() {
        super.onResume()
        // Only reloads after the first lazy load, so the first request comes from loadDataStart
        // alone.
        if (mHaveLoadData){
            // 请求直播间数据
            requestChannels()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This keeps the flag from before the super call, so a request fires here only when data
        // had already been loaded before this visibility change and is still marked loaded.
        var oldHaveLoadData = mHaveLoadData
        super.setUserVisibleHint(isVisibleToUser)

        if (mHaveLoadData && oldHaveLoadData&& isVisibleToUser){
            requestChannels()
        }
    }

    // 请求直播间数据
    private fun requestChannels() {
        showProgressDialog(context)
        presenter.loadSearchChannels()
    }

    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the layout's root LayoutParams are not applied.
        return LayoutInflater.from(context).inflate(R.layout.frg_live_channel_list_layout, null, false)
    }

    override fun findViewById(view: View) {
        rootView = view
        recyclerView = view.findViewById(R.id.frg_live_channel_rv_list) as RecyclerView?
        recyclerView?.layoutManager = GridLayoutManager(context, 2)
        recyclerView?.adapter = ChannelAdapter(channels)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ChannelAdapter(val data: List<ContentBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The screen size sets the image size requested in the URL, not the cell size.
         */
        val screenWidth: Int = ScreenUtils.getScreenWidth(PumpkinApplication.getInstance())
        /**
         * The height is the width times 0.562666667, so a 1125 px screen gives a 633 px image
         * height.
         */
        val imageHeight: Int = (screenWidth * 0.562666667).toInt()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = RoundImageView(parent.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Each cell is half the parent width with the same ratio, so a 1000 px parent gives
            // 500 by 281 px.
            val layoutParams = RelativeLayout.LayoutParams(parent.width / 2, ((parent.width / 2) * 0.562666667).toInt())
            layoutParams.topMargin = cn.tortetec.exoplayer.utils.AppUtil.dp2px(parent.context, 14f)
            imageView.layoutParams = layoutParams

            val root = FrameLayout(parent.context)
            root.addView(imageView)

            // The holder needs no fields because binding finds the image as the frame's first
            // child.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = data[position]
            val picUrl = AppUtil.getHandleWHUrl(data.search_channel_img, screenWidth, imageHeight)
            // The FrameLayout and its single image child come from onCreateViewHolder.
            val imageView = ((holder.itemView as FrameLayout).getChildAt(0) as ImageView?)
            imageView?.let{
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                // Even positions sit in the left column and odd positions in the right, so the two
                // 6 dp margins leave a 12 dp gap between columns. The other side is reset to zero
                // because a recycled holder can move between columns.
                if (position % 2 == 0) {
                    layoutParams.rightMargin = cn.tortetec.exoplayer.utils.AppUtil.dp2px(it.context, 6f)
                    layoutParams.leftMargin = 0
                } else {
                    layoutParams.leftMargin = cn.tortetec.exoplayer.utils.AppUtil.dp2px(it.context, 6f)
                    layoutParams.rightMargin = 0
                }
                it.layoutParams = layoutParams
                // After the image loads, a SearchLiveChannelClickListener for this channel is
                // attached to it.
                Glide.with(holder.itemView.context).load(picUrl).into(it)
                // 设置点击事件
                it.setOnClickListener(SearchLiveChannelClickListener(this, data))
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

}
