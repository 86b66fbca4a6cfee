/*
 * Lets the user pick a movie, either by searching or from a hot list, and then either hands the
 * chosen id back to the caller or creates a channel for it. Text typed into the search field goes
 * through FilterTextWatcher to suggestion requests. Picking a suggestion posts MSG_SEARCH to
 * MessageHandler, which builds paged query parameters for the presenter. The SearchView callbacks
 * then fill the grid, swap the wish or empty footers, or page further through the load-more
 * listener, which reuses lastSearchParams and pageNumber. Tapping a hot-list entry loads movie
 * detail: a movie that needs payment first fetches prices and opens a pay dialog, while any other
 * movie goes straight to handleMovieSelected. Flags such as searchActive, suppressTextChange,
 * skipNextSearch and endOfResults are shared by the watcher, the handler and the callbacks, and
 * decide which footer appears.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.edge.pcdn.PcdnManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.search.adapter.EntryAdapter;
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter;
import com.belrafen.cinema.pad.activity.search.adapter.NewSearchHotAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.SearchPresenter;
import com.belrafen.cinema.pad.activity.search.presenter.SearchPresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.SearchView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.exchangemsg.GoodsPaidListInfo;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchNewResult;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.searchhistory.SearchHistory;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.ClearEditText;
import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 点播选择影片界面
 */
public class ChoiceMovieActivity extends PumpkinBaseActivity implements View.OnClickListener, SearchView {

    /**
     * Results per page. The same 30 also appears as literals in the load-more footer count and in
     * buildSearchParams.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Copied from the movie detail response and passed to both ShortVodPayDialog variants.
     */
    private String trailerId;

    /**
     * The what-codes handled by MessageHandler.
     */
    static final int MSG_SEARCH = 10001;
    /**
     * Posted by submitWishMovieSuccess(SearchThirdResult) so the wish footer is updated on
     * messageHandler's looper.
     */
    private static final int MSG_WISH_MOVIE = 10002;

    EditText searchEditText;
    private ImageView backButton;
    private TextView titleView;
    SearchPresenter searchPresenter;
    private TextView cancelSearchView;
    private RecyclerView expandsRecycler;
    private EntryAdapter entryAdapter;
    private TextView hotSearchTitle;
    private RecyclerView newSearchHotList;
    LinearLayout expandsRootLayout;
    private NewSearchHotAdapter newSearchHotAdapter;

    private View emptyView = null;
    private Button refreshButton;
    private LRecyclerView hotSearchRecycler;
    private String savedSearchText;
    private TextView wishMovieText;
    TextView noContentTipView;
    ImageView wishMovieIcon;
    ImageView wishPosterImage;
    LRecyclerViewAdapter hotSearchRecyclerAdapter;
    HotSearchAdapter hotSearchAdapter;
    View wishMovieView;
    private View filterEmptyView;
    /**
     * Zero-based page of the current search. MSG_SEARCH resets it to 0 and load-more increments it
     * before each request. getFiltrateResultsSuccess treats page 0 as a fresh list to replace and
     * any later page as one to append.
     */
    int pageNumber = 0;
    private SmartRefreshLayout refreshLayout;

    private int touchCount = 0;
    private ISearchContract searchContract;
    private LayoutInflater inflater;
    int touchOffset = 0;
    /**
     * Total reported by the last non-empty search result. Load-more keeps requesting only while
     * the grid holds fewer items than this; with a total of 75, pages 0, 1 and 2 bring 30, 30 and
     * 15 items and then paging stops.
     */
    private int totalCount = 0;
    long lastActionTime = 0;
    long lastTimestamp = 0;
    boolean touchedSearch;
    /**
     * Read only by the cancel click, where it decides whether a log action is recorded, and reset
     * there.
     */
    boolean cancelPending = false;
    /**
     * Set after a wish submission succeeds, so a second tap shows an already-submitted toast
     * instead of resubmitting. Cleared on any text change that triggers a search, and when the
     * wish lookup returns no content.
     */
    boolean wishSubmitted;
    /**
     * Set by the cancel click so that the text-changed event caused by clearing the field sends no
     * empty-keyword request. It is cleared by that event or by the next MSG_SEARCH.
     */
    private boolean skipNextSearch = false;
    int movieId;
    /**
     * Parameters of the latest search. Load-more edits page_num in place, so the keyword and type
     * carry over to later pages.
     */
    JSONObject lastSearchParams;
    private JSONArray searchResultArray;
    String lastQuery = "";
    /**
     * Season to open for a series. 0 means unknown, in which case getMovieDetailSuccess fills it
     * from the first season in the detail response.
     */
    int seasonId;
    private String movieName;
    private int movieNumber;
    private int seedPrice;
    private String seedProductCode = "";
    private String goodsKey;
    private String endDate;
    private String rentProductCode;
    private int rentPrice;
    private int userSeedNumber;
    /**
     * Derived from demand_movie_type_list entries of type "S". Together with rentPayRequired, this
     * selects which prices are read and which pay dialog opens.
     */
    private boolean seedPayRequired;
    /**
     * Derived from demand_movie_type_list entries of type "R".
     */
    private boolean rentPayRequired;
    private boolean resultPending;
    /**
     * Extra content returned with a wish lookup. MSG_WISH_MOVIE reads it to fill the wish footer.
     */
    private SearchThirdResult.PumpkinSearchResult pumpkinMovie;
    /**
     * When true, the wish footer shows server-supplied content, and tapping it submits nothing.
     */
    private boolean hasWishContent;
    boolean isRecommendKeyword;
    HashMap<String, String> extraParams = new HashMap<>();
    boolean unusedToggle = false;
    private boolean privateLiveFlag;
    /**
     * Boolean intent extra. When it is true, a chosen movie id is returned to the caller with
     * setResult instead of creating a channel.
     */
    public static final String FROM_PRIVATE_LIVE = "PRIVATE_LIVE_FLAG";
    /**
     * When true, the next onTextChanged is consumed without searching and the flag is reset. On an
     * empty first page it also counts as an active search for requesting wish data.
     */
    boolean suppressTextChange = false;
    /**
     * True from MSG_SEARCH until the cancel click. It gates saving search history and the wish
     * request on an empty first page.
     */
    boolean searchActive = false;
    private boolean awaitingSearch = false;
    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity;
     * it reaches the activity through a weak reference.
     */
    MessageHandler messageHandler = new MessageHandler(this);
    private String pendingKeyDefault = "";
    String recommendKeyword;
    private String unusedText;
    /**
     * While true, the wish footer is not added, and an empty first page of an active search shows
     * the filter-empty footer instead. MSG_SEARCH and every searching text change reset it.
     */
    boolean endOfResults = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_choice_movie);
        // Read before any view or callback is set up, because handleMovieSelected branches on it.
        privateLiveFlag = getIntent().getBooleanExtra(FROM_PRIVATE_LIVE, false);
        // initViews must run first: it creates searchPresenter, which initData uses.
        initViews();
        initData();
    }

    private void initData() {
        if (searchPresenter != null) {
            // The progress dialog is dismissed by the getSearchHotData or loadingError callback.
            showProgressDialog(this);
            searchPresenter.getSearchHotValue();
            // Fetches a recommended keyword, which getRecommendSearchKeySuccess shows as the
            // search hint.
            getSearchRecommend();
        }

        // MD5 digests of the package name and the app name are compared below against fixed
        // digests. If either differs, the app cancels downloads, closes its activities and
        // services, and kills its own process.
        String pk = AppUtils.md5ForString(AppUtils.getPackageName(this));
        String an = AppUtils.md5ForString(AppUtils.getAppName(this));

        // 包名或应用名与预期不符时结束应用进程
        if (!pk.equals("863a103ea5686b95da7058e0b649b567") || !an.equals("7f43687cf0370c8a6b509cfea1a596e6")) {
            // Stops a running download before teardown; 13 is passed through to DownloadManager
            // unchanged.
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }

            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();

            try {
                // The "vod" PCDN service is stopped and exited only when the P2P setting equals 1.
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }

                MobclickAgent.onKillProcess(this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // Gives queued background work up to 300 ms to finish. An interrupt is only
                // printed, and the teardown continues.
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Runs last, so every cleanup step above has a chance to run before the process ends.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    private void initViews() {
        // The presenter reports back through the SearchView methods of this activity.
        searchPresenter = new SearchPresenterImpl(this);
        inflater = LayoutInflater.from(this);
        // This view id is the first case in onClick, which logs the action and finishes the
        // activity.
        backButton = (ImageView)findViewById(2131297181);
        titleView = (TextView)findViewById(2131297941);
        searchEditText = (EditText)findViewById(R.id.frg_search_et_main);
        cancelSearchView = (TextView)findViewById(R.id.text_cancel_search);
        hotSearchTitle = (TextView)findViewById(R.id.text_hot_search_title);
        titleView.setText(this.getResources().getString(R.string.choice_movie_title));
        cancelSearchView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // 0 is View.VISIBLE.
        backButton.setVisibility(0);
        // Inflated without a parent; the result callbacks add it to or remove it from the grid
        // adapter as a footer.
        wishMovieView = inflater.inflate(R.layout.include_search_wish_movie, null, false);
        wishMovieView.setOnClickListener(this);
        wishMovieIcon = (ImageView)wishMovieView.findViewById(R.id.image_search_want_movie);
        wishMovieText = (TextView)wishMovieView.findViewById(R.id.text_search_want_movie);
        noContentTipView = (TextView)wishMovieView.findViewById(R.id.text_no_search_content_tip);
        wishPosterImage = (ImageView)wishMovieView.findViewById(R.id.image_want_movie_poster);
        // Footer shown when a search outside an active keyword search returns nothing, unless
        // RED_SEARCH is on.
        filterEmptyView = this.getLayoutInflater().inflate(R.layout.include_search_filter_result_empty, null, false);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.frg_search_smart_refresh_layout);
        // Only pull-up loading is enabled; pull-to-refresh stays off, and paging is driven by the
        // listener below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Paging continues while fewer items are loaded than totalCount. Since totalCount
                // stays 0 until a non-empty result arrives, this branch is not reached before a
                // search has set lastSearchParams.
                if (hotSearchAdapter.getDataList().size() < totalCount) {
                    if (NetworkUtil.isNetworkValidate(ChoiceMovieActivity.this)) {
                        // Puts the footer into its loading state, passing the item count expected
                        // after the next page, (pageNumber + 1) * 30.
                        RecyclerViewStateUtils.setFooterViewState(ChoiceMovieActivity.this, hotSearchRecycler, (pageNumber + 1) * 30, LoadingFooter.State.Loading, null);
                        ++pageNumber;
                        lastSearchParams.put("page_num", pageNumber + "");
                        if (PumpkinAppGlobal.RED_SEARCH) {
                            // In RED_SEARCH mode every page request also carries the white-list
                            // search type.
                            lastSearchParams.put("search_type", "white_list_type");
                        }

                        searchPresenter.getFiltrateResult("hall", "pumpkin://belrafen.cn/service/search", lastSearchParams);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    }
                } else {
                    // Everything is loaded: the wish footer is dropped, the loading indicator
                    // ends, and further load-more is disabled until a new result re-enables it.
                    hotSearchRecyclerAdapter.removeFooterView(wishMovieView);
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    awaitingSearch = false;
                }

            }
        });
        newSearchHotList = (RecyclerView)findViewById(R.id.frg_new_search_hotlist);
        LinearLayoutManager hotListManager = new LinearLayoutManager(this);
        newSearchHotList.setLayoutManager(hotListManager);
        newSearchHotAdapter = new NewSearchHotAdapter();
        newSearchHotList.setAdapter(newSearchHotAdapter);
        hotSearchRecycler = (LRecyclerView)findViewById(R.id.recycler_hot_search);
        hotSearchRecycler.setPullRefreshEnabled(false);
        // A vertical grid with five columns (orientation 1 is vertical).
        GridLayoutManager gridManager = new GridLayoutManager(this, 5, 1, false);
        hotSearchRecycler.setLayoutManager(gridManager);
        hotSearchAdapter = new HotSearchAdapter(this);
        hotSearchRecyclerAdapter = new LRecyclerViewAdapter(hotSearchAdapter);
        hotSearchRecycler.setAdapter(hotSearchRecyclerAdapter);
        // The LRecyclerView's own load-more is off, because SmartRefreshLayout handles paging.
        hotSearchRecycler.setLoadMoreEnabled(false);
        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button)findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(0);
        refreshButton.setOnClickListener(this);
        expandsRecycler = (RecyclerView) findViewById(R.id.frg_search_rv_expands);
        expandsRootLayout = (LinearLayout) findViewById(R.id.frg_search_rv_expandsroot);
        LinearLayoutManager expandsManager = new LinearLayoutManager(this);
        expandsRecycler.setLayoutManager(expandsManager);
        // Must follow creation of wishMovieView, hotSearchRecycler, hotSearchAdapter and
        // newSearchHotList, all of which it uses.
        bindScrollListeners();
        setFragmentContact();
        // RED_SEARCH hides the result grid until a search result shows it, removes the
        // filter-empty footer and uses a different hint.
        if (PumpkinAppGlobal.RED_SEARCH) {
            hotSearchRecycler.setVisibility(View.GONE);
            hotSearchRecyclerAdapter.removeFooterView(filterEmptyView);
            if (searchEditText != null) {
                searchEditText.setHint(this.getResources().getString(R.string.searchmovie));
            }
        } else {
            hotSearchRecycler.setVisibility(View.VISIBLE);
            if (searchEditText != null) {
                searchEditText.setHint(this.getResources().getString(R.string.search_hint_reminder));
            }
        }

    }

    public void setFragmentContact() {
        // Text changes trigger suggestion requests through FilterTextWatcher.
        searchEditText.addTextChangedListener(new ChoiceMovieActivity.FilterTextWatcher());
        searchEditText.setOnKeyListener(new ChoiceMovieSearchKeyListener(this));
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Resets touchOffset and marks the field as touched. Returning false lets the
                // EditText still handle the touch itself.
                touchOffset = 0;
                touchedSearch = true;
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus reveals the cancel button and records the ZY6 action log.
                if (hasFocus) {
                    cancelSearchView.setVisibility(View.VISIBLE);
                    VCLogGlobal.getInstance().setActionLog("ZY6");
                }

            }
        });
        ((ClearEditText)searchEditText).setOnClearEditTextContentListener(new ChoiceMovieClearListener(this));
    }

    private void bindScrollListeners() {
        wishMovieView.setOnClickListener(this);
        hotSearchRecycler.addOnScrollListener(new ChoiceMovieScrollListener(this));
        hotSearchAdapter.setOnItemClickListener(new ChoiceMovieHotItemClickListener(this));
        newSearchHotList.addOnScrollListener(new ChoiceMovieHotListScrollListener(this));
    }

    @Override
    public void getLivingChannelData(ChannelOnlineListEntity entity) {
    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult result) {
        // end_date is stored even when no branch below shows a dialog.
        if (result != null && result.content != null) {
            this.endDate = result.content.end_date;
            GoodsPaidListInfo info;
            int index;
            // Seed and rent both needed: the loop takes the seed price from entries of type "S"
            // and the rent price from entries of type "R". If several entries share a type, the
            // last one wins.
            if (this.seedPayRequired && this.rentPayRequired) {
                if (result.content.goods_paid_list != null && result.content.goods_paid_list.size() > 0) {
                    for(index = 0; index < result.content.goods_paid_list.size(); ++index) {
                        info = result.content.goods_paid_list.get(index);
                        if (info.goods_paid_type.equals("S")) {
                            this.seedPrice = result.content.goods_paid_list.get(index).seed_price;
                            this.seedProductCode = result.content.goods_paid_list.get(index).product_code;
                        } else if (info.goods_paid_type.equals("R")) {
                            this.rentPrice = result.content.goods_paid_list.get(index).product_price;
                            this.rentProductCode = result.content.goods_paid_list.get(index).product_code;
                        }
                    }

                    // The user's seed balance is updated only when the paid list is non-empty;
                    // otherwise the value from an earlier call remains.
                    this.userSeedNumber = result.content.user_seed_number;
                }

                this.showPayDialog();
            } else if (this.seedPayRequired && !this.rentPayRequired) {
                if (result.content.goods_paid_list != null && result.content.goods_paid_list.size() > 0) {
                    for(index = 0; index < result.content.goods_paid_list.size(); ++index) {
                        info = result.content.goods_paid_list.get(index);
                        if (info.goods_paid_type.equals("S")) {
                            this.seedPrice = result.content.goods_paid_list.get(index).seed_price;
                            this.seedProductCode = result.content.goods_paid_list.get(index).product_code;
                        }
                    }

                    this.userSeedNumber = result.content.user_seed_number;
                }

                this.showPayDialog();
            } else if (!this.seedPayRequired && this.rentPayRequired) {
                if (result.content.goods_paid_list != null && result.content.goods_paid_list.size() > 0) {
                    for(index = 0; index < result.content.goods_paid_list.size(); ++index) {
                        info = result.content.goods_paid_list.get(index);
                        if (info.goods_paid_type.equals("R")) {
                            this.rentPrice = result.content.goods_paid_list.get(index).product_price;
                            this.rentProductCode = result.content.goods_paid_list.get(index).product_code;
                            break;
                        }
                    }
                }

                this.showPayDialog();
            } else {
                ToastUtil.showToast(R.string.other_vod_play_btn, 2000);
            }

        }
    }

    /**
     * Chooses the dialog from the same two flags as getExchangeMsgSuccess. Seed plus rent opens
     * ShortVodPayDialog with false, seed only opens it with true and a listener that receives the
     * dialog, and rent only opens ShortVodScanPayDialog. The scan dialog gets its listener before
     * show; the others get it after.
     */
    private void showPayDialog() {
        if (this.seedPayRequired && this.rentPayRequired) {
            ShortVodPayDialog dialog = new ShortVodPayDialog(this, this.endDate, this.userSeedNumber + "", this.movieName, this.seedPrice + "", this.seedProductCode, this.goodsKey, this.rentPrice, this.rentProductCode, this.movieId, false, trailerId);
            dialog.show();
            dialog.setOnSeedPaySuccessedListener(new ChoiceMovieSeedPaySuccessListener(this));
        } else if (this.seedPayRequired && !this.rentPayRequired) {
            ShortVodPayDialog seedDialog = new ShortVodPayDialog(this, this.endDate, this.userSeedNumber + "", this.movieName, this.seedPrice + "", this.seedProductCode, this.goodsKey, this.rentPrice, this.rentProductCode, this.movieId, true, trailerId);
            seedDialog.show();
            seedDialog.setOnSeedPaySuccessedListener(new ChoiceMovieSeedPayDialogListener(this, seedDialog));
        } else if (!this.seedPayRequired && this.rentPayRequired) {
            ShortVodScanPayDialog scanDialog = new ShortVodScanPayDialog(this, this.movieName, this.endDate, this.rentPrice, this.goodsKey, this.rentProductCode, this.movieId);
            scanDialog.setOnVodScanPayListener(new ChoiceMovieScanPayListener(this));
            scanDialog.show();
        } else {
            ToastUtil.showToast(R.string.other_vod_play_btn, 2000);
        }

    }

    @Override
    public void getRecommendSearchKeySuccess(RecommendSearchKeyResult result) {
        // A recommendation counts only when movie_id is not "0" and the name is non-empty;
        // anything else restores the default hint.
        if (result != null && result.content != null && !result.content.movie_id.equals("0") && !TextUtils.isEmpty(result.content.movie_name)) {
            this.recommendKeyword = result.content.movie_name;
            this.searchEditText.setHint(result.content.movie_name);
        } else {
            this.searchEditText.setHint(this.getResources().getString(R.string.search_hint_reminder));
        }

    }

    @Override
    public void getMovieDetailSuccess(final MovieDetailResult result) {
        if (result != null && result.content != null) {
            // Only a series (movie_type 2) without a known season takes the first season's id. A
            // season chosen earlier in the history lookup is kept.
            if (result.content.movie_type == 2 && this.seasonId == 0 && result.content.movie_season_list != null && result.content.movie_season_list.size() > 0) {
                this.seasonId = result.content.movie_season_list.get(0).movie_id;
            }

            this.goodsKey = result.content.goods_key;
            trailerId = result.content.trailler_id;
            this.movieName = result.content.movie_name;
            this.pendingKeyDefault = "";
            this.movieId = result.content.movie_id;
            this.movieNumber = result.content.movie_number;
            // A movie that is not a seed movie, or one already exchanged, is selected at once.
            // Example: seed_movie_status_int 1 with exchange_status_int 0 and a type list of "S"
            // and "R" sets both flags, and the exchange callback then opens the combined
            // ShortVodPayDialog.
            if (result.content.seed_movie_status_int != 1 || result.content.exchange_status_int == 1) {
                this.handleMovieSelected(this.movieId);
            } else {
                // Both flags are reset before scanning, so flags from a previously opened movie do
                // not carry over.
                this.seedPayRequired = false;
                this.rentPayRequired = false;
                if (result.content.demand_movie_type_list != null && result.content.demand_movie_type_list.size() > 0) {
                    for(int index = 0; index < result.content.demand_movie_type_list.size(); ++index) {
                        String goodsPaidType = result.content.demand_movie_type_list.get(index).goods_paid_type;
                        if (goodsPaidType.equals("S")) {
                            this.seedPayRequired = true;
                        }

                        if (goodsPaidType.equals("R")) {
                            this.rentPayRequired = true;
                        }
                    }
                }

                // The answer arrives in getExchangeMsgSuccess, which fills prices and shows the
                // dialog.
                this.searchPresenter.getExchangeMsg("pumpkin://belrafen.cn/source/vodpreview", result.content.movie_id + "", result.content.goods_key);
            }
        }

    }

    /**
     * Completes a selection. In private-live mode the activity finishes with RESULT_OK (-1) and
     * the id under MOVIE_ID; otherwise a channel is created asynchronously and
     * ChoiceMovieLiveCallback handles the result.
     */
    final void handleMovieSelected(int id) {
        if (privateLiveFlag) {
            this.setResult(-1, (new Intent()).putExtra("MOVIE_ID", id));
            this.finish();
        } else {
            RequestManager.create_channel(id, new ChoiceMovieLiveCallback(this));
        }
    }

    @Override
    public void getFiltrateDataSuccess(FiltrateResult result) {
        this.dismissProgressDialog();
    }

    @Override
    public void getFiltrateResultsSuccess(SearchMovieEntity entity) {
        // Any result, empty or not, hides the suggestion list, the hot list and its title.
        this.dismissProgressDialog();
        this.expandsRootLayout.setVisibility(View.GONE);
        this.newSearchHotList.setVisibility(View.GONE);
        this.hotSearchTitle.setVisibility(View.GONE);
        SearchHistory history;
        // The keyword is saved to history only for a non-empty active search outside RED_SEARCH.
        // An entry whose trimmed text matches is removed and the new one appended, so history [a,
        // b, c] searched with b becomes [a, c, b].
        if (!PumpkinAppGlobal.RED_SEARCH && this.searchActive && !TextUtils.isEmpty(this.searchEditText.getText().toString().trim())) {
            history = new SearchHistory();
            history.searchText = this.searchEditText.getText().toString();
            ArrayList<SearchHistory> historyList = PumpkinGlobal.getInstance().mSearchHistoryOperator.getSearchHistoryInfoList();
            if (historyList != null) {
                int index;
                if (historyList.size() > 0) {
                    index = -1;

                    // The loop keeps the last matching index, so only one duplicate is removed per
                    // search.
                    for(int position = 0; position < historyList.size(); ++position) {
                        if (historyList.get(position).searchText.trim().equals(this.searchEditText.getText().toString().trim())) {
                            index = position;
                        }
                    }

                    if (index >= 0) {
                        historyList.remove(index);
                    }
                }

                historyList.add(history);
                PumpkinGlobal.getInstance().mSearchHistoryOperator.saveAllSearchHistoryInfos(historyList);
            }
        }

        // A non-empty page updates totalCount, re-enables load-more and removes both footers, so
        // the grid shows only results.
        if (entity != null && entity.content != null && entity.content.data != null && entity.content.data.size() != 0) {
            this.totalCount = entity.content.total;
            this.refreshLayout.setEnableLoadMore(true);
            this.refreshLayout.finishLoadMore();
            this.hotSearchRecycler.setVisibility(View.VISIBLE);
            this.hotSearchRecyclerAdapter.removeFooterView(this.wishMovieView);
            this.hotSearchRecyclerAdapter.removeFooterView(this.filterEmptyView);
        } else {
            this.hotSearchRecyclerAdapter.removeFooterView(this.wishMovieView);
            this.refreshLayout.finishLoadMore();
            // An empty first page clears the grid. For an active search it requests wish data and
            // shows the wish footer. Otherwise it shows the filter-empty footer unless RED_SEARCH
            // is on.
            if (this.pageNumber == 0) {
                if (this.searchActive || this.suppressTextChange) {
                    this.searchPresenter.submitWishMovieSuccess("pumpkin://belrafen.cn/service/search", this.searchEditText.getText().toString().trim());
                    this.hotSearchRecyclerAdapter.removeFooterView(this.filterEmptyView);
                    this.hotSearchRecyclerAdapter.addFooterView(this.wishMovieView);
                } else {
                    this.hotSearchRecyclerAdapter.removeFooterView(this.wishMovieView);
                    if (!PumpkinAppGlobal.RED_SEARCH) {
                        this.hotSearchRecyclerAdapter.addFooterView(this.filterEmptyView);
                    }
                }

                this.hotSearchAdapter.getDataList().clear();
                this.hotSearchRecyclerAdapter.notifyDataSetChanged();
            }

            // When endOfResults is set, an empty first page of an active search shows the
            // filter-empty footer in place of the wish footer.
            if (this.pageNumber == 0 && this.searchActive && this.endOfResults) {
                this.hotSearchRecyclerAdapter.addFooterView(this.filterEmptyView);
                this.hotSearchRecyclerAdapter.removeFooterView(this.wishMovieView);
            }

            this.awaitingSearch = false;
            return;
        }

        // The first page replaces the grid contents; later pages only end the load indicator and
        // then append.
        if (this.pageNumber == 0 && this.hotSearchAdapter.getDataList() != null) {
            this.hotSearchAdapter.getDataList().clear();
            this.hotSearchAdapter.notifyDataSetChanged();
        } else {
            this.refreshLayout.finishLoadMore();
        }

        this.hotSearchAdapter.addAll(entity.content.data);
    }

    @Override
    public void blockFilterSearch() {
    }

    @Override
    public void getRecommendMovies(MoviesResult result) {
        // An empty or missing list leaves the current grid unchanged.
        if (result != null && result.content != null && result.content.size() > 0) {
            this.hotSearchRecycler.setVisibility(View.VISIBLE);
            if (this.hotSearchAdapter.getDataList() != null) {
                this.hotSearchAdapter.getDataList().clear();
                this.hotSearchAdapter.notifyDataSetChanged();
            }

            this.hotSearchAdapter.addAll(result.content);
            this.hotSearchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getSearchMovies(MovieSearchResult result) {
    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity entity) {
        // A non-null response marks the wish as submitted and switches the footer text, color and
        // icon to the submitted state; a null response only shows a failure toast.
        if (entity != null) {
            this.wishSubmitted = true;
            this.wishMovieText.setText(this.getResources().getString(R.string.want_watch_movie_pre));
            this.wishMovieText.setTextColor(this.getResources().getColor(R.color.color_f42c2c));
            this.wishMovieIcon.setImageResource(R.drawable.icon_search_submit_want_movie);
        } else {
            ToastUtil.showToast(R.string.submit_fail, 2000);
        }

    }

    @Override
    public void submitWishMovieSuccess(SearchThirdResult result) {
        if (result != null && result.content != null) {
            // pumpkinMovie is assigned right after posting, and MSG_WISH_MOVIE reads it when the
            // message is handled.
            this.messageHandler.sendEmptyMessage(MSG_WISH_MOVIE);
            this.pumpkinMovie = result.content.pumpkin_movie;
        } else if (!this.endOfResults) {
            this.hotSearchRecyclerAdapter.addFooterView(this.wishMovieView);
        }

    }

    @Override
    public void getEntryData(WordsSearchResult result) {
        // Suggestions that arrive after the field has been emptied are ignored, so they do not
        // reappear over the hot list.
        if (!this.searchEditText.getText().toString().equals("")) {
            this.updateHotWordList(result);
        }

    }

    /**
     * A null result empties the current suggestion list. Otherwise a new EntryAdapter is built
     * from result.content each time and attached in place of the previous one.
     */
    public void updateHotWordList(WordsSearchResult result) {
        if (result == null) {
            if (this.entryAdapter != null) {
                this.entryAdapter.getDataList().clear();
                this.entryAdapter.notifyDataSetChanged();
            }
        } else {
            this.expandsRootLayout.setVisibility(View.VISIBLE);
            entryAdapter = new EntryAdapter(this);
            entryAdapter.getDataList().clear();
            entryAdapter.getDataList().addAll(result.content);
            expandsRecycler.setAdapter(entryAdapter);
            // Choosing a suggestion starts a search for it and hides the suggestion list.
            entryAdapter.setOnItemClickListener((entity, text) -> {
                onHotWordSelected(entity, text);
                expandsRootLayout.setVisibility(View.GONE);
            });
        }

    }

    private void hideEntryList() {
        expandsRootLayout.setVisibility(View.GONE);
    }

    private void onHotWordSelected(WordsSearchEntity entity, String text) {
        // Setting the text also fires FilterTextWatcher, which sends another suggestion request
        // for the chosen word.
        searchEditText.setText(text);
        // Moves the cursor to the end of the inserted text.
        searchEditText.setSelection(this.searchEditText.getText().toString().length());
        hideKeyboard(searchEditText);
        Message message = this.messageHandler.obtainMessage();
        // The search itself runs in MessageHandler. Posting it means a burst of selections
        // collapses into one, because the handler removes queued duplicates first.
        message.what = MSG_SEARCH;
        message.obj = text;
        Bundle bundle = new Bundle();
        bundle.putString("type", entity.type_str);
        message.setData(bundle);
        this.messageHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.searchEditText != null) {
            // Keeps the trimmed text. If the watcher later sees text of the same length, it skips
            // one search.
            this.savedSearchText = this.searchEditText.getText().toString().trim();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses.
        hideKeyboard(searchEditText);
    }

    @Override
    public void onBackPressed() {
        VCLogGlobal.getInstance().setActionLog("ZY1");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Click dispatch for the back icon, the refresh button, the wish footer and the cancel
        // button.
        switch(view.getId()) {
            case 2131297181:
                VCLogGlobal.getInstance().setActionLog("ZY1");
                this.finish();
                break;
            case R.id.btn_refresh:
                // Refresh reloads only the hot list; without a network the empty view stays
                // visible and a toast is shown.
                if (NetworkUtil.isNetworkValidate(this)) {
                    this.emptyView.setVisibility(View.GONE);
                    if (this.searchPresenter != null) {
                        this.showProgressDialog(this);
                        this.searchPresenter.getSearchHotValue();
                    }
                } else {
                    this.emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.ll_no_search_content:
                if (NetworkUtil.isNetworkValidate(this)) {
                    // The wish footer submits only when it shows no server content and nothing has
                    // been submitted yet. A non-empty trimmed keyword is sent together with user,
                    // version, channel and platform details.
                    if (!this.hasWishContent) {
                        if (!this.wishSubmitted) {
                            WishListEntity wishEntity = new WishListEntity();
                            if (this.searchEditText.getText().toString().trim() != null && this.searchEditText.getText().toString().trim().length() > 0) {
                                wishEntity.movie_name = this.searchEditText.getText().toString().trim();
                                wishEntity.user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                                wishEntity.app_version = AppUtil.getVersion(this);
                                wishEntity.channel = LoginUserManager.getInstance().channel;
                                wishEntity.platform = PumpkinParameters.platform;
                                wishEntity.user_id = UserInfoGlobal.getInstance().getUserId();
                                this.searchPresenter.submitWishMovieSuccess("pumpkin://belrafen.cn/service/search", wishEntity);
                            }
                        } else {
                            ToastUtil.showToast(R.string.already_submit, 2000);
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                }
                break;
            case R.id.text_cancel_search:
                // The ZY9 action log is recorded only when cancelPending was set.
                if (this.cancelPending) {
                    VCLogGlobal.getInstance().setActionLog("ZY9");
                }

                this.cancelPending = false;
                // skipNextSearch must be set before the field is cleared, so that the resulting
                // text change sends no empty request.
                this.skipNextSearch = true;
                this.searchActive = false;
                this.newSearchHotList.setVisibility(View.VISIBLE);
                this.hotSearchTitle.setVisibility(View.VISIBLE);
                this.expandsRootLayout.setVisibility(View.GONE);
                this.cancelSearchView.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.GONE);
                this.searchEditText.getText().clear();
                // Moves focus off the search field to the hot-list title.
                this.hotSearchTitle.requestFocus();
                this.showProgressDialog(this);
                // Reloads the hot list shown again after cancelling.
                this.searchPresenter.getSearchHotValue();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the deferred search and wish-footer updates on the looper of the thread that created
     * it. Messages are ignored once the weak reference is cleared.
     */
    class MessageHandler extends Handler {
        private WeakReference<ChoiceMovieActivity> activityRef;

        public MessageHandler(ChoiceMovieActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.activityRef.get() != null) {
                ChoiceMovieActivity activity;
                switch(msg.what) {
                    case MSG_SEARCH:
                        // Drops any MSG_SEARCH still queued, so only the newest keyword is
                        // searched.
                        ChoiceMovieActivity.this.messageHandler.removeMessages(MSG_SEARCH);
                        activity = ChoiceMovieActivity.this;
                        // Resets the per-search state: the search is marked active, and the
                        // pending, skip and end-of-results flags are cleared.
                        activity.searchActive = true;
                        activity.resultPending = false;
                        activity.skipNextSearch = false;
                        activity.endOfResults = false;
                        String keyword = (String) msg.obj;
                        String searchType = "";
                        if (PumpkinAppGlobal.RED_SEARCH) {
                            searchType = "white_list_type";
                        }

                        // pageNumber must be 0 before buildSearchParams, which reads it, and the
                        // grid scrolls to the top for the new list.
                        activity.pageNumber = 0;
                        activity.hotSearchRecycler.scrollToPosition(0);
                        JSONObject params = activity.buildSearchParams(keyword, searchType, null);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                        activity.searchPresenter.getFiltrateResult("hall", "pumpkin://belrafen.cn/service/search", params);
                        // Saved so that load-more can request the next pages with the same keyword
                        // and type.
                        activity.lastSearchParams = params;
                        break;
                    case MSG_WISH_MOVIE:
                        ChoiceMovieActivity.this.messageHandler.removeMessages(MSG_WISH_MOVIE);
                        if (!ChoiceMovieActivity.this.endOfResults) {
                            ChoiceMovieActivity.this.hotSearchRecyclerAdapter.addFooterView(ChoiceMovieActivity.this.wishMovieView);
                        }

                        // Server content counts when either the description or the image is
                        // non-empty; hasWishContent then stops the footer from submitting a wish.
                        if (ChoiceMovieActivity.this.pumpkinMovie != null && (!TextUtils.isEmpty(ChoiceMovieActivity.this.pumpkinMovie.desc) || !TextUtils.isEmpty(ChoiceMovieActivity.this.pumpkinMovie.movie_image))) {
                            activity = ChoiceMovieActivity.this;
                            activity.hasWishContent = true;
                            activity.noContentTipView.setText(ChoiceMovieActivity.this.getResources().getString(R.string.search_no_content_tip));
                            if (!TextUtils.isEmpty(ChoiceMovieActivity.this.pumpkinMovie.movie_image)) {
                                ChoiceMovieActivity.this.wishPosterImage.setVisibility(View.VISIBLE);
                                int width = (int)ChoiceMovieActivity.this.getResources().getDimension(R.dimen.base_dimen_400);
                                int height = (int)ChoiceMovieActivity.this.getResources().getDimension(R.dimen.base_dimen_225);
                                // The image address is a template. The <width> and <height>
                                // placeholders are replaced with the pixel sizes of two dimension
                                // resources before Glide loads it.
                                String imageUrl = ChoiceMovieActivity.this.pumpkinMovie.movie_image.replace("<width>", width + "").replace("<height>", height + "");
                                GlideApp.with(ChoiceMovieActivity.this).load(imageUrl).into(ChoiceMovieActivity.this.wishPosterImage);
                            } else {
                                ChoiceMovieActivity.this.wishPosterImage.setVisibility(View.GONE);
                            }

                            // A description replaces the footer text and hides the wish icon.
                            if (!TextUtils.isEmpty(ChoiceMovieActivity.this.pumpkinMovie.desc)) {
                                ChoiceMovieActivity.this.wishMovieIcon.setVisibility(View.GONE);
                                ChoiceMovieActivity.this.wishMovieText.setText(ChoiceMovieActivity.this.pumpkinMovie.desc);
                            }
                        } else {
                            // With no server content, the footer returns to the empty-result tip
                            // and can submit a wish again.
                            ChoiceMovieActivity.this.hasWishContent = false;
                            ChoiceMovieActivity.this.noContentTipView.setText(ChoiceMovieActivity.this.getResources().getString(R.string.empty_screening_result));
                            ChoiceMovieActivity.this.wishSubmitted = false;
                        }
                        break;
                    default:
                }

            }
        }
    }

    /**
     * Builds a first-page or later-page query from pageNumber; all values are strings. Key "abc"
     * with type "" on page 0 gives search_key "abc", page_num "0", page_size "30" and type "".
     * Entries in extra overwrite keys of the same name.
     */
    private JSONObject buildSearchParams(String searchKey, String type, HashMap<String, String> extra) {
        JSONObject params = new JSONObject();
        params.put("search_key", searchKey);
        params.put("page_num", "" + this.pageNumber);
        params.put("page_size", "30");
        params.put("type", type);
        if (extra != null && extra.size() > 0) {
            for (String key : extra.keySet()) {
                params.put(key, extra.get(key));
            }
        }

        return params;
    }

    public void getSearchRecommend() {
        if (this.searchPresenter != null) {
            // Does nothing if the presenter has not been created.
            this.searchPresenter.getRecommendSearchKey("pumpkin://belrafen.cn/service/search");
        }

    }

    @Override
    public void getHotMoviesData(MoviesResult result) {
        // Replaces the grid with the hot movies and removes the wish footer. A null result leaves
        // the grid as it is.
        if (result != null && result.content != null) {
            this.hotSearchRecycler.setVisibility(View.VISIBLE);
            this.hotSearchRecyclerAdapter.removeFooterView(this.wishMovieView);
            if (this.hotSearchAdapter.getDataList() != null) {
                this.hotSearchAdapter.getDataList().clear();
                this.hotSearchAdapter.notifyDataSetChanged();
            }

            this.hotSearchAdapter.addAll(result.content);
            this.hotSearchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getSearchHotData(SearchNewEntity entity) {
        this.dismissProgressDialog();
        // The callback reads entity.content without a null check on entity.
        List<SearchNewResult> content = entity.content;
        if (content != null) {
            this.newSearchHotAdapter.setNewData(content);
            // A tap on an item proceeds only when ResumeCheckUtil.checkTag returns false for this
            // activity's tag and the network is available. It then looks up the saved season for
            // the movie and requests its detail, which continues in getMovieDetailSuccess.
            this.newSearchHotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!ResumeCheckUtil.checkTag("ChoiceMovieActivity")) {
                        if (NetworkUtil.isNetworkValidate(ChoiceMovieActivity.this)) {
                            if (entity.content.get(position) != null) {
                                ChoiceMovieActivity.this.seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(entity.content.get(position).movie_id);
                                ChoiceMovieActivity.this.searchPresenter.getMovieDetail("pumpkin://belrafen.cn/source/vodpreview", entity.content.get(position).movie_id, ChoiceMovieActivity.this.seasonId);
                            }
                        } else {
                            ToastUtil.showToast(R.string.no_net_tip, 2000);
                        }

                    }
                }
            });
            this.newSearchHotAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadingError() {
        // Any failed request only dismisses the progress dialog; the views keep their current
        // state.
        this.dismissProgressDialog();
    }

    /**
     * Turns every edit of the search field into a suggestion request, resetting the wish footer
     * state first.
     */
    class FilterTextWatcher implements TextWatcher {
        FilterTextWatcher() {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            boolean shouldSearch = true;
            // If the new text has the same length as the saved text, one search is skipped and the
            // saved text is cleared. For example, saved "abc" with the field showing "abc" sends
            // no request.
            if (!TextUtils.isEmpty(ChoiceMovieActivity.this.savedSearchText) && !TextUtils.isEmpty(text) && ChoiceMovieActivity.this.savedSearchText.length() == text.length()) {
                shouldSearch = false;
                ChoiceMovieActivity.this.savedSearchText = "";
            }

            // One event is consumed and the flag cleared; nothing else happens for this change.
            if (ChoiceMovieActivity.this.suppressTextChange) {
                ChoiceMovieActivity.this.suppressTextChange = false;
            } else {
                if (shouldSearch) {
                    // Each searching change removes the wish footer, hides the poster, restores
                    // the empty-result tip, and clears the submitted and end-of-results flags.
                    ChoiceMovieActivity.this.hotSearchRecyclerAdapter.removeFooterView(ChoiceMovieActivity.this.wishMovieView);
                    ChoiceMovieActivity.this.wishPosterImage.setVisibility(View.GONE);
                    ChoiceMovieActivity.this.noContentTipView.setText(ChoiceMovieActivity.this.getResources().getString(R.string.empty_screening_result));
                    ChoiceMovieActivity.this.wishSubmitted = false;
                    ChoiceMovieActivity.this.endOfResults = false;
                    if (NetworkUtil.isNetworkValidate(ChoiceMovieActivity.this)) {
                        ChoiceMovieActivity.this.suppressTextChange = false;
                        // The keyword is trimmed, passed through StringUtils.stringFilter, and
                        // trimmed again.
                        String keyword = StringUtils.stringFilter(ChoiceMovieActivity.this.searchEditText.getText().toString().trim()).toString().trim();
                        ChoiceMovieActivity.this.awaitingSearch = true;
                        // A non-empty keyword requests suggestions. An empty one shows the hot
                        // list again and still sends a request, unless the cancel click set
                        // skipNextSearch, which is then consumed.
                        if (keyword != null && !keyword.equals("")) {
                            ChoiceMovieActivity.this.searchPresenter.getSearchEntry("pumpkin://belrafen.cn/service/search", keyword, "hall");
                        } else if (!ChoiceMovieActivity.this.skipNextSearch) {
                            ChoiceMovieActivity.this.newSearchHotList.setVisibility(View.VISIBLE);
                            ChoiceMovieActivity.this.hotSearchTitle.setVisibility(View.VISIBLE);
                            ChoiceMovieActivity.this.searchPresenter.getSearchEntry("pumpkin://belrafen.cn/service/search", keyword, "hall");
                        } else {
                            ChoiceMovieActivity.this.skipNextSearch = false;
                        }

                        // Removes the wish footer again after the request is sent.
                        ChoiceMovieActivity.this.hotSearchRecyclerAdapter.removeFooterView(ChoiceMovieActivity.this.wishMovieView);
                    } else {
                        ToastUtil.showToast(R.string.text_no_network, 2000);
                    }
                }

            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
