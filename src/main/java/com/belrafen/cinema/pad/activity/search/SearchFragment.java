/*
 * Drives a search screen whose text box belongs to the host, which hands it over through
 * ISearchContract in setFragmentContact. Typing goes through SearchTextWatcher to presenter
 * keyword requests, whose answers reach getEntryData. Picking a word or a history entry posts
 * MSG_SEARCH to SearchMessageHandler, which builds the request body with buildSearchParams and
 * asks the presenter for results. getFiltrateResultsSuccess fills a five-column grid whose header
 * is the filter-condition view, and paging is driven by the SmartRefreshLayout load-more listener,
 * which reuses the stored body. The global RED_SEARCH switch picks between a category list and
 * that filtered grid. findViewById must run before setFragmentContact and before any presenter
 * callback, since both use the views and the presenter it creates.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.edge.pcdn.PcdnManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter;
import com.belrafen.cinema.pad.activity.search.adapter.RedSearchCategoryAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.SearchPresenter;
import com.belrafen.cinema.pad.activity.search.presenter.SearchPresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.SearchView;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.searchhistory.SearchHistory;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.ClearEditText;
import com.belrafen.cinema.pad.view.ScreeningConditionView;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.cinemacommon.PumpkinParameters;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索界面片
 */
public class SearchFragment extends PumpkinBaseLazyFragment implements View.OnClickListener , SearchView {

    private static final String TAG = "SearchFragment";

    //执行搜索
    private final static int MSG_SEARCH = 10001;
    //想要此电影
    private final static int MSG_WISH_MOVIE = 10002;
    /* 一页展示的搜索结果条数 */
    private static final int PAGE_SIZE = 30;

    /**
     * Created in findViewById, so it stays null until the view is built; loadDataStart,
     * editContainerClicked and the refresh button path check for that before using it.
     */
    SearchPresenter searchPresenter;

    /**
     * Not inflated by this fragment: setFragmentContact takes it from the contract's editor(), so
     * code that can run earlier, such as findViewById, checks it for null first.
     */
    EditText searchEditText;

    LinearLayout screeningConditionLayout;

    /**
     * One adapter shared by hot movies, recommended movies and search results; each callback
     * clears its data list and adds its own items, so whichever answer arrives last decides what
     * the grid shows.
     */
    HotSearchAdapter hotSearchAdapter;

    private LRecyclerView hotSearchRecycler;

    /**
     * Wraps the grid adapter and owns the header (the filter-condition view) and the two footers,
     * wishMovieView and emptyFilterView, which the search callbacks add and remove as results
     * change.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;

    private View emptyView = null;

    /**
     * Request body of the latest result search, set by the MSG_SEARCH handler and by
     * editContainerClicked; the load-more listener writes a new page_num into this same object and
     * sends it again, so one of those two must have run first.
     */
    JSONObject searchParams;

    private TextView hotSearchTitle;

    /**
     * Written by submitWishMovieSuccess(SearchThirdResult) just before it posts MSG_WISH_MOVIE,
     * and read by that message's handler to fill the footer.
     */
    private SearchThirdResult.PumpkinSearchResult askForMovieEntity;

    //搜索结果展示
    SmartRefreshLayout smartRefreshLayout;

    //搜索结果页码
    int pageNum = 0;
    //是否有求片提示信息
    private boolean hasAskForMovie;

    /* 搜索的内容 */
    private String lastSearchText;
    /* 是否提交过想要此电影的信息 */
    boolean wishSubmitted;
    /* 是否还在搜索 */
    private boolean searchInProgress = false;

    /**
     * Sent as the page index by loadSearchCategories together with PAGE_SIZE.
     */
    int categoryPage = 0;
    int pendingCount = 0;

    long lastSearchTime = 0;
    long lastFilterTime = 0;
    /* 跳过下一次输入框内容变化 */
    boolean skipNextTextChange = false;
    /* 想要观看界面是否隐藏 */
    boolean wishFooterHidden = false;
    // 搜索结果较少时隐藏了筛选条件
    boolean screeningHiddenByResult;
    // 为true时, 搜索结果较少也不隐藏筛选条件
    boolean screeningCleared;

    /**
     * Bridge to the host screen, set only in setFragmentContact; the text watcher, the result and
     * keyword callbacks and several click paths call it directly, so the host must call
     * setFragmentContact before the user can type or any search can finish.
     */
    ISearchContract searchContract;

    // LayoutInflater
    private LayoutInflater inflater;
    //筛选条件
    ScreeningConditionView screeningConditionView;
    //想要此电影
    View wishMovieView;
    HashMap<String, String> conditionMap = new HashMap<>();
    //搜索分类接口参数
    private JSONArray categoryArray;

    TextView screeningConditionText;
    ImageView wantMovieImage, wishMoviePoster;
    TextView wishMovieText, noContentTipText;
    /**
     * Set true by editContainerClicked and false again by cancelButtonClicked, the condition-reset
     * click and each MSG_SEARCH.
     */
    boolean editingMode;
    private Button refreshButton;
    //红色搜索分类
    RecyclerView redCategoryRecycler;
    RedSearchCategoryAdapter redCategoryAdapter;
    /* 标记返回搜索界面标识 */
    private boolean backToSearchFlag = false;
    boolean unusedFlag = false;
    /**
     * Footer that tells the user a filter-only search matched nothing, added only in white mode;
     * it is removed before every non-empty result so it cannot appear twice.
     */
    private View emptyFilterView;
    /* 输入框推荐电影名提示词 */
    String recommendMovieName;
    boolean pendingLoad;
    /**
     * Row shown when there are no results; clicking it clears the text box and reloads the filter
     * conditions through onClick.
     */
    View noContentConditionView;
    /**
     * Created in the constructor, so it exists before any view; searches and wish-movie updates
     * are posted to it so they run as separate main-loop steps after the current event.
     */
    SearchMessageHandler messageHandler;
    /**
     * True once a search starts from the text box, a suggested word or a history entry
     * (MSG_SEARCH), false after cancel or a condition reset; getFiltrateResultsSuccess uses it to
     * decide whether to save history and which footer to show when nothing is found.
     */
    private boolean searchFromInput = false;

    /**
     * A Handler built with no looper argument binds to the looper of the thread that runs this
     * constructor, so the fragment has to be created on a thread with a looper, normally the main
     * thread.
     */
    public SearchFragment() {
        messageHandler = new SearchMessageHandler(this);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root of fragment_search.
        View view = inflater.inflate(R.layout.fragment_search, null);
        return view;
    }

    /**
     * Relies on emptyView, which is only assigned in findViewById.
     */
    @Override
    protected void noNetView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadingError() {
        dismissProgressDialog();
    }

    /**
     * Called by the lazy base fragment when data should load: if the presenter exists it shows a
     * progress dialog and requests the filter conditions, whose callback dismisses the dialog,
     * then the box's recommended keyword, and in red mode the first category page. The name check
     * below then runs whether or not the presenter exists.
     */
    @Override
    public void loadDataStart() {

        if (null != searchPresenter) {
            showProgressDialog(getActivity());
            searchPresenter.getFiltrate("app://cinema.example/service/search");
            getSearchRecommend();
            if (PumpkinAppGlobal.RED_SEARCH) {
                loadSearchCategories(categoryPage, PAGE_SIZE);
            }
        }
        //校验包名与应用名, 不一致时退出应用
        String packageNameMd5 = AppUtils.md5ForString(AppUtils.getPackageName(getActivity()));
        String appNameMd5 = AppUtils.md5ForString(AppUtils.getAppName(getActivity()));
        // Only when both MD5 digests equal the fixed values does the method return normally; any
        // other package or app name falls through to shutting the whole app down.
        if (packageNameMd5.equals("863a103ea5686b95da7058e0b649b567") && appNameMd5.equals("7f43687cf0370c8a6b509cfea1a596e6")) {
            return;
        }
        // Teardown runs in this order: release the log collector, cancel an active download, drop
        // toasts, finish all activities, release the share API, disconnect MQTT, stop the P2P
        // service if enabled, tell analytics the process is ending, reapply the auto-lighting
        // setting, then wait up to 300 ms on the executor pool.
        try {
            VCLogGlobal.getInstance().release(getActivity());
            if (DownloadManager.getInstance().isDownloading){
                DownloadManager.getInstance().cancel(13);
            }
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(getActivity()).release();
            PumpkinGlobal.getInstance();
            PumpkinGlobal.mMQTT.disConnectMqtt();
            PumpkinAppGlobal.getInstance();
            if (PumpkinAppGlobal.P2P_ENABLED == 1) {
                PcdnManager.stop("vod");
                PcdnManager.exit("vod");
            }
            MobclickAgent.onKillProcess(getActivity());
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 初始化界面布局控件
     */
    @Override
    protected void findViewById(View rootView) {
        // Builds all views and the presenter. The grid, its header and footers and the category
        // list are wired here, then setupListeners, then the red or white layout is applied;
        // setupListeners needs every view assigned above.
        searchPresenter = new SearchPresenterImpl(this);
        inflater = LayoutInflater.from(getActivity());
        int screenWidth;
        int screenHeight;
        if (ScreenUtils.getScreenHeight(getActivity()) > ScreenUtils.getScreenWidth(getActivity())) {
            screenWidth = ScreenUtils.getScreenWidth(getActivity());
            screenHeight = ScreenUtils.getScreenHeight(getActivity());
        } else {
            screenWidth = ScreenUtils.getScreenHeight(getActivity());
            screenHeight = ScreenUtils.getScreenWidth(getActivity());
        }
        hotSearchTitle = rootView.findViewById(R.id.text_hot_search_title);
        redCategoryRecycler = rootView.findViewById(R.id.recycler_red_search_category);
        redCategoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        redCategoryAdapter = new RedSearchCategoryAdapter(getActivity());
        redCategoryRecycler.setAdapter(redCategoryAdapter);
        //我想要的电影布局
        wishMovieView = inflater.inflate(R.layout.include_search_wish_movie, null, false);
        wishMovieView.setOnClickListener(this);
        wantMovieImage = wishMovieView.findViewById(R.id.image_search_want_movie);
        wishMovieText = wishMovieView.findViewById(R.id.text_search_want_movie);
        noContentTipText = wishMovieView.findViewById(R.id.text_no_search_content_tip);
        wishMoviePoster = wishMovieView.findViewById(R.id.image_want_movie_poster);
        //无搜索结果时的筛选条件布局
        noContentConditionView = rootView.findViewById(R.id.ll_no_search_content_condition);
        noContentConditionView.setOnClickListener(this);
        Context context = getContext();
        //搜索筛选条件, 作为列表头部
        screeningConditionView = new ScreeningConditionView(context);
        screeningConditionView.setOnOnViewVisibleChanged(new ScreeningVisibilityListener(this));
        // Pixels per dp, so the padding below is 9, 2, 9 and 9 dp; at a density of 2 that is 18,
        // 4, 18 and 18 px.
        int dp1 = UtilMethod.dp2px(context, 1);
        screeningConditionView.setPadding(9 * dp1, 2 * dp1, 9 * dp1, 9 * dp1);
        //无匹配筛选结果布局
        emptyFilterView = getLayoutInflater().inflate(R.layout.include_search_filter_result_empty, null, false);
        //SmartRefreshLayout
        smartRefreshLayout = rootView.findViewById(R.id.frg_search_smart_refresh_layout);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more only works with a network: it shows the loading footer sized for (pageNum + 1)
        // * 30 items, raises pageNum, writes it into the stored searchParams and sends the same
        // body again. From the first page, pageNum goes 0 to 1, the footer count is 30 and
        // page_num becomes "1".
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtil.isNetworkValidate(getActivity())) {
                //改变加载进度条的状态
                RecyclerViewStateUtils.setFooterViewState(getActivity(), hotSearchRecycler, (pageNum + 1) * 30, LoadingFooter.State.Loading, null);
                //开始加载更多
                pageNum += 1;
                // Stored as a string, like the value buildSearchParams writes, so every request
                // sends the same type for page_num.
                searchParams.put("page_num", "" + pageNum);
                // 红色搜索时
                if (PumpkinAppGlobal.RED_SEARCH) {
                    searchParams.put("search_type", "white_list_type");
                }
                // The host is told to block its condition search before the next page is
                // requested.
                searchContract.blockGetMoviesWithCondition();
                searchPresenter.getFiltrateResult("normal", "app://cinema.example/service/search", searchParams);
            } else {
                // pageNum is left alone when offline, so the next pull asks for the same page.
                ToastUtil.showToast(R.string.net_error_check_net, 3000);
            }
        });
        hotSearchRecycler = rootView.findViewById(R.id.recycler_hot_search);
        hotSearchRecycler.setPullRefreshEnabled(false);
        // Five columns; LRecyclerViewAdapter adds its header and footers on top of these cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        hotSearchRecycler.setLayoutManager(gridLayoutManager);
        hotSearchAdapter = new HotSearchAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(hotSearchAdapter);
        hotSearchRecycler.setAdapter(lRecyclerViewAdapter);
        // Paging is handled by the SmartRefreshLayout listener above, not by LRecyclerView's own
        // load-more.
        hotSearchRecycler.setLoadMoreEnabled(false);
        //筛选条件作为列表头部
        lRecyclerViewAdapter.addHeaderView(screeningConditionView);
        //数据加载信息提示
        emptyView = rootView .findViewById(R.id.empty_view);
        // Always visible; a click asks again for the filter conditions, or keeps emptyView up with
        // a toast when offline.
        refreshButton = rootView.findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        screeningConditionLayout = rootView.findViewById(R.id.ll_screening_condition);
        screeningConditionLayout.setOnClickListener(this);
        screeningConditionText = rootView.findViewById(R.id.text_screening_condition);
        setupListeners();
        // Red mode shows the category list and hides the filter bar, the grid, its header and the
        // empty-filter footer. The contract and text box may not be set yet, because
        // setFragmentContact can run after this, so each is checked before the hint is set.
        if (PumpkinAppGlobal.RED_SEARCH) {
            redCategoryRecycler.setVisibility(View.VISIBLE);
            screeningConditionLayout.setVisibility(View.GONE);
            hotSearchRecycler.setVisibility(View.GONE);
            // 红色搜索时隐藏筛选条件
            screeningConditionView.setVisibility(View.GONE);
            lRecyclerViewAdapter.removeFooterView(emptyFilterView);
            if (searchContract != null) {
                searchContract.setInputBoxText(getResources().getString(R.string.searchmovie));
            }
            if (searchEditText != null) {
                searchEditText.setHint(getResources().getString(R.string.searchmovie));
            }
        } else {
            redCategoryRecycler.setVisibility(View.GONE);
            hotSearchRecycler.setVisibility(View.VISIBLE);
            screeningConditionView.setVisibility(View.VISIBLE);
            if (searchContract != null) {
                searchContract.setInputBoxText(getResources().getString(R.string.search_hint_reminder));
            }
            if (searchEditText != null) {
                searchEditText.setHint(getResources().getString(R.string.search_hint_reminder));
            }
        }

    }

    /**
     * Leaves input mode: clears the input and filter flags, sets backToSearchFlag so the next
     * empty-text change does not ask for suggestions, hides the keyboard and the no-result row,
     * shows the layout for the current mode and reloads the filter conditions behind a progress
     * dialog.
     */
    public void cancelButtonClicked() {
        // VC日志收集
        VCLogGlobal.getInstance().setActionLog("Q22");
        this.skipNextTextChange = false;
        searchFromInput = false;
        this.screeningCleared = false;
        this.editingMode = false;
        this.backToSearchFlag = true;
        hideKeyboard(searchEditText);
        noContentConditionView.setVisibility(View.GONE);
        // 红色搜索显示红色分类, 白色搜索显示筛选条件和列表
        if (PumpkinAppGlobal.RED_SEARCH) {
            redCategoryRecycler.setVisibility(View.VISIBLE);
            screeningConditionView.setVisibility(View.GONE);
            hotSearchRecycler.setVisibility(View.GONE);
        } else {
            screeningConditionView.setVisibility(View.VISIBLE);
            hotSearchRecycler.setVisibility(View.VISIBLE);
            redCategoryRecycler.setVisibility(View.GONE);
        }
        // Moves focus off the search box, so its focus listener will not reopen the history panel.
        hotSearchTitle.requestFocus();
        showProgressDialog(getActivity());
        searchPresenter.getFiltrate("app://cinema.example/service/search");
    }

    /**
     * Unlike historyClicked, skipNextTextChange is not set, so the setText below also runs the
     * text watcher and asks for keywords for the chosen word before MSG_SEARCH starts the result
     * search.
     */
    public void entryWordClicked(WordsSearchEntity wordsSearchItem, String text) {
        VCLogGlobal.getInstance().setActionLog("Q10", wordsSearchItem.toString().trim());
        this.searchEditText.setText(text.toString().trim());
        // The text was trimmed when set, so the cursor lands at its end.
        searchEditText.setSelection(searchEditText.getText().toString().trim().length());
        hideKeyboard(searchEditText);

        // Posted instead of searched directly, so the search runs after the current click; the
        // handler takes the query from obj.
        Message message = messageHandler.obtainMessage();
        message.what = MSG_SEARCH;
        message.obj = text;

        Bundle bd = new Bundle();
        bd.putString("type", wordsSearchItem.type_str);
        message.setData(bd);
        messageHandler.sendMessage(message);
    }

    /**
     * Prepares a fresh search: clears the box (which runs the text watcher), opens the keyboard,
     * resets the condition label to the all-items text, cancels any result request still running
     * and rebuilds searchParams for page 0. The box was just cleared, so the key sent is empty,
     * and the conditions are the view's original ones.
     */
    public void editContainerClicked() {
        // vc日志收集
        VCLogGlobal.getInstance().setActionLog("C17");
        this.editingMode = true;
        searchEditText.getText().clear();
        showKeyboard(searchEditText);
        screeningConditionText.setText(getActivity().getResources().getString(R.string.screening_all_tip));
        // 取消正在进行的筛选结果请求
        if (searchPresenter != null) {
            searchPresenter.cancelGetFiltrateResult();
        }
        HashMap<String, String> ConditionMap = screeningConditionView.getOriginConditionMap();
        pageNum = 0;
        String key = searchEditText.getText().toString().trim();
        if (key == null) {
            key = "";
        }
        searchParams = buildSearchParams(key, "", ConditionMap);
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        // Each listener object gets this fragment, so they call back into its methods and fields;
        // scrolling the grid and the category list, grid taps, condition changes and category taps
        // are all routed here.
        wishMovieView.setOnClickListener(this);
        hotSearchRecycler.addOnScrollListener(new SearchResultScrollListener(this));
        redCategoryRecycler.addOnScrollListener(new SearchLoadMoreScrollListener(this));

        hotSearchAdapter.setOnItemClickListener(new SearchHotItemClickListener(this));
        screeningConditionView.setOnScreeningConditionViewListener(new SearchScreeningConditionListener(this));
        redCategoryAdapter.setOnRedSearchCategoryItemCickListener(new SearchRedCategoryClickListener(this));

    }

    /**
     * 搜索框内容改变监听器
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * When lastSearchText, saved in onDestroy, has the same length as the new text, this first
         * change is not treated as a change and lastSearchText is emptied, so this happens once.
         * Saved "abc" followed by restored "abc" is skipped, while "abcd" is handled.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean changed = true;
            if (!TextUtils.isEmpty(lastSearchText) && !TextUtils.isEmpty(s)) {
                if (lastSearchText.length() == s.length()) {
                    lastSearchText = "";
                    changed = false;
                }
            }
            // Consumed once, after the length check above has already run; historyClicked sets it
            // so its own setText is not handled as typing.
            if (skipNextTextChange) {
                skipNextTextChange = false;
                return;
            }
            // Any real edit puts the wish footer back to its default look and clears wishSubmitted
            // and wishFooterHidden before keywords are requested.
            if (changed) {

                lRecyclerViewAdapter.removeFooterView(wishMovieView);
                // 显示默认的无搜索内容提示
                wishMoviePoster.setVisibility(View.GONE);
                wantMovieImage.setVisibility(View.VISIBLE);
                wantMovieImage.setImageResource(R.drawable.icon_search_no_movie);
                wishMovieText.setText(getActivity().getString(R.string.want_watch_movie));
                wishMovieText.setTextColor(getActivity().getResources().getColor(R.color.color_dbdbdb));
                noContentTipText.setText(getResources().getString(R.string.empty_screening_result));
                wishSubmitted = false;
                wishFooterHidden = false;

                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    skipNextTextChange = false;
                    String searchKey = searchEditText.getText().toString().trim();
                    // Keywords are asked for with the filtered, trimmed text; an empty result
                    // means the box was cleared.
                    String cleanB = StringUtils.stringFilter(searchKey).toString().trim();
                    searchInProgress = true;
                    if (cleanB == null || cleanB.equals("")) {
                        searchContract.showOrHideHistoryExpandView(true);
                        // backToSearchFlag is one-shot: after a cancel, the first empty text only
                        // clears the flag and sends no keyword request.
                        if (!backToSearchFlag) {
                            searchPresenter.getSearchEntry("app://cinema.example/service/search", cleanB, "normal");
                            if (!PumpkinAppGlobal.RED_SEARCH) {
                                searchContract.showOrHideHistoryExpandView(true);
                            }
                        } else {
                            backToSearchFlag = false;
                        }
                    } else {
                        searchPresenter.getSearchEntry("app://cinema.example/service/search", cleanB, "normal");
                    }
                    lRecyclerViewAdapter.removeFooterView(wishMovieView);

                } else {//无网络时,给出提示
                    // Offline edits send no request; only this toast appears.
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Handles the refresh button, the condition bar, the wish-movie row and the no-result
     * condition row; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击屏幕重新加载数据
            case R.id.btn_refresh:
                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    emptyView.setVisibility(View.GONE);
                    if (searchPresenter != null) {
                        showProgressDialog(getActivity());
                        searchPresenter.getFiltrate("app://cinema.example/service/search");
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;
            case R.id.ll_screening_condition:
                // Stops any running scroll, then jumps to the top so the filter-condition header
                // becomes visible.
                hotSearchRecycler.stopNestedScroll();
                hotSearchRecycler.scrollToPosition(0);
                break;
            // 提交想看的电影
            case R.id.ll_no_search_content:
                // Submits the box's text as a wished-for movie with the user's phone, id, app
                // version, channel and platform. Nothing is sent when the server already gave a
                // wish message (hasAskForMovie), when one was already sent (wishSubmitted, which
                // shows a toast) or when the box is empty.
                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    if (!hasAskForMovie) {
                        if (wishSubmitted) {
                            ToastUtil.showToast(R.string.already_submit, 2000);
                            return;
                        }
                        WishListEntity wishListEntity = new WishListEntity();
                        if (searchEditText.getText().toString().trim() != null && searchEditText.getText().toString().trim().length() > 0) {
                            wishListEntity.movie_name = searchEditText.getText().toString().trim();
                            wishListEntity.user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
                            wishListEntity.app_version = AppUtil.getVersion(getActivity());
                            wishListEntity.channel = LoginUserManager.getInstance().channel;
                            wishListEntity.platform = PumpkinParameters.platform;
                            wishListEntity.user_id = UserInfoGlobal.getInstance().getUserId();
                            searchPresenter.submitWishMovieSuccess("app://cinema.example/service/search", wishListEntity);
                        } else {
                            break;
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.text_abnormal_network, 2000);
                }
                break;
            // 无搜索结果时, 重设筛选条件
            case R.id.ll_no_search_content_condition:
                // Resets to browsing: clears the input flags and the text, which runs the text
                // watcher with an empty key, resets the host's search view, hides the keyboard and
                // reloads the filter conditions behind a progress dialog.
                editingMode = false;
                // vc日志收集
                VCLogGlobal.getInstance().setActionLog("Q21");
                skipNextTextChange = false;
                searchFromInput = false;

                searchEditText.getText().clear();
                searchContract.resetSearchView();
                noContentConditionView.setVisibility(View.GONE);
                hideKeyboard(searchEditText);
                // 红色搜索隐藏筛选条件, 白色搜索显示筛选条件
                if (PumpkinAppGlobal.RED_SEARCH) {
                    screeningConditionView.setVisibility(View.GONE);
                } else {
                    screeningConditionView.setVisibility(View.VISIBLE);
                }
                hotSearchTitle.requestFocus();
                showProgressDialog(getActivity());
                searchPresenter.getFiltrate("app://cinema.example/service/search");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(searchEditText);
    }

    /**
     * 点击搜索历史项后执行搜索
     *
     * @param text
     */
    public void historyClicked(@NotNull String text, @NotNull String searchType) {
        // Set before setText so the text watcher skips this change and no keyword request goes
        // out; MSG_SEARCH then searches for the history text directly.
        this.skipNextTextChange = true;
        searchEditText.setText(text);
        searchEditText.setSelection(text.length());

        Message message = messageHandler.obtainMessage();
        message.what = MSG_SEARCH;
        message.obj = text;

        Bundle bd = new Bundle();
        if (null != searchType) {
            bd.putString("type", searchType);
        }
        message.setData(bd);

        messageHandler.sendMessage(message);
    }


    @Override
    public void getEntryData(WordsSearchResult wordsSearchResult) {
        // Keywords that arrive after the box has been emptied are dropped, so the list does not
        // fill up under a cleared box.
        if (!searchEditText.getText().toString().equals("")) {
            searchContract.updateHotWordList(wordsSearchResult);
        }
    }

    @Override
    public void getSearchHotData(SearchNewEntity searchNewEntity) {

    }

    @Override
    public void getHotMoviesData(MoviesResult moviesResult) {
        // An empty content list is still accepted: it clears the grid and shows the hot-search
        // title over an empty list.
        if (moviesResult != null && moviesResult.content != null) {
            hotSearchRecycler.setVisibility(View.VISIBLE);
            hotSearchTitle.setVisibility(View.VISIBLE);
            hotSearchTitle.setText(PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.hot_search));
            lRecyclerViewAdapter.removeFooterView(wishMovieView);
            if (hotSearchAdapter.getDataList() != null) {
                hotSearchAdapter.getDataList().clear();
                hotSearchAdapter.notifyDataSetChanged();
            }
            hotSearchAdapter.addAll(moviesResult.content);
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRecommendMovies(MoviesResult moviesResult) {
        // Unlike hot movies, an empty recommendation list leaves the grid as it was.
        if (moviesResult != null && moviesResult.content != null && moviesResult.content.size() > 0) {
            hotSearchRecycler.setVisibility(View.VISIBLE);
            if (hotSearchAdapter.getDataList() != null) {
                hotSearchAdapter.getDataList().clear();
                hotSearchAdapter.notifyDataSetChanged();
            }
            hotSearchAdapter.addAll(moviesResult.content);
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult) {

    }

    @Override
    public void getFiltrateDataSuccess(FiltrateResult filtrateResult) {
        // Dismisses the dialog shown by every getFiltrate caller; a null result leaves the old
        // conditions in the header.
        dismissProgressDialog();
        if (filtrateResult != null && filtrateResult.content != null) {
            screeningConditionView.setData(filtrateResult.content);
            // 白色搜索显示筛选条件, 红色搜索隐藏
            if (PumpkinAppGlobal.RED_SEARCH) {
                screeningConditionView.setVisibility(View.GONE);
            } else {
                screeningConditionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Saves history, hides the history panel, then either handles an empty page or shows the
     * results. In white mode, a search from the box with non-empty text is moved to the end of the
     * stored history: with history ["x","y"], searching "x" removes index 0 and saves ["y","x"].
     * Matching uses trimmed text, but the untrimmed text is stored.
     */
    @Override
    public void getFiltrateResultsSuccess(SearchMovieEntity searchMovieEntity) {
        dismissProgressDialog();

        if (!PumpkinAppGlobal.RED_SEARCH) {
            SearchHistory info;
            ArrayList<SearchHistory> list;
            if (searchFromInput && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                info = new SearchHistory();
                info.searchText = searchEditText.getText().toString();
                list = PumpkinGlobal.getInstance().mSearchHistoryOperator.getSearchHistoryInfoList();
                if (null != list) {
                    if (list.size() > 0) {
                        int index = -1;

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).searchText.trim().equals(searchEditText.getText().toString().trim())) {
                                index = i;
                            }
                        }
                        if (index >= 0) {
                            list.remove(index);
                        }
                    }
                    list.add(info);

                    PumpkinGlobal.getInstance().mSearchHistoryOperator.saveAllSearchHistoryInfos(list);
                }
            }
        }

        searchContract.showOrHideHistoryExpandView(false);

        // Empty result: load-more is switched off. On page 0 a search from the box asks for
        // wish-movie info and shows the wish footer without the filter header, while a filter-only
        // search shows the empty-filter footer in white mode, and the grid is cleared. On a later
        // page the rows already shown stay.
        if (searchMovieEntity == null || searchMovieEntity.content == null || searchMovieEntity.content.data == null || searchMovieEntity.content.data.size() == 0) {
            hotSearchTitle.setVisibility(View.GONE);
            lRecyclerViewAdapter.removeFooterView(wishMovieView);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 0) {
                if (searchFromInput || skipNextTextChange) {
                    searchPresenter.submitWishMovieSuccess("app://cinema.example/service/search", searchEditText.getText().toString().trim());
                    lRecyclerViewAdapter.removeFooterView(emptyFilterView);
                    screeningConditionView.setVisibility(View.GONE);
                    lRecyclerViewAdapter.addFooterView(wishMovieView);
                } else { // 如果筛选条件变化之后如果搜索结果为空, 显示一条已筛选条件为空的信息;
                    lRecyclerViewAdapter.removeFooterView(wishMovieView);
                    // 红色搜索不显示筛选结果为空
                    if (!PumpkinAppGlobal.RED_SEARCH) {
                        lRecyclerViewAdapter.addFooterView(emptyFilterView);

                    }
                }
                hotSearchAdapter.getDataList().clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            // When the wish footer was hidden, a page-0 search from the box falls back to the
            // empty-filter footer instead, undoing the wish footer added above.
            if (pageNum == 0 && searchFromInput && wishFooterHidden) {
                lRecyclerViewAdapter.addFooterView(emptyFilterView);
                // 红色隐藏, 白色显示;
                if (PumpkinAppGlobal.RED_SEARCH) {
                    screeningConditionView.setVisibility(View.GONE);
                } else {
                    screeningConditionView.setVisibility(View.VISIBLE);
                }
                lRecyclerViewAdapter.removeFooterView(wishMovieView);
            }

            searchInProgress = false;
            return;
        }

        // A non-empty page turns load-more back on, since an earlier empty page may have switched
        // it off.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.finishLoadMore();
        //显示搜索结果
        if (PumpkinAppGlobal.RED_SEARCH) {
            if (searchFromInput) {
                hotSearchRecycler.setVisibility(View.VISIBLE);
            } else {
                hotSearchRecycler.setVisibility(View.GONE);
            }
        } else {
            hotSearchRecycler.setVisibility(View.VISIBLE);
        }

        hotSearchTitle.setVisibility(View.GONE);
        lRecyclerViewAdapter.removeFooterView(wishMovieView);
        // 防止筛选结果为空信息双次添加
        lRecyclerViewAdapter.removeFooterView(emptyFilterView);

        // Page 0 replaces the grid. For searches from the box, more than 15 results shows the
        // filter header in white mode; 15 or fewer hides it and sets screeningHiddenByResult,
        // unless screeningCleared keeps it. So 20 results show the header and 10 hide it.
        if (pageNum == 0 && hotSearchAdapter.getDataList() != null) {
            if (searchFromInput) {
                if (searchMovieEntity.content.data.size() > 15) {
                    // 红色搜索时隐藏搜索筛选条件, 白色搜索时显示搜索筛选条件
                    if (PumpkinAppGlobal.RED_SEARCH) {
                        screeningConditionView.setVisibility(View.GONE);
                    } else {
                        screeningHiddenByResult = false;
                        screeningConditionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!screeningCleared) {
                        screeningHiddenByResult = true;
                        screeningConditionView.setVisibility(View.GONE);
                    }
                }
            }
            hotSearchAdapter.getDataList().clear();
            hotSearchAdapter.notifyDataSetChanged();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Appends the page; on page 0 the list was just cleared, so this replaces the old results.
        hotSearchAdapter.addAll(searchMovieEntity.content.data);
    }

    @Override
    public void getSearchMovies(MovieSearchResult searchResult) {

    }

    /**
     * 获取输入框推荐搜索词
     */
    public void getSearchRecommend() {
        // Asks for the box's recommended keyword; setUserVisibleHint calls this again each time
        // the fragment becomes visible after its first load.
        if (null != searchPresenter) {
            searchPresenter.getRecommendSearchKey("app://cinema.example/service/search");
        }
    }

    @Override
    public void getRecommendSearchKeySuccess(RecommendSearchKeyResult recommendSearchKeyResult) {
        // A recommendation counts only when content exists, movie_id is not "0" and the name is
        // non-empty; otherwise the default hint is used, and that path calls the contract and the
        // text box directly, so setFragmentContact must have run.
        if (null != recommendSearchKeyResult && null != recommendSearchKeyResult.content && !recommendSearchKeyResult.content.movie_id.equals("0") && !TextUtils.isEmpty(recommendSearchKeyResult.content.movie_name)) {
            // 展示电影推荐
            recommendMovieName = recommendSearchKeyResult.content.movie_name;
            if (searchContract != null) {
                searchContract.setInputBoxText(recommendSearchKeyResult.content.movie_name);
            }
            if (searchEditText != null) {
                searchEditText.setHint(recommendSearchKeyResult.content.movie_name);
            }
        } else {
            searchContract.setInputBoxText(getResources().getString(R.string.search_hint_reminder));
            searchEditText.setHint(getResources().getString(R.string.search_hint_reminder));
        }
    }

    @Override
    public void submitWishMovieSuccess(SearchThirdResult searchThirdResult) {
        // Keeps the returned movie, which may be null, and lets the handler update the footer; a
        // null response just adds the plain wish footer unless it is hidden.
        if (null != searchThirdResult) {
            askForMovieEntity = null != searchThirdResult.content ? searchThirdResult.content.pumpkin_movie : null;
            messageHandler.sendEmptyMessage(MSG_WISH_MOVIE);
        } else {
            if (!wishFooterHidden) {
                lRecyclerViewAdapter.addFooterView(wishMovieView);
            }
        }
    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity entity) {
        // A non-null response marks the wish as sent, so onClick refuses a second one, and turns
        // the footer text and icon to the submitted style; a null response shows a failure toast.
        if (null != entity) {
            wishSubmitted = true;
            wishMovieText.setText(getActivity().getResources().getString(R.string.want_watch_movie_pre));
            wishMovieText.setTextColor(getActivity().getResources().getColor(R.color.color_f42c2c));
            wantMovieImage.setImageResource(R.drawable.icon_search_submit_want_movie);
        } else {
            ToastUtil.showToast(R.string.submit_fail, 2000);
        }
    }

    /**
     * Holds the fragment only weakly and stops when it has been collected; the state it changes is
     * the enclosing fragment's.
     */
    class SearchMessageHandler extends Handler {

        private WeakReference<SearchFragment> fragmentRef;

        public SearchMessageHandler(SearchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // Removing queued MSG_SEARCH messages means quick repeated picks end in one
                // search. The input flags are reset, pageNum goes to 0, the grid scrolls to the
                // top and a body with no filter conditions is sent; red mode adds the
                // white_list_type type.
                case MSG_SEARCH:
                    messageHandler.removeMessages(MSG_SEARCH);

                    searchFromInput = true;
                    screeningHiddenByResult = false;
                    screeningCleared = false;
                    editingMode = false;
                    backToSearchFlag = false;
                    wishFooterHidden = false;
                    String searchText = (String) msg.obj;
                    String searchType = "";
                    if (PumpkinAppGlobal.RED_SEARCH) {
                        searchType = "white_list_type";
                    }
                    pageNum = 0;
                    hotSearchRecycler.scrollToPosition(0);
                    JSONObject searchParams = buildSearchParams(searchText, searchType, null);
                    // 显示搜索结果区域
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    searchPresenter.getFiltrateResult("normal", "app://cinema.example/service/search", searchParams);
                    // Stored after the request is sent, so later load-more calls page through this
                    // search.
                    SearchFragment.this.searchParams = searchParams;
                    break;
                // Adds the wish footer unless it is hidden. If the server gave a description or a
                // poster, it shows them, sets hasAskForMovie to block manual submission, shows the
                // filter header and hides the condition bar; otherwise the footer returns to its
                // default look and wishSubmitted is cleared.
                case MSG_WISH_MOVIE:


                    messageHandler.removeMessages(MSG_WISH_MOVIE);
                    if (!wishFooterHidden) {
                        lRecyclerViewAdapter.addFooterView(wishMovieView);
                    }

                    if (null != askForMovieEntity && (!TextUtils.isEmpty(askForMovieEntity.desc) || !TextUtils.isEmpty(askForMovieEntity.movie_image))) {

                        hasAskForMovie = true;
                        noContentTipText.setText(getResources().getString(R.string.search_no_content_tip));
                        screeningConditionView.setVisibility(View.VISIBLE);
                        screeningConditionLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(askForMovieEntity.movie_image)) {
                            wishMoviePoster.setVisibility(View.VISIBLE);
                            int posterWidth = (int) getActivity().getResources().getDimension(R.dimen.base_dimen_400);
                            int posterHeight = (int) getActivity().getResources().getDimension(R.dimen.base_dimen_225);
                            // The <width> and <height> placeholders are replaced by the two
                            // dimensions in pixels; if these resolve to 400 and 225,
                            // "w=<width>&h=<height>" becomes "w=400&h=225".
                            String posterUrl = askForMovieEntity.movie_image.replace("<width>", String.valueOf(posterWidth)).replace("<height>", String.valueOf(posterHeight));
                            GlideApp.with(getActivity()).load(posterUrl).into(wishMoviePoster);
                        } else {
                            wishMoviePoster.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(askForMovieEntity.desc)) {
                            wantMovieImage.setVisibility(View.GONE);
                            wishMovieText.setText(askForMovieEntity.desc);
                        }
                    } else {
                        hasAskForMovie = false;
                        wantMovieImage.setImageResource(R.drawable.icon_search_no_movie);
                        wishMovieText.setText(getActivity().getString(R.string.want_watch_movie));
                        wishMovieText.setTextColor(getActivity().getResources().getColor(R.color.color_dbdbdb));
                        noContentTipText.setText(getResources().getString(R.string.empty_screening_result));
                        wishSubmitted = false;
                    }


                    break;
            }
        }
    }

    /**
     * 整合搜索分类接口参数
     * @param start
     * @param limit
     */
    final void loadSearchCategories(int start, int limit) {
        // Sends one template category entry along with categoryPage and PAGE_SIZE, and
        // SearchCommonClassifyCallback gets the answer.
        categoryArray = new JSONArray();
        JSONObject categoryItem = new JSONObject();
        categoryItem.put("category_id", 0);
        categoryItem.put("category_name", "string");
        categoryItem.put("category_image_url", "string");
        categoryItem.put("category_page_code", "string");
        categoryItem.put("movie_update_count", 0);
        categoryItem.put("movie_count", 0);
        categoryItem.put("category_index", "0");
        categoryItem.put("category_type", "0");
        categoryArray.add(categoryItem);

        RequestManager.get_category("app://cinema.example/service/search", categoryPage, PAGE_SIZE, categoryArray, new SearchCommonClassifyCallback(this));
    }

    /**
     * 红色搜索、白色搜索请求参数封装
     *
     * @param searchText
     * @param text_key
     * @param condition
     * @return
     */
    private JSONObject buildSearchParams(String searchText, String text_key, HashMap<String, String> condition) {
        // page_num comes from the current pageNum, so callers set pageNum first. Condition entries
        // are written last and would override a base key of the same name. With pageNum 0, ("x",
        // "", {area: "1"}) gives {search_key: "x", page_num: "0", page_size: "30", type: "", area:
        // "1"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("search_key", searchText);
        jsonObject.put("page_num", pageNum + "");
        jsonObject.put("page_size", "" + PAGE_SIZE);
        jsonObject.put("type", text_key);
        if (condition != null && condition.size() > 0) {
            for (String key : condition.keySet()) {
                jsonObject.put(key, condition.get(key));
            }
        }
        return jsonObject;
    }

    /**
     * Takes over the host's text box and adds the watcher, key, touch, focus and clear listeners;
     * the box must be a ClearEditText or the cast below throws. Every call adds another text
     * watcher to the same box.
     */
    public void setFragmentContact(final ISearchContract contact) {
        this.searchContract = contact;
        /* 注册输入框变化监听器 */
        searchEditText = contact.editor();
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchEditText.setOnTouchListener(new SearchTouchListener(this));
        /* 每次选中editText时, 显示搜索历史 */
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // vc日志收集
                VCLogGlobal.getInstance().setActionLog("C17");
                contact.showOrHideHistoryExpandView(true);
            }
        });
        ((ClearEditText) searchEditText).setOnClearEditTextContentListener(new SearchClearContentListener(this, contact));

    }

    @Override
    public void getLivingChannelData(ChannelOnlineListEntity channelOnlineListEntity) {
    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult exchangeMsgResult) {

    }

    @Override
    public void blockFilterSearch() {
        // The host's backToSearch is skipped while backToSearchFlag is set by a cancel; the block
        // is always forwarded.
        if (!backToSearchFlag) {
            searchContract.backToSearch();
        }
        searchContract.blockGetMoviesWithCondition();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super changes the hint, from the base class's loaded and inflated flags,
        // so only a fragment that has already loaded refreshes the recommended keyword when shown.
        boolean needRefresh = mHaveLoadData && mViewInflateFinished && isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (needRefresh) {
            getSearchRecommend();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchEditText != null) {
            // The trimmed text is kept so SearchTextWatcher can ignore the first same-length
            // change when the text is put back.
            lastSearchText = searchEditText.getText().toString().trim();
        }
    }


}
