/*
 * Shows the movie lists in a two-column grid and opens a list's detail page when a row is tapped.
 * loadDataStart shows a progress dialog and asks the presenter to load. The presenter answers
 * through loadMovieTopListResult, which closes the dialog and then either replaces the adapter's
 * rows or shows the error message. The lists are fetched again on each resume after a load, and
 * when the page becomes visible after a finished load.
 */
package com.belrafen.cinema.pad.activity.search.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.vclog.VCLogGlobal
import com.common.view.library.croping.UtilMethod
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.search.TopMovieDetailActivity
import com.belrafen.cinema.pad.activity.search.presenter.ChildPresenterImpl
import com.belrafen.cinema.pad.activity.search.presenter.IChildPresenter
import com.belrafen.cinema.pad.activity.search.view.IChildSearchView
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity
import com.belrafen.cinema.pad.entity.search.MovieTopDescResult
import com.belrafen.cinema.pad.entity.search.SearchBroadListResult
import com.belrafen.cinema.pad.entity.search.SearchIconResult
import com.belrafen.cinema.pad.network.NetworkReqCallback
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.FreeRoundImageView
import com.belrafen.vcinemalibrary.base.BaseViewHolder

/**
 * desc   :影单页面
 */
class TopListFragment : PumpkinBaseLazyFragment(), IChildSearchView {

    /**
     * Created with this fragment as its view, so its results come back through the
     * IChildSearchView callbacks below.
     */
    private val presenter: IChildPresenter = ChildPresenterImpl(this)
    private lateinit var recyclerView: RecyclerView
    private val dataList = ArrayList<SearchBroadListResult.ContentEntity>()

    private var adapter: TopListAdapter? = null
    private lateinit var rootLayout: RelativeLayout

    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.frg_top_list_layout, null, false)
    }

    override fun findViewById(view: View) {

        rootLayout = view.findViewById<RelativeLayout>(R.id.frg_top_list_rl_root)

        recyclerView = view.findViewById<RecyclerView>(R.id.frg_top_list_rv_list)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.getContext(), 2)
        adapter = TopListAdapter()
        // The adapter copies the entries, so the grid starts empty until a result arrives.
        adapter!!.setDataList(dataList)
        // With no connection, a toast is shown and nothing opens. Otherwise the tap is logged with
        // the list id, and the detail activity gets that id under TOP_LIST_ID.
        adapter!!.setOnClickedCallback { _, entity ->

            if (!NetworkUtils.isNetworkConnected(recyclerView.getContext())) {
                ToastUtil.showToast(R.string.net_error_check_net, 3000)
                return@setOnClickedCallback
            }

            //查看详情
            VCLogGlobal.getInstance().setActionLog("Q34|" + entity.id)


            startActivity(
                    Intent(
                            recyclerView.getContext(),
                            TopMovieDetailActivity::class.java
                    ).putExtra("TOP_LIST_ID", entity.id)
            )
        }
        recyclerView.adapter = adapter
    }

    private fun requestTopList() {
        //加载影单列表
        presenter.loadMovieTopList()
    }

    override fun noNetView() {
        if (!NetworkUtils.isNetworkConnected(context)) {

        }
    }

    override fun loadDataStart() {

        showProgressDialog(context)
        requestTopList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        // The flags are read before the base class handles the new visibility. A reload happens
        // only when a load has already run to completion and the page is becoming visible.
        val needLoad = mHaveLoadData && mLoadDataFinished && isVisibleToUser
        super.setUserVisibleHint(isVisibleToUser)
        if (needLoad) {
            requestTopList()
        }
    }

    /**
     * This page uses only the movie list result; the other presenter results are ignored.
     */
    override fun loadChannelsResult(result: NetworkReqCallback<ChannelOnlineListEntity>) {

    }

    override fun loadSearchIconResult(result: NetworkReqCallback<SearchIconResult>) {

    }

    override fun loadMovieTopListResult(result: NetworkReqCallback<SearchBroadListResult>) {
        dismissProgressDialog()
        if (result.isSuccessful()) {

            // The new content replaces every row. If the adapter has not been created yet, the
            // result is dropped.
            adapter?.setDataList(result.t.content)
        } else {

            ToastUtil.showToast(result.msg, 3000)
        }
    }

    override fun loadMovieTopDescResult(result: NetworkReqCallback<MovieTopDescResult>) {

    }

    override fun onResume() {

        super.onResume()
        //页面恢复刷新影单数据
        if (mHaveLoadData) {
            // Each return to the page refreshes the lists once mHaveLoadData is set.
            requestTopList()
        }
    }

    /**
     * 榜单列表适配器
     */
    class TopListAdapter : RecyclerView.Adapter<TopListViewHolder>() {

        /**
         * This is null until setOnClickedCallback is called. ItemClickListener reads it at click
         * time, so a later assignment still reaches rows that are already bound.
         */
        internal var onClickedCallback: ((View, SearchBroadListResult.ContentEntity) -> Unit)? = null
        internal val dataList = ArrayList<SearchBroadListResult.ContentEntity>()

        /**
         * The list is cleared before copying, so each call replaces the rows, and
         * notifyDataSetChanged rebinds every visible row.
         */
        fun setDataList(list: Collection<SearchBroadListResult.ContentEntity>) {

            dataList.clear()
            dataList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopListViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_frg_top_list_layout, parent, false)
            return TopListViewHolder(root)
        }

        fun setOnClickedCallback(callback: (View, SearchBroadListResult.ContentEntity) -> Unit) {
            onClickedCallback = callback
        }

        override fun onBindViewHolder(holder: TopListViewHolder, position: Int) {

            val entity = dataList[position]
            //1.影单标题
            holder.setText(R.id.item_frg_top_list_title, entity.name)

            //2.影单子电影
            val container = holder.getView<View>(R.id.item_frg_top_list_container) as LinearLayout
            val movieListEntities = entity.movie_list
            // 复用的视图中电影名称数量与本影单不同时, 移除旧的名称视图后重新添加
            if (container.childCount > 1 && container.childCount != movieListEntities.size + 1) {
                container.removeViews(1, container.childCount - 1)
            }
            if (!movieListEntities.isEmpty()) {

                // Sorts the entity's own list in place, lower sort values first, so both the
                // numbering here and the cover picked by CoverLoader follow that order.
                movieListEntities.sortWith(MovieSortComparator.BY_SORT_ORDER)
                // More than one child means labels from an earlier bind exist, one per movie of
                // this list. Child 0 is not a label and is left as it is.
                if (container.childCount > 1) {

                    // 复用已添加的电影名称视图
                    for (i in 1 until container.childCount) {

                        val textView = container.getChildAt(i) as TextView
                        // Label i shows movie i-1. The check above ensures that the label count
                        // equals the movie count here.
                        val movieEntity = movieListEntities[i - 1]
                        textView.text = "$i." + movieEntity.movie_name
                    }
                } else {

                    var i = 1
                    for (movieEntity in movieListEntities) {
                        val textView = createMovieLabel(holder.itemView.context)
                        textView.text = i.toString() + "." + movieEntity.movie_name
                        container.addView(textView)
                        i++
                    }
                }
            }

            //3.设置影单封面
            val imgCover = holder.getView<View>(R.id.item_frg_top_list_img_cover) as FreeRoundImageView
            // Posted rather than run now, so the cover loads later on the UI thread using the size
            // the view has at that point.
            imgCover.post(CoverLoader(imgCover, entity))

            //4.点击查看详情
            holder.itemView.setOnClickListener(ItemClickListener(this, position))
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Makes a grey 12sp single-line label, cut with an ellipsis at the end, placed 10dp below
         * the previous child.
         */
        private fun createMovieLabel(context: Context): TextView {
            val textView = TextView(context)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_9f9f9f))
            textView.textSize = 12f
            textView.setSingleLine(true)
            textView.ellipsize = TextUtils.TruncateAt.END
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = UtilMethod.dp2px(context, 10f)
            textView.layoutParams = params
            return textView
        }
    }

    class TopListViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
