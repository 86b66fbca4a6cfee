/*
 * Shows one season's episodes as a vertical list and forwards episode taps to a listener.
 * findViewById binds the adapter to the RecyclerView and, unless initData has already run,
 * requests the season by seasonId. The result goes to initData, which cuts out a page of up to 45
 * episodes, pushes it to the adapter and sets isInit. A tap passes the item from data together
 * with the season fields set by the caller; movieSeasonEntity must be non-null by then.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.privatelive.adapter.SeriesAdapter
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager

/**
 * 选集界面
 */
class CollectionFragment : PumpkinBaseLazyFragment() {
    lateinit var recyclerView: RecyclerView

    var adapter: SeriesAdapter = SeriesAdapter()


    lateinit var layoutManager: LinearLayoutManager

    var dramaFragment: DramaFragment? = null

    /**
     * 电影集合
     */
    var data = mutableListOf<MovieSeriesListEntity.ContentBean.MovieSeriousListBean>()

    var seasonIndex: Int = 0

    /**
     * 点击事件回调
     */
    var onClickListener: OnClickListener? = null

    var isInit: Boolean = false

    /**
     * 分季位置
     */
    var seasonPosition: Int = 0

    /**
     * 季id
     */
    var seasonId: Int = 0

    var movieSeasonEntity: MovieSeasonEntity? = null

    var movieName: String = ""

    /**
     * Page number for initData's 45-episode slice; -1 means the whole list.
     */
    var index: Int = 0

    var movie_id: String = ""

    /**
     * 请求电影季信息
     */
    private fun loadMovieSeason(movieSeasonId: Int) {
        // A seasonId of 0 sends no request, so the list stays empty unless initData is called
        // directly.
        if (movieSeasonId == 0) {
            return
        }
        RequestManager.get_movie_season_info(movieSeasonId, object : ObserverCallback<MovieSeriesListEntity?>() {
            override fun onSuccess(movieSeriesListEntity: MovieSeriesListEntity?) {
                initData(movieSeriesListEntity)
            }

            // A failure leaves isInit false, so the next findViewById requests again.
            override fun onFailed(message: String?) {

            }

        })
    }

    override fun loadDataStart() {

    }

    override fun findViewById(view: View) {
        recyclerView = view.findViewById(R.id.fragment_collection_recycler)
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemClickListener(CollectionItemClickListener(this))
        // Skips the request when initData was already given data before the view existed.
        if (!isInit) {
            loadMovieSeason(seasonId)
        }
    }

    /**
     * 设置选集数据，index 不为 -1 时每页取 45 集
     */
    fun initData(movieSeriesListEntity: MovieSeriesListEntity?) {
        // If the name is missing, toString yields the text "null", not an empty string.
        movieName = movieSeriesListEntity?.content?.movie_name.toString()
        movieSeriesListEntity?.content?.let {
            it.movie_serious_list?.let {
                data = if (index != -1) {
                    // With 135 episodes and index 1, 135-45=90 ≥ 45 gives items 45 to 89; with 100
                    // episodes and index 2, 100-90=10 gives items 90 to 99. index*45 must not
                    // exceed the size, or subList throws.
                    if (it.size - index * 45 >= 45) {
                        it.subList(index * 45, (index + 1) * 45)
                    } else {
                        it.subList(index * 45, it.size)
                    }
                } else {
                    it
                }
                adapter.setNewData(movieName, data)
                adapter.updateMovieId(movie_id)
            }
        }
        isInit = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_collection, container, false)
        return view
    }

    interface OnClickListener {
        fun onItemClick(seriesEntity: MovieSeriesListEntity.ContentBean.MovieSeriousListBean, position: Int, seasonIndex: Int, seasonId: Int, movieSeasonEntity: MovieSeasonEntity, seasonPosition: Int)
    }

    override fun noNetView() {
    }

    /**
     * 集数点击监听
     */
    class CollectionItemClickListener constructor(private val collectionFragment: CollectionFragment) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // position counts from the start of the current page, since data holds only that
            // slice.
            collectionFragment.onClickListener?.onItemClick(collectionFragment.data[position], position, collectionFragment.seasonIndex, collectionFragment.seasonId, collectionFragment.movieSeasonEntity!!, collectionFragment.seasonPosition)
        }
    }
}
