/*
 * Shows the viewers of one channel in a list. The channel id travels through the fragment
 * arguments and the saved state. Creating the view wires a ViewerListAdapter into the RecyclerView
 * and asks the presenter for one page of 30 viewers. The presenter answers through the
 * IViewerListView callbacks, which switch the loading, failure and empty panels and pass the total
 * to the host activity. A viewer's detail dialog, follow-state updates and the room owner's remove
 * flow (confirm dialog, then the presenter, then removeUserSuccess) all act on selectedViewerInfo
 * and on the owner id set by updateRoomOwner, which should run before results arrive.
 */
package com.belrafen.cinema.pad.activity.privatelive.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.belrafen.cinema.activity.privtecinema.view.IViewerListView

import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity
import com.belrafen.cinema.pad.activity.privatelive.adapter.ViewerListAdapter
import com.belrafen.cinema.pad.activity.privatelive.presenter.ViewerListPresenter
import com.belrafen.cinema.pad.activity.privatelive.presenter.ViewerListPresenterImpl
import com.belrafen.cinema.pad.activity.search.mode.SearchCallback
import com.belrafen.cinema.pad.activity.videoplay.LiveActivityNewPlayer
import com.belrafen.cinema.pad.base.PumpkinBaseFragment
import com.belrafen.cinema.pad.entity.attention.AttentionResult
import com.belrafen.cinema.pad.entity.live.SendMovieMessageEntity
import com.belrafen.cinema.pad.entity.privatelive.ViewerEntity
import com.belrafen.cinema.pad.entity.privatelive.ViewerInfo
import com.belrafen.cinema.pad.entity.user.SimpleUserEntity
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.DialogUtils
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.cinema.pad.view.customdialog.LiveUserInfoDialog
import com.belrafen.cinema.pad.view.pager.DirectionScrollListener
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

/**
 * 房间观众列表fragment
 */
class ViewersListFragment : PumpkinBaseFragment(), IViewerListView {

    private lateinit var rootView: View
    private var mContext: Context? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var refreshText: TextView  //刷新文字
    internal lateinit var loadingBar: AVLoadingIndicatorView//进度条
    internal lateinit var loadingFailedLinear: LinearLayout //加载失败
    internal lateinit var emptyView: LinearLayout //空视图
    private lateinit var loadingView: View

    /**
     * The viewer whose details are shown; getOtherUserSuccess and onActivityResult read it.
     */
    internal var selectedViewerInfo: ViewerInfo?= null
    /**
     * Built with this fragment as its view, so every request made through it answers through the
     * callbacks below.
     */
    @JvmField internal var presenter: ViewerListPresenter = ViewerListPresenterImpl(this)
    internal var viewerListAdapter: ViewerListAdapter? = null
    private var isRoomOwner = false //是否是房主
    private var roomOwnerId = ""//房主id

    @JvmField internal var channelId = ""  // 单屏频道id

    /**
     * Both flags become true in onCreateView and false in onDestroyView, so setUserVisibleHint
     * reloads only while a view exists.
     */
    private var loaded = false
    private var initialized = false

    /**
     * Copied to the adapter on each non-empty successful load.
     */
    private var pvtLive = true  //是不是私信视频

    /**
     * Reset to 1 by setChannelId and by visibility refreshes; on a failed load, page 1 shows the
     * failure panel while other pages only clear the count.
     */
    @JvmField internal var pageIndex = 1
    //是否登陆的用户信息弹框
    internal var userDetailDialog: LiveUserInfoDialog? = null

    companion object {

        private const val channelIdKey = "channel_id"

        /**
         * Stores the id under channel_id, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(id: String): ViewersListFragment {
            val fragment = ViewersListFragment()
            val args = Bundle()
            args.putString(channelIdKey, id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so a recreated fragment keeps a channel set later
        // through setChannelId; when neither holds the key, the id is "".
        channelId = (savedInstanceState ?: arguments)?.getString(channelIdKey) ?: ""


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The flags are set before initData, so a visibility change during loading already counts
        // as a refresh.
        initialized = true
        loaded = true
        rootView = inflater.inflate(R.layout.fragment_viewer_list, container, false)
        initView(rootView)
        initData()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
        loaded = false
    }

    override fun onDetach() {
        super.onDetach()
        // With mContext null, updateEmptyView, notifyViewerCount and showRemoveUserDialog no
        // longer reach the detached activity.
        mContext = null
    }

    /**
     * 判断是否为私信视频
     */
    fun checkIsPvtLive(isPvtLive: Boolean) {
        pvtLive = isPvtLive

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(channelIdKey, channelId)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // needRefresh is read before the super call, and the hint's value is not checked, so both
        // showing and hiding a loaded fragment reload page 1.
        val needRefresh = isInit() && isLoad()
        super.setUserVisibleHint(isVisibleToUser)
        if (needRefresh) {
            pageIndex = 1
            initData()
        }
    }

    protected fun isInit(): Boolean = this.initialized

    protected fun setInit(isInit: Boolean) {
        this.initialized = isInit
    }

    protected fun isLoad(): Boolean = this.loaded

    protected fun setLoad(isLoad: Boolean) {
        this.loaded = isLoad
    }

    /**
     * 初始化控件
     */
    fun initView(contentView: View) {
        // 不需要加载更多
        contentView.findViewById<SmartRefreshLayout>(R.id.frg_smart_refresh_layout).apply {
            // Only one page of 30 is ever requested, so paging is turned off.
            setEnableLoadMore(false)
        }

        loadingView = contentView.findViewById(R.id.loading_view)
        loadingBar = contentView.findViewById(R.id.loading_progress)
        loadingFailedLinear = contentView.findViewById(R.id.loading_failed_linear)
        refreshText = contentView.findViewById(R.id.loading_refresh)
        refreshText.setOnClickListener(ViewersRetryClickListener(this))
        rootView = contentView.findViewById(R.id.frg_fl_root_view)
        emptyView = contentView.findViewById(R.id.empty_view)
        mRecyclerView = contentView.findViewById(R.id.frg_rv_viewer_list)

        // 初始化recyclerView
        mRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, removeUser and data resets take effect without item
            // animations.
            itemAnimator = null
            viewerListAdapter = ViewerListAdapter()
            viewerListAdapter?.bindToRecyclerView(this)
            adapter = viewerListAdapter
            // 绑定滚动方向监听
            mRecyclerView.addOnScrollListener(object : DirectionScrollListener() {
                override fun onScrollTopFromBottom() {

                }

                override fun onScrollBottomFromTop() {

                }


            })

        }
        //设置item点击监听事件
        viewerListAdapter?.onItemChildClickListener = ViewerItemClickListener(this)
    }


    /**
     * 获取房间内的列表
     */
    fun initData() {
        // Requests page pageIndex, 30 viewers, for channelId; the answer arrives in
        // getOnlineUserListSuccess.
        presenter.getOnlineUserList(channelId, pageIndex, 30)
    }


    /**
     * 获取观众列表
     */
    override fun getOnlineUserListSuccess(result: SearchCallback<ViewerEntity>) {
        // On success both panels are hidden first; updateEmptyView then shows the empty panel
        // again only when the list ends up empty.
        if (result.isSuccessful) {
            emptyView.visibility = View.GONE
            loadingView.visibility = View.GONE
            val data = result.t.content.data
            if (!data.isNullOrEmpty()) {
                // The owner id and the private-live flag are set before setNewData, so the new
                // rows are bound with them.
                viewerListAdapter?.ownerId = roomOwnerId
                viewerListAdapter?.isPvtLive = pvtLive
                viewerListAdapter?.setNewData(data)
            } else {
                viewerListAdapter?.data?.clear()
                viewerListAdapter?.notifyDataSetChanged()

            }
            updateEmptyView()
            // A missing total is forwarded as "".
            notifyViewerCount(result.t?.content?.total_parse ?: "")
        } else {
            // 观众列表加载给出提示
            if (pageIndex == 1) {
                loadingView.visibility = View.VISIBLE
                loadingFailedLinear.visibility = View.VISIBLE
                loadingBar.visibility = View.GONE
                emptyView.visibility = View.GONE
            } else if (result.isNetworkFailed) {
                notifyViewerCount("")
            }

        }
    }

    /**
     * 获取关注状态
     */
    override fun getAttentionSuccess(result: SearchCallback<AttentionResult>) {
    }

    /**
     * 查询登陆用户详细信息
     */
    override fun getOtherUserSuccess(result: SearchCallback<SimpleUserEntity>) {
        // The progress dialog is dismissed whether the request worked or not.
        dismissProgressDialog()
        if (result.isSuccessful) {
            context?.let {
                // The dialog is built only when the fragment is attached and a viewer is selected;
                // otherwise the result is dropped.
                if (selectedViewerInfo != null) {
                    userDetailDialog = LiveUserInfoDialog(
                        it,
                        result.t.content,
                        selectedViewerInfo!!,
                        roomOwnerId)
                    //设置头像点击监听
                    userDetailDialog?.setOnPersonalPageClick(ViewerSelectionLambda(this))
                    //设置item监听
                    userDetailDialog?.setDialogActionListener(ViewerActionLambda(this))
                    // Passes isRoomOwner as computed by updateRoomOwner.
                    userDetailDialog?.show(isRoomOwner)
                }
            }
        } else {
            // Shows the server message for 3000.
            ToastUtil.showToast(result.msg, 3000)
        }
    }

    /**
     * 房主踢人的操作
     */
    override fun removeUserSuccess(result: SearchCallback<SendMovieMessageEntity>) {
        if (result.isSuccessful) {
            // obj is expected to hold the row index of the removed viewer; when it is not an Int
            // the list stays as it is, but the detail dialog is still dismissed.
            val index = result.obj
            if (index is Int) {
                viewerListAdapter?.removeUser(index)
                updateEmptyView()
            }
            userDetailDialog?.dismiss()
        }

    }

    /**
     * 设置当前频道id
     */
    fun setChannelId(channelId: String) {
        // Does not fetch; the next initData or visibility refresh loads page 1 of the new channel.
        this.channelId = channelId
        pageIndex = 1
    }

    /**
     * 更新房主id
     * @param ownId:房主id
     */
    fun updateRoomOwner(ownId: String) {
        this.roomOwnerId = ownId
        // Compares the current user's id as text, so user id 42 and ownId "42" make this user the
        // owner.
        isRoomOwner = UserInfoGlobal.getInstance().userId.toString() == ownId
    }


    /**
     * 列表为空且有网络时显示空视图
     */

    private fun updateEmptyView() {
        // The empty panel is shown only when the adapter holds zero items and the network is
        // connected; otherwise its visibility is left as it was.
        if (viewerListAdapter != null && viewerListAdapter!!.data != null && viewerListAdapter!!.data.size == 0) {
            if (NetworkUtils.isNetworkConnected(mContext))
                emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * 更新头像列表的观看人数
     */
    private fun notifyViewerCount(count: String) {

        // Only these two host activity types receive the count; any other host ignores it.
        if (mContext is PrivateLiveActivity) {
            (mContext as PrivateLiveActivity).updateViewerCount(count)
        }
        if (mContext is LiveActivityNewPlayer) {
            (mContext as LiveActivityNewPlayer).updateViewerCount(count)
        }

    }


    /**
     * 处理关注状态的返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK with data; for request code 666 it reads
        // COMMENT_ATTENTION_STATUS, false when absent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                666 -> {
                    val isUserFollow = data.getBooleanExtra("COMMENT_ATTENTION_STATUS", false)
                    selectedViewerInfo?.let {
                        // The boolean maps to ATTENTION_TYPE or CANCEL_ATTENTION_TYPE and is
                        // applied to both the open dialog and the list row of the selected viewer.
                        userDetailDialog?.changeUserState(it.user_id, if (isUserFollow) Config.INSTANCE.ATTENTION_TYPE else Config.INSTANCE.CANCEL_ATTENTION_TYPE)
                        viewerListAdapter?.changeUserFollowState(it.user_id, if (isUserFollow) Config.INSTANCE.ATTENTION_TYPE else Config.INSTANCE.CANCEL_ATTENTION_TYPE)
                    }
                }
            }
        }
    }


    /**
     * 显示踢人的弹框
     */
    internal fun showRemoveUserDialog(viewerInfo:ViewerInfo){
      // Without an attached context no dialog is shown.
      mContext?.let {
          //是否删除用户的通用dailog
          val removeUserDialog = DialogUtils.getInstance(it).init(0);
          removeUserDialog.setOnclickListener(object : DialogUtils.OnClickListener {
              override fun cancel() {
                  removeUserDialog.dismiss()
              }

              override fun enter() {
                  // The dialog is dismissed before the request; the outcome arrives in
                  // removeUserSuccess.
                  removeUserDialog.dismiss()
                  presenter.removeUserFromRoom(channelId,viewerInfo.user_id)


              }


          })
          // The message is filled with the viewer's user_name.
          removeUserDialog.show("\u63d0\u793a",getString(R.string.dialog_pvt_remove_user_text,viewerInfo.user_name),
          "\u53d6\u6d88", "\u786e\u5b9a")
      }
    }
}
