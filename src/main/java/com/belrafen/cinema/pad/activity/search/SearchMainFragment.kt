/*
 * Drives a search screen made of a collapsed search box that swaps for an editing row, an overlay
 * (mrlExpandLayout) showing either hot words or search history, and a tabbed ViewPager of child
 * pages. loadDataStart requests category icons, and loadSearchIconResult turns each recognised
 * icon_type into one child fragment plus one title, appended to the parallel fragments and titles
 * lists that SearchPagerAdapter reads, before styling the tab custom views. The child
 * SearchFragment calls back through the ISearchContract methods to fill hot words, open or close
 * the history overlay, set the box text or reset editing. Clicks, tab changes and swipes hide the
 * keyboard and send action codes to VCLogGlobal. All views are bound in findViewById, so the
 * lateinit fields must not be read before it runs.
 */
package com.belrafen.cinema.pad.activity.search

import android.os.Bundle
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.belrafen.vclog.VCLogGlobal

import com.google.android.material.tabs.TabLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility
import com.belrafen.cinema.pad.activity.pumpkinlab.isVisible
import com.belrafen.cinema.pad.activity.search.adapter.EntryAdapter
import com.belrafen.cinema.pad.activity.search.fragments.ProjectionHallFragment
import com.belrafen.cinema.pad.activity.search.fragments.SearchLiveChannelFragment
import com.belrafen.cinema.pad.activity.search.fragments.TopListFragment
import com.belrafen.cinema.pad.application.PumpkinApplication
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.entity.search.WordsSearchResult
import com.belrafen.cinema.pad.entity.searchhistory.SearchHistory
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.view.ClearEditText
import com.belrafen.cinema.pad.view.NoNetworkLayout
import com.belrafen.cinema.pad.view.SearchHistoryView
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog

class SearchMainFragment : PumpkinBaseLazyFragment(), ISearchContract, View.OnClickListener {
    override fun reloadSearchHistory() {}

    /**
     * Both accessors read lateinit fields, so calling them before findViewById has run throws
     * UninitializedPropertyAccessException.
     */
    override fun button() = mBtnCancel
    override fun editor(): EditText = mEtInputText
    private lateinit var mLlSearchInputBox: LinearLayout
    /**
     * 热词及搜索历史的展开布局
     */
    lateinit var mrlExpandLayout: RelativeLayout
    /**
     * 搜索用户输入框
     */
    private lateinit var mEtInputText: ClearEditText
    /**
     * 取消按钮
     */
    private lateinit var mBtnCancel: TextView
    /**
     * 搜索提示展示View --> 热词RecyclerView
     */
    private lateinit var mExpandRecyclerView: RecyclerView
    /**
     * 异常页面
     */
    private lateinit var mErrorView: NoNetworkLayout

    private lateinit var mViewPager: ViewPager

    private lateinit var mTabLayout: TabLayout
    /**
     * 构建fragment 的集合
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * 适配器
     */
    private var pagerAdapter: SearchPagerAdapter? = null

    private var searchFragment: SearchFragment? = null

    private var selectedTabHolder: ViewHolder? = null
    /**
     * 热词适配器
     */
    private var entryAdapter: EntryAdapter? = null

    private var projectionHallFragment: ProjectionHallFragment? = null

    private var liveChannelFragment: SearchLiveChannelFragment? = null

    private var topListFragment: TopListFragment? = null

    /**
     * True while the editing row is shown instead of the collapsed box; written only through
     * setInputEditing so the flag and the two views stay in step.
     */
    private var inputEditing = false

    private val searchHistoryList = ArrayList<SearchHistory>()

    private var historyList = ArrayList<SearchHistory>()

    /**
     * 展示搜索历史记录的View
     */
    private lateinit var mViewSearchHistory: SearchHistoryView
    /**
     * 展示搜索历史的Layout
     */
    private lateinit var mllHistoryContainer: View

    private lateinit var mllHistoryTitle: LinearLayout

    private lateinit var mflEditWrapper: LinearLayout

    private lateinit var mTxtSearchInputBoxHint: TextView

    private lateinit var mLlClearSearchHistory: LinearLayout

    /**
     * Parallel to fragments: titles[i] is the tab label for fragments[i], so both lists must
     * always be appended together, as loadSearchIconResult does.
     */
    private var titles = ArrayList<String>()
    private val tag: String = javaClass.simpleName
    /**
     * Collects the ViewPager scroll states seen since the last page selection, so onPageSelected
     * can tell a swipe (which passes through SCROLL_STATE_DRAGGING) from a programmatic or tab-tap
     * change.
     */
    private var pageScrollStateList = arrayListOf<Int>()

    /**
     * VCLog埋点操作
     */
    private fun addLog(isShowDetail: Boolean) {
        // true sends Q36 and false sends Q37.
        if (isShowDetail)
            VCLogGlobal.getInstance().setActionLog("Q36")
        else
            VCLogGlobal.getInstance().setActionLog("Q37")
    }

    /**
     * Lazy so requireContext, which throws when the fragment is not attached, runs only on first
     * use in showSearchHistory.
     */
    private val inflaterLazy = lazy { LayoutInflater.from(requireContext()) }

    private fun setInputEditing(editing: Boolean) {
        this.inputEditing = editing
        // Exactly one of the collapsed box and the editing row is visible after each call.
        if (inputEditing) {
            mLlSearchInputBox.customSetVisibility(View.GONE)
            mflEditWrapper.customSetVisibility(View.VISIBLE)

        } else {
            mLlSearchInputBox.customSetVisibility(View.VISIBLE)
            mflEditWrapper.customSetVisibility(View.GONE)
        }

    }

    fun backPressed(): Boolean {
        // The isInitialized check lets back presses that arrive before views are bound fall
        // through; returning true tells the caller this press was consumed by closing the overlay.
        if (::mrlExpandLayout.isInitialized && mrlExpandLayout.isVisible()) {
            mrlExpandLayout.customSetVisibility(View.GONE)
            return true
        }
        return false
    }

    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent ignores the passed container, so the root view's layout_
        // attributes from XML are not applied against a parent.
        return LayoutInflater.from(context).inflate(R.layout.fragment_new_search_layout, null, false)
    }

    override fun findViewById(view: View) {
        mEtInputText = view.findViewById(R.id.frg_search_et_main)
        mBtnCancel = view.findViewById(R.id.text_cancel_search)
        mExpandRecyclerView = view.findViewById<RecyclerView>(R.id.frg_search_rv_expands).apply {
            val manager = LinearLayoutManager(this.context)
            this.layoutManager = manager
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any drag or fling of the hot-word list dismisses the keyboard, leaving it up
                    // only while the list is idle.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE)
                        hideKeyboard(mEtInputText)
                }
            })
        }

        mErrorView = view.findViewById(R.id.frg_search_error_page)
        mErrorView.setOnRefreshListener(LoadDataMainFragmentLambda(this))
        mTabLayout = view.findViewById(R.id.frg_search_tab_layout)
        mViewPager = view.findViewById(R.id.frg_search_view_page)
        mrlExpandLayout = view.findViewById(R.id.frg_search_rl_expands_layout)
        mViewSearchHistory = view.findViewById(R.id.view_search_history)
        mflEditWrapper = view.findViewById(R.id.frg_ll_search_layout)
        mllHistoryTitle = view.findViewById(R.id.ll_search_history_title)
        mLlClearSearchHistory = view.findViewById(R.id.ll_clear_search_history)
        mTxtSearchInputBoxHint = view.findViewById(R.id.txt_search_input_box_hint)
        mLlSearchInputBox = view.findViewById<LinearLayout>(R.id.ll_search_input_box).apply { this.setOnClickListener(this@SearchMainFragment) }
        view.findViewById<View>(R.id.ll_clear_search_history).setOnClickListener(SearchMainClickListener(this))
        view.findViewById<View>(R.id.text_cancel_search).setOnClickListener(this)
        // Replaces the LinearLayoutManager assigned a few lines above with a new one built from
        // the fragment's context.
        mExpandRecyclerView.layoutManager = LinearLayoutManager(context)
        mllHistoryContainer = view.findViewById(R.id.frg_search_ll_history_container)
        // The adapter starts with an empty fragments list; pages appear only after
        // loadSearchIconResult appends to it and calls notifyDataSetChanged.
        pagerAdapter = SearchPagerAdapter(childFragmentManager)
        mViewPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            currentItem = 0
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                    /* SCROLL_STATE_DRAGGING = 1 手指点击
                     * SCROLL_STATE_SETTLING = 2 滑翔 手指松开后的自滑行
                     */
                    pageScrollStateList.add(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Logs Q37 only when the user swiped onto the ProjectionHallFragment page; a
                    // tab tap reaches it without a drag state and is logged as Q36 by
                    // onTabSelected instead. Clearing afterwards starts a fresh record for the
                    // next selection.
                    if (pageScrollStateList.contains(ViewPager.SCROLL_STATE_DRAGGING) && fragments[position] is ProjectionHallFragment) addLog(false)
                    pageScrollStateList.clear()
                }

            })
        }
        mTabLayout.setupWithViewPager(mViewPager)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tapping the already selected tab leaves editing mode and closes the keyboard.
                resetSearchView()
                hideKeyboard(mEtInputText)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Maps the selected page's fragment type to an action code; any other type, for
                // example SearchLiveChannelFragment, yields an empty code that is still passed to
                // setActionLog.
                val actionLog = when (fragments[tab.position]) {
                    is SearchFragment -> "Q31"
                    is ProjectionHallFragment -> "Q36"
                    is TopListFragment -> "Q33"
                    else -> ""
                }
                VCLogGlobal.getInstance().setActionLog(actionLog)
                hideKeyboard(mEtInputText)
                // Selected styling is a visible underline, red text at 18dip; tabs without a
                // custom view keep their default look. selectedTabHolder ends up pointing at
                // whichever tab was styled last.
                tab.customView?.let {
                    selectedTabHolder = ViewHolder(it)
                    selectedTabHolder?.tvTabName?.isSelected = false
                    selectedTabHolder?.tabLine?.visibility = View.VISIBLE
                    selectedTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    selectedTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_f42c2c))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The reverse styling: grey text and an invisible underline, same 18dip size so
                // the tab width does not jump.
                tab!!.customView?.let {
                    selectedTabHolder = ViewHolder(it)
                    selectedTabHolder?.tvTabName?.isSelected = false
                    selectedTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_9f9f9f))
                    selectedTabHolder?.tabLine?.visibility = View.INVISIBLE
                    selectedTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                }
            }
        })
        mTabLayout.setOnClickListener(TabBarClickListener(this))
        // Start in the collapsed state so the search box, not the editing row, is shown first.
        setInputEditing(false)
    }

    override fun loadDataStart() {
        loadSearchIcons()
        reloadSearchHistory()
    }

    /**
     * 请求搜索页的分类图标
     */
    private fun loadSearchIcons() {
        // onFailed forwards a failed result, which loadSearchIconResult ignores, while a
        // successful response with a null body is dropped here; in neither case are tabs built or
        // the error view changed.
        RequestManager.get_search_icons(object : ObserverCallback<SearchIconResult>() {
            override fun onFailed(message: String?) {
                loadSearchIconResult(NetworkReqCallback.failed(message))
            }

            override fun onSuccess(t: SearchIconResult?) {
                if (t != null) {
                    loadSearchIconResult(NetworkReqCallback(t))
                }
            }
        })
    }

    /**
     * 清空历史搜索
     */
    internal fun showClearHistoryDialog() {
        //添加清空记录的VCLog统计操作
        VCLogGlobal.getInstance().setActionLog("Q12")
        // Only the confirm path deletes anything: it removes the history labels, clears the stored
        // history through mSearchHistoryOperator and closes the overlay, while cancel only logs
        // Q14.
        val dialog = ConfirmDialog(activity, R.string.frg_search_main_clear_history_content_text, R.string.affirm, R.string.cancel, true)
        dialog.setShowTip()
        dialog.show()
        dialog.setClicklistener(object : ConfirmDialog.ClickListenerInterface {
            override fun doConfirm() {
                //确定
                VCLogGlobal.getInstance().setActionLog("Q13")
                mViewSearchHistory.removeAllViews()
                PumpkinGlobal.getInstance().mSearchHistoryOperator.deleteAllSearchHistoryInfo()
                showOrHideHistoryExpandView(false)
            }

            override fun onBack() {
                dialog.dismiss()
            }

            override fun doCancel() {
                //取消
                VCLogGlobal.getInstance().setActionLog("Q14")
            }
        })
    }

    override fun setInputBoxText(content: String) {
        this.mTxtSearchInputBoxHint.text = content
    }

    override fun blockGetMoviesWithCondition() {
        mrlExpandLayout.customSetVisibility(View.GONE)
    }

    override fun resetSearchView() {
        setInputEditing(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again after the first load (mHaveLoadData), the child SearchFragment is asked
        // to refresh its recommendations.
        if (hidden) {
            hideKeyboard(mEtInputText)
        } else if (!hidden && mHaveLoadData) {
            searchFragment?.getSearchRecommend()
        }
    }

    /**
     * 动态添加搜索历史记录
     */
    override fun showOrHideHistoryExpandView(showing: Boolean) {
        // Showing delegates to showSearchHistory, which changes nothing when no history is stored;
        // hiding closes both the history container and the whole overlay.
        if (showing) {
            showSearchHistory()
        } else {
            mllHistoryContainer.customSetVisibility(View.GONE)
            mrlExpandLayout.customSetVisibility(View.GONE)
        }
    }

    override fun retryData() {

    }

    /**
     * 加载热门搜索内容
     */
    override fun updateHotWordList(wordsSearchResult: WordsSearchResult?/*热词列表*/) {

        // A null result only empties the existing adapter and leaves the overlay's visibility as
        // it was.
        if (null == wordsSearchResult) {
            entryAdapter?.apply {
                this.dataList?.clear()
                this.notifyDataSetChanged()
            }
            return
        }
        // Hot words and history share mrlExpandLayout: showing hot words hides the history
        // container, and showSearchHistory does the opposite.
        mrlExpandLayout.customSetVisibility(View.VISIBLE)
        // The adapter is created once and reused; later calls replace its data in place.
        if (entryAdapter == null) {
            entryAdapter = EntryAdapter(context).apply {
                this.setOnItemClickListener(EntryItemClickListener(this@SearchMainFragment))
            }
        }
        entryAdapter?.apply {
            this.dataList.clear()
            this.addAll(wordsSearchResult.content)
            mExpandRecyclerView.adapter = this
            mExpandRecyclerView.customSetVisibility(View.VISIBLE)
            mllHistoryContainer.customSetVisibility(View.GONE)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_search_input_box -> {
                setInputEditing(true)
                // History opens on tap only when PumpkinAppGlobal.RED_SEARCH is false; the child
                // SearchFragment is told about the tap either way.
                if (!PumpkinAppGlobal.RED_SEARCH)
                    showOrHideHistoryExpandView(true)
                searchFragment?.editContainerClicked()
            }
            R.id.text_cancel_search -> {
                // Cancel clears the typed text, returns to the collapsed box and closes the
                // overlay before notifying the child fragment.
                mEtInputText.text?.clear()
                setInputEditing(false)
                showOrHideHistoryExpandView(false)
                searchFragment?.cancelButtonClicked()
            }
            else -> {
            }
        }
    }

    private fun getInflater() = inflaterLazy.value

    /**
     * 展示搜索历史记录
     */
    private fun showSearchHistory() {
        val operator = PumpkinGlobal.getInstance().mSearchHistoryOperator
        val historyList = operator.getSearchHistoryInfoList()
        // A null or empty store returns early, so no overlay is opened for an empty history.
        if (null != historyList && historyList.size > 0 ) {
            //倒序保存历史记录，最新的在最前
            this.historyList.clear()
            var index = 0
            val total = historyList.size
            // Inserting each entry at position 0 reverses the stored order: stored [a, b, c]
            // becomes [c, b, a], putting the newest entry first.
            while (index < total) {
                this.historyList.add(0, historyList[index])
                index++
            }
            mExpandRecyclerView.customSetVisibility(View.GONE)
            mllHistoryContainer.customSetVisibility(View.VISIBLE)
            mrlExpandLayout.customSetVisibility(View.VISIBLE)
            // Labels are rebuilt from scratch on every call, so repeated opens do not pile up
            // duplicates.
            mViewSearchHistory.removeAllViews()
            for (i in 0 until this.historyList.size) {
                val inflater = getInflater()
                // Inflated against mViewSearchHistory for correct layout params but not attached,
                // then added explicitly by addView.
                val historyLabel = inflater.inflate(R.layout.search_label_tv, mViewSearchHistory, false) as TextView
                historyLabel.text = this.historyList[i].searchText
                historyLabel.isClickable = true
                val history = historyLabel.text.toString()
                val type = this.historyList[i].searchType
                // The click listener captures the label text and search type at build time, not
                // the list index.
                historyLabel.setOnClickListener(HistoryItemClickListener(this, history, type))
                this.mViewSearchHistory.addView(historyLabel)
            }
        }
    }

    override fun backToSearch() {
        // Jumps to whichever fragment sits at page 0, which is the first recognised icon in the
        // server list.
        mViewPager.currentItem = 0
    }

    override fun noNetView() {
        mErrorView.customSetVisibility(View.VISIBLE)
    }

    /**
     * A successful result hides the error page, then walks the icon list in order. Each of the
     * three known icon_type values adds its fragment and title once, thanks to the null checks, so
     * a repeated load or a duplicate entry adds no second page; unknown types are skipped.
     */
    fun loadSearchIconResult(result: NetworkReqCallback<SearchIconResult>) {
        if (result.isSuccessful) {
            mErrorView.customSetVisibility(View.GONE)
            var frgSelectIndex = 0
            result.t.content.forEachIndexed { index, wordInfo ->
                when (wordInfo.icon_type) {
                    "seach_filter" -> {
                        if (searchFragment == null) {
                            this.searchFragment = SearchFragment().apply {
                                setFragmentContact(this@SearchMainFragment)
                                fragments.add(this)
                            }
                            titles.add(PumpkinApplication.getInstance().resources.getString(R.string.frg_search_page_title_filter_text))
                        }
                        // Holds the position in the server list of the last seach_filter entry.
                        // Example: [search_broad_list, seach_filter, search_live] builds fragments
                        // [TopList, Search, ProjectionHall] and sets 1, so the pager opens on the
                        // Search page.
                        frgSelectIndex = index
                    }
                    "search_broad_list" -> {
                        if (topListFragment == null) {
                            this.topListFragment = TopListFragment().apply { fragments.add(this) }
                            titles.add(PumpkinApplication.getInstance().resources.getString(R.string.frg_search_page_title_top_list_text))
                        }
                    }
                    "search_live" -> {
                        if (projectionHallFragment == null) {
                            this.projectionHallFragment = ProjectionHallFragment().apply {
                                this.setViewSource("-77")
                                fragments.add(this)
                            }
                            titles.add("放映厅")
                        }
                    }
                }
            }
            // Called after all appends so getCount sees the new size before currentItem is set.
            pagerAdapter?.notifyDataSetChanged()
            //默认定位到筛选页面
            mViewPager.currentItem =  frgSelectIndex
            // setupTabs runs after the pager change because setupWithViewPager creates the tabs
            // from the adapter's titles.
            setupTabs(titles)
        }
    }

    private fun setupTabs(tabs: ArrayList<String>) {
        selectedTabHolder = null
        // Gives every tab the custom layout and styles position 0 as selected and all others as
        // unselected, whatever page currentItem chose.
        for (i in 0 until tabs.size) {
            val tab = mTabLayout.getTabAt(i)
            tab?.setCustomView(R.layout.findlist_content_tab)
            tab?.customView?.let {
                selectedTabHolder = ViewHolder(it)
                selectedTabHolder?.tvTabName?.text = tabs[i]
                if (i == 0) {
                    selectedTabHolder?.tvTabName?.isSelected = true
                    selectedTabHolder?.tabLine?.visibility = View.VISIBLE
                    selectedTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_f42c2c))
                    selectedTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                } else {
                    selectedTabHolder?.tabLine?.visibility = View.INVISIBLE
                    selectedTabHolder?.tvTabName?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    selectedTabHolder?.tvTabName?.setTextColor(resources.getColor(R.color.color_9f9f9f))
                    selectedTabHolder?.tvTabName?.isSelected = false
                }
            }
        }
    }

    /**
     * Looks up the tab name and underline inside one tab's custom view each time it is built; the
     * views are not cached.
     */
    class ViewHolder(tabView: View) {
        var tvTabName: TextView = tabView.findViewById(R.id.tv_tab_name)
        var tabLine: View = tabView.findViewById(R.id.tv_tab_name_line)
    }

    /**
     * Inner, so getCount, getItem and getPageTitle read the outer fragments and titles lists
     * directly and follow them after notifyDataSetChanged.
     */
    inner class SearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Holds the fragments the pager has instantiated, keyed by position, filled in
         * instantiateItem and pruned in destroyItem.
         */
        private val fragmentCache = SparseArray<Fragment>()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            fragmentCache.removeAt(position)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // Returns the fragment's index among the cached entries, or POSITION_NONE when it is
            // not cached or nothing is cached, in which case ViewPager drops that page on the next
            // notifyDataSetChanged.
            if (`object` is Fragment && fragmentCache.size() > 0) {
                val indexOfValue = fragmentCache.indexOfValue(`object`)
                return if (indexOfValue < 0) {
                    PagerAdapter.POSITION_NONE
                } else {
                    indexOfValue
                }
            }
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int) = titles[position]

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).apply {
                // Records each fragment the base adapter returns, whether newly created or
                // reattached, under its position so getItemPosition can find it.
                if (this is Fragment) fragmentCache.put(position, this)
            }
        }
    }
}
