/*
 * Hosts the home screen's vertical list of modules, its skeleton loading screen and its offline
 * view, and drives them from callbacks of the shared HomeFragmentModel. findViewById wires the
 * views, registers dataListener on the model and only then asks for the first list, so model
 * callbacks have a listener to reach. actionListener routes clicks from HomeNewAdapter rows to
 * detail pages, the player, history and collection dialogs, and click logs. Visibility changes and
 * resumes re-run refreshHomeData and report exposure state to HomePageLightLogManager. A
 * device-count check can open the limit dialog or lead on to the teenager-mode selection screen,
 * and checktUpdate can show an upgrade dialog before refreshing.
 */
package com.belrafen.cinema.pad.activity.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.home.adapter.newhome.HomeNewAdapter
import com.belrafen.cinema.pad.activity.persioncenter.dialog.CollectDialog
import com.belrafen.cinema.pad.activity.persioncenter.dialog.HistoryDialog
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment
import com.belrafen.cinema.pad.download.DownloadAppService
import com.belrafen.cinema.pad.entity.AppInfo
import com.belrafen.cinema.pad.entity.AppInfoEntity
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity
import com.belrafen.cinema.pad.entity.newhome.HomeDailyEntity
import com.belrafen.cinema.pad.entity.newhome.HomeVerticalEntity
import com.belrafen.cinema.pad.network.ObserverCallback
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.request.HomeFragmentModel
import com.belrafen.cinema.pad.service.FloatPlayerService
import com.belrafen.cinema.pad.utils.Config
import com.belrafen.cinema.pad.utils.DataUtils
import com.belrafen.cinema.pad.utils.dp2px2Int
import com.belrafen.cinema.pad.utils.IntentUtil
import com.belrafen.cinema.pad.utils.NetworkUtils
import com.belrafen.cinema.pad.utils.ResumeCheckUtil
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.vclog.HomePageLightLogManager
import com.belrafen.cinema.pad.vclog.getPartMan
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog
import com.belrafen.cinema.pad.view.home.HomeDailyView
import com.belrafen.cinema.pad.view.home.HomePopDialog
import com.belrafen.cinema.pad.view.home.HomeScrollBehaviorLayout
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters
import com.belrafen.vcinemalibrary.request.Network
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.DateTools
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal
import io.supercharge.shimmerlayout.ShimmerLayout
import java.io.File
import kotlin.jvm.JvmField
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeNewFragment : PumpkinBaseLazyFragment() {
    /**
     * isDeviceLimit is a static flag shared across instances; in the code here it is read only by
     * the failure path of checkEquipmentStatus.
     */
    companion object {
        @JvmField
        var isDeviceLimit = false
    }

    val TAG = "HomeFragmentMain"

    /**
     * These lateinit views are assigned in findViewById; any callback that touches them before
     * that runs throws UninitializedPropertyAccessException.
     */
    lateinit var mNoNetView: View
    private lateinit var mNoNetImageView: ImageView
    private lateinit var mNoNetRefresh: Button
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: HomeNewAdapter
    private lateinit var mBehaviorLayout: HomeScrollBehaviorLayout
    private lateinit var mSkeletonScreen: ShimmerLayout
    private lateinit var mDailyView: View
    private lateinit var mScrollView: NestedScrollView
    /**
     * Created once in findViewById and reused, so the isShowing checks below can stop the same
     * dialog from being shown twice.
     */
    var mCheckEquipmentsDialog: CheckEquipmentsDialog? = null //设备限制dialog
    var mCollectState: Int = 0
    var refreshAll: Boolean = false
    /**
     * When true, findViewById skips the first device check, and an approved check goes straight to
     * showYoungModelSelect instead of fetching the config first.
     */
    var isFromYoungModel: Boolean = false
    /**
     * Set to true each time the fragment becomes visible again, so the next approved device check
     * skips the teenager-mode step; any approved check resets it to false.
     */
    var isHiddenView: Boolean = false
    /**
     * Called each time the vertical list callback arrives, including when the returned entity is
     * null.
     */
    var homeInterface: HomeInterface? = null





    override fun initRootView(inflater: LayoutInflater?,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflating with a null parent means the root's layout params from the XML are not applied
        // against a parent.
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_new, null)
    }

    /**
     * Fragment 显隐性变化时会调用
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // Exposure logging is told the fragment is visible exactly when it is no longer hidden.
        HomePageLightLogManager.onResumeStatusChange(!hidden)
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Coming back into view reloads the list, the daily pick and the modules flagged for
            // forced refresh.
            refreshHomeData()
            isHiddenView = true
            //刷新首页时同时请求设备登录信息接口
            checkEquipmentStatus()
        }
    }

    override fun onPause() {
        super.onPause()
        // Exposure logging pauses here and resumes in onResume or onHiddenChanged.
        HomePageLightLogManager.onResumeStatusChange(false)
    }

    override fun onResume() {
        super.onResume()
        // Offline resumes neither refresh nor resume exposure logging, so the log manager stays in
        // its paused state until a later resume or visibility change.
        val isNetConnected = NetworkUtils.isNetworkConnected(context)
        if (isNetConnected) {
            refreshHomeData()
            HomePageLightLogManager.onResumeStatusChange(true)
        }
    }

    /**
     * 滚动状态变化时通知首页曝光日志
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            HomePageLightLogManager.scrollStatusChange(newState)
        }
    }



    /**
     * Left empty: loading feedback comes from the skeleton screen that dataListener shows.
     */
    override fun loadDataStart() {
    }

    /**
     * Left empty: the offline view is handled in dataListener when the list callback returns null.
     */
    override fun noNetView() {
    }

    /**
     * All view wiring, listener registration and the first data request happen here, in that
     * order.
     */
    override fun findViewById(view: View) {
        mNoNetView = view.findViewById(R.id.fragment_home_nonet)
        mNoNetView.setBackgroundColor(Color.BLACK)
        mNoNetImageView = view.findViewById(R.id.no_net_imageView)
        mNoNetRefresh = view.findViewById(R.id.btn_refresh)
        // The retry button runs a full list load, not refreshHomeData, so the skeleton screen
        // appears again through onStartGetHomeVerticalData.
        mNoNetRefresh.setOnClickListener { getHomeList() }//无网时重新加载
        mRecyclerView = view.findViewById(R.id.fragment_home_recycler_view)
        mBehaviorLayout = view.findViewById(R.id.fragment_home_behavior_layout)
        mScrollView = view.findViewById(R.id.view_home_scroll)
        /**
         * 骨架屏
         */
        mSkeletonScreen = view.findViewById(R.id.view_home_skeleton_layout)
        //拦截骨架屏上的点击
        mSkeletonScreen.setOnClickListener { }
        mDailyView = view.findViewById(R.id.view_home_skeleton_daily_view)
        // The skeleton's daily block gets a fixed height of 531 dp, converted to pixels.
        mDailyView.layoutParams.height = dp2px2Int(531)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // actionListener is declared further down, but property initializers run at construction,
        // before this method, so it is already set.
        mAdapter = HomeNewAdapter(actionListener)
        mRecyclerView.adapter = mAdapter

        /**
         * 首页滚动
         */
        mRecyclerView.addOnScrollListener(scrollListener)

        // Assigning the shared model's listener replaces any earlier one, so only this fragment
        // receives later list callbacks.
        HomeFragmentModel.listener = dataListener
        // The log manager keeps this RecyclerView to work out which rows are on screen.
        HomePageLightLogManager.recyclerView = mRecyclerView

        // The dialog is built only when the fragment has a context; otherwise the field stays
        // null.
        mCheckEquipmentsDialog = if(context != null){
            CheckEquipmentsDialog(context!!)
        }else{
            null
        }
        // When the limit dialog jumps back to home, it closes and the home list loads again.
        mCheckEquipmentsDialog!!.setOnJumpHomePageListener(DeviceCheckJumpListener(this))
        // Runs after the model listener is set so the start and result callbacks reach this
        // fragment.
        getHomeList()
        // Returning from the teenager-mode screen skips the first device check.
        if (!isFromYoungModel) {
            //如果不是从青少年模式活动回来的
            checkEquipmentStatus()
        }
    }

    /**
     * 请求设备登录状态，超出限制时弹出设备限制 dialog
     */
    private fun checkEquipmentStatus() {
        // The string argument is the page code sent with the device-count request.
        RequestManager.get_equipment_count(
                "app://movies.example/epg/home/index",
                object : ObserverCallback<EquipmentStatusResult?>() {
                    // On failure the dialog opens only when the static limit flag is already set;
                    // the isShowing guard avoids showing and refreshing it twice.
                    override fun onFailed(message: String) {
                        if (isDeviceLimit) {
                            if (!mCheckEquipmentsDialog!!.isShowing()) {
                                mCheckEquipmentsDialog!!.show()
                                mCheckEquipmentsDialog!!.refreshData()
                            }
                        }
                    }

                    override fun onSuccess(result: EquipmentStatusResult?) {
                        if (result?.content != null) {
                            //is_agree_login_status 为 1 时正常使用，否则弹出设备限制 dialog
                            if (result.content.is_agree_login_status != 1) {
                                if (!mCheckEquipmentsDialog!!.isShowing()) {
                                    mCheckEquipmentsDialog!!.show()
                                    mCheckEquipmentsDialog!!.refreshData()
                                }
                            } else {
                                // Skipped right after the fragment became visible again; only the
                                // first approved check after creation reaches the teenager-mode
                                // step.
                                if (!isHiddenView) {
                                    // An interval of 0 days may mean the config is not loaded yet,
                                    // so it is fetched before showYoungModelSelect reads it; after
                                    // returning from teenager mode the stored value is used as is.
                                    if (!isFromYoungModel && PumpkinAppGlobal.teenager_appear_time == 0) {
                                        //配置获取成功后再显示青少年模式选择页面
                                        getConfig()
                                    } else {
                                        showYoungModelSelect()
                                    }
                                }
                                isHiddenView = false
                            }
                        }
                    }
                }
        )
    }

    /**
     * 拿配置文件
     */
    fun getConfig() {
        // Starts the config request, then sets the listener; on failure nothing happens, so the
        // selection screen is not shown.
        PumpkinAppGlobal.getInstance().getConfig()
        PumpkinAppGlobal.getInstance().setOnRequestConfDataListener(object : PumpkinAppGlobal.OnRequestConfDataListener {
            override fun onGetConfDataSuccess() {
                showYoungModelSelect()
            }

            override fun onGetConfDataFail() {

            }
        })
    }

    /**
     * 显示青少年模式选择页面
     */
    fun showYoungModelSelect() {
        // Once IS_SHOW_YOUNG_MODEL is true the selection screen never opens here. With the
        // reminder flag unset it opens at once; with it set it opens only after the configured
        // interval.
        if (!SPUtils.getInstance().getBoolean("IS_SHOW_YOUNG_MODEL")) {
            if (SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL")) {
                val exitYoungModelTime = SPUtils.getInstance().getLong("EXIT_YOUNG_MODEL_TIME")
                // Days become milliseconds: with teenager_appear_time 3, 3*24*60*60 = 259200
                // seconds in Int, then 259200000 ms as Long.
                val time = (PumpkinAppGlobal.teenager_appear_time * 24 * 60 * 60).toLong() * 1000
                val serverVerifyMillis = DateTools.getServerVerifyTimeMillis()
                // The elapsed time is measured against the server-verified clock, so with exit at
                // T and a 3-day interval the screen opens once the server time passes T +
                // 259200000; an interval of 0 opens it every time.
                if (serverVerifyMillis - exitYoungModelTime > time || time == 0L) {//现在的时间已经超过了下次出现的时间或者间隔时间为0天
                    // The hosting activity is finished after the start, so the selection screen
                    // replaces home instead of stacking above it.
                    if (null != activity && !activity!!.isFinishing) {
                        val intent = Intent(activity, YoungSelectModelActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        activity!!.finish()
                    }
                }
            } else {
                if (null != activity && !activity!!.isFinishing) {
                    val intent = Intent(activity, YoungSelectModelActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    activity!!.finish()
                }
            }
        }
    }

    /**
     * 启动APP检查更新接口
     */

    fun checktUpdate() {
        // After one successful request, later calls skip the network and just refresh the home
        // list with a toast.
        if (SPUtils.getInstance().getBoolean("CHECKOUT_UPDATE")) { //成功请求过一次更新接口以后就不再请求更新
            refreshHomeData(false, true)
            return
        }

        /*更新升级对话框*/
        val userInfo: UserInfoGlobal = UserInfoGlobal.getInstance()
        val userPhone = userInfo.getPhone()
        val channel = LoginUserManager.getInstance().channel
        val appInfoCall: Call<AppInfoEntity?>
        // A non-empty phone other than "0" counts as logged in and uses the per-user request;
        // otherwise the anonymous request is sent.
        if (!TextUtils.isEmpty(userPhone) && "0" != userPhone) {
            //区分是否登陆
            appInfoCall = RequestManager.getRequest(Network.getAppBaseUrl())
                    .getNewAppForUser(
                            channel,
                            AppUtil.getVersionCode(context),
                            PumpkinParameters.platform,
                            userPhone,
                            "app://movies.example/setting"
                    )
        } else {
            //区分是否登陆
            appInfoCall = RequestManager.getRequest(Network.getAppBaseUrl())
                    .getNewApp(
                            channel,
                            AppUtil.getVersionCode(context),
                            PumpkinParameters.platform,
                            "app://movies.example/setting"
                    )
        }
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the views and dialogs below can be touched directly.
        appInfoCall.enqueue(object : Callback<AppInfoEntity?> {
            override fun onResponse(call: Call<AppInfoEntity?>, response: Response<AppInfoEntity?>) {
                val param: Int
                if (response.isSuccessful) {
                    // Saved before the body is checked, so even a response that has no update
                    // stops any further update checks.
                    SPUtils.getInstance().saveBoolean("CHECKOUT_UPDATE", true) //成功请求接口没检测到更新也不再请求更新。
                    val appInfoEntity: AppInfoEntity? = response.body()
                    val appInfo: AppInfo? = appInfoEntity!!.content
                    PumpkinGlobal.getInstance().setAppInfo(appInfo)
                    PumpkinGlobal.getInstance().setGetAppInfoSuccess(true)
                    // An update is considered only when both the version code text and the package
                    // path are present; otherwise the counter is reset and home refreshes.
                    if (appInfo != null && !TextUtils.isEmpty(appInfo.species) && !TextUtils.isEmpty(appInfo.path)) {
                        val updateTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES")
                        val spUtils = SPUtils.getInstance()
                        val preUpdateVersion = spUtils.getInt("APP_UPDADE_VERSION")

                        // The server version is compared with the last version recorded; for
                        // stored 120 and server 121 the prompt counter resets to 0 and the old
                        // package file is removed.
                        if (appInfo.species.toInt() > preUpdateVersion) { //服务器版本高于上次记录的版本时删除已下载的安装包

                            try {
                                val spUtils = SPUtils.getInstance()
                                spUtils.saveInt("APP_UPDATE_TIMES", 0)
                                val appUrl = appInfo.path
                                // The file name keeps its leading slash: for path ".../v2/app.apk"
                                // the name is "/app.apk", which File resolves inside filesDir.
                                val dex = appUrl.lastIndexOf("/")
                                val appName = appUrl.substring(dex)
                                val appFile = File(context?.filesDir, appName)
                                if (appFile.exists()) {
                                    appFile.delete()
                                }
                            }catch (e:Exception){
                                ExceptionErrorCollectManager.getInstance().collectError(e)
                            }
                        }

                        // A real update exists only when the server code is greater than the
                        // installed version code.
                        if (appInfo.species.toInt() > AppUtil.getVersionCode(this@HomeNewFragment.context)) { //有更新
                            val spUtils = SPUtils.getInstance()
                            // Recording the server code lets the next response detect a newer
                            // release and reset the counter.
                            spUtils.saveInt("APP_UPDADE_VERSION", appInfo.species.toInt()) //保存当前服务器版本码方便下次比较
                            // Read again after the possible reset above, so a new release starts
                            // counting from 0.
                            val currentUpdateTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES")
                            val dialog = CheckVersionDialog(this@HomeNewFragment.context, appInfo)
                            dialog.setClicklistener(object : CheckVersionDialog.ClickListenerInterface {
                                override fun onContinue() {
                                    // Forced and optional upgrades log different action codes;
                                    // both start the download service with the same arguments.
                                    if (appInfo.isForceUpdate == 1) {
                                        VCLogGlobal.getInstance().setActionLog("ZD3")
                                    } else {
                                        VCLogGlobal.getInstance().setActionLog("ZD1")
                                    }
                                    if (appInfo.isForceUpdate == 1) {
                                        DownloadAppService.startDownLoadAppService(this@HomeNewFragment.context, appInfo, true)
                                    } else {
                                        DownloadAppService.startDownLoadAppService(this@HomeNewFragment.context, appInfo, true)
                                    }
                                }

                                // Choosing to wait logs the choice and continues to the home
                                // refresh that the dialog had held back.
                                override fun onWait() {
                                    VCLogGlobal.getInstance().setActionLog("ZD2")
                                    refreshHomeData(false, true)
                                }

                                override fun onBackKey() {

                                }
                            })

                            // A forced upgrade always shows the dialog, without counting, and does
                            // not refresh home here.
                            if (appInfo.isForceUpdate == 1) { //强制升级的 显示对话框
                                dialog.show()
                            } else { //非强制升级
                                // An optional upgrade is shown only while the global shown-flag is
                                // unset and fewer than 5 prompts were recorded: stored 4 shows it
                                // and saves 5, stored 5 just refreshes.
                                if (!PumpkinGlobal.getInstance().isShowNewAppVersionDialog() && currentUpdateTimes < 5) {
                                    //已弹出升级提示的次数
                                    param = currentUpdateTimes + 1 //次数加1
                                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", param)
                                    dialog.show()
                                    PumpkinGlobal.getInstance().setShowNewAppVersionDialog(true)
                                } else {
                                    refreshHomeData(false, true)
                                }
                            }
                        } else { //没有更新直接刷新首页
                            // No newer version resets the prompt counter so a later release starts
                            // from 0.
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                            refreshHomeData(false, true)
                        }
                    } else {
                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                        refreshHomeData(false, true)
                    }
                } else {
                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                    refreshHomeData(false, true)
                }
            }

            // On network failure CHECKOUT_UPDATE stays unset, so the next call asks the server
            // again.
            override fun onFailure(call: Call<AppInfoEntity?>, t: Throwable) {
                refreshHomeData(false, true)
            }
        })
    }

    /**
     * A full load through the model, which triggers onStartGetHomeVerticalData and then the list
     * result callback.
     */
    fun getHomeList() {
        HomeFragmentModel.getHomeListData()
    }

    /** * 刷新首页数据，包括首页列表、每日一推与需要强制刷新的模块 *  */
    fun refreshHomeData(skipTimeCheck: Boolean = false, showToast: Boolean = false) {
        //刷新首页垂直数据
        HomeFragmentModel.refreshHomeListData(skipTimeCheck, showToast)
        //刷新每日一推
        HomeFragmentModel.refreshDailyData()
        /**
         * 遍历首页的水平数据
         * 找到要刷新的模块，进行逐个刷新
         */
        val homeDataEntity: HomeVerticalEntity? = HomeFragmentModel.homeDataEntity
        // The module loop uses the entity from the previous load; before any data arrives only the
        // list and daily refreshes are requested.
        if (homeDataEntity != null) {
            val home_template_info_list = homeDataEntity.getHome_template_info_list()
            if (home_template_info_list != null && home_template_info_list.isNotEmpty()) {
                for (categoryEntity: HomeCategoryEntity in home_template_info_list) {
                    // Only modules flagged for forced refresh are fetched again, each on its own
                    // request, and each result rebinds one row in onGetHomeHorizonListSuccess.
                    if (categoryEntity.isMust_refresh_status()) {
                        HomeFragmentModel.getHomeHorizontalListData(categoryEntity, 0)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Lets the host learn when a home list result has arrived.
     */
    interface HomeInterface {
        fun getHomeDataSuccess()
    }

    /**
     * Receives the shared model's results and moves the screen between skeleton, offline and list
     * states.
     */
    private val dataListener = object : HomeFragmentModel.HomeDataListener {

        // A load start hides the offline view and shows the scroll view holding the animated
        // skeleton.
        override fun onStartGetHomeVerticalData() {
            //0.切换一些视图
            mNoNetView.visibility = View.GONE
            mScrollView.visibility = View.VISIBLE
            mSkeletonScreen.visibility = View.VISIBLE
            mSkeletonScreen.startShimmerAnimation()
        }

        /** * 纵向数据请求成功 * [isToTop] 为 true 时列表回到顶部 *  */
        override fun onGetHomeCategoryListSuccess(entity: HomeVerticalEntity?,
                                                  isToTop: Boolean, isNetError: Boolean) {
            // The host is notified first, before any view change, even when the entity is null.
            homeInterface?.getHomeDataSuccess()
            //1.接口返回后隐藏无网视图和骨架屏
            mNoNetView.visibility = View.GONE
            // The scroll view holding the skeleton is hidden together with the skeleton itself.
            mScrollView.visibility = View.GONE
            mSkeletonScreen.visibility = View.GONE
            mSkeletonScreen.stopShimmerAnimation()
            // A null entity clears the list; the offline view and retry button appear only when
            // there is no connection, so an online failure leaves an empty screen.
            if (entity == null) {
                //2.若为空则判断是否无网
                if (!NetworkUtils.isNetworkConnected(context)) {
                    mNoNetView.visibility = View.VISIBLE
                    mNoNetRefresh.visibility = View.VISIBLE
                }
                mAdapter.setData(null)
                return
            }
            // Scrolling to the top is requested only when rows are already attached.
            if (isToTop && mRecyclerView.childCount > 0) {
                //3.需要回到顶部时滚动到第一项
                mRecyclerView.scrollToPosition(0)
            }
            //4.刷新列表
            mAdapter.setData(entity.getHome_template_info_list())
            // Reports the idle state (0 is SCROLL_STATE_IDLE) so exposure logging covers the rows
            // just bound.
            HomePageLightLogManager.scrollStatusChange(0, 3000)
        }

        // A single module's data arrived; only its row is rebound, at the position stored in the
        // entity.
        override fun onGetHomeHorizonListSuccess(response: HomeCategoryEntity) {
            //加载成功后隐藏无网视图
            mNoNetView.visibility = View.GONE
            //刷新这一行即可
            mAdapter.notifyItemChanged(response.getAdapterPosition())
        }

        override fun onGetDailyCollectStatusSuccess() {
            // Only the first attached child is checked; if the daily view has been scrolled off
            // and recycled, its collect state is not reset here.
            val view = mRecyclerView.getChildAt(0)
            if (view is HomeDailyView) {
                view.resetCollectStatus()
            }
        }
    }
    /**
     * Handles every click from HomeNewAdapter rows and dialogs.
     */
    private val actionListener = object : HomeNewAdapter.OnListActionListener {
        /**
         * 上报首页推荐点击日志
         */
        private fun sendRecommendLog(catgItemListEntity: HomeCategoryItemEntity.CatgItemListEntity,
                                     categoryEntity: HomeCategoryEntity) {
            val partMan = getPartMan()
            // Fields are joined with "|" in a fixed order: movie id, recommend status, item index,
            // template id, current category id, page type, then the part value.
            val log = "${catgItemListEntity.getMovie_id()}|${categoryEntity.getAssembly_recommend_status()}|" +
                    "${catgItemListEntity.getIndex()}|${categoryEntity.getTem_id()}|" +
                    "${HomeFragmentModel.currentCategoryId}|${HomeFragmentModel.currentHomePageType}|$partMan"
            VCLogGlobal.getInstance().setActionLog("ZR1", log)
        }

        // Rows can ask for a full refresh with the default arguments.
        override fun needRefreshHomeData() {
            refreshHomeData()
        }

        override fun onItemClick(position: Int, catgItemListEntity: HomeCategoryItemEntity.CatgItemListEntity, verticalType: Int,
                                 categoryEntity: HomeCategoryEntity) {
            // When the tag check returns true the click is dropped, so rapid repeat taps open only
            // one page.
            if (ResumeCheckUtil.checkTag("HomeNewFragment", 800)) {
                return
            }
            when (verticalType) {
                8005 -> {
                    //预告片列表
                    val id = catgItemListEntity.getMovie_id()
                    val type = catgItemListEntity.getMovie_type()
                    // A category id of "NULL" is replaced by a fixed marker string before it is
                    // put into the page code.
                    val lastPageCode = if (HomeFragmentModel.currentCategoryId == "NULL") {
                        "\u3010null\u3011"
                    } else {
                        HomeFragmentModel.currentCategoryId
                    }
                    // The page code is type, category and template joined with "|": page type "A",
                    // category "12" and template "7" give "A|12|7".
                    IntentUtil.jumpPreviewListActivity(
                            context,
                            id,
                            type,
                            categoryEntity.getTem_id(),
                            position,
                            categoryEntity.getTem_index(),
                            HomeFragmentModel.currentHomePageType + "|" + lastPageCode + "|" + categoryEntity.getTem_id()
                    )
                    // Trailer clicks are logged after navigating; other recommend clicks below are
                    // logged before.
                    sendRecommendLog(catgItemListEntity, categoryEntity)
                }
                8002 -> {
                    //观看历史直接播放
                    VCLogGlobal.getInstance().setActionLog("ZR7", catgItemListEntity.getMovie_id())
                    // The floating player is stopped before the full player opens so two players
                    // never run.
                    FloatPlayerService.stopPlayService(activity)
                    val bundle = Bundle()
                    catgItemListEntity.getMovie_id()?.let {
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID",
                            it.toInt()
                        )
                    }
                    catgItemListEntity.getMovie_type()?.let {
                        bundle.putInt("MOVIE_TYPE", it.toInt())
                    }
                    bundle.putBoolean("IS_GET_MOVIE_DETAIL", true)
                    // A movie already cached locally is marked so the player uses the cached copy.
                    if (DataUtils.isCacheMovie(catgItemListEntity.getMovie_id().toInt()) != null) {
                        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", Config.INSTANCE.CACHE_FROM_CACHE)
                    }
                    val intent = Intent(activity, PlayActivityNewPlayer::class.java)
                    // History plays go through the player with a fixed category constant, not the
                    // built page code.
                    intent.putExtra("CATEGORY_ID", Config.INSTANCE.SEARCH_RECOMMEND_PLAY)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                else -> {
                    sendRecommendLog(catgItemListEntity, categoryEntity)
                    val lastPageCode = if (HomeFragmentModel.currentCategoryId == "NULL") {
                        "\u3010null\u3011"
                    } else {
                        HomeFragmentModel.currentCategoryId
                    }
                    IntentUtil.jumpMovieDetailAndCommentActivity(
                            context,
                            catgItemListEntity.getMovie_id(),
                            catgItemListEntity.getMovie_type(),
                            HomeFragmentModel.currentHomePageType + "|" + lastPageCode + "|" + categoryEntity.getTem_id(),
                            catgItemListEntity.getIndex(),
                            "X3",
                            catgItemListEntity.isPrevue_status()
                    )
                }
            }
        }

        // Only history (8002) and 8998 react to the more button; other row types are ignored.
        override fun onMoreClick(verticalType: Int) {
            when (verticalType) {
                8002 -> {
                    HistoryDialog(activity!!).apply {
                        // Changes made in the history dialog reload the home data when its
                        // listener fires.
                        setListener { refreshHomeData() }
                        show()
                    }
                }
                8998 -> {
                    CollectDialog(activity!!).show()
                }
            }
        }

        /**
         * 历史记录更多按钮点击，弹出操作框
         */

        override fun onHistoryMoreBtnClick(position: Int, categoryEntityInDialog: HomeCategoryItemEntity.CatgItemListEntity, categoryEntity: HomeCategoryEntity) {
            // Same tag-based guard as item clicks, so repeated taps do not open several menus.
            if (ResumeCheckUtil.checkTag("onHistoryMoreBtnClick")) {
                return
            }
            HomePopDialog(context!!, categoryEntityInDialog).apply {
                this.actionListener = object : HomePopDialog.OnActionListener {
                    override fun needRefreshHome() {
                        refreshHomeData()
                    }

                    // The item is removed from the row's list in place; an emptied list removes
                    // the whole history row through the model, otherwise only that row is rebound.
                    override fun onDeleteItem(categoryItemListEntityInDialog: HomeCategoryItemEntity.CatgItemListEntity) {
                        categoryEntity.dataList.remove(categoryItemListEntityInDialog)
                        if (categoryEntity.dataList.size == 0) {
                            HomeFragmentModel.removeHistoryEntity(categoryEntity)
                        } else {
                            mAdapter.notifyItemChanged(categoryEntity.getAdapterPosition())
                        }
                    }
                }
                show()
            }
            // Logged after the menu is shown, with the selected movie id.
            VCLogGlobal.getInstance().setActionLog("ZR9", categoryEntityInDialog.getMovie_id())
        }

        /**
         * 每日一推点击事件
         */
        override fun dailyPlayClick(dataEntity: HomeDailyEntity?) {
            // A null daily entry ignores the tap.
            if (dataEntity == null) {
                return
            }
            // The floating player is stopped with a plain stopService intent for the same service.
            val intent = Intent(activity, FloatPlayerService::class.java)
            if (activity != null) {
                activity!!.stopService(intent)
            }
            VCLogGlobal.getInstance().setActionLog("ZC1", dataEntity.getMovie_id())
            val bundle = Bundle()
            if (DataUtils.isCacheMovie(dataEntity.getMovie_id().toInt()) != null) { //缓存完成的数据
                bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", Config.INSTANCE.CACHE_FROM_CACHE)
            }
            bundle.putInt("VIDEO_PLAY_MOVIE_ID", dataEntity.getMovie_id().toInt())
            val lastPageCode = if (HomeFragmentModel.currentCategoryId == "NULL") {
                "\u3010null\u3011"
            } else {
                HomeFragmentModel.currentCategoryId
            }
            // The daily pick ends its page code with the fixed "-24" instead of a template id.
            bundle.putString("CATEGORY_ID",
                HomeFragmentModel.currentHomePageType + "|" + lastPageCode + "|-24")
            bundle.putString("FROM_PAGE_CODE", "X3")
            bundle.putInt("MOVIE_TYPE", dataEntity.getMovie_type().toInt())
            bundle.putBoolean("IS_GET_MOVIE_DETAIL", true)
            val playIntent = Intent(activity, PlayActivityNewPlayer::class.java)
            playIntent.putExtras(bundle)
            startActivity(playIntent)
        }

        // Opening detail from a history row logs the movie id and ends its page code with the
        // fixed "-89".
        override fun onHistoryToDetailBtnClick(position: Int, catgItemListEntity: HomeCategoryItemEntity.CatgItemListEntity, categoryEntity: HomeCategoryEntity) {
            VCLogGlobal.getInstance().setActionLog("ZR8", catgItemListEntity.getMovie_id())
            val lastPageCode = if (HomeFragmentModel.currentCategoryId == "NULL") {
                "\u3010null\u3011"
            } else {
                HomeFragmentModel.currentCategoryId
            }
            IntentUtil.jumpMovieDetailAndCommentActivity(
                    context,
                    catgItemListEntity.getMovie_id(),
                    catgItemListEntity.getMovie_type(),
                    HomeFragmentModel.currentHomePageType + "|" + lastPageCode + "|-89",
                    catgItemListEntity.getIndex(),
                    "X3",
                    catgItemListEntity.isPrevue_status()
            )
        }
    }
}
