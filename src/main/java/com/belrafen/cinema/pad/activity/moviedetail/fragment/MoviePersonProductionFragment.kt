/*
 * Shows an actor's films in a one-column list, loading ten per request and adding more on
 * load-more. Each server response goes into filmsEntity.addList, which reports back through
 * resultListener. That listener then advances pageIndex and replaces the adapter's data with the
 * merged list. Taps on an item's wish icon send a wish request and mark the movie as wished. Taps
 * elsewhere on the item open that movie's detail screen. The views and adapter are set in
 * onCreateView, and loadActorFilms relies on them, so it must not run earlier.
 */
package com.belrafen.cinema.pad.activity.moviedetail.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.MoviePersonDetailActivity
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity
import com.belrafen.cinema.pad.activity.moviedetail.adapter.MoviePersonProductionAdapter
import com.belrafen.cinema.pad.activity.moviedetail.adapter.PersonProdutionItemAdapter
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.moviedetailcomment.MpActorFilmsEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishEntity
import com.belrafen.cinema.pad.entity.moviedetailcomment.PostSearchWishResultEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.view.IconAndTextView
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil
import com.belrafen.vcinemalibrary.utils.StringUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * 影人的作品界面
 */
class MoviePersonProductionFragment : PumpkinBaseFragment(),
        PersonProdutionItemAdapter.OnChildClickListener {

    lateinit var adapter: MoviePersonProductionAdapter
    private lateinit var recyclerView: DispatchTouchRecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var noDataView: View
    /**
     * Holds the first non-empty response, and later pages are merged into it through addList.
     */
    private var filmsEntity : MpActorFilmsEntity? = null
    /**
     * Set from content.total on each response that has actor data.
     */
    var total = 0
    private lateinit var footView: TextView
    private lateinit var noNetFillView: TextView
    private var actId: String = ""
    val TAG = "MoviePersonProductionFragment_TAG"

    /**
     * Page sent with each request, starting at 1. Only resultListener.onSuccess advances it, so
     * after a failure the next load asks for the same page again.
     */
    private var pageIndex = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_person_product, container, false)
        with(rootView) {
            recyclerView = this.findViewById(R.id.movie_person_production_list)
            refreshLayout = this.findViewById(R.id.movie_person_production_list_layout)
            noDataView = this.findViewById(R.id.no_data)
            noNetFillView = this.findViewById(R.id.no_net_fillView)
        }

        noNetFillView.text = "暂无影人作品"

        recyclerView.layoutManager = GridLayoutManager(context, 1)
        adapter = MoviePersonProductionAdapter(R.layout.view_movie_person_production_content_item)
        adapter.onItemClickListener = this
        // Must follow the adapter's creation because initFootView adds the footer to the adapter.
        initFootView()
        recyclerView.adapter = adapter
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val moviePersonFragment = activity as MoviePersonDetailActivity
        actId = moviePersonFragment.actId ?: ""
        // Pull-to-refresh is off, so only load-more requests pages after the first one.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { loadActorFilms() }
        bindItemChildClickListener()
        loadActorFilms()

        return rootView
    }

    private fun bindItemChildClickListener(){
        adapter.setOnItemChildClickListener { _, _, _ -> }
    }

    fun loadActorFilms(){
        RequestManager.get_actor_films(actId,pageIndex,10,object :ObserverCallback<MpActorFilmsEntity>(){
            override fun onFailed(message: String?) {
                // On failure only the load-more spinner stops, and the list and page number stay
                // as they are.
                refreshLayout.finishLoadMore()
            }

            override fun onSuccess(t: MpActorFilmsEntity) {
                // A missing actor_data is treated as the end of the list. Load-more is turned off,
                // and the no-data view shows only if nothing has been loaded yet.
                if(t.content?.data?.actor_data!=null){
                    total = t.content!!.total
                    refreshLayout.finishLoadMore()
                    // An empty actor_data list stops the spinner but keeps load-more on, and
                    // pageIndex does not advance.
                    if(t.content!!.data!!.actor_data.size>0){
                        // On the first page filmsEntity becomes t itself, so addList is called on
                        // the same object it receives.
                        if(filmsEntity==null){
                            filmsEntity = t
                        }

                        filmsEntity!!.addList(t,resultListener)
                    }
                }else{
                    refreshLayout.setNoMoreData(true)
                    refreshLayout.setEnableLoadMore(false)
                    refreshLayout.finishLoadMore()
                    if(adapter.data.size==0){
                        noDataView.visibility = View.VISIBLE
                    }else{
                        noDataView.visibility = View.GONE
                    }
                }
            }
        })
    }

    private val resultListener = object: MpActorFilmsEntity.ResultListener {
        override fun onError() {
            if (adapter.data.size == 0) {
                refreshLayout.visibility = View.GONE
                noDataView.visibility = View.VISIBLE
            }
        }

        override fun onSuccess(entity: MpActorFilmsEntity?) {
            // Throws NullPointerException if addList reports success with a null entity.
            entity!!
            // Advanced before the list is checked. After page 1 merges, the next load asks for
            // page 2.
            pageIndex ++
            if (entity.list.size == 0) {
                refreshLayout.visibility = View.GONE
                noDataView.visibility = View.VISIBLE
            } else {
                val data = entity.content.data
                footView.text = data.data_from
                refreshLayout.visibility = View.VISIBLE
                noDataView.visibility = View.GONE
                // Replaces the adapter's contents with the full merged list rather than appending
                // the new page.
                adapter.setNewData(entity.list)
            }
        }
    }

    private fun initFootView() {
        footView = TextView(context).apply {
            // The footer is 65dp tall with 52dp of left padding, and it shows data_from from the
            // last merge.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px2Int(65))
            setPadding(dp2px2Int(52), 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(resources.getColor(R.color.color_9f9f9f))
            textSize = 14f
        }
        // Lets the footer show while the adapter's empty view is showing, but not the header.
        adapter.setHeaderFooterEmpty(false, true)
        adapter.addFooterView(footView)
    }

    /**
     * index selects the row in adapter.data, and position selects the movie inside that row's
     * movie_list.
     */
    override fun success(view: View, index: Int, position: Int) {
        // When offline, a toast is shown and the tap is ignored.
        if (!NetworkUtil.isConnectNetwork(context)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000)
            return
        }
        val data = adapter.data
        val entity = data[index] as MpActorFilmsEntity.Content.DataBean.ActorDataBean?
        val movie = entity?.movie_list?.get(position)
        // A tap on an IconAndTextView is the wish action, and any other view opens the movie.
        if(view is IconAndTextView){
            // Only a movie not yet wished sends a request. Tapping a wished movie just redraws the
            // list.
            if(!movie!!.isWished_status){
                VCLogGlobal.getInstance().setActionLog("YR14")
                ToastUtil.showToast("上映后第一时间通知你",5000)
                val postSearchWishEntity = PostSearchWishEntity()
                postSearchWishEntity.user_id = UserInfoGlobal.getInstance().userId
                postSearchWishEntity.app_version = AppUtil.getVersion(activity)
                postSearchWishEntity.channel = LoginUserManager.getInstance().channel
                postSearchWishEntity.platform = PumpkinParameters.platform
                postSearchWishEntity.wish_source = 1
                postSearchWishEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId()
                StringUtils.setEncoderText(movie.movie_name)
                postSearchWishEntity.wish_movie_name = movie.movie_name
                RequestManager.add_no_search_movie(postSearchWishEntity,object : ObserverCallback<PostSearchWishResultEntity>() {
                    override fun onFailed(message: String?) {
                        BelrafenLogUtil.e(TAG,"onFailed")
                    }
                    override fun onSuccess(t: PostSearchWishResultEntity?) {
                        BelrafenLogUtil.e(TAG,"success")
                    }
                })
                // The flag is flipped at once without waiting for the reply, and a failed request
                // is only logged.
                movie.isWished_status = !movie.isWished_status
            }
            adapter.notifyDataSetChanged()
        }else {
            // Throws if the movie or its pumpkin_movie_id is null.
            val movieId = movie?.pumpkin_movie_id!!
            if (movieId.isNotEmpty()) {

                // Detaches and releases the shared preview player before the detail screen starts.
                SinglePlayer.get()?.removeReceiver("FULL_SCREEN",false)
                SinglePlayer.get()?.removeReceiver("SMALL_SCREEN",false)
                SinglePlayer.get()?.releasePointer()

                VCLogGlobal.getInstance().setActionLog("YR13")
                val intent = Intent(activity, NewMovieDetailActivity::class.java)
                // toInt throws NumberFormatException if the id is not numeric.
                intent.putExtra("MOVIE_ID", movie?.pumpkin_movie_id?.toInt())
                intent.putExtra("CATEGORY_ID", Config.INSTANCE.MOVIE_PERSON_VIEW_SOURCE)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
