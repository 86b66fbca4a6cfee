/*
 * Shows one hot-list ranking: a header with the list's title, description and cover, followed by a
 * ranked list of movies that can be opened, played or collected. The list id comes from the
 * launching Intent; initData builds the views and adapter, then calls loadData, which starts two
 * requests. The presenter's description request reports back through loadMovieTopDescResult and
 * fills the header and title bar. RequestManager's list request fills the adapter. Row clicks flow
 * from the adapter's listeners through MovieItemOperationCallback back to the activity, which
 * opens the detail page, starts the player or asks the presenter to change the collection state.
 */
package com.belrafen.cinema.pad.activity.search

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.vclog.VCLogGlobal
import com.bumptech.glide.Glide
import com.common.view.library.croping.UtilMethod
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.activity.search.presenter.ChildPresenterImpl
import com.belrafen.cinema.pad.activity.search.presenter.IChildPresenter
import com.belrafen.cinema.pad.activity.search.view.IChildSearchView
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer
import com.belrafen.cinema.pad.application.PumpkinApplication
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.entity.search.TopMovieDetailResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.view.LimitLineTextView
import com.belrafen.cinema.pad.view.NoNetworkLayout
import com.belrafen.vcinemalibrary.base.BaseViewHolder
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.ScreenUtils
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * 热播榜详情页面
 */

class TopMovieDetailActivity : PumpkinNoSwipBaseActivity() , IChildSearchView{

    companion object{
        /**
         * 热播榜ID的key
         */
        const val KEY_TOP_LIST_ID : String = "TOP_LIST_ID"
    }

    private lateinit var mIvHeaderCover : ImageView

    private lateinit var mTvHeaderTitle : TextView

    private lateinit var mRecyclerView : RecyclerView

    private lateinit var topDetailAdapter : TopDetailAdapter

    private lateinit var mNoNetLayout : NoNetworkLayout

    private lateinit var mTvHeaderDesc : TextView

    private lateinit var mTvTitle : TextView

    /**
     * Built at field initialisation with this activity as the view, so the presenter's results
     * arrive through the IChildSearchView overrides below.
     */
    private val presenter : IChildPresenter = ChildPresenterImpl(this)

    private var topListId : String = ""

    private var contentList : ArrayList<TopMovieDetailResult.ContentEntity> = ArrayList()

    /**
     * initData must run right after setContentView, because every lateinit view it binds is read
     * by loadData and the callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_movie_layout)
        initData()
    }

    /**
     * 关闭热播榜
     */
    private class TopMovieDetailCloseListener constructor(act : TopMovieDetailActivity) : View.OnClickListener{

        /**
         * Holds the activity weakly, so the listener does not keep a finished activity alive; a
         * click after the activity is collected does nothing.
         */
        private val actRef : WeakReference<TopMovieDetailActivity> = WeakReference(act)


        override fun onClick(view: View?) {
            actRef.get()?.finish()
        }
    }


    /**
     * Marks list rows so that onBindViewHolder can tell them apart from the header's plain
     * BaseViewHolder.
     */
    class TopMovieDetailViewHolder constructor(itemView : View) : BaseViewHolder(itemView){

    }

    /**
     * 获取数据
     */
    fun loadData(){
        // With no connection, the no-network layout is shown and neither request is sent; its
        // refresh listener calls loadData again.
        if (!NetworkUtils.isNetworkConnected(this)){
            mNoNetLayout.customSetVisibility(View.VISIBLE)
            return
        }
        // The progress dialog is dismissed only by the list request's callbacks, not by the
        // description request, whose result may arrive before or after the list.
        showProgressDialog(this)
        //加载描述信息
        presenter.loadMovieTopDesc(topListId)
        //获取详情信息
        RequestManager.get_broad_list_info(topListId,object : ObserverCallback<TopMovieDetailResult>(){

            override fun onFailed(message: String?) {
                dismissProgressDialog()
                ToastUtil.showToast(message, 3000)
            }

            // A successful but null result dismisses the dialog and leaves the list and the
            // no-network layout as they were.
            override fun onSuccess(t: TopMovieDetailResult?) {
                dismissProgressDialog()
                if (t != null){
                    //正常加载
                    mNoNetLayout.customSetVisibility(View.GONE)
                    topDetailAdapter.setDataList(t.content)
                    mRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * 播放电影
     */
    private fun playMovie(entity : TopMovieDetailResult.ContentEntity){
        if (!NetworkUtils.isNetworkConnected(this)){
            ToastUtil.showToast(R.string.net_error_check_net, 3000)
            return
        }
        // Season choice: an empty season list keeps seasonId at 0. Otherwise the season stored in
        // play history is used, falling back to the first season's movie_id when history returns
        // 0.
        val movieId: Int = entity.movie_id
        var seasonId: Int = 0
        if (entity.movie_season_list.isNotEmpty()){
            seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(movieId)
            if (seasonId == 0) {
                seasonId = entity.movie_season_list[0].movie_id
            }
        }
        val playBundle = Bundle()
        playBundle.putInt("VIDEO_PLAY_MOVIE_ID", movieId)
        // Only non-movie types get a season and an episode index. playNum is the history episode
        // value minus one, so a stored 3 is sent as 2.
        if (entity.movie_type != Config.INSTANCE.IS_MOVIE) {
            playBundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId)
            val playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1
            playBundle.putInt("VIDEO_PLAY_PLAY_NUM", playNum)
        }
        //添加电影名称、分类和类型
        playBundle.putString("MOVIE_NAME", entity.movie_name)
        playBundle.putString("CATEGORY_ID", Config.INSTANCE.TOP_MOVIE_ID)
        playBundle.putInt("MOVIE_TYPE", entity.movie_type)
        //启动播放器Activity
        val playIntent = Intent(this, PlayActivityNewPlayer::class.java)
        playIntent.putExtras(playBundle)
        startActivity(playIntent)
        // Logged after startActivity, so this entry is written only when the network check above
        // passed.
        VCLogGlobal.getInstance().setActionLog("BD4",entity.movie_id.toString())
    }

    /**
     * 初始化View
     */
    fun initData(){
        findViewById<View>(R.id.act_top_img_back).setOnClickListener(TopMovieDetailCloseListener(this))
        mTvTitle = findViewById(R.id.act_top_list_detail_tv_title)
        mNoNetLayout = findViewById(R.id.act_top_detail_no_net_layout)
        // Retry goes through loadData, so it repeats the network check and both requests.
        mNoNetLayout.setOnRefreshListener {
            loadData()
        }

        mRecyclerView = findViewById(R.id.act_top_detail_recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        //宽度为屏幕长边的 700/1024
        var rvWidth : Int = (ScreenUtils.getScreenWidth(this) *700/1024)
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)){
            rvWidth = (ScreenUtils.getScreenHeight(this) *700/1024)
        }
        // The width is set only when the RecyclerView already has layout params; with null params,
        // nothing is assigned.
        mRecyclerView.layoutParams = mRecyclerView.layoutParams?.also {
            it.width = rvWidth
        }

        // The header is inflated with the RecyclerView as parent but not attached, so it takes the
        // list's layout params and the adapter can show it as row 0.
        val headView = layoutInflater.inflate(R.layout.layout_act_top_detail_header,mRecyclerView,false)
        mTvHeaderTitle = headView.findViewById(R.id.header_top_detail_tv_name)
        mTvHeaderDesc = headView.findViewById(R.id.header_top_detail_tv_desc)
        mIvHeaderCover = headView.findViewById(R.id.header_top_detail_iv_cover)
        topDetailAdapter = TopDetailAdapter()
        topDetailAdapter.addHeader(headView)
        mRecyclerView.adapter = topDetailAdapter
        topDetailAdapter.setOnClickListener(object :
            MovieItemOperationCallback {
            override fun onClick(view: View, pos: Int) {
                // pos is already an index into dataList, because bindItem receives the adapter
                // position minus the header row. Entries may be null, hence the let blocks.
                val topMovie = topDetailAdapter.dataList[pos]
                when(view.id){
                    R.id.item_top_detail_iv_cover,
                    R.id.item_top_detail_iv_thumbnail->{
                        topMovie?.let {
                            //统计点击电影
                            VCLogGlobal.getInstance().setActionLog("BD1",it.movie_id.toString())
                            val detailIntent = Intent(this@TopMovieDetailActivity, NewMovieDetailActivity::class.java)
                            detailIntent.putExtra("MOVIE_ID", it.movie_id)
                            detailIntent.putExtra("MOVIE_TYPE", it.movie_type)
                            detailIntent.putExtra("CATEGORY_ID",Config.INSTANCE.TOP_MOVIE_ID)
                            detailIntent.flags=Intent.FLAG_ACTIVITY_NO_ANIMATION
                            startActivity(detailIntent)
                            VCLogGlobal.getInstance().setActionLog("BD1",it.movie_id.toString())
                        }
                    }
                    R.id.item_top_detail_btn_collect ->{
                        //收藏
                        topMovie?.let {
                            if (!NetworkUtils.isNetworkConnected(this@TopMovieDetailActivity)){
                                ToastUtil.showToast(R.string.net_error_check_net,2000)
                                // This return leaves onClick itself, because let is inline, so no
                                // presenter call or refresh happens while offline.
                                return
                            }
                            // The current status decides the direction: COLLECT_NO_STATE collects,
                            // and any other value uncollects.
                            if (it.user_movie_collection_status == Config.INSTANCE.COLLECT_NO_STATE){
                                presenter.collectMovie(it)
                            }else{
                                presenter.unCollectMovie(it)
                            }
                            //收藏或取消收藏后刷新界面
                            topDetailAdapter.notifyDataSetChanged()
                        }
                    }
                    R.id.item_top_detail_btn_play ->{
                        //播放
                        topMovie?.let {
                            playMovie(it)
                        }
                    }
                }
            }

        })
        // Removing the item animator stops full-list refreshes, such as the one after collecting,
        // from playing change animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_1c1c1c))

        // The id is read after the adapter and listeners exist, so loadData can update the views
        // as soon as results come back.
        topListId = intent?.getStringExtra(KEY_TOP_LIST_ID)?:""
        loadData()
    }

    /**
     * Posted to the cover view so that poster and preview URLs can be built for the views'
     * measured pixel sizes.
     */
    private class PosterLoadRunnable constructor(
        private val imgCover : ImageView,
        private val topMovie : TopMovieDetailResult.ContentEntity?,
        private val imgThumb : ImageView
        )  : Runnable{

        override fun run() {
            // Only the cover's size is checked; the thumbnail's measured size is used as is, even
            // if it is still 0.
            if (imgCover.measuredWidth > 0 && imgCover.measuredHeight > 0){
                //电影封面
                val url = AppUtil.getHandleWHUrl(topMovie?.movie_poster, imgCover.measuredWidth, imgCover.measuredHeight)
                Glide.with(imgCover.context).load(url).into(imgCover)
                //电影预览图
                val thumbUrl = AppUtil.getHandleWHUrl(topMovie?.movie_preview_img_url, imgThumb.measuredWidth, imgThumb.measuredHeight)
                Glide.with(imgCover.context).load(thumbUrl).into(imgThumb)
            }else{
                // When the cover is not yet measured, the load is retried once after 1000 ms with
                // whatever sizes the views report at that point. There is no further retry.
                imgCover.postDelayed({
                    //宽高尚未测量，延迟后再次加载
                    val url = AppUtil.getHandleWHUrl(topMovie?.movie_poster, imgCover.measuredWidth, imgCover.measuredHeight)
                    Glide.with(imgCover.context).load(url).into(imgCover)
                    //电影预览图
                    val thumbUrl = AppUtil.getHandleWHUrl(topMovie?.movie_preview_img_url, imgThumb.measuredWidth, imgThumb.measuredHeight)
                    Glide.with(imgCover.context).load(thumbUrl).into(imgThumb)
                }, 1000)
            }
        }

    }

    interface MovieItemOperationCallback {
        fun onClick(view : View,pos : Int)
    }

    /**
     * Position 0 is always the header and positions 1..dataList.size are movies, which is why item
     * count and binding both shift by one.
     */
    class TopDetailAdapter constructor() : RecyclerView.Adapter<BaseViewHolder>(){


        var mCallback : MovieItemOperationCallback? = null

        /**
         * Two-digit, zero-padded rank, so adapter position 1 shows "01", position 12 shows "12",
         * and position 100 shows "100".
         */
        private val rankFormat : DecimalFormat = DecimalFormat("00")

        var dataList : ArrayList<TopMovieDetailResult.ContentEntity?> = ArrayList()

        /**
         * Remembers, by data index, which descriptions the user expanded, so a recycled holder
         * restores its open state. setDataList does not clear it.
         */
        val mStatusArray: SparseArray<Boolean> = SparseArray()

        private var headerView : View? = null

        fun addHeader(headView : View){
            this.headerView = headView
        }


        fun setOnClickListener(callback : MovieItemOperationCallback){
            this.mCallback = callback
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Header holders are skipped, so the header view keeps the content set directly by the
            // activity.
            when(holder){
                is  TopMovieDetailViewHolder -> {bindItem(holder,position -1)}
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Type 0 with no header registered falls through and inflates a normal movie row for
            // position 0.
            if (viewType == 0 && headerView != null){
                return BaseViewHolder(headerView!!)
            }
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_act_top_movie_detail,parent,false)
            return TopMovieDetailViewHolder(view)
        }

        override fun getItemViewType(position : Int) : Int{
            return if (position == 0)0 else 1
        }

        override fun getItemCount(): Int {
            // Always one more than the data size, so an empty list still shows the header.
            return dataList.size + 1
        }

        fun setDataList(dataList : List<TopMovieDetailResult.ContentEntity?>){
            // Copies into the adapter's own list rather than keeping the caller's list. Clearing
            // first means repeated loads replace rows instead of appending.
            this.dataList.clear()
            this.dataList.addAll(dataList)
            notifyDataSetChanged()
        }


        private fun bindItem(holder: TopMovieDetailViewHolder, pos: Int) {
            val data = dataList[pos]
            data?.let {
                holder.setText(R.id.item_top_detail_tv_name, it.movie_name)
                // Fields are joined with " / " by string concatenation, so a null field appears as
                // the text "null".
                holder.setText(R.id.item_top_detail_tv_type, (it.movie_year + " / " + it.movie_country + " / " + it.movie_category + " / "
                        + it.movie_director + " / " + it.movie_actor))

                // Status 0 selects the "collect" text and icon; every other value selects the
                // "uncollect" ones.
                val collectRes = if (it.user_movie_collection_status == 0) R.string.act_top_movie_detail_item_play_collect
                else R.string.act_top_movie_detail_item_play_uncollect

                holder.setText(R.id.item_top_detail_tv_collect_state,PumpkinApplication.getInstance()?.resources?.getString(collectRes)?:"")

                val img = holder.getView(R.id.item_top_detail_img_collect_icon) as ImageView
                val icon = if (it.user_movie_collection_status == 0) R.drawable.icon_home_daily_collect
                else R.drawable.icon_home_daily_collect_success
                img.setImageResource(icon)

                val tvDesc = holder.getView(R.id.item_top_detail_tv_desc) as LimitLineTextView
                //设置文本内容
                tvDesc.setLimitLineNumber(3)
                // Restores the saved expanded state for this data index, defaulting to collapsed.
                tvDesc.setTextOpenStatus(mStatusArray.get(pos, false))
                tvDesc.setEnableShowClosed(false)
                tvDesc.setContent(it.movie_desc)
                tvDesc.setKeyOpenText(false)
                //设置点击事件
                tvDesc.setLimitLineTextViewListener(object : LimitLineTextView.LimitLineTextViewListener {
                    // Expanding opens the text at once and records the index, so the state
                    // survives scrolling.
                    override fun clickOpenText() {
                        //统计点击伸展按钮
                        VCLogGlobal.getInstance().setActionLog("BD5")
                        tvDesc.setTextOpenStatus(true)
                        //记录状态
                        mStatusArray.put(pos, true)
                    }

                    override fun clickCloseText() {
                        TODO("Not yet implemented")
                    }

                    override fun clickContent() {

                    }
                })

                holder.setText(R.id.item_top_detail_tv_score, it.movie_score)
                // Ranks use adapterPosition, not pos, so the first movie (position 1 after the
                // header) is ranked 01.
                holder.setText(R.id.item_top_detail_tv_rank, rankFormat.format(holder.adapterPosition))

                holder.getView<View>(R.id.item_top_detail_btn_collect).setOnClickListener {
                    mCallback?.onClick(it,pos)
                }

                holder.getView<View>(R.id.item_top_detail_btn_play).setOnClickListener {
                    mCallback?.onClick(it,pos )
                }

                // Positions 1 to 3 get their own rank backgrounds; every later position uses the
                // shared "other" shape.
                var resDrawable = R.drawable.shape_bg_top_list_rank_other

                when(holder.adapterPosition){
                    1->{
                        resDrawable = R.drawable.shape_bg_top_list_rank_1
                    }
                    2->{
                        resDrawable = R.drawable.shape_bg_top_list_rank_2
                    }
                    3->{
                        resDrawable = R.drawable.shape_bg_top_list_rank_3
                    }
                }
                (holder.getView(R.id.item_top_detail_tv_rank) as TextView).background = ContextCompat.getDrawable(holder.itemView.context,resDrawable)
                val cover = holder.getView(R.id.item_top_detail_iv_cover) as ImageView
                cover.setOnClickListener {
                    mCallback?.onClick(it,pos)
                }
                val thumb = holder.getView(R.id.item_top_detail_iv_thumbnail) as ImageView
                thumb.setOnClickListener{
                    mCallback?.onClick(it,pos)
                }
               //设置图片
                cover.post(PosterLoadRunnable(cover,it,thumb))
            }
        }

    }

    /**
     * Left empty, so channel results are ignored on this screen.
     */
    override fun loadChannelsResult(result: NetworkReqCallback<ChannelOnlineListEntity>) {
    }

    /**
     * Left empty; this screen takes its list from RequestManager rather than from this result.
     */
    override fun loadMovieTopListResult(result: NetworkReqCallback<SearchBroadListResult>) {

    }

    /**
     * Left empty, so search icon results are ignored here.
     */
    override fun loadSearchIconResult(result: NetworkReqCallback<SearchIconResult>) {

    }


    /**
     * 热播榜描述信息
     */
    override fun loadMovieTopDescResult(result: NetworkReqCallback<MovieTopDescResult>) {
        // On failure nothing changes, so the title, header and no-network layout keep their
        // previous state.
        if (result.isSuccessful){
            mNoNetLayout.customSetVisibility(View.GONE)
            // The same title fills both the screen title bar and the header row.
            mTvTitle.text = result.t.content.title
            mTvHeaderTitle.text = result.t.content.title
            mTvHeaderDesc.text = result.t.content.desc
            // The header cover URL is requested at 84dp on each side, converted to pixels for the
            // current screen density.
            val width = UtilMethod.dp2px(this, 84f)
            val height = UtilMethod.dp2px(this, 84f)
            val url = AppUtil.getHandleWHUrl(result.t.content.img, width, height)
            Glide.with(this).load(url).into(mIvHeaderCover)
        }
    }
}
