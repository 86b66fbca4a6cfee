/*
 * Runs a home screen: a pull-to-refresh, load-more list of category rows beneath a header that
 * shows one daily recommendation and a horizontal strip of previews. The presenter returns results
 * through the HomeView callbacks. Each callback stores its data in a field and posts a message to
 * HomeHandler, so every list change runs on the handler's looper. The handler adds local history
 * (-14) and favorites (-15) rows to the adapter data. Loading starts at loadDataStart, passes the
 * device-authorisation check in onGetEquipmentCount and the young-mode check in
 * checkYoungModeAndLoad, and only then requests page data. Clicks open detail, classify, prevue
 * and player screens, and pushLogData reports the visible items as one action log, skipping a
 * repeat of the last one.
 */
package com.belrafen.cinema.pad.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.activity.home.adapter.HomeDailyRecommendAdapter;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.activity.home.adapter.WheelPagerAdapter;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenter;
import com.belrafen.cinema.pad.activity.home.presenter.HomePresenterImpl;
import com.belrafen.cinema.pad.activity.home.view.HomeView;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.prevuedetail.PrevueDetailActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.HomeIndexLogEntity;
import com.belrafen.cinema.pad.entity.banner.BannerEntity;
import com.belrafen.cinema.pad.entity.banner.BannerResult;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusEntity;
import com.belrafen.cinema.pad.entity.equipmentmanager.EquipmentStatusResult;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.entity.home.AutoRedirectResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueEntity;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.PrevueObservable;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * @Description : 首页
 */

public class HomeFragment extends PumpkinBaseLazyFragment implements HomeView, OnCinemavideoListener,
        View.OnClickListener,
        Observer {

    /**
     * Request code for the detail screen opened from the daily poster; onActivityResult matches it
     * before reading the CollectState extra back.
     */
    public static final int IntentMovieDetail = 2001;
    private final static String CLASS_NAME = HomeFragment.class.getName();
    HomePresenter presenter;
    LRecyclerView listView;
    LRecyclerViewAdapter wrapperAdapter;
    /**
     * Page sent with getHomeData. It is reset to 0 by the refresh button and by onResume, and
     * getError steps it back by one so a failed load-more asks for the same page again. Page 0
     * results replace the list and are cached; later pages are appended.
     */
    int pageIndex = 0;
    private CategoryAdapter categoryAdapter;
    private TextView dailyMovieDetailText, previewTitleText, dailyMovieNameText;
    private WheelPagerAdapter wheelAdapter;

    private Button refreshButton;
    private View emptyView = null;

    /**
     * Latest category rows from the server or the offline cache; MSG_REFRESH_HOME may insert a
     * history row at index 0 before the rows reach the adapter.
     */
    private List<HomeEntity> homeEntities = new ArrayList<>();

    private List<BannerEntity> bannerList = new ArrayList<>();

    /**
     * History, favorites and daily/prevue lists filled by the presenter callbacks and read later
     * by the handler, so each assignment is followed by a message rather than a direct view
     * update.
     */
    private List<History> historyList = new ArrayList<>();
    private List<Favorite> favoriteList = new ArrayList<>();
    private List<HomeDailyAndPrevueEntity> dailyAndPrevueList = new ArrayList<>();

    /**
     * Page size for the home, favorites and play-record requests; MSG_HOME_EMPTY also uses it to
     * compute the footer item count.
     */
    private static final int PAGE_SIZE = 20;

    private static final int MAX_ITEM_COUNT = 100;

    /**
     * History is fetched 50 at a time, starting from page 0, in onResume, onHiddenChanged and the
     * detail-return refresh.
     */
    private static final int HISTORY_PAGE_SIZE = 50;
    /**
     * Message codes handled by HomeHandler. Each case first removes pending copies of its own
     * code, so a burst of identical posts collapses into a single pass.
     */
    private static final int MSG_REFRESH_HOME = 1000;
    private static final int MSG_LOAD_MORE_HOME = 1001;
    private static final int MSG_HOME_FAILED = 1002;
    private static final int MSG_NET_ERROR = 1003;
    private static final int MSG_HOME_EMPTY = 1004;

    private static final int MSG_DAILY_DATA = 1005;
    private static final int MSG_HISTORY_UPDATED = 1006;
    private static final int MSG_FAVORITE_UPDATED = 1007;
    private static final int MSG_ITEM_CHANGED = 1008;
    private static final int MSG_PREVUE_UPDATE = 10010;

    /**
     * 600000 ms is ten minutes, the same span that onResume writes as a literal when it decides
     * whether history is stale.
     */
    private static final int REFRESH_INTERVAL_MILLIS = 600000;

    /**
     * Static, so every instance shares it: the count of category rows appended through
     * addHomeItems since MSG_REFRESH_HOME or a refreshing load-more last reset it to 0.
     */
    static int loadedItemCount;
    /**
     * While true, a load-more result replaces the adapter contents instead of appending. The
     * handler clears it and calls refreshComplete on the list when a load finishes or fails.
     */
    boolean isRefreshing = false;

    /**
     * Set by the refresh button. It blocks further taps until MSG_REFRESH_HOME runs, and makes
     * that pass replace the adapter data rather than append to it.
     */
    private boolean isRefreshingData = false;

    WrapContentLinearLayoutManager listLayoutManager;

    /**
     * Set in getHomeData when a page filters down to no displayable rows.
     */
    boolean isHomeEmpty = false;

    /**
     * Static switch: when true, getError shows the device dialog instead of the network error, and
     * loadCachedData returns without showing cached data.
     */
    public static boolean isDeviceLimit;

    /**
     * Static host captured in findViewById. HomeHandler drops every message while it is null or
     * finishing.
     */
    static MainActivity mainActivity;

    boolean isLoadingMore = false;

    private View dailyRecommendView = null;

    private LayoutInflater inflater = null;
    private HomeInterface homeInterface;
    private RelativeLayout dailyPosterLayout;
    private ImageView dailyPosterImage, dailyMovieNameImage;
    /**
     * Type-6 category chosen in bindDailyAndPrevue; pushLogData writes its category_type with the
     * daily item.
     */
    private HomeDailyAndPrevueEntity dailyAndPrevueEntity;
    /**
     * Type-7 category whose contents become previewList and whose name titles the preview strip.
     */
    HomeDailyAndPrevueEntity prevueCategory;
    private List<HomeDailyRecommendEntity> dailyRecommendList;
    /**
     * First entry of the type-6 contents. The poster, play and collect actions all read it, so
     * each of them checks it for null before use.
     */
    private HomeDailyRecommendEntity dailyRecommend;

    private LinearLayout watchingFocusLayout, dailyPlayLayout, dailyCollectLayout;
    private ImageView watchingFocusImage;
    private TextView watchingFocusText, dailyCollectText;
    private ImageView dailyCollectImage;

    private RecyclerView previewRecyclerView;
    /**
     * Items shown in the preview strip. pushLogData reads from previewStartIndex up to the strip's
     * attached child count.
     */
    List<HomeDailyRecommendEntity> previewList;
    private int pendingPage;
    int previewStartIndex = 0;
    int previewLimit = 5;

    /**
     * Reused buffer for pushLogData; setLength(0) empties it at the start of each push.
     */
    StringBuilder logBuilder;
    /**
     * One entry per category row, appended whenever rows arrive. Each holds the start/end item
     * range that pushLogData reads for that row.
     */
    List<HomeIndexLogEntity> logEntities = new ArrayList<>();
    /**
     * 1 when the daily recommendation is collected, 0 when it is not. updateCollectState flips it,
     * so callers store the state from before the flip.
     */
    public int mCollectState;
    private int posterWidth, posterHeight;
    /**
     * lastRefreshTime is set in onActivityCreated and again whenever onResume reloads history. The
     * two are compared against ten minutes.
     */
    private long lastRefreshTime = 0, resumeTime = 0;
    private final int TIMER_DELAY_MILLIS = 5000;
    /**
     * Category id sent with every daily-recommendation detail or play intent.
     */
    private final String dailyCategoryId = "-24";
    /**
     * Last log string sent as H71; an identical next push is skipped.
     */
    private String lastPushedLog = "";
    RelativeLayout titleLayout;
    /**
     * Pixel size of the base_dimen_88 resource, read in findViewById.
     */
    float titleBarHeight;

    boolean isFirstLoad = true;

    /**
     * Created in the constructor so that it exists before any presenter callback posts to it.
     */
    HomeHandler handler;
    public int total;
    /**
     * Most recent reservation update from PrevueObservable; MSG_PREVUE_UPDATE reads it on the
     * handler thread.
     */
    private PrevueObservable.PrevueMessageInfo prevueMessageInfo;
    /**
     * Device-authorisation dialog built in onCreate. It is shown when the device is not agreed for
     * login or when getError sees isDeviceLimit.
     */
    CheckEquipmentsDialog equipmentsDialog;

    private ShimmerLayout skeletonLayout;
    private View skeletonDailyView;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment, so messages are handled on that thread.
     */
    public HomeFragment() {
        logBuilder = new StringBuilder();
        handler = new HomeHandler(this);
    }

    /**
     * 对外提供Banner点击时间的触发
     */
    @Override
    public void bannerOnClickListener(String bannerTitle, String contentId, int movieType, String slideIndex) {

        // Types below 3 open the movie detail screen and types 3 and 4 open a category list; any
        // other type navigates nowhere. In the first branch contentId must be numeric, or
        // Integer.valueOf throws NumberFormatException.
        if (movieType < 3) {
            Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", Integer.valueOf(contentId));
            intent.putExtra("MOVIE_TYPE", movieType);
            intent.putExtra("CATEGORY_ID", "-16");
            intent.putExtra("MOVIE_POSITION", slideIndex);
            intent.putExtra("FROM_PAGE_CODE", "X3");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else if (movieType == 3 || movieType == 4) {
            Intent intent = new Intent(getActivity(), MovieClassifyActivity.class);
            intent.putExtra("CATEGORY_ID", contentId);
            intent.putExtra("CATEGORY_NAME", bannerTitle);
            intent.putExtra("CATEGORY_OUTSIDE_ID", "-16");
            intent.putExtra("FROM_PAGE_CODE", "X3");
            intent.putExtra("TO_PAGE_CODE", "X5");
            startActivity(intent);
        }

        // H17 is logged for every banner click, including types that do not navigate.
        VCLogGlobal.getInstance().setActionLog("H17", contentId + "", slideIndex);
    }

    /**
     * Builds one comma-joined "id##index##type" string for the visible header items and category
     * rows and sends it as an H71 action log. Any exception is caught and logged, so a bad index
     * only skips that push.
     */
    final void pushLogData() {


        try {
            // Start is shifted back by two and end by one to index the category data; the loop
            // below treats end as exclusive. For example, first visible 3 and last visible 6 give
            // start 1 and end 5, so rows 1 to 4 are scanned.
            int startIndex = listLayoutManager.findFirstVisibleItemPosition() - 2;
            int endIndex = listLayoutManager.findLastVisibleItemPosition() - 1;
            BelrafenLogUtil.e("home_log_tag", "start------" + startIndex + "---end---" + endIndex);
            // Nothing is sent until log ranges and rows exist, that is, after at least one
            // MSG_REFRESH_HOME or MSG_LOAD_MORE_HOME pass.
            if (logEntities.size() == 0 || homeEntities == null || homeEntities.size() == 0) {

                BelrafenLogUtil.d("home_log_tag", " pushLogData return");
                return;
            }
            BelrafenLogUtil.d("home_log_tag", " pushLogData continue");

            logBuilder.setLength(0);
            // Negative values appear when only the header views are on screen; clamping to 0 keeps
            // the loop bounds valid.
            startIndex = startIndex < 0 ? 0 : startIndex;
            endIndex = endIndex < 0 ? 0 : endIndex;
            // An end index below 4 means the top of the list is showing, so preview entries are
            // written. Only below 3 is the daily item written as well.
            if (endIndex < 4) {

                if (endIndex < 3) {

                    logBuilder.append(dailyRecommend.movie_id + "##" + dailyRecommend.movie_index + "##" + dailyAndPrevueEntity.category_type + ",");
                }
                // Only previews with an attached view are counted, starting at previewStartIndex.
                int previewCount = previewRecyclerView.getChildCount();
                for (int i = previewStartIndex; i < previewCount; i++) {
                    logBuilder.append(previewList.get(i).trailler_movieId + "##" + previewList.get(i).movie_index + "##" + prevueCategory.category_type + ",");
                }
            }
            List<HomeEntity> allList;
            allList = categoryAdapter.getDataList();
            BelrafenLogUtil.d("home_log_tag", "allList.size()---" + allList.size());
            // Rows past the end of logEntities are skipped, so a row without a log range
            // contributes nothing.
            for (int a = startIndex; a < endIndex; a++) {
                if (a < logEntities.size()) {
                    int lineStart = logEntities.get(a).getStart();
                    int lineEnd = logEntities.get(a).getEnd();
                    BelrafenLogUtil.d("home_log_tag", "---系列名字--->" + allList.get(a).category_name +
                            "\n---type--->" + allList.get(a).category_type);
                    // Row 0 is read as the history row. Every other row picks one format per item:
                    // movie id when it is non-zero, else category id, else prevue id. An item with
                    // none of these is left out.
                    if (a != 0) {
                        BelrafenLogUtil.d("home_log_tag", "defalut");
                        BelrafenLogUtil.d("home_log_tag", "lineStart---" + lineStart + "----lineEnd----" + lineEnd);
                        for (int i = lineStart; i < lineEnd; i++) {

                            // category_type 11 writes the literal 11 as its type tag; the else
                            // branch writes the row's own category_type.
                            if (allList.get(a).contents != null && allList.get(a).contents.size() > 0 && allList.get(a).contents.get(i).movie_id != 0) {
                                if (allList.get(a).category_type == 11) {

                                    logBuilder.append(allList.get(a).contents.get(i).movie_id + "##" +
                                            allList.get(a).contents.get(i).movie_index + "##" + "11" + ",");
                                    BelrafenLogUtil.d("home_log_tag", allList.get(a).category_name + allList.get(a).contents.get(i).movie_id + "##" +
                                            allList.get(a).contents.get(i).movie_index + "##" + "11" + ",");
                                } else {

                                    logBuilder.append(allList.get(a).contents.get(i).movie_id + "##" +
                                            allList.get(a).contents.get(i).movie_index + "##" + allList.get(a).category_type + ",");
                                    BelrafenLogUtil.d("home_log_tag", allList.get(a).category_name + allList.get(a).contents.get(i).movie_id + "##" +
                                            allList.get(a).contents.get(i).movie_index + "##" + allList.get(a).category_type + ",");
                                }
                            } else if (allList.get(a).contents != null && allList.get(a).contents.size() > 0 && (allList.get(a).contents.get(i).category_id != null && !allList.get(a).contents.get(i).category_id.equals(""))) {

                                logBuilder.append(allList.get(a).contents.get(i).category_id + "##" +
                                        allList.get(a).contents.get(i).category_index + "##" + allList.get(a).category_type + ",");
                                BelrafenLogUtil.d("home_log_tag", allList.get(a).category_name + allList.get(a).contents.get(i).category_id + "##" +
                                        allList.get(a).contents.get(i).category_index + "##" + allList.get(a).category_type + ",");
                            } else if (allList.get(a).contents != null && allList.get(a).contents.size() > 0 && (allList.get(a).contents.get(i).prevue_id != null && !allList.get(a).contents.get(i).prevue_id.equals(""))) {

                                logBuilder.append(allList.get(a).contents.get(i).prevue_id + "##" +
                                        allList.get(a).contents.get(i).movie_index + "##" + allList.get(a).category_type + ",");
                                BelrafenLogUtil.d("home_log_tag", allList.get(a).category_name + allList.get(a).contents.get(i).prevue_id + "##" +
                                        allList.get(a).contents.get(i).movie_index + "##" + allList.get(a).category_type + ",");
                            }
                        }
                    } else {
                        BelrafenLogUtil.d("home_log_tag", "0000000000");
                        // History items are tagged with type 1 and use movie_id and movie_index
                        // from the row's historyList.
                        for (int i = lineStart; i < lineEnd; i++) {
                            if (allList.get(a).historyList != null && allList.get(a).historyList.size() > 0) {
                                History history = allList.get(a).historyList.get(i);
                                logBuilder.append(history.movie_id + "##" + history.movie_index + "##" + "1" + ",");
                            }

                        }
                    }
                }
            }
            // The trailing comma is removed before comparing, so "12##3##1," and a later
            // "12##3##1" count as the same log.
            if (logBuilder.length() > 0) {

                String log = logBuilder.deleteCharAt(logBuilder.length() - 1).toString();

                BelrafenLogUtil.d("home_log_tag", "ready to push log content:" + logBuilder);

                // A string identical to the last sent one is dropped, so repeated scroll stops
                // over the same items produce a single log.
                if (log.equals(lastPushedLog)) {
                    BelrafenLogUtil.d("home_log_tag", "log is same,return");
                    return;
                }

                VCLogGlobal.getInstance().setActionLog("H71", log);
                BelrafenLogUtil.d("home_log_tag", "log push success");
                // Updated only after a successful send.
                lastPushedLog = log;
            }
        } catch (Exception e) {
            // Swallowing every exception keeps a failed log from reaching the UI thread's caller.
            BelrafenLogUtil.d("home_log_tag", "---push log exception--->" + e.toString());
        }

    }

    /**
     * 用于记录上次状态的回调方法
     */
    public void changeCollectState(int collectState) {
        // updateCollectState flips the stored value, so the argument is the state before the flip.
        // Passing 1 ends with 0, the uncollected icon shown and the favorite deleted locally.
        this.mCollectState = collectState;
        updateCollectState();
    }


    @Override
    protected void findViewById(View view) {
        listView = view.findViewById(R.id.list);

        emptyView = view.findViewById(R.id.empty_view);
        refreshButton = view.findViewById(R.id.btn_refresh);

        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // static field is then read by the handler and network checks.
        mainActivity = (MainActivity) getActivity();
        titleLayout = view.findViewById(R.id.layout_home_title);
        skeletonLayout = view.findViewById(R.id.view_home_skeleton_layout);
        skeletonDailyView = view.findViewById(R.id.view_home_skeleton_daily_view);
        // getDimension returns pixels already scaled for the device density.
        titleBarHeight = getActivity().getResources().getDimension(R.dimen.base_dimen_88);
    }

    @Override
    public void getBannerDate(BannerResult bannerResult) {

        // Banners are kept only when the result and its content are non-null. The posted message
        // rebinds the header from the current daily/prevue list.
        if (bannerResult != null && bannerResult.content != null) {
            bannerList = bannerResult.content;
            handler.sendEmptyMessage(MSG_DAILY_DATA);
            try {
                // Saved under HOME_BANNER_DATA_KEY for loadCachedData; a failed save is printed
                // and ignored, so display still proceeds.
                SPUtils.getInstance().saveObject("HOME_BANNER_DATA_KEY", bannerResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getCollectMovies(FavoriteResult favoriteResult) {

        // A null result or content leaves both the local favorites and the screen untouched.
        if (favoriteResult == null || favoriteResult.content == null)
            return;

        // A non-empty list replaces the local favorite store; an empty one clears both the field
        // and the store, which makes the handler remove the favorites row.
        if (favoriteResult.content.data != null && favoriteResult.content.data.size() > 0) {

            PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveMultFavoriteList(favoriteResult.content.data);
            this.favoriteList = favoriteResult.content.data;
        } else {
            if (favoriteList != null)
                favoriteList.clear();
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        }

        handler.sendEmptyMessage(MSG_FAVORITE_UPDATED);
    }

    @Override
    public void getDailyAndPrevueData(HomeDailyAndPrevueResult dailyAndPrevueResult) {

        // The list is only stored here; binding happens in MSG_DAILY_DATA on the handler thread.
        if (dailyAndPrevueResult == null || dailyAndPrevueResult.content == null)
            return;

        dailyAndPrevueList = dailyAndPrevueResult.content;
        handler.sendEmptyMessage(MSG_DAILY_DATA);
    }

    @Override
    public void getDailyAndPrevueV2(HomeResult homeResult) {

    }

    @Override
    public void getError() {
        // Rolling back the page means the next load-more requests the page that failed. Page 0
        // never goes below 0.
        if (pageIndex > 0)
            pageIndex--;
        if (isDeviceLimit) {
            // The dialog is shown and refreshed only if it is not already visible, so repeated
            // errors do not reload it.
            if (!equipmentsDialog.isShowing()) {
                equipmentsDialog.show();
                equipmentsDialog.refreshData();
            }
        } else {
            handler.sendEmptyMessage(MSG_NET_ERROR);
        }

    }

    @Override
    public void getHistoryMovies(HistoryResult historyResult) {

        // Only a null result is ignored. A result with empty data clears the local history store
        // and removes the history row.
        if (historyResult == null)
            return;
        if (historyResult.content != null && historyResult.content.data != null && historyResult.content.data.size() > 0) {

            for (History history : historyResult.content.data) {
                // Each downloaded entry is marked isNeedUpload = 1 before it is saved in bulk.
                history.isNeedUpload = 1;
            }
            PumpkinGlobal.getInstance().mHistoryMovieOperator.saveMultHistoryList(historyResult.content.data);
            this.historyList = historyResult.content.data;
        } else {
            if (this.historyList != null)
                this.historyList.clear();
            PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        }

        handler.sendEmptyMessage(MSG_HISTORY_UPDATED);
    }

    @Override
    public void getHomeData(HomeResult homeResult) {

        // The listener is told on every call, before the result is checked, so it also fires for
        // null or empty results.
        if (homeInterface != null) {
            homeInterface.getHomeDataSuccess();
        }

        if (homeResult != null) {

            // Rows are filtered through DataUtils first. A page whose rows are all filtered out
            // counts as empty and ends with the TheEnd footer.
            List<HomeEntity> homeList = DataUtils.onlyShowMovieAndSerialAndSpecial(homeResult.content);
            if (homeList == null || homeList.size() <= 0) {
                isHomeEmpty = true;
                handler.sendEmptyMessage(MSG_HOME_EMPTY);
            } else {
                // Only page 0 is cached, under HOME_LISTVIEW_DATE, so offline mode always shows
                // the first page.
                if (pageIndex == 0) {
                    try {
                        SPUtils.getInstance().saveObject("HOME_LISTVIEW_DATE", homeResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.homeEntities = homeList;
                    handler.sendEmptyMessage(MSG_REFRESH_HOME);
                } else {

                    if (homeList != null && homeList.size() > 0) {
                        this.homeEntities = homeList;
                        handler.sendEmptyMessage(MSG_LOAD_MORE_HOME);
                    }
                }
            }
        } else {
            // A null result resets the footer and redraws the list without changing its data.
            handler.sendEmptyMessage(MSG_HOME_FAILED);
        }
    }

    @Override
    public void getAutoRedirectStatus(AutoRedirectResult autoRedirectResult) {

    }

    @Override
    public void gotoCinemaVideoListener(String categoryId, int movieId, int movieType, String pageCode) {

        // Same extras as a banner movie click, but the category id and position come from the row
        // that was tapped.
        Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("MOVIE_POSITION", pageCode);
        intent.putExtra("FROM_PAGE_CODE", "X3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void gotoPrevueDetailListener(String prevueId, String categoryId, String pageCode) {

        // The categoryId argument is not used; the prevue screen always receives category -25.
        VCLogGlobal.getInstance().setActionLog("H48", prevueId, pageCode);
        Intent intent = new Intent(getActivity(), PrevueDetailActivity.class);
        intent.putExtra("MOVIE_ID", prevueId);
        intent.putExtra("CATEGORY_ID", "-25");
        startActivity(intent);
    }

    @Override
    public void historyAndCollectToCinemaListener(String categoryId, int movieId, int movieType, String pageCode) {

        // Opened for history and favorites items. The logging below depends on the category id.
        Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("MOVIE_POSITION", pageCode);
        intent.putExtra("FROM_PAGE_CODE", "X3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

        // Only history clicks are logged; favorite clicks are not
        if (!categoryId.equals("-15") && categoryId.equals("-14"))
            VCLogGlobal.getInstance().setActionLog("H8", movieId + "", pageCode);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout parameters from the XML are not
        // applied here.
        return inflater.inflate(R.layout.fragment_home, null);
    }


    @Override
    public void loadDataStart() {
        // Starts the load chain: the equipment check returns in onGetEquipmentCount, which runs
        // checkYoungModeAndLoad, which requests the home data.
        if (presenter != null) {
            listView.setRefreshing(true);
            presenter.getEquipmentCount("app://video.example/epg/home/index");
        }
    }

    @Override
    protected void noNetView() {
        // Shows the refresh view; its button restarts loading through onClick.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the ten-minute clock here means the first onResume after creation does not
        // reload history unless isEnterPlay is set.
        lastRefreshTime = System.currentTimeMillis();
        initViews();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Without data the collect state is left alone.
        if (requestCode == IntentMovieDetail && data != null) {

            // The current state is the default if the extra is missing. updateCollectState then
            // flips the value read here before showing it.
            mCollectState = data.getIntExtra("CollectState", mCollectState);
            updateCollectState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_refresh: {

                // Ignores taps while a button-started reload is in flight; MSG_REFRESH_HOME clears
                // the flag.
                if (isRefreshingData)
                    return;

                // Offline taps only show a toast and keep the refresh view visible.
                if (NetworkUtil.isNetworkValidate(mainActivity)) {

                    emptyView.setVisibility(View.GONE);
                    isRefreshingData = true;

                    // Page 0 makes getHomeData replace the list and cache the result.
                    pageIndex = 0;
                    initData();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            }
            case R.id.layout_daily_collect:

                // H36 is logged before any checks, so taps that fail the checks are counted too.
                VCLogGlobal.getInstance().setActionLog("H36");

                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                // Both header objects must be bound, because updateCollectState and the message
                // below read dailyRecommend.
                if (dailyAndPrevueEntity == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                if (dailyRecommend == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }

                // Global flag set before the message is sent; it is not reset anywhere in this
                // class.
                PumpkinGlobal.getInstance().isClickCollect = true;
                try {
                    // The state is flipped and the local favorite store updated first, so the MQTT
                    // message carries the new state. For example, uncollected 0 becomes 1 and "1"
                    // is sent.
                    updateCollectState();
                    String collectMessage = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                            SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                            UserInfoGlobal.getInstance().getmDeviceId(), "" + dailyRecommend.movie_id, "" + mCollectState,
                            AppUtil.getVersion(getActivity()));
                    // The callback holds this fragment and handles the broker's reply; exceptions
                    // from building or sending are printed and ignored.
                    PumpkinGlobal.mMQTT.sendMqttMessage(collectMessage, MQTT.message_type.OPERATE, new CollectMqttCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_daily_poster:

                // A click before the header is bound does nothing, and no log is written.
                if (dailyRecommend != null) {

                    VCLogGlobal.getInstance().setActionLog("H37", dailyRecommend.movie_id + "");
                    if (NetworkUtil.isConnectNetwork(getActivity())) {
                        Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
                        intent.putExtra("MOVIE_ID", dailyRecommend.movie_id);
                        intent.putExtra("MOVIE_TYPE", dailyRecommend.movie_type);
                        intent.putExtra("CATEGORY_ID", dailyCategoryId);
                        intent.putExtra("FROM_PAGE_CODE", "X3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // Started for a result so that onActivityResult can read the collect state
                        // set on the detail screen.
                        startActivityForResult(intent, IntentMovieDetail);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }

                break;
            case R.id.layout_daily_play:

                // The click is dropped when checkTag returns true for this tag.
                if (ResumeCheckUtil.checkTag("HomeFragment_Play"))
                    return;

                // H35 is logged before the null check, so taps with no recommendation are counted
                // too.
                VCLogGlobal.getInstance().setActionLog("H35");

                //当服务器没有返回每日推荐时，跳转毫无意义
                if (dailyRecommend == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }

                Bundle bundle = new Bundle();
                //电影
                if (dailyRecommend.movie_type != 2) {


                    // A non-null lookup marks the movie as cached so the player can use the local
                    // copy.
                    if (DataUtils.isCacheMovie(dailyRecommend.movie_id) != null)
                        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);

                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", dailyRecommend.movie_id);
                } else {

                    // Series branch: picks a season and an episode to resume from, using the local
                    // play history.
                    int seasonId = 0;
                    int playNum = 0;
                    int movieId = 0;
                    //剧集
                    seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(dailyRecommend.movie_id);


                    List<HomeDailyRecommendEntity.MovieSeasonListEntity> seasonList = dailyRecommend.movie_season_list;


                    int seasonIndex = 0;
                    // With no history season, the first season is used and its episode is taken
                    // from that season's stored episode index.
                    if (seasonId == 0) {
                        if (seasonList != null && seasonList.size() > 0) {

                            if (seasonList.get(seasonIndex) != null) {
                                seasonId = seasonList.get(seasonIndex).movie_id;

                                // The stored episode index minus one gives the list position; a
                                // stored 3 selects element 2.
                                playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
                                List<HomeDailyRecommendEntity.MovieSeriesListEntity> teleplayList = seasonList.get(seasonIndex).movie_series_list;

                                // movieId stays 0 when the list is too short or the entry is null.
                                if (teleplayList != null && teleplayList.size() > playNum && teleplayList.get(playNum) != null) {
                                    movieId = teleplayList.get(playNum).movie_id;
                                }
                            }

                        }


                    } else {
                        playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
                        if (seasonList != null && seasonList.size() > 0) {
                            // The last season whose movie_id matches wins; when none matches,
                            // seasonIndex stays 0 and the first season is used.
                            for (int i = 0; i < seasonList.size(); i++) {
                                if (seasonId == seasonList.get(i).movie_id) {
                                    seasonIndex = i;
                                }
                            }

                            List<HomeDailyRecommendEntity.MovieSeriesListEntity> teleplayList = seasonList.get(seasonIndex).movie_series_list;

                            if (teleplayList != null && teleplayList.size() > playNum && teleplayList.get(playNum) != null) {
                                movieId = teleplayList.get(playNum).movie_id;
                            }
                        }
                    }

                    // movieId is only used for this cache lookup; with no matching episode it is
                    // 0.
                    if (DataUtils.isCacheTelePlay(seasonId, movieId) != null) {

                        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                    }

                    bundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId);
                    bundle.putInt("VIDEO_PLAY_PLAY_NUM", playNum);
                    // The series' own movie_id is sent, not the episode id found above; the season
                    // and episode index travel separately.
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", dailyRecommend.movie_id);
                }


                // Both branches share the category, page code and movie type extras.
                bundle.putString("CATEGORY_ID", dailyCategoryId);
                bundle.putString("FROM_PAGE_CODE", "X3");
                bundle.putInt("MOVIE_TYPE", dailyRecommend.movie_type);

                Intent intent = new Intent(getActivity(), PlayActivityNewPlayer.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so its callbacks may arrive before
        // initViews and rely on the handler to defer work.
        presenter = new HomePresenterImpl(this);//初始化p层
        // Registration here is paired with deleteObserver in onDestroy; update() runs on whichever
        // thread notifies.
        PrevueObservable.getInstance().addObserver(this);
        // Built with the activity available in onCreate; initViews later attaches its jump-home
        // listener.
        equipmentsDialog = new CheckEquipmentsDialog(getActivity());//授权设备弹窗

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the global observable from calling a destroyed fragment.
        PrevueObservable.getInstance().deleteObserver(this);


    }

    @Override
    public void onGetEquipmentCount(EquipmentStatusResult equipmentStatusResult) {
        // A null result or content does nothing, so home data is not requested.
        if (equipmentStatusResult != null && equipmentStatusResult.content != null) {   //非法判断
            EquipmentStatusEntity equipmentStatusEntity = equipmentStatusResult.content;
            // Any status other than 1 shows the dialog instead of loading; only 1 continues to the
            // young-mode check and the data request.
            if (equipmentStatusEntity.is_agree_login_status != 1) { //未授权设备登陆显示弹窗
                //显示已登录设备弹窗
                if (!equipmentsDialog.isShowing()) {
                    equipmentsDialog.show();
                    equipmentsDialog.refreshData();
                }
            } else {
                //刷新数据
                checkYoungModeAndLoad();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads history when the fragment becomes visible and the global history-deleted flag is
        // set. The flag is not cleared here.
        if (!hidden && PumpkinGlobal.getInstance().isDeleteHistory) {
            presenter.getHistoryMoives("app://video.example/epg/home/index", 0, HISTORY_PAGE_SIZE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history reload and the timer are skipped entirely while offline.
        if (NetworkUtil.isNetworkAvailable(mainActivity)) {
            resumeTime = System.currentTimeMillis();
            // History reloads after a return from playback or once ten minutes have passed. For
            // example, last refresh at 0 and resume at 600000 ms triggers it, and the clock moves
            // to the resume time.
            if (PumpkinGlobal.getInstance().isEnterPlay || resumeTime - lastRefreshTime >= 600000) {//10分钟
                PumpkinGlobal.getInstance().isEnterPlay = false;
                presenter.getHistoryMoives("app://video.example/epg/home/index", 0, HISTORY_PAGE_SIZE);
                lastRefreshTime = resumeTime;
            }

            // Scheduled with a 5000 ms delay each time the fragment resumes online.
            TimerUtil.timer(TIMER_DELAY_MILLIS, new HomeRefreshTimerCallback(this));
        }

        // After a detail action, page 0 of home, history and daily data are all requested again;
        // the flag is not cleared here.
        if (PumpkinGlobal.getInstance().isHaveLookDetailAction()) {
            Log.d("home_test", "刷新");
            pageIndex = 0;
            presenter.getHomeData("app://video.example/epg/home/index", pageIndex, PAGE_SIZE);
            presenter.getHistoryMoives("app://video.example/epg/home/index", pageIndex, HISTORY_PAGE_SIZE);
            presenter.getDailyAndPrevueData("app://video.example/epg/home/index");

        } else {
            Log.d("home_test", "不刷新");
        }

    }


    public void setHomeInterface(HomeInterface homeInterface) {
        this.homeInterface = homeInterface;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The message moves the list update onto the handler thread. The data cast assumes every
        // notifying observable sends PrevueMessageInfo.
        if (observable != null) {
            prevueMessageInfo = (PrevueObservable.PrevueMessageInfo) data;
            handler.sendEmptyMessage(MSG_PREVUE_UPDATE);
        }
    }

    /**
     * Implemented by the host to learn that a home data callback arrived.
     */
    public interface HomeInterface {

        void getHomeDataSuccess();
    }

    /**
     * Adapter for the vertical list of category rows. Each row holds its own horizontal list of
     * items, and the inner class reads fragment state.
     */
    class CategoryAdapter extends ListBaseAdapter<HomeEntity> {
        final HomeFragment homeFragment = HomeFragment.this;

        private LayoutInflater inflater;

        private Context mContext;

        public CategoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            mContext = context;

        }

        /**
         * Empties the backing list without notifying; callers follow with refreshListView or a
         * data change.
         */
        public void cleanData() {
            mDataList.clear();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // Positions beyond the data are ignored, so stale binds after data shrinks leave the
            // holder unchanged.
            if (position < mDataList.size()) {

                final HomeEntity itementity = mDataList.get(position);

                if (mDataList.size() > 0 && itementity != null) {
                    // A fresh horizontal layout manager and item adapter are created on every
                    // bind; rows keep no adapter across rebinds.
                    final WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

                    viewHolder.itemRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
                    viewHolder.itemRecyclerView.setHasFixedSize(true);

                    if (itementity.category_id == "-14") {
                        viewHolder.titleText.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.movie_history));
                    } else {
                        viewHolder.titleText.setText(itementity.category_name);
                    }


                    if (mDataList != null && position >= 0 && position < mDataList.size() && mDataList.size() > 0) {

                        // Each row adapter gets the fragment as its click listener, so item taps
                        // come back to gotoCinemaVideoListener and the other listener methods.
                        final HomeProductsRecyclerAdapter Adapter = new HomeProductsRecyclerAdapter(mContext, itementity);
                        Adapter.setGoToVideoPlayerListener(HomeFragment.this);
                        viewHolder.itemRecyclerView.setAdapter(Adapter);
                        Adapter.notifyDataSetChanged();

                        // The listener receives the row position, entity and adapter so it can
                        // page more items into that row.
                        viewHolder.itemRecyclerView.addOnScrollListener(new HomeProductScrollListener(this, wrapContentLinearLayoutManager, position, itementity, Adapter, viewHolder));
                    }

                    // Types 2 and 3 never show "more"; their title bar is hidden when the name is
                    // empty.
                    if (itementity.category_type == 2 || itementity.category_type == 3) {

                        viewHolder.moreLayout.setVisibility(View.GONE);

                        String title = itementity.category_name;
                        if (title == null || "".equals(title)) {
                            viewHolder.topLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.topLayout.setVisibility(View.VISIBLE);
                        }


                    } else if (itementity.category_type == 10) {

                        // Type 10, the synthetic history row, gets the "all" text and a listener,
                        // but the layout stays hidden.
                        viewHolder.moreLayout.setVisibility(View.GONE);
                        viewHolder.moreText.setText(mContext.getResources().getString(R.string.all_tip));
                        viewHolder.moreLayout.setOnClickListener(new HistoryMoreClickListener(this));

                    } else {

                        // Every other type shows the title bar with "more" text; the "more" layout
                        // is hidden here as well.
                        viewHolder.moreLayout.setVisibility(View.GONE);
                        viewHolder.topLayout.setVisibility(View.VISIBLE);
                        viewHolder.moreText.setText(mContext.getResources().getString(R.string.more));
                        viewHolder.moreLayout.setOnClickListener(new EmptyClickListener(this));
                    }
                    // The divider is hidden for every type.
                    viewHolder.lineView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One layout for every row type; getItemViewType only passes through the base value.
            return new CategoryViewHolder(inflater.inflate(R.layout.item_home, parent, false));
        }

        /**
         * Caches the title bar, title, "more" controls and the inner horizontal list of the
         * item_home layout.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {

            FrameLayout topLayout;

            TextView titleText, moreText;
            LinearLayout moreLayout;
            RecyclerView itemRecyclerView;

            View lineView;


            public CategoryViewHolder(View view) {
                super(view);

                topLayout = view.findViewById(R.id.top_rl);

                titleText = view.findViewById(R.id.title);
                moreLayout = view.findViewById(R.id.more);
                moreText = view.findViewById(R.id.txt_more);

                itemRecyclerView = view.findViewById(R.id.viewpager);

                lineView = view.findViewById(R.id.lineView);
            }
        }
    }


    /**
     * Applies presenter results to the list on the handler's looper. All adapter mutations for
     * loads, history, favorites and reservations happen here.
     */
    class HomeHandler extends Handler {

        private WeakReference<HomeFragment> fragmentRef;

        HomeHandler(HomeFragment homeFragment) {
            fragmentRef = new WeakReference<HomeFragment>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // The handler holds the fragment weakly and reads it on each message; messages are
            // dropped while the static activity is null or finishing.
            HomeFragment fragment = fragmentRef.get();
            if (mainActivity == null || mainActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {

                case MSG_REFRESH_HOME:
                    // The adapter is emptied and the row counter reset before new data is added,
                    // so a refresh never appends onto old rows.
                    handler.removeMessages(MSG_REFRESH_HOME);
                    fragment.categoryAdapter.cleanData();
                    loadedItemCount = 0;
                    if (homeEntities != null && homeEntities.size() > 0) {

                        // When history exists, a synthetic row with id -14, type 10 and page code
                        // X16 is put at index 0 of the new list.
                        if (historyList != null && historyList.size() > 0) {
                            HomeEntity entity = new HomeEntity();

                            entity.category_id = "-14";
                            entity.category_type = 10;
                            entity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_history);

                            entity.category_page_code = "X16";

                            entity.historyList = historyList;
                            homeEntities.add(0, entity);
                        }

                        if (homeEntities != null) {
                            // A button-started reload replaces the adapter list with homeEntities;
                            // otherwise the rows are appended through addHomeItems.
                            if (isRefreshingData) {
                                fragment.categoryAdapter.clear();
                                categoryAdapter.setDataList(homeEntities);
                            } else
                                fragment.addHomeItems(homeEntities);
                        }
                    }
                    // One log entry is appended per row so pushLogData can index ranges by row
                    // position.
                    for (int i = 0; i < homeEntities.size(); i++) {
                        logEntities.add(new HomeIndexLogEntity());
                    }
                    // Ends a pull refresh if one is running, then resets the footer and redraws.
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.listView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
                    fragment.refreshListView();

                    // After a button reload the flag is cleared and the list is put back into its
                    // refreshing state.
                    if (isRefreshingData) {
                        isRefreshingData = false;
                        listView.setRefreshing(true);
                    }

                    break;

                case MSG_LOAD_MORE_HOME:

                    // Load-more normally appends. During a pull refresh the old rows are removed
                    // first.
                    handler.removeMessages(MSG_LOAD_MORE_HOME);

                    if (fragment.isRefreshing) {
                        fragment.categoryAdapter.clear();
                        loadedItemCount = 0;
                    }
                    if (homeEntities != null && homeEntities.size() > 0) {
                        fragment.addHomeItems(homeEntities);
                    }

                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.listView.refreshComplete();
                    }

                    // Log entries grow by the size of this page, in step with the appended rows.
                    for (int i = 0; i < homeEntities.size(); i++) {
                        logEntities.add(new HomeIndexLogEntity());
                    }
                    RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
                    break;

                // Failure keeps the current rows; it only resets the footer and redraws.
                case MSG_HOME_FAILED:
                    handler.removeMessages(MSG_HOME_FAILED);
                    RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
                    fragment.refreshListView();
                    break;

                case MSG_NET_ERROR:
                    handler.removeMessages(MSG_NET_ERROR);
                    // Stops the refresh spinner before deciding whether to fall back to the cache.
                    fragment.listView.refreshComplete();
                    // After a failed pull refresh the list is cleared and, for page 0, the cached
                    // first page is loaded.
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.categoryAdapter.clear();
                        if (pageIndex == 0)
                            loadCachedData();//无网的时候加载离线数据
                    } else {
                        // Outside a refresh the cache is used only if the list is empty and page 0
                        // failed; a failed later page keeps existing rows.
                        if (categoryAdapter.getDataList() == null || categoryAdapter.getDataList().size() <= 0) {
                            if (pageIndex == 0)
                                loadCachedData();//无网的时候加载离线数据
                            RecyclerViewStateUtils.setFooterViewState(fragment.listView, LoadingFooter.State.Normal);
                        }
                    }
                    fragment.refreshListView();
                    break;

                case MSG_HOME_EMPTY:
                    handler.removeMessages(MSG_HOME_EMPTY);
                    // The fragment is read from a weak reference and may be gone; this case
                    // returns before touching it.
                    if (fragment == null)
                        return;
                    fragment.listView.refreshComplete();
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        fragment.refreshListView();
                    } else {
                        fragment.refreshListView();
                        // Marks the end of the data with an item count of (pageIndex + 1) *
                        // PAGE_SIZE; page 2 gives 60.
                        RecyclerViewStateUtils.setFooterViewState(mainActivity, listView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }

                    break;

                case MSG_DAILY_DATA:
                    handler.removeMessages(MSG_DAILY_DATA);
                    // Banner and daily results both land here and rebind the header from the
                    // current daily/prevue list.
                    bindDailyAndPrevue(dailyAndPrevueList);
                    break;


                case MSG_HISTORY_UPDATED:
                    handler.removeMessages(MSG_HISTORY_UPDATED);

                    // Runs only when the adapter already has rows; history that arrives before the
                    // first page is merged later by MSG_REFRESH_HOME.
                    if (homeEntities != null && homeEntities.size() >= 0 && categoryAdapter != null && categoryAdapter.getDataList() != null && categoryAdapter.getDataList().size() > 0) {
                        if (historyList != null && historyList.size() > 0) {


                            boolean hasHistory = false;
                            for (HomeEntity entity : categoryAdapter.getDataList()) {
                                // The existing history row gets the new list with pageNum reset to
                                // 0 and is redrawn at adapter position 0.
                                if (entity.category_id.equals("-14")) {
                                    entity.pageNum = 0;//刷新

                                    entity.historyList = historyList;

                                    wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 0));
                                    hasHistory = true;
                                }
                            }
                            if (!hasHistory) {//如果没有历史，就添加这一项
                                HomeEntity entity = new HomeEntity();

                                entity.category_id = "-14";
                                entity.category_type = 10;
                                entity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_history);

                                entity.category_page_code = "X16";

                                entity.historyList = historyList;
                                entity.pageNum = 0;//刷新

                                categoryAdapter.getDataList().add(0, entity);

                                fragment.refreshListView();
                            }
                        } else {
                            // Empty history removes the -14 row after clearing its list.
                            HomeEntity history = null;
                            if (categoryAdapter.getDataList() != null) {
                                for (HomeEntity entity : categoryAdapter.getDataList()) {
                                    if (entity.category_id.equals("-14")) {
                                        history = entity;
                                        if (history.historyList != null) {
                                            history.historyList.clear();
                                            history.historyList = null;
                                        }
                                    }

                                }
                                if (history != null)
                                    categoryAdapter.getDataList().remove(history);
                            }
                            fragment.refreshListView();
                        }
                    }
                    break;

                case MSG_FAVORITE_UPDATED:
                    handler.removeMessages(MSG_FAVORITE_UPDATED);
                    // Like the history case, this runs only when the adapter already has rows.
                    if (homeEntities != null && homeEntities.size() >= 0 && categoryAdapter != null && categoryAdapter.getDataList() != null && categoryAdapter.getDataList().size() > 0) {
                        if (favoriteList != null && favoriteList.size() > 0) {

                            boolean hasCollect = false;
                            boolean hasHistory = false;
                            for (HomeEntity entity : categoryAdapter.getDataList()) {
                                // An existing favorites row (-15) takes the new list; the scan
                                // also notes whether a history row exists, which decides the row's
                                // position.
                                if (entity.category_id.equals("-15")) {
                                    hasCollect = true;
                                    entity.favoriteList = favoriteList;
                                    entity.pageNum = 0;
                                }
                                if (entity.category_id.equals("-14")) {
                                    hasHistory = true;
                                }
                            }
                            // A new favorites row (type 20, page code X17) goes first when there
                            // is no history row and right after it when there is one.
                            if (!hasCollect) {
                                HomeEntity entity = new HomeEntity();

                                entity.category_id = "-15";
                                entity.category_type = 20;
                                entity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_collect);

                                entity.category_page_code = "X17";
                                entity.favoriteList = favoriteList;
                                entity.pageNum = 0;
                                if (!hasHistory)
                                    categoryAdapter.getDataList().add(0, entity);
                                else
                                    categoryAdapter.getDataList().add(1, entity);

                                fragment.refreshListView();
                            } else {
                                // An existing favorites row sits at index 1 after history,
                                // otherwise at 0; only that position is redrawn.
                                if (!hasHistory) {
                                    wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 0));
                                } else {
                                    wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 1));
                                }
                            }


                        } else {
                            // An empty favorites result removes the -15 row after clearing its
                            // list.
                            HomeEntity collect = null;
                            if (categoryAdapter.getDataList() != null) {
                                for (HomeEntity entity : categoryAdapter.getDataList()) {
                                    if (entity.category_id.equals("-15")) {
                                        collect = entity;
                                        if (collect.favoriteList != null) {
                                            collect.favoriteList.clear();
                                            collect.favoriteList = null;
                                        }
                                    }
                                }
                                if (collect != null)
                                    categoryAdapter.getDataList().remove(collect);
                            }
                            fragment.refreshListView();

                        }
                    }
                    break;

                case MSG_ITEM_CHANGED:
                    handler.removeMessages(MSG_ITEM_CHANGED);
                    // arg1 carries the row index; it is mapped through the wrapper to skip header
                    // positions.
                    int position = msg.arg1;
                    fragment.wrapperAdapter.notifyItemChanged(fragment.wrapperAdapter.getAdapterPosition(false, position));
                    break;

                case MSG_PREVUE_UPDATE:

                    // Only type-5 rows are searched. Each item whose prevue_id equals the
                    // message's movie id gets its reservation status set and its row redrawn.
                    for (int j = 0; j < categoryAdapter.getDataList().size(); j++) {
                        HomeEntity entity = categoryAdapter.getDataList().get(j);
                        if (entity.category_type == 5) {
                            List<HomeEntity.HomeDetailEntity> prevueList = entity.contents;
                            for (int i = 0; i < prevueList.size(); i++) {
                                if (prevueMessageInfo != null && !prevueMessageInfo.getMovieID().equals("") && prevueList.get(i).prevue_id.equals(prevueMessageInfo.getMovieID())) {
                                    // Status 0 sets movie_reservation_status to 1 and status 666
                                    // sets it to 0; any other status leaves it unchanged but still
                                    // redraws the row.
                                    if (prevueMessageInfo.getStatus() == 0) {
                                        prevueList.get(i).movie_reservation_status = 1;
                                    } else if (prevueMessageInfo.getStatus() == 666) {
                                        prevueList.get(i).movie_reservation_status = 0;
                                    }
                                    //刷新RecycleView中的一个Item
                                    categoryAdapter.notifyItemChanged(j, "update");
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Offline fallback that shows the page-0 result and banners saved by getHomeData and
     * getBannerDate, or the empty view when nothing is cached and the device is offline.
     */
    private void loadCachedData() {

        BelrafenLogUtil.d(CLASS_NAME, "---noNetAddData isDeviceLimit--->" + isDeviceLimit);
        // A device-limited session shows no cached data.
        if (isDeviceLimit)
            return;
        HomeResult homeResult = (HomeResult) SPUtils.getInstance().readObject("HOME_LISTVIEW_DATE");
        // Cached rows are filtered like live ones and go through the same MSG_REFRESH_HOME path.
        if (homeResult != null && !homeResult.equals("")) {   //如果有缓存，则取缓存显示，否则显示空
            this.homeEntities = DataUtils.onlyShowMovieAndSerialAndSpecial(homeResult.content);
            handler.sendEmptyMessage(MSG_REFRESH_HOME);
            //首页本地数据显示
            BannerResult bannerResult = (BannerResult) SPUtils.getInstance().readObject("HOME_BANNER_DATA_KEY");
            if (bannerResult != null && bannerResult.content != null) {
                bannerList = bannerResult.content;
                handler.sendEmptyMessage(MSG_DAILY_DATA);
            }

        } else {
            // The empty view is attached only when the device is offline; with a connection and no
            // cache, the list stays as it is.
            if (!NetworkUtil.isConnectNetwork(mainActivity)) {
                listView.setEmptyView(emptyView);
            }
        }
    }

    //判断是否已开启过未成年模式,如果开启过，判断时间是否到了，没到，进入正常模式，到了出现引导页
    final void checkYoungModeAndLoad() {//在刷新时判断  未成年模式

        // Nothing happens here if the young-mode selector has been shown before; otherwise the
        // reminder setting decides when it appears again.
        if (!SPUtils.getInstance().getBoolean("IS_SHOW_YOUNG_MODEL")) {
            if (SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL")) {
                long exitYoungStartTime = SPUtils.getInstance().getLong("EXIT_YOUNG_MODEL_TIME");
                // Days converted to milliseconds; 7 days gives 7 × 86400000 = 604800000 ms.
                long teenager_time = PumpkinAppGlobal.teenager_appear_time * 24 * 60 * 60 * 1000;
                // The selector reappears once the time since leaving young mode exceeds the
                // window, or on every check when the window is 0.
                if ((DateTools.getServerVerifyTimeMillis() - exitYoungStartTime > teenager_time || teenager_time == 0) && getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), YoungSelectModelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // The selector starts in a cleared task and the host activity finishes.
                    getActivity().finish();
                }
            } else {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), YoungSelectModelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }

        // The home page is requested in every case, even after the host has been told to finish.
        presenter.getHomeData("app://video.example/epg/home/index", pageIndex, PAGE_SIZE);

    }

    static String getClassName() {
        return CLASS_NAME;
    }

    /**
     * 初始化View
     */
    private void initViews() {

        // Views are built with the static host activity as context, which findViewById set
        // earlier.
        inflater = LayoutInflater.from(mainActivity);

        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);

        // Inflated without a parent and added below as a header of the wrapper adapter.
        dailyRecommendView = inflater.inflate(R.layout.layout_home_daily_recommend, null);

        dailyPosterLayout = dailyRecommendView.findViewById(R.id.rl_daily_poster);
        dailyPosterLayout.setOnClickListener(this);
        dailyPosterImage = dailyRecommendView.findViewById(R.id.image_daily_poster);
        dailyMovieNameImage = dailyRecommendView.findViewById(R.id.image_daily_movie_name);
        dailyMovieNameText = dailyRecommendView.findViewById(R.id.text_daily_movie_name);
        dailyMovieDetailText = dailyRecommendView.findViewById(R.id.text_daily_movie_detail);

        watchingFocusLayout = dailyRecommendView.findViewById(R.id.ll_watching_focus);
        watchingFocusImage = dailyRecommendView.findViewById(R.id.image_watching_focus);
        watchingFocusText = dailyRecommendView.findViewById(R.id.text_watching_focus);

        dailyPlayLayout = dailyRecommendView.findViewById(R.id.layout_daily_play);
        dailyPlayLayout.setOnClickListener(this);

        dailyCollectLayout = dailyRecommendView.findViewById(R.id.layout_daily_collect);
        dailyCollectLayout.setOnClickListener(this);
        dailyCollectImage = dailyRecommendView.findViewById(R.id.image_daily_collect);
        dailyCollectText = dailyRecommendView.findViewById(R.id.text_daily_collect);

        previewTitleText = dailyRecommendView.findViewById(R.id.text_home_preview_title);
        previewRecyclerView = dailyRecommendView.findViewById(R.id.recycler_home_preview);

        // The preview strip scrolls horizontally; its layout manager is also given to the preview
        // scroll listener below.
        LinearLayoutManager previewLayoutManager = new LinearLayoutManager(getActivity());
        previewLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setLayoutManager(previewLayoutManager);


        categoryAdapter = new CategoryAdapter(mainActivity);


        // Wraps the category adapter so header, refresh and footer views sit around the rows;
        // adapter positions are mapped through getAdapterPosition.
        wrapperAdapter = new LRecyclerViewAdapter(categoryAdapter);
        listView.setAdapter(wrapperAdapter);


        listLayoutManager = new WrapContentLinearLayoutManager(mainActivity);

        listView.setLayoutManager(listLayoutManager);

        // Poster width is 944/1024 of the screen width; a 2048-pixel width gives 1888.
        posterWidth = (ScreenUtils.getScreenWidth(getActivity()) * 944) / 1024;

        // In portrait the height is used instead, so the poster is always sized from the longer
        // side.
        if (ScreenUtils.getScreenWidth(getActivity()) < ScreenUtils.getScreenHeight(getActivity())) {
            posterWidth = (ScreenUtils.getScreenHeight(getActivity()) * 944) / 1024;
        }
        // Height keeps a 944:529 ratio; a 1888 width gives 1888 × 529 / 944 = 1058.
        posterHeight = (posterWidth * 529) / 944;
        ConstraintLayout.LayoutParams dailyPosterParams = new ConstraintLayout.LayoutParams(posterWidth, posterHeight);
        dailyPosterLayout.setLayoutParams(dailyPosterParams);
        listView.setRefreshProgressStyle(0);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // The header is added once here; bindDailyAndPrevue removes it when there is no daily data
        // and adds it back when data returns.
        wrapperAdapter.addHeaderView(dailyRecommendView);
        listView.setOnRefreshListener(new HomeFragmentRefreshListener(this));
        listView.setOnLoadMoreListener(new HomeFragmentLoadMoreListener(this));
        // Putting the list into its refreshing state here starts the first load through the
        // refresh listener.
        listView.setRefreshing(true);


        listView.setLScrollListener(new HomeFragmentScrollListener(this));

        // Integrity check: package name and app name must match the expected hashes, otherwise the app shuts down
        String apkMd5 = AppUtils.md5ForString(AppUtils.getPackageName(getActivity()));
        String appMd5 = AppUtils.md5ForString(AppUtils.getAppName(getActivity()));
        if (apkMd5.equals("863a103ea5686b95da7058e0b649b567") && appMd5.equals("7f43687cf0370c8a6b509cfea1a596e6")) {

            // Only on a match are the preview scroll listener and the dialog's jump-home listener
            // attached; the app then keeps running.
            previewRecyclerView.addOnScrollListener(new HomeFragmentPreviewScrollListener(this, previewLayoutManager));
            equipmentsDialog.setOnJumpHomePageListener(new JumpHomeClickListener(this));
        } else {

            // On a mismatch the logger is released, a running download is cancelled, toasts are
            // hidden, every activity is stopped and the share API released before the process
            // exits.
            VCLogGlobal.getInstance().release(getActivity());

            if (DownloadManager.getInstance().isDownloading)
                DownloadManager.getInstance().cancel(13);

            ToastUtil.cancelToast();

            BaseApplication.StopAllActivity();
            UMShareAPI.get(getActivity()).release();

            try {
                // The P2P service is stopped and exited only when it is enabled. The analytics
                // kill notice and brightness restore follow.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(getActivity());
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);

                // Waits at most 300 ms for the shared pool before the process is killed.
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Killing the process ends everything at once, so nothing after this point runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Appends rows and advances loadedItemCount by the same amount. When the guard fails the rows
     * are dropped rather than queued, and the count does not change.
     */
    private void addHomeItems(List<HomeEntity> items) {

        // The guard fails only while the list is scrolling and computing layout at the same time.
        if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !listView.isComputingLayout()) {
            categoryAdapter.addAll(items);
            loadedItemCount += items.size();
        }
    }

    /**
     * 首页数据
     */
    final void requestHomeMovieList(String categoryId, int pageIndex, int categoryType, String categoryPageCode, final HomeProductsRecyclerAdapter adapter) {

        // Loads one page of a single category row. The white_list_type string is sent only when
        // RED_SEARCH is set, and the callback fills the given row adapter.
        RequestManager.get_home_movie_list("app://video.example/epg/home/index", categoryId, pageIndex, PAGE_SIZE, categoryType, categoryPageCode, PumpkinAppGlobal.RED_SEARCH ? "white_list_type" : "", new HomeFragmentListCallback(this, adapter));
    }


    /**
     * 获取收藏
     *
     * @param pageIndex 当前页面索引
     */
    final void requestFavoriteMovies(int pageIndex, final HomeProductsRecyclerAdapter adapter) {


        // Pages the favorites row; FavoriteCallback updates the row adapter it was given.
        RequestManager.user_movie_favorite("app://video.example/epg/home/index", pageIndex, PAGE_SIZE, new FavoriteCallback(this, adapter));
    }

    /**
     * Flips mCollectState and syncs the local favorite store. Callers need a bound dailyRecommend,
     * because both branches read it.
     */
    private void updateCollectState() {

        // 未收藏
        if (mCollectState == 0) {

            // 0 → 1: shows the collected icon and saves a favorite built from the daily
            // recommendation.
            dailyCollectImage.setImageResource(R.drawable.icon_home_daily_collect_success);
            mCollectState = 1;

            Favorite favoriteInfo = DataUtils.getHomeDailyRecommendFavorite(dailyRecommend);
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(favoriteInfo);

        }
        // 已收藏
        else {

            // 1 → 0: shows the plain icon and deletes the local favorite by movie id.
            dailyCollectImage.setImageResource(R.drawable.icon_home_daily_collect);
            mCollectState = 0;
            PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByTag(dailyRecommend.movie_id);
        }

    }

    /**
     * Fills the header from the daily (type 6) and prevue (type 7) categories. With no categories,
     * the whole header is hidden and removed from the wrapper.
     */
    private void bindDailyAndPrevue(List<HomeDailyAndPrevueEntity> dailyAndPrevueList) {
        if (dailyAndPrevueList == null || dailyAndPrevueList.size() == 0) {

            dailyRecommendView.setVisibility(View.GONE);
            wrapperAdapter.removeHeaderView();
            return;
        } else {

            // The header is re-added only if it was hidden, so repeated binds do not add it twice.
            if (dailyRecommendView.getVisibility() == View.GONE) {
                dailyRecommendView.setVisibility(View.VISIBLE);
                wrapperAdapter.addHeaderView(dailyRecommendView);
            }

            int dailyCategoryType = -1;
            int prevueCategoryType = -1;
            // Each category is checked for both types; if a type appears more than once, the later
            // entry wins.
            for (int a = 0; a < dailyAndPrevueList.size(); a++) {

                dailyCategoryType = dailyAndPrevueList.get(a).category_type;
                if (dailyCategoryType == 6) {
                    dailyAndPrevueEntity = dailyAndPrevueList.get(a);

                    dailyRecommendList = dailyAndPrevueEntity.contents;
                }

                prevueCategoryType = dailyAndPrevueList.get(a).category_type;
                if (prevueCategoryType == 7) {
                    prevueCategory = dailyAndPrevueList.get(a);
                    if (prevueCategory != null) {
                        previewTitleText.setText(prevueCategory.category_name);
                    }
                    // previewList keeps its previous value when no type-7 category is present.
                    previewList = prevueCategory.contents;
                }
            }

            // Only the first daily entry is shown; with none, the poster is hidden but the old
            // dailyRecommend is kept.
            if (dailyRecommendList != null && dailyRecommendList.size() > 0) {
                dailyRecommend = dailyRecommendList.get(0);
                String posterUrl = dailyRecommend.movie_image_url;
                if (!TextUtils.isEmpty(posterUrl) && getActivity() != null && !getActivity().isFinishing()) {

                    dailyPosterLayout.setVisibility(View.VISIBLE);
                    // The URL's <width> and <height> placeholders are replaced with the poster
                    // size, for example 1888 and 1058.
                    posterUrl = posterUrl.replace("<width>", String.valueOf(posterWidth)).replace("<height>", String.valueOf(posterHeight));
                    RequestOptions requestOptions = new RequestOptions();
                    Glide.with(getActivity())
                            .load(posterUrl)
                            .addListener(new PosterLoadListener(this))
                            .apply(requestOptions)
                            .into(dailyPosterImage);
                } else {
                    dailyPosterLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(dailyRecommend.movie_name_pic_str) && getActivity() != null && !getActivity().isFinishing()) {

                    // The movie-name image is requested at the pixel size of the 800 × 130
                    // dimension resources.
                    int movieNameWidth = PumpkinGlobal.getInstance().mContext.getResources().getDimensionPixelOffset(R.dimen.base_dimen_800);
                    int movieNameHeight = PumpkinGlobal.getInstance().mContext.getResources().getDimensionPixelOffset(R.dimen.base_dimen_130);
                    String movieNameUrl = dailyRecommend.movie_name_pic_str.replace("<width>", String.valueOf(movieNameWidth)).replace("<height>", String.valueOf(movieNameHeight));
                    Glide.with(getActivity())
                            .load(movieNameUrl)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .into(dailyMovieNameImage);
                }
                dailyMovieNameText.setText(dailyRecommend.movie_name);


                // The watching-focus block is always hidden.
                watchingFocusLayout.setVisibility(View.GONE);

                // An empty description leaves the text view's visibility and text unchanged.
                if (!TextUtils.isEmpty(dailyRecommend.movie_desc)) {
                    dailyMovieDetailText.setVisibility(View.VISIBLE);
                    dailyMovieDetailText.setText(dailyRecommend.movie_desc);
                }

                // The server's favorite flag resets mCollectState, overriding any local toggle
                // made since the last bind.
                if (dailyRecommend.is_user_favorite == 1) {
                    dailyCollectImage.setImageResource(R.drawable.icon_home_daily_collect_success);
                    mCollectState = 1;
                } else {
                    dailyCollectImage.setImageResource(R.drawable.icon_home_daily_collect);
                    mCollectState = 0;
                }
            } else {
                dailyPosterLayout.setVisibility(View.GONE);
            }

            // A new preview adapter is created on every bind, with clicks routed through
            // HomeFragmentPreviewClickListener.
            if (previewList != null && previewList.size() > 0) {
                HomeDailyRecommendAdapter previewAdapter = new HomeDailyRecommendAdapter(getActivity(), previewList);
                previewRecyclerView.setAdapter(previewAdapter);
                previewAdapter.setOnHomePreviewItemClick(new HomeFragmentPreviewClickListener(this));
            } else {
                // With no previews, the title and strip are hidden. They are not shown again here
                // if previews return later.
                previewTitleText.setVisibility(View.GONE);
                previewRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设备弹窗回到首页：列表重新进入刷新状态
     */
    final void jumpHomePage() {
        // Called from the device dialog; putting the list back into its refreshing state restarts
        // the load chain.
        listView.setRefreshing(true);
    }

    /**
     * Redraws the whole wrapper, headers included, under the same guard as addHomeItems.
     */
    final void refreshListView() {

        // The notify is skipped only while the list is scrolling and computing layout at the same
        // time.
        if (listView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !listView.isComputingLayout()) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 播放记录
     *
     * @param pageIndex 当前页面索引
     * @param adapter   适配器
     */
    final void requestPlayRecords(int pageIndex, final HomeProductsRecyclerAdapter adapter) {

        // Pages the history row; HistoryCallback updates the row adapter it was given.
        RequestManager.user_movie_play_record("app://video.example/epg/home/index", pageIndex, PAGE_SIZE, new HistoryCallback(this, adapter));
    }

}
