/*
 * Drives a search screen. On load it asks mPresenter for a hot list and a recommended keyword and
 * shows them; tapping the input box switches to an edit bar. Each text change asks the presenter
 * for suggestion entries, which fill expandsRecyclerView; entryWordClicked then posts
 * GO_SEACH_MOVIE to FragmentHandler, which resets mPageNum to 0 and requests results built by
 * buildSearchParams. Results land in getFiltrateResultsSuccess, which fills a five-column grid
 * wrapped in LRecyclerViewAdapter so footers can be attached. An empty first page fetches a
 * wish-movie hint and shows a footer whose click submits a WishListEntity, with mIsAskMovie and
 * mIsGuessYouLike deciding whether that click acts.
 */
package com.belrafen.cinema.pad.activity.search

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.tortetec.exoplayer.glide.GlideApp
import cn.belrafen.vclog.VCLogGlobal

import com.alibaba.fastjson.JSONObject
import com.common.view.library.precyclerview.LRecyclerView
import com.common.view.library.precyclerview.LRecyclerViewAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.activity.search.adapter.EntryAdapter
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter
import com.belrafen.cinema.pad.activity.search.adapter.NewSearchHotAdapter
import com.belrafen.cinema.pad.activity.search.presenter.SearchNewPresenter
import com.belrafen.cinema.pad.activity.search.presenter.SearchNewPresenterImpl
import com.belrafen.cinema.pad.activity.search.view.SearchNewView
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.entity.common.ResponseEntity
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult
import com.belrafen.cinema.pad.entity.search.SearchNewEntity
import com.belrafen.cinema.pad.entity.search.SearchThirdResult
import com.belrafen.cinema.pad.entity.search.WishListEntity
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity
import com.belrafen.cinema.pad.entity.search.WordsSearchResult
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.view.ClearEditText
import com.belrafen.cinema.pad.view.NoNetworkLayout
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil
import com.belrafen.vcinemalibrary.utils.StringUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

import io.supercharge.shimmerlayout.ShimmerLayout

import java.lang.ref.WeakReference

/**
 * Serves as the view for SearchNewPresenterImpl and as the click listener for the input box, the
 * cancel text and the wish footer, which are the three branches of onClick.
 */
class SearchNewFragment: PumpkinBaseLazyFragment(), SearchNewView, ISearchContract, View.OnClickListener{
    /**
     * Backs the result grid; searchAdapter wraps it, so items go into this list while some
     * refreshes are called on searchAdapter.
     */
    var hotSearchAdapter: HotSearchAdapter? = null
    /**
     * Created by the first non-null entry response and reused afterwards.
     */
    private var entryAdapter: EntryAdapter? = null
    /**
     * Wrapper that adds footer support; both footer views are added to and removed from this
     * adapter.
     */
    var searchAdapter: LRecyclerViewAdapter? = null
    /**
     * Entry responses that arrive after the box has been cleared are dropped, so stale suggestions
     * do not reappear over an empty box.
     */
    override fun getEntryData(wordsSearchResult: WordsSearchResult?) {
        //如果输入框空，则不显示词条
        if (editText.text.toString() != "") {
            updateHotWordList(wordsSearchResult)
        }
    }

    /**
     * Switches the screen from the hot list to the result grid, then either shows the empty state
     * or adds a page of results.
     */
    override fun getFiltrateResultsSuccess(searchMovieEntity: SearchMovieEntity?) {
        dismissProgressDialog()
        showOrHideHistoryExpandView(false)
        hotRecyclerView.visibility = View.GONE
        textHotCue.visibility = View.GONE
        expandsRoot.visibility = View.GONE
        searchSmartRefreshLayout.visibility = View.VISIBLE

        val content = searchMovieEntity?.content
        //没有数据，返回
        if (content == null || content.data == null || content.data!!.size == 0) {
            searchAdapter?.removeFooterView(mLlNoSearchContent)
            searchSmartRefreshLayout.finishLoadMore()
            if (mPageNum == 0) {
                // Its answer arrives in submitWishMovieSuccess(SearchThirdResult), which fills the
                // footer that is added just below.
                mPresenter.submitWishMovieSuccess("pumpkin://belrafen.cn/service/search", editText.text.toString())

                searchAdapter?.removeFooterView(mLayoutEmptyScreeningResult)
                searchAdapter?.addFooterView(mLlNoSearchContent)
                hotSearchAdapter?.dataList?.clear()
                searchAdapter?.notifyDataSetChanged()
            }
            return
        }
        //有数据，判断下这个数据是不是第一页，如果是再清空当前的数据
        total = searchMovieEntity!!.content.total

        searchSmartRefreshLayout.setEnableLoadMore(true)
        searchSmartRefreshLayout.finishLoadMore()
        searchRecyclerView.visibility = View.VISIBLE

        //请求到数据之后直接移除绑定添加希望加映影片的view
        searchAdapter?.removeFooterView(mLlNoSearchContent)
        //如果搜索到内容，则隐藏无搜索结果的view
        searchAdapter?.removeFooterView(mLayoutEmptyScreeningResult)

        // The first page replaces the grid contents and later pages append. For example, page 0
        // with 30 items followed by page 1 with 30 items leaves 60 items in the list.
        if (mPageNum == 0 && hotSearchAdapter?.dataList != null) {
            hotSearchAdapter?.dataList?.clear()
            hotSearchAdapter?.notifyDataSetChanged()
        } else {
            searchSmartRefreshLayout.finishLoadMore()
        }

        hotSearchAdapter?.addAll(content.data!!)
        searchAdapter?.notifyDataSetChanged()
    }

    /**
     * Answer to the wish submission from onClick. A non-null entity marks the wish as sent, so
     * another click only shows the already_submit toast; null means the submission failed.
     */
    override fun submitWishMovieSuccess(entity: ResponseEntity?) {
        //提交片列表之后显示之后提交成功
        if (entity != null) {
            mIsGuessYouLike = true
            mTextSearchWantMovie.text = activity!!.resources.getString(R.string.want_watch_movie_pre)
            mTextSearchWantMovie.setTextColor(activity!!.resources.getColor(R.color.color_f42c2c))
            mImageSearchWantMovie.setImageResource(R.drawable.icon_search_submit_want_movie)
        } else {
            //显示提交失败吐司
            ToastUtil.showToast(R.string.submit_fail, 2000)
        }
    }

    /**
     * null clears the suggestions but leaves expandsRoot visibility as it is. Otherwise the list
     * is replaced rather than appended, and the adapter is reassigned on each call.
     */
    override fun updateHotWordList(wordsSearchResult: WordsSearchResult?) {
        //没有数据就清空数据，刷新界面，然后返回
        if (wordsSearchResult == null) {
            entryAdapter?.dataList?.clear()
            entryAdapter?.notifyDataSetChanged()
            return
        }
        //有数据才显示
        expandsRoot.customSetVisibility(View.VISIBLE)

        if (entryAdapter == null) {
            entryAdapter = EntryAdapter(context)
            entryAdapter!!.setOnItemClickListener(SearchNewEntryItemClickListener(this))
        }
        entryAdapter!!.dataList.clear()
        entryAdapter!!.addAll(wordsSearchResult.content)
        //刷新界面
        expandsRecyclerView.adapter = entryAdapter
        expandsRoot.customSetVisibility(View.VISIBLE)
    }

    /**
     * Fills the wish footer after an empty first page. Without a movie description the footer
     * stays in its default grey state with mIsAskMovie false, so a click submits a wish. With a
     * description, mIsAskMovie becomes true and onClick ignores taps on the footer.
     */
    override fun submitWishMovieSuccess(entity: SearchThirdResult) {
        //搜索词条后调用接口获取的想看的影片信息
        if (entity.content?.pumpkin_movie == null || TextUtils.isEmpty(entity.content?.pumpkin_movie!!.desc)) {
            mIsAskMovie = false
            mImageSearchWantMovie.setImageResource(R.drawable.icon_search_no_movie)
            mTextSearchWantMovie.text = activity!!.getString(R.string.want_watch_movie)
            mTextSearchWantMovie.setTextColor(activity!!.resources.getColor(R.color.color_dbdbdb))
            mTextNoSearchContentTip.text = resources.getString(R.string.empty_screening_result)
            //显示无结果筛选界面，点击的时候相应
            searchAdapter?.addFooterView(mLlNoSearchContent)
        } else {
            mIsAskMovie = true
            mTextNoSearchContentTip.text = resources.getString(R.string.search_no_content_tip)
            //影片的图
            val movie_image = entity.content.pumpkin_movie!!.movie_image
            if (movie_image.isNotEmpty()) {
                mImageWantMoviePoster.visibility = View.VISIBLE
                val width = activity!!.resources.getDimension(R.dimen.base_dimen_400).toInt()
                val height = activity!!.resources.getDimension(R.dimen.base_dimen_225).toInt()

                // The image URL carries <width> and <height> tokens, which are replaced by pixel
                // sizes taken from dimens. If those resolve to 400 and 225, x/<width>_<height>
                // becomes x/400_225.
                val url = movie_image.replace("<width>", width.toString()).replace("<height>", height.toString())
                GlideApp.with(activity!!).load(url).into(mImageWantMoviePoster)
            } else {
                mImageWantMoviePoster.visibility = View.GONE
            }
            //影片的文案描述
            val desc = entity.content.pumpkin_movie!!.desc
            if (desc.isNotEmpty()) {
                //隐藏没有搜索结果的表情
                mImageSearchWantMovie.visibility = View.GONE
                mTextSearchWantMovie.text = entity.content.pumpkin_movie!!.desc
            }
        }
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it alive; a message that
     * arrives after the fragment has been collected is dropped.
     */
    internal class FragmentHandler constructor(fragment: SearchNewFragment) : Handler() {
        private val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get() ?: return

            when (msg.what) {
                // Starts a fresh search: it cancels other queued search messages, hides
                // suggestions, and resets to page 0 and the top of the list. The keyword is read
                // from editText through buildSearchParams; msg.obj and the type bundle are not
                // read here.
                GO_SEACH_MOVIE -> {
                    //这里多一个情况，刷新界面的时候会因为无结果筛选界面已经显示过，但是guessyouLike是可以点击的，所以这里必须设置成可以点击
                    fragment.mIsGuessYouLike = false
                    fragment.handler.removeMessages(GO_SEACH_MOVIE)
                    fragment.blockGetMoviesWithCondition()
                    //设置成第一页
                    fragment.mPageNum = 0
                    //滑动到首位
                    fragment.searchRecyclerView.scrollToPosition(0)
                    val map = fragment.buildSearchParams()
                    fragment.mPresenter.getFiltrateResult("normal", "pumpkin://belrafen.cn/service/search", map)
                }
            }
        }
    }

    /**
     * PAGE_COUNT is sent as page_size by buildSearchParams.
     */
    companion object {
        //跳转到检索的常量
        const val GO_SEACH_MOVIE = 10001
        //分页请求的每一页的个数是30个
        const val PAGE_COUNT = 30
    }

    /**
     * Zero-based page index sent as page_num; page 0 replaces the grid and enables the empty-state
     * footer.
     */
    var mPageNum = 0

    /**
     * These views are bound in findViewById; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputBoxLinear : LinearLayout
    lateinit var inputCue : TextView
    lateinit var searchLinear : LinearLayout
    lateinit var hotRecyclerView : RecyclerView
    /**
     * Assigned only in getSearchHotData, and only when the response has content.
     */
    lateinit var hotAdapter : NewSearchHotAdapter
    lateinit var scrollView : NestedScrollView
    lateinit var skeletonScreen : ShimmerLayout
    lateinit var mErrorView : NoNetworkLayout
    lateinit var editText : ClearEditText
    lateinit var textCancel : TextView
    lateinit var searchRecyclerView : LRecyclerView
    lateinit var searchSmartRefreshLayout : SmartRefreshLayout

    //没有检索到影片时候的文字提示
    lateinit var mTextNoSearchContentTip: TextView
    //提交希望观看影片按钮列表，点击时候触发请求
    lateinit var mLlNoSearchContent: View
    //点击提交成功之后显示文字
    lateinit var mTextSearchWantMovie: TextView
    //点击希望观看影片浮现出影片的图
    lateinit var mImageWantMoviePoster: ImageView
    //占位符表情
    lateinit var mImageSearchWantMovie: ImageView
    /**
     * Footer inflated from include_search_filter_result_empty; each result path removes it before
     * showing items or the wish footer.
     */
    lateinit var mLayoutEmptyScreeningResult: View

    lateinit var expandsRecyclerView: RecyclerView
    /**
     * Container for the suggestion list; suggestions can be seen only while it is VISIBLE.
     */
    lateinit var expandsRoot: LinearLayout

    /**
     * True while the footer shows a suggested movie; onClick then ignores taps on the footer.
     */
    var mIsAskMovie = false

    var isTip = 0

    var mLasttime : Long = 0

    var mCurrentTime : Long = 0

    /**
     * Becomes true once a wish has been submitted for the current search; each GO_SEACH_MOVIE
     * resets it to false.
     */
    var mIsGuessYouLike = false

    var total = 0

    /**
     * When true, the next text change that leaves the box empty skips the footer reset and clears
     * the flag.
     */
    var isClickCancel = false

    /**
     * Last mode applied by switchSearchMode.
     */
    private var searchVisible = false

    lateinit var textHotCue : TextView

    /**
     * true shows the editable search bar and hides the tap-to-search box; false does the reverse.
     */
    private fun switchSearchMode(mode: Boolean) {
        searchVisible = mode
        if (mode) {
            inputBoxLinear.customSetVisibility(View.GONE)
            searchLinear.customSetVisibility(View.VISIBLE)
        } else {
            inputBoxLinear.customSetVisibility(View.VISIBLE)
            searchLinear.customSetVisibility(View.GONE)
        }
    }

    /**
     * Hides the suggestion list so that it does not cover the results.
     */
    override fun blockGetMoviesWithCondition() { expandsRoot.customSetVisibility(View.GONE) }

    override fun button(): TextView = textCancel

    /**
     * The progress dialog opened here is closed by getSearchHotData or loadingError.
     */
    fun cancelButtonClicked() {
        hideKeyboard(editText)
        showProgressDialog(activity)
        mPresenter.getSearchHotValue()
    }

    override fun editor(): EditText = editText

    /**
     * Puts the chosen entry into the box and starts a search asynchronously. setText fires
     * onTextChanged, which may request entries again. The search itself runs later from the
     * handler, after this method returns. Trimming with it <= ' ' drops spaces and control
     * characters from both ends.
     */
    fun entryWordClicked(entity: WordsSearchEntity, showingText: String) {
        VCLogGlobal.getInstance().setActionLog("ZF3",showingText)
        editText.setText(showingText.trim({ it <= ' ' }))
        //光标移动到最后一个位置
        editText.setSelection(editText.text.toString().trim { it <= ' ' }.length)
        //隐藏键盘
        hideKeyboard(editText)
        //开始请求
        val message = handler.obtainMessage()
        message.what = GO_SEACH_MOVIE
        message.obj = showingText
        val bundle = Bundle()
        bundle.putString("type",entity.type_str)
        message.data = bundle
        handler.sendMessage(message)
    }

    /**
     * Binds views, adapters and listeners, and must run before any method that uses the lateinit
     * views. initListeners is called only after editText and both lists are bound.
     */
    override fun findViewById(view: View) {
        inputBoxLinear = view.findViewById(R.id.ll_search_input_box)
        inputCue = view.findViewById(R.id.txt_search_input_box_hint)
        searchLinear = view.findViewById(R.id.frg_ll_search_layout)
        editText = view.findViewById(R.id.frg_search_et_main)
        textCancel = view.findViewById(R.id.text_cancel_search)
        textHotCue = view.findViewById(R.id.frg_new_search_hotcue)
        hotRecyclerView = view.findViewById(R.id.frg_new_search_hotlist)
        searchRecyclerView = view.findViewById(R.id.frg_new_search_list)
        skeletonScreen = view.findViewById(R.id.view_search_skeleton_layout)
        scrollView = view.findViewById(R.id.view_search_scroll)
        skeletonScreen.setOnClickListener(SkeletonClickListener.clickListener)
        // Paging runs through the load-more of searchSmartRefreshLayout; the LRecyclerView
        // pull-refresh and load-more features are switched off.
        searchRecyclerView.setPullRefreshEnabled(false)
        val mLayoutManage = GridLayoutManager(activity, 5)
        mLayoutManage.orientation = RecyclerView.VERTICAL
        searchRecyclerView.layoutManager = mLayoutManage
        searchSmartRefreshLayout = view.findViewById(R.id.frg_search_smart_refresh_layout)
        expandsRecyclerView = view.findViewById(R.id.frg_search_rv_expands)
        expandsRoot = view.findViewById(R.id.frg_search_rv_expandsroot)
        inputBoxLinear.setOnClickListener(this)
        textCancel.setOnClickListener(this)
        editText.addTextChangedListener(editChangedListener)
        val hotManager = LinearLayoutManager(context)
        hotRecyclerView.layoutManager = hotManager
        val wordsManager = LinearLayoutManager(context)
        expandsRecyclerView.layoutManager = wordsManager
        searchSmartRefreshLayout = view.findViewById(R.id.frg_search_smart_refresh_layout)
        searchSmartRefreshLayout.setEnableRefresh(false)
        searchSmartRefreshLayout.setEnableLoadMore(true)
        //设置加载更多
        searchSmartRefreshLayout.setOnLoadMoreListener(LoadMoreListener(this))

        // Footers are inflated without a parent and attached later through
        // searchAdapter.addFooterView. Clicks on the wish footer reach onClick through this
        // listener.
        mLlNoSearchContent = layoutInflater.inflate(R.layout.include_search_wish_movie, null, false)
        mLlNoSearchContent.setOnClickListener(this)
        mImageSearchWantMovie = mLlNoSearchContent.findViewById(R.id.image_search_want_movie)
        mTextSearchWantMovie = mLlNoSearchContent.findViewById(R.id.text_search_want_movie)
        mTextNoSearchContentTip = mLlNoSearchContent.findViewById(R.id.text_no_search_content_tip)
        mImageWantMoviePoster = mLlNoSearchContent.findViewById(R.id.image_want_movie_poster)
        mLayoutEmptyScreeningResult = layoutInflater.inflate(R.layout.include_search_filter_result_empty, null, false)

        hotSearchAdapter = HotSearchAdapter(activity)
        searchAdapter = LRecyclerViewAdapter(hotSearchAdapter as RecyclerView.Adapter<*>)
        searchRecyclerView.adapter = searchAdapter
        searchRecyclerView.setLoadMoreEnabled(false)

        initListeners()
        hotSearchAdapter!!.setOnItemClickListener(HotItemClickListener(this))
        if (PumpkinAppGlobal.RED_SEARCH) {
            searchAdapter?.removeFooterView(mLayoutEmptyScreeningResult)
        }
        mErrorView = view.findViewById(R.id.frg_search_error_page)
        // Retry on the error page goes through LoadDataNewFragment, which wraps this fragment.
        mErrorView.setOnRefreshListener(LoadDataNewFragment(this))
    }

    /**
     * The first download entry with a matching video_id decides the result. State 4 with its file
     * still on disk gives the finish state; state 4 with the file gone, or any other state, gives
     * the start state. No match, a null list or an empty list gives 0. For example, an entry with
     * video_id 7, state 4 and a deleted file returns CANCHE_DOWNLOAD_START_STATE for videoId 7.
     */
    fun getDownloadState(videoId: Int): Int {
        val downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.downloadInfoList
        //判断是否在文件缓存列表中存在
        if (downloadInfoList == null || downloadInfoList.size == 0) return 0
        for (info in downloadInfoList) {
            if (info.video_id != videoId) {
                continue
            }
            if (info.state == 4) {
                //判断一下文件是否存在
                val file = info.saveFile
                return if (file != null && file.exists()) {
                    Config.INSTANCE.CANCHE_DOWNLOAD_FINISH_STATE
                } else {
                    //手机中的数据已经被删除了
                    Config.INSTANCE.CANCHE_DOWNLOAD_START_STATE
                }
            } else {
                return Config.INSTANCE.CANCHE_DOWNLOAD_START_STATE
            }
        }
        return 0
    }

    /**
     * Falls back to the default hint when there is no content, movie_id is "0" or the name is
     * empty. Otherwise the movie name becomes both the box placeholder and the edit hint.
     */
    override fun getRecommendSearchKeySuccess(result: RecommendSearchKeyResult?) {
        val content = result?.content
        if (content == null || content.movie_id == "0" || TextUtils.isEmpty(content.movie_name)) {
            setInputBoxText(resources.getString(R.string.search_hint_reminder))
            editText.hint = resources.getString(R.string.search_hint_reminder)
            return
        }
        editText.hint = content.movie_name
        setInputBoxText(content.movie_name)
    }

    /**
     * Ends every loading state (skeleton, shimmer, dialog, error page) before binding. A null
     * content leaves the previous hot list in place; otherwise a new adapter replaces it on each
     * call.
     */
    override fun getSearchHotData(searchNewEntity: SearchNewEntity?) {
        scrollView.visibility = View.GONE
        skeletonScreen.visibility = View.GONE
        skeletonScreen.stopShimmerAnimation()
        dismissProgressDialog()
        mErrorView.visibility = View.GONE

        searchNewEntity?.content?.apply {
            hotAdapter = NewSearchHotAdapter()
            hotAdapter.setNewData(this)
            hotRecyclerView.adapter = hotAdapter
            hotAdapter.setOnItemChildClickListener(HotSearchItemChildClickListener(this@SearchNewFragment, searchNewEntity))
        }
    }

    /**
     * Without a network only a toast appears and nothing is requested. A retry while the error
     * page is visible shows a progress dialog instead of the skeleton.
     */
    override fun loadDataStart() {
        if (!NetworkUtil.isConnectNetwork(context)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000)
        } else {
            if (mErrorView.getVisibility() == View.VISIBLE) {
                showProgressDialog(context)
            } else {
                scrollView.visibility = View.VISIBLE
                skeletonScreen.visibility = View.VISIBLE
                skeletonScreen.startShimmerAnimation()
            }
            mPresenter.getSearchHotValue()
            mPresenter.getRecommendSearchKey("pumpkin://belrafen.cn/service/search")
        }
    }

    /**
     * Only closes the dialog; the skeleton and the error page stay as they are.
     */
    override fun loadingError(message: String) { dismissProgressDialog() }

    /**
     * Builds the request from the raw box text, which is not trimmed, unlike entry requests. For
     * example, text abc on page 2 gives search_key abc, page_num 2, page_size 30, and type empty
     * unless RED_SEARCH is set, in which case type is white_list_type.
     */
    fun buildSearchParams(): JSONObject {
        val type = if (PumpkinAppGlobal.RED_SEARCH) "white_list_type" else "";
        val map = JSONObject()
        map.put("search_key", editText.text.toString())
        map.put("page_num", "" + mPageNum)
        map.put("page_size", PAGE_COUNT.toString())
        map.put("type", type)
        return map
    }

    override fun noNetView() { mErrorView.visibility = View.VISIBLE }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text fires onTextChanged with an empty string, which resets the wish
            // footer unless isClickCancel is set.
            R.id.ll_search_input_box -> {
                switchSearchMode(true)
                editText.text?.clear()
                showKeyboard(editText)
            }
            // Returns to the hot list: leaves search mode, hides results and suggestions, reloads
            // the hot list and resets the wish footer to its default grey state.
            R.id.text_cancel_search -> {
                VCLogGlobal.getInstance().setActionLog("ZF4")
                editText.text?.clear()
                switchSearchMode(false)
                hotRecyclerView.visibility = View.VISIBLE
                textHotCue.visibility = View.VISIBLE
                searchSmartRefreshLayout.visibility = View.GONE
                blockGetMoviesWithCondition()
                showOrHideHistoryExpandView(false)
                cancelButtonClicked()
                expandsRoot.visibility = View.GONE
                mImageWantMoviePoster.visibility = View.GONE
                mImageSearchWantMovie.visibility = View.VISIBLE
                mImageSearchWantMovie.setImageResource(R.drawable.icon_search_no_movie)
                mTextSearchWantMovie.text = activity!!.getString(R.string.want_watch_movie)
                mTextSearchWantMovie.setTextColor(activity!!.resources.getColor(R.color.color_dbdbdb))
                mTextNoSearchContentTip.text = resources.getString(R.string.empty_screening_result)
            }
            // Wish submission is ignored while a suggested movie is shown, refused with a toast
            // once a wish has been sent, and skipped when the trimmed text is empty. The result
            // comes back in submitWishMovieSuccess(ResponseEntity).
            R.id.ll_no_search_content -> {
                //点击已图片的形式展示
                if(mIsAskMovie)return
                VCLogGlobal.getInstance().setActionLog("ZF9", editText.text.toString().trim())
                if (NetworkUtil.isNetworkValidate(activity)) {
                    //这里是提交希望观看的影片
                    if (mIsGuessYouLike) {
                        ToastUtil.showToast(R.string.already_submit, 2000)
                        return
                    }
                    val entity = WishListEntity()
                    val guessYouLikeString = editText.getText().toString().trim()
                    if (guessYouLikeString.length > 0) {
                        entity.movie_name = guessYouLikeString
                        entity.user_phone = LoginUserManager.getInstance().userInfo.user_phone
                        entity.app_version = AppUtil.getVersion(activity)
                        entity.channel = LoginUserManager.getInstance().channel
                        entity.platform = PumpkinParameters.platform
                        entity.user_id = UserInfoGlobal.getInstance().getUserId()
                        mPresenter.submitWishMovieSuccess("pumpkin://belrafen.cn/service/search", entity)
                    }
                } else {
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                }
            }
        }
    }

    /**
     * Showing the fragment again refreshes the hot list and the recommended keyword; hiding it
     * closes the keyboard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPresenter.getSearchHotValue()
            mPresenter.getRecommendSearchKey("pumpkin://belrafen.cn/service/search")
        } else {
            hideKeyboard(editText)
        }
    }

    override fun resetSearchView() { switchSearchMode(false) }

    override fun setInputBoxText(content: String?) {inputCue.text = content}

    /**
     * backToSearch, reloadSearchHistory, retryData and showOrHideHistoryExpandView do nothing, so
     * calls to them above have no effect.
     */
    override fun backToSearch() {}

    override fun reloadSearchHistory() {}

    override fun retryData() {}

    override fun showOrHideHistoryExpandView(showing: Boolean) {}

    /**
     * Inflates with no parent and does not use the inflater or container passed in.
     */
    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_new_search, null)
        return rootView
    }

    /**
     * Created together with the fragment, so it exists before findViewById runs.
     */
    var mPresenter : SearchNewPresenter = SearchNewPresenterImpl(this)

    /**
     * Handler() without a Looper binds to the Looper of the thread that constructs the fragment,
     * so messages sent by entryWordClicked are handled on that thread in a later loop pass.
     */
    internal val handler : FragmentHandler = FragmentHandler(this)

    val editChangedListener : TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: kotlin.CharSequence, i: Int, i1: Int, i2: Int) {
        }

        // Runs on every change, including setText in entryWordClicked and clear() in onClick. The
        // text is trimmed, passed through StringUtils.stringFilter and trimmed again. The wish
        // footer is removed first. Non-empty text requests entries; empty text hides suggestions
        // and resets the footer, unless isClickCancel is set, in which case only the flag is
        // cleared.
        override fun onTextChanged(charSequence: kotlin.CharSequence, start: Int, before: Int, count: Int) {
            val filterStr = editText.getText().toString().trim { it <= ' ' }
            val escapeString = StringUtils.stringFilter(filterStr).toString().trim { it <= ' ' }
            if (NetworkUtil.isNetworkValidate(context)) {
                searchAdapter?.removeFooterView(mLlNoSearchContent)
                if (escapeString != "") {
                    mPresenter.getSearchEntry("pumpkin://belrafen.cn/service/search", escapeString, "normal")
                } else if(!isClickCancel){
                    expandsRoot.visibility = View.GONE
                        mImageWantMoviePoster.visibility = View.GONE
                        mImageSearchWantMovie.visibility = View.VISIBLE
                        mImageSearchWantMovie.setImageResource(R.drawable.icon_search_no_movie)
                        mTextSearchWantMovie.text = activity!!.getString(R.string.want_watch_movie)
                        mTextSearchWantMovie.setTextColor(activity!!.resources.getColor(R.color.color_dbdbdb))
                        mTextNoSearchContentTip.text = resources.getString(R.string.empty_screening_result)
                } else{
                    isClickCancel = false
                }
            } else {
                // Without a network each keystroke shows this toast and no request is made.
                ToastUtil.showToast(R.string.text_no_network, 2000)
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * The four editor listeners wrap this fragment and call back into it.
     */
    private fun initListeners() {
        editText.setOnKeyListener(SearchNewKeyListener( this))
        editText.setOnTouchListener(SearchNewTouchListener( this))
        editText.setOnFocusChangeListener(HistoryFocusListener( this))
        //点击一下删除按钮清空当前的搜索状态
        editText.setOnClearEditTextContentListener(ClearContentListener(this))

        // Any scroll that leaves the idle state (0) closes the keyboard so that it does not cover
        // the list.
        hotRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != 0) {
                    hideKeyboard(editText)
                }
            }
        })

        searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideKeyboard(editText)
                }
            }
        })
    }
}
