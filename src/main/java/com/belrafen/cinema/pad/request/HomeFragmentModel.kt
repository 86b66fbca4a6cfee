/*
 * Loads and holds the home page data for one home type: a vertical list of template rows, each row
 * then filled by its own horizontal request, plus a title category list and a daily
 * recommendation. Changing currentHomePageType starts a reload, either directly or after
 * checkUpdate has handled an app update dialog and then called loadHomeList. getHomeListData,
 * getHomeListForCategory and refreshHomeListData all enqueue the one shared callBack, which stores
 * homeDataEntity, notifies listener and requests every row. A response whose "isFromCache" header
 * is "true" causes a second request with refreshStatus 0. The loading flag, currentCategoryId and
 * homeDataEntity are shared by all these paths, and results reach the UI only through listener.
 */
package com.belrafen.cinema.pad.request

import android.content.Context
import android.text.TextUtils

import cn.belrafen.vclog.VCLogGlobal
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager
import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.download.DownloadAppService
import com.belrafen.cinema.pad.entity.AppInfoEntity
import com.belrafen.cinema.pad.entity.newhome.CollectStatusEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeCategoryItemEntity
import com.belrafen.cinema.pad.entity.newhome.HomeDailyEntity
import com.belrafen.cinema.pad.entity.newhome.HomeTitleCategoryEntity
import com.belrafen.cinema.pad.entity.newhome.HomeTitleEntity
import com.belrafen.cinema.pad.entity.newhome.HomeVerticalEntity
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack
import com.belrafen.cinema.pad.network.RequestManager
import com.belrafen.cinema.pad.network.getApiServiceInstance
import com.belrafen.cinema.pad.utils.SharedUtils
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal
import com.belrafen.cinema.pad.view.customdialog.CheckVersionDialog
import com.belrafen.vcinemalibrary.base.BaseApplication
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters
import com.belrafen.vcinemalibrary.request.Network
import com.belrafen.vcinemalibrary.utils.AppUtil
import com.belrafen.vcinemalibrary.utils.SPUtils
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single shared instance, so every screen that uses it reads and replaces the same home data,
 * category id, type and listener.
 */
object HomeFragmentModel {

    private const val TAG = "HomeFragmentModel"

    //当前首页数据
    var homeDataEntity: HomeVerticalEntity? = null

    /**
     * Any type other than MOVIE_TYPE and MOVIE_SERIES_TYPE, this one included, is loaded through
     * the general getHomeList request.
     */
    const val ALL_TYPE = "ALL"

    const val MOVIE_TYPE = "MOVIE"

    const val MOVIE_SERIES_TYPE = "SERIES"

    const val DEFAULT = "DEFAULT"

    /**
     * Sentinel for "no category selected"; refreshHomeListData compares currentCategoryId with it
     * to choose between a category reload and a full type reload.
     */
    const val NO_CATEGORY_ID = "NULL"

    //如果请求的汇总页，可能会有分类列表,放在这里保持起来
    var homeTitleCategoryList: List<HomeTitleCategoryEntity>? = null

    //当前分类ID
    var currentCategoryId: String = NO_CATEGORY_ID

    //当前首页展示的类型，动态 电影 电视剧
    var currentHomePageType: String = ALL_TYPE

        set(value) {
            // Assigning the same type again returns here, so it starts no request.
            if (value == field) {
                return
            }
            field = value
            // CHECKOUT_UPDATE is saved as true by checkUpdate after any successful update
            // response, so later type changes reload directly instead of checking again.
            if (SPUtils.getInstance().getBoolean("CHECKOUT_UPDATE")) {
                getHomeListData()
            } else {
                var currentActivity = BaseApplication.getCurrentActivity()
                // Index 0 makes loadHomeList call getHomeListData, so the "0" category id is not
                // used on this path.
                checkUpdate(
                    0,
                    currentActivity,
                    "0"
                )
            }
        }

    /**
     * Fills one row of the current vertical list. It does nothing when there is no vertical data
     * or the list is empty. Each answer either replaces the row's items or removes the row from
     * the list. refreshStatus defaults to 1, and a cached answer leads to a second call with 0.
     */
    fun getHomeHorizontalListData(entity: HomeCategoryEntity, refreshStatus: Int = 1) {
        BelrafenLogUtil.d(TAG, "获取横向数据，开始")
        homeDataEntity?.home_template_info_list?.let {
            if (it.isEmpty()) {
                BelrafenLogUtil.d(TAG, "获取横向数据中，纵向列表为空，返回。不获取。本质上这个log不应该出现")
                return
            }
            // The per-row loading flag stops parallel requests for the same row; both callbacks
            // clear it first.
            if (entity.isLoading) {
                BelrafenLogUtil.d(TAG, "获取横向数据:" + entity.tem_name + ",进行中")
                return
            }
            entity.setLoading(true)
            BelrafenLogUtil.d(TAG, "获取横向数据，请求开始:" + entity.tem_name)
            // The vertical data and its row list are captured when the request starts, so later
            // removals and listener calls use these objects even if a reload has since replaced
            // homeDataEntity.
            this.homeDataEntity?.let { homeDataEntity ->

                getApiServiceInstance()
                    .getHomeHorizontalListDetail(
                        entity.tem_id,
                        entity.tem_index,
                        entity!!.assembly_show_type,
                        getTeenagerModelApiText(),
                        refreshStatus
                    )
                    .enqueue(object : BaseRetrofitCallBack<HomeCategoryItemEntity>() {
                        override fun onSuccess(
                            call: Call<HomeCategoryItemEntity>,
                            response: Response<HomeCategoryItemEntity>,
                            resultEntity: HomeCategoryItemEntity
                        ) {
                            entity.setLoading(false)
                            // The loading flag is cleared before this call, so the repeat request
                            // for the network answer is not blocked by the isLoading check.
                            val isFromCache = "true" == response.headers().get("isFromCache")
                            if (isFromCache) {
                                getHomeHorizontalListData(entity,0)
                            }
                            BelrafenLogUtil.d(TAG, "获取横向数据，请求成功:" + entity.tem_name)
                            if (resultEntity.catg_item_list == null || resultEntity.catg_item_list!!.size == 0) {
                                // An empty cached answer keeps the row for the network answer.
                                if (isFromCache) {
                                    return
                                }
                                BelrafenLogUtil.d(
                                    TAG,
                                    "获取横向数据，请求成功:" + entity.tem_name + ",但列表为空，大列表移除该数据"
                                )
                                // A row whose answer has no items is dropped; the listener is
                                // called with isToTop false so the list is redrawn without
                                // scrolling.
                                it.remove(entity)
                                //这里需要通知上层刷新了，否则是空白
                                listener?.onGetHomeCategoryListSuccess(homeDataEntity, false, false)
                            } else {
                                BelrafenLogUtil.d(
                                    TAG,
                                    "获取横向数据，请求成功:" + entity.tem_name + ",成功写入数据"
                                )
                                entity.isMust_refresh_status =
                                    resultEntity.isMust_refresh_status//isMust_refresh_status参数可以直接赋值

                                val then = entity.dataList//获取本分类现有的数据
                                val data = resultEntity.catg_item_list

                                //当两个数据长度相同时，开启一段异步比较
                                if (then != null && then.size == data.size) {
                                    // The comparison runs on an io thread and its result is
                                    // delivered on the main thread to the consumer, which also
                                    // receives the new items and the full response.
                                    Observable.create(
                                        ListComparisonSubscribe(
                                            entity, then, data
                                        )
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            ItemListConsumer(
                                                entity, data, resultEntity
                                            )
                                        )
                                } else {
                                    // With no current items, or a different count, the new list is
                                    // taken as it is, and the row title is replaced by the
                                    // server's catg_name.
                                    entity.dataList = resultEntity.catg_item_list
                                    entity.tem_name = resultEntity.catg_name
                                    listener?.onGetHomeHorizonListSuccess(entity)
                                    //每一个拼装好数据以后，检查收藏和历史记录是否正确
                                    HomeCollectModel.checkIsCollect(entity, resultEntity)
                                    HomeHistoryModel.checkIsHistory(entity, resultEntity)
                                    BelrafenLogUtil.d(
                                        TAG,
                                        "获取横向数据，请求成功:" + entity.tem_name + ",结束"
                                    )
                                }
                            }
                        }

                        override fun onFailureWithErrorMessage(
                            errorCode: String,
                            call: Call<HomeCategoryItemEntity>,
                            throwable: Throwable
                        ) {
                            // A failed row is removed in the same way as an empty one, and the
                            // listener redraws without scrolling.
                            super.onFailureWithErrorMessage(errorCode, call, throwable)
                            //横向数据加载错误，大列表移除该元素
                            entity.setLoading(false)
                            it.remove(entity)
                            listener?.onGetHomeCategoryListSuccess(homeDataEntity, false, false)
                            BelrafenLogUtil.d(TAG, "获取横向数据，请求失败:" + entity.tem_name)

                        }

                    })
            }
        }
    }

    /**
     * 获取当前Title的分类列表
     */
    fun getHomeTitleCategoryList(
            refreshStatus: Int = 1
    ){
        // Cleared first, so readers see null until a new list arrives; only the success path below
        // sets it again.
        homeTitleCategoryList = null
        getApiServiceInstance()
                .getHomeTitleCategoryList(
                    this.currentHomePageType,
                        getTeenagerModelApiText(),
                        refreshStatus
                )
                .enqueue(object : BaseRetrofitCallBack<List<HomeTitleCategoryEntity>>() {
                    override fun onSuccess(
                            call: Call<List<HomeTitleCategoryEntity>>,
                            response: Response<List<HomeTitleCategoryEntity>>,
                            entity: List<HomeTitleCategoryEntity>
                    ) {
                        // The cached list is still stored below and is then replaced when the
                        // repeat request with refreshStatus 0 answers.
                        if ("true" == response.headers().get("isFromCache")) {
                            getHomeTitleCategoryList(0)
                        }
                        if (entity.size > 0) {
                            // Only the first category is marked with isBigStatus.
                            entity[0].isBigStatus = true
                        }
                        homeTitleCategoryList = entity
                        BelrafenLogUtil.d(
                                TAG,
                                "分类数据获取成功:" + this@HomeFragmentModel.currentHomePageType + "；总共 "+entity.size+" 条数据"
                        )
                    }
                })
    }

    /**
     * Full reload of the current type. It marks loading, tells the listener to show progress,
     * reloads the title categories, clears the data and category id, and then picks the endpoint
     * by type with refreshStatus 1. callBack is enqueued without setToTopOwner, so it reports the
     * isToTop value last set by refreshHomeListData.
     */
    fun getHomeListData() {
        loading = true
        listener?.onStartGetHomeVerticalData()
        getHomeTitleCategoryList()
        // Cleared before the request, so row requests and dailyData find no data until callBack
        // stores the new entity.
        homeDataEntity = null
        currentCategoryId = NO_CATEGORY_ID
        val call: Call<HomeVerticalEntity>
        when (currentHomePageType) {
            MOVIE_SERIES_TYPE -> {
                call = getApiServiceInstance().getHomeEpisodeList(getTeenagerModelApiText(), 1)
            }
            MOVIE_TYPE     -> {
                call = getApiServiceInstance().getHomeMovieList(getTeenagerModelApiText(), 1)
            }
            else           -> {//默认展示全部
                call = getApiServiceInstance().getHomeList(getTeenagerModelApiText(),  1)


            }
        }
        call.enqueue(callBack)
    }

    /**
     * Index 0 means the whole home list; any other index loads the given category.
     */
    internal fun loadHomeList(index: Int, category_id: String) {
        if (index == 0) {
            getHomeListData()
        } else {
            getHomeListForCategory(category_id)
        }
    }

    /**
     * Asks the server whether a newer app exists. It uses the per-user endpoint when the phone is
     * non-empty and not "0". It may show CheckVersionDialog and then loads the home list through
     * loadHomeList. The only paths that do not load the list are a forced update being continued
     * and the back key.
     */
    fun checkUpdate(index: Int, context: Context, category_id: String) {
        val userInfoGlobal = UserInfoGlobal.getInstance()

        val call: Call<AppInfoEntity>
        val phone = userInfoGlobal.phone
        val channel = LoginUserManager.getInstance()
            .channel

        if (!TextUtils.isEmpty(phone) && phone != "0") {
            call = RequestManager.getRequest(Network.getAppBaseUrl())
                .getNewAppForUser(
                    channel,
                    AppUtil.getVersionCode(context),
                    PumpkinParameters.platform,
                    phone,
                    "pumpkin://belrafen.cn/setting"
                )
        } else {
            call =
                RequestManager.getRequest(Network.getAppBaseUrl())
                    .getNewApp(
                        channel,
                        AppUtil.getVersionCode(context),
                        PumpkinParameters.platform,
                        "pumpkin://belrafen.cn/setting"
                    )
        }

        call.enqueue(object : Callback<AppInfoEntity> {

            override fun onResponse(call: Call<AppInfoEntity>, response: Response<AppInfoEntity>) {
                if (response.isSuccessful) {
                    // The flag is saved on any successful response, even one that offers no
                    // update.
                    SPUtils.getInstance().saveBoolean("CHECKOUT_UPDATE", true)
                    val appInfoEntity = response.body()!!

                    PumpkinGlobal.getInstance().setAppInfo(appInfoEntity.content)
                    PumpkinGlobal.getInstance().setGetAppInfoSuccess(true)

                    if (appInfoEntity.content != null && !TextUtils.isEmpty(appInfoEntity.content.species)
                        && !TextUtils.isEmpty(appInfoEntity.content.path)
                    ) {
                        val appInfo = appInfoEntity.content

                        // APP_UPDATE_TIMES counts how often the optional dialog has been shown;
                        // APP_UPDADE_VERSION remembers the last version code that was offered.
                        val appTimes = SPUtils.getInstance().getInt("APP_UPDATE_TIMES")
                        val version = SPUtils.getInstance().getInt("APP_UPDADE_VERSION")
                        // When the offer is newer than the last remembered one, the counter is
                        // reset and a file named after the last path segment is deleted. For
                        // example, ".../x/app.apk" gives "/app.apk", which File joins under
                        // filesDir.
                        if (appInfo.species.toInt() > version) {
                            try {
                                SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                                val saveName = appInfo.path
                                val substring = saveName.substring(
                                    appInfo.path.lastIndexOf("/")
                                )
                                val apkFile =  File(context.getFilesDir(), substring)
                                if (apkFile.exists()) {
                                    apkFile.delete()
                                }
                            } catch (e: Exception) {
                                ExceptionErrorCollectManager.getInstance().collectError(e)
                            }

                        }
                        // The dialog is prepared only when the offered code is above the installed
                        // one. With installed 120, species "121" shows the dialog, while "120"
                        // resets the counter and loads the list.
                        if (appInfo.species.toInt() > AppUtil.getVersionCode(context)) {
                            SPUtils.getInstance().saveInt(
                                "APP_UPDADE_VERSION", appInfo.species.toInt()
                            )
                            val times = SPUtils.getInstance().getInt("APP_UPDATE_TIMES")
                            val checkVersionDialog = CheckVersionDialog(context, appInfo)
                            checkVersionDialog.setClicklistener(object : CheckVersionDialog.ClickListenerInterface {
                                override fun onContinue() {

                                    // Forced and optional updates log different action codes.
                                    if (appInfo.isForceUpdate == 1) {
                                        VCLogGlobal.getInstance().setActionLog("ZD3")
                                    } else {
                                        VCLogGlobal.getInstance().setActionLog("ZD1")
                                    }


                                    // Both branches start the same download; only the optional one
                                    // also loads the home list.
                                    if (appInfo.isForceUpdate == 1) {
                                        DownloadAppService.startDownLoadAppService(
                                            context,
                                            appInfo,
                                            true
                                        )
                                    } else {
                                        DownloadAppService.startDownLoadAppService(
                                            context,
                                            appInfo,
                                            true
                                        )

                                        loadHomeList(index, category_id)
                                    }

                                }

                                override fun onWait() {
                                    VCLogGlobal.getInstance().setActionLog("ZD2")

                                    loadHomeList(index, category_id)
                                }

                                // The back key does nothing, so the home list is not loaded on
                                // this path.
                                override fun onBackKey() {

                                }
                            }
                            )

                            // A forced update always shows the dialog. An optional one shows only
                            // while PumpkinGlobal's shown flag is false and fewer than 5 showings
                            // have been counted. With times 4 it shows and saves 5; with times 5
                            // it skips the dialog and loads the list.
                            if (appInfo.isForceUpdate == 1) {
                                checkVersionDialog.show()
                            } else {
                                if (!PumpkinGlobal.getInstance().isShowNewAppVersionDialog() && times < 5) {
                                    SPUtils.getInstance().saveInt(
                                        "APP_UPDATE_TIMES",
                                        times + 1
                                    )
                                    checkVersionDialog.show()
                                    PumpkinGlobal.getInstance().setShowNewAppVersionDialog(true)
                                } else {
                                    loadHomeList(index, category_id)
                                }
                            }


                        } else {
                            // No newer version than the installed one, so the counter starts over.
                            SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                            loadHomeList(index, category_id)
                        }
                    } else {

                        SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                        loadHomeList(index, category_id)
                    }

                } else {
                    SPUtils.getInstance().saveInt("APP_UPDATE_TIMES", 0)
                    loadHomeList(index, category_id)
                }
            }

            // A failed update check still loads the home list.
            override fun onFailure(call: Call<AppInfoEntity>, t: Throwable) {
                loadHomeList(index, category_id)
            }
        })
    }


    /**
     * 根据当前hometype获取某个纵向分类数据
     */

    fun getHomeListForCategory(categoryId: String, refreshStatus: Int = 1) {
        // Loads one category of the current type. refreshStatus 1 clears the data and shows
        // progress, while 0 keeps the current data on screen until callBack replaces it.
        loading = true
        currentCategoryId = categoryId
        if (refreshStatus == 1) {
            homeDataEntity = null
            listener?.onStartGetHomeVerticalData()
        }
        getApiServiceInstance()
                .getHomeCategoryList(
                        currentHomePageType,
                        categoryId, refreshStatus
                )
                .enqueue(callBack)

    }


    /**
     * 获取每日推荐数据
     */
    val dailyData: HomeDailyEntity?
        get() = if (homeDataEntity != null && this.homeDataEntity?.daily_recommend != null) {
            // Yields the daily recommendation of the held data, or null while no home data is
            // held.
            this.homeDataEntity!!.daily_recommend
        } else {
            null
        }

    //标识当前正在loading
    private var loading: Boolean = false


    /**
     * Most home requests pass this text, so their results follow the teenager-mode setting that
     * SharedUtils reports.
     */
    private fun getTeenagerModelApiText(): String {
        return SharedUtils.getTeenagerModelApiText()
    }

    /**
     * UI callbacks for this model. onGetHomeCategoryListSuccess also reports failures, passing a
     * null entity.
     */
    interface HomeDataListener {
        fun onStartGetHomeVerticalData()//开始获取数据 , 在这里可以展示进度条哦
        /**
         * Every call in this object passes false for isNetError.
         */
        fun onGetHomeCategoryListSuccess(
                entity: HomeVerticalEntity?,
                isToTop: Boolean = true,
                isNetError: Boolean = false
        )//获取Home成功  isNetError是否是网络错误

        fun onGetHomeHorizonListSuccess(entity: HomeCategoryEntity)//获取二级数据
        fun onGetDailyCollectStatusSuccess()
    }

    //网络请求回调
    private val callBack = object : BaseRetrofitCallBack<HomeVerticalEntity>() {

        // Set only through setToTopOwner; the value stays on the shared callback and applies to
        // later requests that enqueue it directly.
        var isToTop: Boolean = true

        // Returns the same instance so it can be passed straight to enqueue.
        fun setToTopOwner(isToTop: Boolean): BaseRetrofitCallBack<HomeVerticalEntity> {
            this.isToTop = isToTop
            return this
        }

        override fun onSuccess(
                call: Call<HomeVerticalEntity>,
                response: Response<HomeVerticalEntity>,
                entity: HomeVerticalEntity
        ) {
            loading = false
            //设置Data数据
            homeDataEntity = entity
            //数据来自缓存时，再从网络刷新一次
            if ("true" == response.headers().get("isFromCache")) {
                // loading was cleared just above, so this repeat with refreshStatus 0 is not
                // skipped by refreshHomeListData's guard.
                refreshHomeListData()
                refreshDailyCollectStatus()
            }

            //全局数据刷新
            HomeHistoryModel.reset()
            HomeCollectModel.reset()
            // History and collect state are reset before the rows load. The listener then gets the
            // vertical list first, and each row fills in later through its own request.
            listener?.onGetHomeCategoryListSuccess(entity, isToTop, false)
            // Each row is requested with the default refreshStatus 1.
            for (entity in entity.home_template_info_list) {
                getHomeHorizontalListData(entity)
            }
            // This runs after every successful vertical load, including one served from cache.
            if(dataSuccessListener != null){
                dataSuccessListener?.invoke()
            }
        }

        override fun onFailureWithErrorMessage(
                errorCode: String,
                call: Call<HomeVerticalEntity>,
                throwable: Throwable
        ) {
            loading = false
            // The listener gets null data; isToTop is true only when errorCode is empty.
            listener?.onGetHomeCategoryListSuccess(null, errorCode == "", false)
        }

        override fun requestFinish() {
            loading = false
        }

        //刷新当前每日的收藏状态
        fun refreshDailyCollectStatus() {
            // Asks for the collect status of the daily movie. Only the first status returned is
            // used, and only when its movie_id matches, so a mismatched answer leaves the flag
            // unchanged.
            val dailyEntity = homeDataEntity?.daily_recommend
            dailyEntity?.let {
                getApiServiceInstance()
                    .getMovieIsCollect(it.movie_id, getTeenagerModelApiText())
                    .enqueue(object : BaseRetrofitCallBack<List<CollectStatusEntity>>() {
                        override fun onSuccess(
                            call: Call<List<CollectStatusEntity>>,
                            response: Response<List<CollectStatusEntity>>,
                            entity: List<CollectStatusEntity>
                        ) {
                            // An empty answer leaves the collect status as it was and sends no
                            // notification.
                            if (entity.size <= 0) {
                                return
                            }
                            val statusEntity = entity[0]
                            if (statusEntity != null) {
                                if (statusEntity.movie_id == it.movie_id) {
                                    dailyEntity.collect_status = statusEntity.collect_status
                                    listener?.onGetDailyCollectStatusSuccess()
                                }
                            }
                        }
                    })
            }
        }

    }

    /**
     * Public entry for refreshing only the daily recommendation's collect status.
     */
    fun refreshDailyData() {
        callBack.refreshDailyCollectStatus()
    }

    /**
     * Called after each successful vertical load; null means nobody is waiting.
     */
    var dataSuccessListener: (() ->Unit)? = null

    /**
     * 刷新首页数据，可以是主页或者分类页
     * isGetCategory 仅在分类页有效
     */
    fun refreshHomeListData(isToTop: Boolean = true, isGetCategory: Boolean = false) {
        // Skipped while any vertical request is running, so repeated refreshes do not stack.
        if (loading) {//正在刷新中
            return
        }
        loading = true
        // Inside a category, isGetCategory true reloads with progress (refreshStatus 1), and false
        // reloads silently (refreshStatus 0).
        if (currentCategoryId != NO_CATEGORY_ID) {
            if (isGetCategory) {
                getHomeListForCategory(currentCategoryId, 1)
            } else {
                getHomeListForCategory(currentCategoryId, 0)
            }
            return
        }
        val call: Call<HomeVerticalEntity>
        when (currentHomePageType) {
            MOVIE_SERIES_TYPE -> {
                call = getApiServiceInstance().getHomeEpisodeList(
                    getTeenagerModelApiText(),
                    0
                )
            }
            MOVIE_TYPE     -> {
                call = getApiServiceInstance().getHomeMovieList(
                    getTeenagerModelApiText(),
                    0
                )
            }
            else           -> {//默认展示全部
                call = getApiServiceInstance().getHomeList(
                    getTeenagerModelApiText(),
                    0
                )

            }
        }
        // The type reload uses refreshStatus 0, so the current data stays on screen; setToTopOwner
        // stores isToTop on the shared callback before the request goes out.
        call.enqueue(callBack.setToTopOwner(isToTop))
    }

    /**
     * Only one listener is held; while it is null, every result notice is dropped.
     */
    var listener: HomeDataListener? = null

    /**
     * The title list reaches the lambda only on success; no failure callback is supplied here.
     */
    fun getHomeTitleList(listener: (List<HomeTitleEntity>) -> Unit) {

        getApiServiceInstance()
            .getHomeTitleText(1)
            .enqueue(object : BaseRetrofitCallBack<List<HomeTitleEntity>>() {
                override fun onSuccess(
                    call: Call<List<HomeTitleEntity>>,
                    response: Response<List<HomeTitleEntity>>,
                    entity: List<HomeTitleEntity>
                ) {
                    listener(entity)
                }
            })
    }

    fun getTAG(): String {
        return TAG
    }

    //删除元素
    fun removeHistoryEntity(entity: HomeCategoryEntity) {
        // Removes the row from the held list and redraws with isToTop true; nothing happens when
        // no data or list is held.
        homeDataEntity?.let { data ->
            data.home_template_info_list?.let {
                it.remove(entity)
                listener?.onGetHomeCategoryListSuccess(data, true, false)
            }
        }
    }
}
