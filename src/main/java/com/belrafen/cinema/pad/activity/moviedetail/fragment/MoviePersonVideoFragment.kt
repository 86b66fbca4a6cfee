/*
 * Shows an actor's videos in a two-column grid, loaded ten at a time through
 * RequestManager.get_actor_video_list, and keeps the shared SinglePlayer in step with the
 * fragment's lifecycle and its ViewPager page. onCreateView calls initView, which builds the
 * adapter, load-more listener and footer and then fetches page 1. getData replaces the list for
 * page 1, appends later pages and switches between the grid and the empty view. playStatus records
 * whether the player was playing when the fragment was paused or hidden. onResume and
 * setUserVisibleHint resume playback only when viewPager and fragmentList have been set from
 * outside and this fragment is the current page.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.viewpager.widget.ViewPager

import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.MoviePersonDetailActivity
import com.belrafen.cinema.pad.activity.moviedetail.adapter.MovieVideoAdapter
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorVideoEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * <pre>
 *     desc   : 影人视频
 * </pre>
 */
class MoviePersonVideoFragment : PumpkinBaseFragment() {

    var viewPager: ViewPager? = null
    lateinit var rv_movie_person: DispatchTouchRecyclerView
    /**
     * Taken from the host MoviePersonDetailActivity's actId in initView; the cast there fails if
     * the fragment sits in any other activity.
     */
    var actorId: String = ""
    var adapter: MovieVideoAdapter? = null
    private lateinit var footView: TextView
    lateinit var data: Collection<MpActorVideoEntity.ContentBean.DataBean.ActorDataBean>
    lateinit var refresh_layout: SmartRefreshLayout
    private lateinit var noData: View
    private lateinit var noNetFillView: TextView
    /**
     * Last requested page, starting at 1. Load-more raises it before the request, and onFailed
     * lowers it again so the next load-more retries the same page.
     */
    var page = 1
    /**
     * Compared with the adapter's item count to decide whether load-more should fetch another
     * page.
     */
    var total: Int = 0//服务器返回的总共的数据条数

    var fragmentList: List<Fragment>? = null

    /**
     * Whether SinglePlayer was playing at the last onPause or hide; the resume paths and
     * onDestroy's logging act only when it is true.
     */
    var playStatus: Boolean = false

    /**
     * Must run after the adapter exists, since every adapter call here is null-safe and would
     * silently do nothing. The footer stays visible even when the list is empty, and its text is
     * set to data_from once page 1 arrives.
     */
    private fun initFootView() {
        footView = TextView(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px2Int(65))
        footView.layoutParams = layoutParams
        footView.setPadding(dp2px2Int(5), 0, 0, 0)
        footView.gravity = Gravity.CENTER_VERTICAL
        footView.setTextColor(footView.resources.getColor(R.color.color_9f9f9f))
        footView.textSize = 14f
        adapter?.setHeaderFooterEmpty(false, true)
        adapter?.addFooterView(footView)
    }

    private fun initView(view: View?) {
        actorId = (activity as MoviePersonDetailActivity).actId.toString()
        noData = view!!.findViewById(R.id.no_data)
        noNetFillView = view.findViewById(R.id.no_net_fillView)
        noNetFillView.text = "暂无影人视频"
        refresh_layout = view.findViewById(R.id.refresh_layout)
        // Pull-to-refresh is off; the layout is used only for loading more at the bottom.
        refresh_layout.setEnableRefresh(false)
        rv_movie_person = view.findViewById(R.id.rv_movie_person)
        adapter = MovieVideoAdapter(R.layout.movie_person_video_item)
        adapter?.activity = activity
        refresh_layout.setOnLoadMoreListener { refreshLayout ->
            val curSize = adapter?.data?.size
            // For example, with total 25, a size of 20 after two pages is below 25, so page 3 is
            // requested. A size of 25 adds the end footer and turns load-more off. The !! throws
            // if the adapter is null.
            if (curSize!! < total) {
                page++
                getData(page)
            } else {
                adapter?.addFooterView(LayoutInflater.from(context).inflate(R.layout.person_video_footview, null, false))
                refresh_layout.setNoMoreData(true)
                refresh_layout.setEnableLoadMore(false)
                refresh_layout.finishLoadMore()
            }
        }
        rv_movie_person.layoutManager = GridLayoutManager(activity, 2)
        rv_movie_person.adapter = adapter
        adapter?.bindToRecyclerView(rv_movie_person)
        // initFootView runs before initData so that footView is initialised before page 1's
        // onSuccess writes data_from into it.
        initFootView()
        initData()
        // When an item finishes playing, the list scrolls that position to the top of the grid
        // and, 300 ms later, plays the item at that position.
        adapter?.listener = object : MovieVideoAdapter.playCompleteListener {
            override fun playComplete(position: Int) {
                val smoothder = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
                smoothder.targetPosition = position
                (rv_movie_person.layoutManager!!).startSmoothScroll(smoothder)
                // The delay gives the smooth scroll time to lay out the target. findViewByPosition
                // returns null for a position that is not yet on screen, and that null is what
                // play then receives.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if (adapter != null) {
                            val vedio_url = adapter?.data?.get(position)?.vedio_url
                            val video_id = adapter?.data?.get(position)?.video_id
                            adapter?.play(vedio_url, video_id, (rv_movie_person.layoutManager as GridLayoutManager).findViewByPosition(position),
                                    position)
                        }
                    }
                }, 300)

            }
        }
    }

    fun changeSamll() {
        adapter?.smallScreen()

    }

    fun initData() {
        getData(page)
    }

    /**
     * Returns null while there is no adapter.
     */
    fun isFull(): Boolean? {
        return adapter?.isFullScreen
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_person_video, null)
        initView(view)
        return view
    }


    /**
     * The back event is logged only if the player was playing at the last pause or hide. The
     * shared player is then released and paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (playStatus) {
            PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, SinglePlayer.get().currentPosition, SinglePlayer.get().duration)

        }
        SinglePlayer.get()?.releasePointer()
        SinglePlayer.get()?.pause()
    }

    /**被回收到后台了 */
    override fun onPause() {
        super.onPause()
        PlayerActionLoggerNewPlayer.isInBackGround = true
        // Captured before pausing, so that onResume knows whether to restart playback.
        playStatus = SinglePlayer.get().isPlaying
        PlayerActionLoggerNewPlayer.getInstance().onPause(false, 0, 0, SinglePlayer.get().currentPosition, SinglePlayer.get().duration)
        SinglePlayer.get().pause()
    }

    /**回到前台*/
    override fun onResume() {
        super.onResume()
        PlayerActionLoggerNewPlayer.isInBackGround = false
        // Playback resumes only when the player reports state 4, the network is available, this
        // fragment is the ViewPager's current item, it was playing before, and the mobile warning
        // layout exists and is hidden.
        if (SinglePlayer.get().state == 4) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (viewPager != null && fragmentList != null) {

                    val adapter_fagment_position = viewPager!!.currentItem
                    val fragment = fragmentList!![adapter_fagment_position]
                    if (fragment.equals(this) && playStatus) {
                        if (adapter != null && adapter?.cover != null && adapter?.cover?.mobile_warning_layout != null) {
                            // While the mobile-network warning is shown, playback stays paused.
                            if (adapter?.cover?.mobile_warning_layout?.visibility == View.VISIBLE) {
                            } else {
                                SinglePlayer.get().resume()
                            }
                        }
                    }
                }
            }
        }
    }

    /**让viewpage切换界面的时候的判断处理*/
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // On becoming visible, the conditions match onResume, except that no network check is
            // made.
            if (playStatus && viewPager != null && fragmentList != null) {
                if (adapter != null && adapter?.cover != null) {
                    val mobile_warning_layout = adapter?.cover?.mobile_warning_layout
                    if (mobile_warning_layout?.visibility == View.VISIBLE) {
                    } else {
                        val adapter_fagment_position = viewPager!!.currentItem
                        val fragment = fragmentList!![adapter_fagment_position]
                        if (SinglePlayer.get().state == 4) {
                            if (fragment.equals(this)) {
                                SinglePlayer.get().resume()
                            }
                        }
                    }
                }

            }
        } else {
            // When swiped away, the fragment remembers whether the player was playing and then
            // pauses it.
            playStatus = SinglePlayer.get().isPlaying
            SinglePlayer.get().pause()
        }

    }

    /**
     * The page parameter shadows the field; onFailed uses it to restore the field.
     */
    fun getData(page: Int) {
        RequestManager.get_actor_video_list(actorId, page, 10, object : ObserverCallback<MpActorVideoEntity>() {
            override fun onSuccess(t: MpActorVideoEntity?) {
                if (t?.content?.data?.actor_data != null) {
                    // The !! throws if the response has a data list but no total.
                    total = t.content?.total!!
                    if (page != 1) {
                        if (t.content?.data?.actor_data != null) {
                            adapter?.addData(t.content!!.data!!.actor_data)
                            refresh_layout.finishLoadMore()
                        } else {
                            refresh_layout.setNoMoreData(true)
                            refresh_layout.setEnableLoadMore(false)
                            refresh_layout.finishLoadMore()
                            adapter?.addFooterView(LayoutInflater.from(context).inflate(R.layout.person_video_footview, null, false))
                            return
                        }
                    } else {
                        // Page 1 replaces any existing items rather than appending to them.
                        footView.text = t.content!!.data!!.data_from
                        adapter?.replaceData(t.content!!.data!!.actor_data)
                    }

                    // An empty list hides the refresh layout and shows the no-data view; otherwise
                    // the two are swapped back.
                    if (adapter != null) {
                        if (adapter!!.data.size == 0) {
                            refresh_layout.visibility = View.GONE
                            noData.visibility = View.VISIBLE
                        } else {
                            noData.visibility = View.GONE
                            refresh_layout.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // A response without actor_data is treated as the end of the list. The view is
                    // chosen from the items already loaded, and load-more is closed with the end
                    // footer.
                    if (adapter != null) {
                        if (adapter!!.data.size == 0) {
                            refresh_layout.visibility = View.GONE
                            noData.visibility = View.VISIBLE
                        } else {
                            noData.visibility = View.GONE
                            refresh_layout.visibility = View.VISIBLE
                        }
                    }
                    adapter?.addFooterView(LayoutInflater.from(context).inflate(R.layout.person_video_footview, null, false))
                    refresh_layout.setNoMoreData(true)
                    refresh_layout.setEnableLoadMore(false)
                    refresh_layout.finishLoadMore()
                }

            }

            override fun onFailed(message: String?) {
                // A failed later page rolls the page counter back by one and stops the load-more
                // spinner. A failed first page leaves the views unchanged.
                if (page != 1) {
                    this@MoviePersonVideoFragment.page = page - 1
                    refresh_layout.finishLoadMore()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
