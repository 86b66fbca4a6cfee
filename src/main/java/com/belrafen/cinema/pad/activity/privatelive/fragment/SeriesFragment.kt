/*
 * Shows a season's episode list in a pull-to-refresh list and loads more seasons from a season
 * list given through arguments, saved state or sendValue. onCreate reads the list and picks the
 * season flagged current_status, and onCreateView asks for data only when the adapter is empty.
 * requestSeriesList fetches one season by index and puts the result into the adapter in one of
 * three ways. refreshMode chooses both the season index to fetch and whether new rows go at the
 * top or the bottom. The adapter and seasonEntities belong to the fragment, so they persist when
 * the view is rebuilt.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.privatelive.BaseLiveActivity
import com.belrafen.cinema.pad.activity.privatelive.adapter.SeriesAdapter
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.cinema.pad.entity.privatelive.SeasonList
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.view.pager.DirectionScrollListener

class SeriesFragment : PumpkinBaseFragment() {



    /**
     * Gains one entry for each successful response that has content. It is cleared only by
     * sendValue.
     */
    internal var seasonEntities: ArrayList<MovieSeriesListEntity.ContentBean> = arrayListOf()
    internal var adapter = SeriesAdapter()
    @JvmField internal var canLoadMore = true
    internal var movieId: String = ""
    /**
     * Lets the first non-empty response scroll to movieId, and only that one, so later pages never
     * move the list.
     */
    private var needScrollToMovie = true
    private var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * When true, requestSeriesList fetches selectedSeasonIndex and inserts rows at position 0.
     * When false, it fetches currentSeasonIndex and appends rows.
     */
    @JvmField internal var refreshMode = false
    @JvmField internal var seasonList: ArrayList<SeasonList>? = arrayListOf()
    /**
     * Starts equal to currentSeasonIndex. When refreshMode is set, this index decides which season
     * is fetched.
     */
    @JvmField internal var selectedSeasonIndex: Int = 0
    @JvmField internal var currentSeasonIndex: Int = 0
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: View
    internal lateinit var loadingBar: AVLoadingIndicatorView
    internal lateinit var loadingFailedLinear: LinearLayout
    private lateinit var refreshText: TextView

    companion object {
        @JvmStatic
        fun newInstance(seasonShow: Int, seasonIds: ArrayList<SeasonList>): SeriesFragment {
            val fragment = SeriesFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("SEASON_ID", seasonIds)
            bundle.putInt("season_show", seasonShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments when it holds the season list.
        val bundle = savedInstanceState?.takeIf { it.containsKey("SEASON_ID") } ?: arguments
        // If no bundle is found, an empty list is used, so seasonList is non-null after this line.
        seasonList = bundle?.getParcelableArrayList("SEASON_ID") ?: arrayListOf()
        // If more than one season has current_status set, the last one wins. For example, flags
        // [false, true, true] give index 2 for both indices.
        seasonList?.forEachIndexed { index, bean ->
            if (bean.current_status) {
                currentSeasonIndex = index
                selectedSeasonIndex = index
            }
        }
        // The default of 1 applies only when the bundle itself is null. A bundle without the key
        // gives 0.
        var movieNameShow = bundle?.getInt("season_show") ?: 1
        adapter.movieNameShowing = movieNameShow


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_viewer_list, container, false)
        // The adapter keeps its data after the view is destroyed, so a rebuilt view reuses those
        // rows and does not ask for them again.
        val hasData = !adapter.data.isNullOrEmpty()
        if (!hasData) requestSeriesList()
        initView(rootView)
        // This runs after initView because loadingView is assigned there.
        if (hasData) loadingView.visibility = View.GONE
        return rootView
    }

    private fun initView(rootView: View) {
        // This replaces the inflated root stored by onCreateView with the child frg_fl_root_view.
        this.rootView = rootView.findViewById(R.id.frg_fl_root_view)

        smartRefreshLayout = rootView.findViewById(R.id.frg_smart_refresh_layout)
        val smartRefreshLayout = smartRefreshLayout!!
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setOnLoadMoreListener(SeriesLoadMoreListener(smartRefreshLayout, this))
        smartRefreshLayout.setOnRefreshListener(SeriesRefreshListener(smartRefreshLayout, this))

        recyclerView = rootView.findViewById(R.id.frg_rv_viewer_list)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        adapter.bindToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : DirectionScrollListener() {
            override fun onScrollTopFromBottom() {
            }

            override fun onScrollBottomFromTop() {
            }
        })
        adapter.onItemClickListener = SeriesItemClickListener(this)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setEnableRefresh(true)
        loadingView = rootView.findViewById(R.id.loading_view)
        loadingBar = rootView.findViewById(R.id.loading_progress)
        loadingFailedLinear = rootView.findViewById(R.id.loading_failed_linear)
        refreshText = rootView.findViewById(R.id.loading_refresh)
        refreshText.setOnClickListener(SeriesRetryClickListener(this))
    }

    /**
     * The call is ignored when the new list has the same size and holds every current entry, so
     * the same seasons in another order trigger no reload.
     */
    fun sendValue(seasonShow: Int, seasonIds: ArrayList<SeasonList>) {
        if (this.seasonList != null && this.seasonList!!.isNotEmpty() && seasonIds.containsAll(this.seasonList!!) && seasonIds.size == this.seasonList!!.size) {
            return
        }
        this.seasonList = seasonIds
        adapter.gif = true
        this.adapter.movieNameShowing = seasonShow
        // Both indices are reset first, so if no season is flagged current_status, loading starts
        // at index 0.
        currentSeasonIndex = 0
        selectedSeasonIndex = 0
        this.seasonList?.forEachIndexed { index, bean ->
            if (bean.current_status) {
                currentSeasonIndex = index
                selectedSeasonIndex = index
            }
        }
        // Clearing the adapter makes the next response go through the setNewData branch.
        adapter.clearData()
        seasonEntities.clear()
        resetRefreshMode()
        requestSeriesList()
    }

    fun setMovieId(movieId: String) {
        this.movieId = movieId
        adapter.updateMovieId(movieId)
    }

    fun requestSeriesList() {
        // The season is chosen by index from seasonList, so the index must be in range for the
        // current list.
        var seasonBean = if (refreshMode) seasonList?.get(selectedSeasonIndex) else seasonList?.get(currentSeasonIndex)
        seasonBean?.let {
            RequestManager.get_movie_season_info(it.movie_id, object : ObserverCallback<MovieSeriesListEntity>() {

                override fun onFailed(msg: String?) {
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                    // The failure panel appears only while the selected season is the first one.
                    // Other failures just stop the refresh or load-more spinners.
                    if (selectedSeasonIndex == 0) {
                        loadingView.visibility = View.VISIBLE
                        loadingFailedLinear.visibility = View.VISIBLE
                        loadingBar.visibility = View.GONE
                    }
                }

                override fun onSuccess(t: MovieSeriesListEntity?) {
                    loadingView.visibility = View.GONE
                    t?.run {
                        // If the content or the episode list is missing, both spinners are stopped
                        // and nothing is added.
                        if (t.content == null || t.content.movie_serious_list == null) {
                            smartRefreshLayout?.finishRefresh()
                            smartRefreshLayout?.finishLoadMore()
                            return
                        }
                        seasonEntities.add(t.content)
                        var data = ArrayList(t.content.movie_serious_list)
                        // When the adapter is empty, the data replaces it. Otherwise refreshMode
                        // decides between inserting at 0 and appending with -1.
                        if (adapter.data == null || adapter.data.isEmpty()) {
                            smartRefreshLayout?.finishRefresh()
                            adapter.setNewData(t.content.movie_name, data)
                        } else if (refreshMode) {
                            smartRefreshLayout?.finishRefresh()
                            adapter.addData(t.content.movie_name, 0, data)
                        } else {
                            smartRefreshLayout?.finishLoadMore()
                            adapter.addData(t.content.movie_name, -1, data)
                        }
                        if (data.size > 0 && needScrollToMovie) {
                            needScrollToMovie = false
                            // The match is searched only within this response. For example, with
                            // movieId m2 and ids [m1, m2, m3], the list scrolls to 1 and the
                            // return leaves onSuccess.
                            data.forEachIndexed { index, bean ->
                                if (movieId == bean.movie_id) {
                                    recyclerView.scrollToPosition(index)
                                    return
                                }

                            }
                            // No matching movie: fall back to the top of the list
                            recyclerView.scrollToPosition(0)
                        }
                    }
                }
            })
        }
    }



    /**
     * Only the view is torn down here. The adapter, seasonEntities and indices are kept for the
     * next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * sendValue calls this so that a new season list starts in append mode from
     * currentSeasonIndex.
     */
    private fun resetRefreshMode() {
        refreshMode = false
    }

    /**
     * The as? cast gives null when the host activity is not a BaseLiveActivity, or when the
     * fragment is detached.
     */
    internal fun liveActivity() = activity as? BaseLiveActivity

}
