/*
 * Searches channels by keyword and lets the user join them, in a three-column grid with
 * pull-to-refresh and load-more. Pressing Enter, pulling to refresh or scrolling to the end asks
 * the presenter for a page of results. The presenter answers through the GetChannelByTypeView
 * callbacks, which update channelList and post message codes to SearchHandler, and the handler
 * redraws the list, header or empty view. page is state shared by all of these: the key and
 * refresh listeners reset it to 1, load-more increments it, and the callbacks use page == 1 to
 * choose between replacing the list and appending or stopping. Channel taps go through
 * ChannelItemClickListener, whose join request returns through joinChannel or joinError here.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.HeaderSpanSizeLookup;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.search.adapter.SearchChannelAdapter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenter;
import com.belrafen.cinema.pad.activity.search.presenter.GetChannelByTypePresenterImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelByTypeView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.ClearEditText;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SoftInputUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 包厢搜索页面
 */
public class SearchPvtLiveActivity extends PumpkinBaseActivity implements View.OnClickListener, GetChannelByTypeView {
    /**
     * Page size sent with every search request. SearchPvtLiveKeyListener and SearchRefreshListener
     * pass the same value as a literal 10.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Package-private so the key, refresh and focus helpers in this package can read its text and
     * focus it.
     */
    ClearEditText searchEdit;

    private TextView cancelTextView;
    private TextView noNetTextView;
    private Button refreshButton;
    private ImageView noNetImageView;
    private View emptyView = null;

    /**
     * 重复请求计时的逻辑
     */
    long lastSearchTime = 0L,
            currentTime = 0L;

    /**
     * 从哪进入
     */
    String liveViewSource;

    /**
     * The refresh and load-more paths call refreshComplete and setLoadMoreEnabled on this view
     * from both the listeners and the callbacks.
     */
    LRecyclerView recyclerView;
    /**
     * 1-based page of the current query. A response for page 1 replaces channelList, and a
     * response for a later page appends to it.
     */
    int page = 1;
    private View headerView;

    private SearchChannelAdapter channelAdapter;
    LRecyclerViewAdapter recyclerViewAdapter;
    private GridLayoutManager gridLayoutManager;
    GetChannelByTypePresenter presenter;
    /**
     * Stays at -1 until a channel is tapped. MSG_JOIN_ERROR checks it against the list size before
     * removing a row.
     */
    int clickedPosition = -1;
    /**
     * Holds results from every page loaded so far. The adapter is handed this same list through
     * setDataList after each change.
     */
    List<GetChannelByTypeEntity> channelList = new ArrayList<>();

    SearchChannelAdapter.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);

    /**
     * Handler bound to the looper of the thread that constructs the activity. Callbacks only post
     * message codes, and each case first removes any pending copies of its own code so queued
     * duplicates are dropped.
     */
    class SearchHandler extends Handler {
        private WeakReference<SearchPvtLiveActivity> activityRef;

        SearchHandler(SearchPvtLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed for every message, even when the activity has gone or is
            // finishing.
            dismissProgressDialog();
            SearchPvtLiveActivity activity = activityRef.get();
            // If the reference is cleared or the activity is finishing, the message has no effect
            // beyond the dismiss above.
            if (activity != null && !isFinishing()) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_LOAD_EMPTY:
                        handler.removeMessages(MSG_LOAD_EMPTY);
                        activity.channelAdapter.clear();
                        activity.recyclerView.refreshComplete();
                        // updateEmptyView picks the empty-result or the no-network look from
                        // connectivity at the moment the message is handled.
                        if (page == 1) {
                            updateEmptyView();
                        }
                        activity.refreshAdapter();
                        break;
                    case MSG_HIDE_INPUT:
                        handler.removeMessages(MSG_HIDE_INPUT);
                        hideKeyboard();
                        break;
                    case MSG_REFRESH_LIST:
                        handler.removeMessages(MSG_REFRESH_LIST);
                        // This reads the first item, so channelList must hold at least one entry.
                        // Search results (is_search_result 1) drop the header. Other data shows
                        // it, and the header is added only when absent so it is never added twice.
                        if (channelList.get(0).is_search_result == 1) {
                            activity.recyclerViewAdapter.removeHeaderView();
                        } else {
                            if (activity.recyclerViewAdapter.getHeaderView() == null || activity.recyclerViewAdapter.getHeaderViewsCount() == 0) {
                                activity.recyclerViewAdapter.addHeaderView(headerView);
                            }
                        }

                        // The footer is set back to Normal so the load-more footer can appear
                        // again for the new data.
                        RecyclerViewStateUtils.setFooterViewState(activity.recyclerView, LoadingFooter.State.Normal);
                        activity.refreshAdapter();
                        break;
                    case MSG_JOIN_ERROR:
                        handler.removeMessages(MSG_JOIN_ERROR);
                        ToastUtil.showToast(R.string.join_channel_error, 2000);
                        // The row that failed to join is removed, using the position stored by the
                        // click listener. The bounds check covers a list that changed since the
                        // click.
                        if (clickedPosition != -1 && clickedPosition < activity.channelList.size()) {
                            activity.channelList.remove(clickedPosition);
                            activity.channelAdapter.setDataList(channelList);
                            activity.channelAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }

    }

    /**
     * 0x03E9–0x03EC are 1001–1004. SearchPvtLiveKeyListener posts the literal 1002, which is
     * MSG_HIDE_INPUT.
     */
    private static final int MSG_LOAD_EMPTY = 0x03E9;
    SearchHandler handler = new SearchHandler(this);
    static final int MSG_HIDE_INPUT = 0x03EA;
    private static final int MSG_REFRESH_LIST = 0x03EB;
    private static final int MSG_JOIN_ERROR = 0x03EC;

    private void initViews() {
        // Sent as LIVE_VIEW_SOURCE whenever a private live room is opened from this screen.
        liveViewSource = "-77";
        presenter = new GetChannelByTypePresenterImpl(this);
        searchEdit = findViewById(R.id.search_projctionhall_edit);
        searchEdit.setOnClearEditTextContentListener(new SearchPvtLiveClearListener(this));
        // Every time the search field gains focus, action YU15 is logged.
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                VCLogGlobal.getInstance().setActionLog("YU15");
            }
        });
        recyclerView = findViewById(R.id.search_projctionhall_list);
        cancelTextView = findViewById(R.id.search_projctionhall_cancel);
        emptyView = findViewById(R.id.empty_view);
        noNetImageView = findViewById(R.id.no_net_imageView);
        noNetTextView = findViewById(R.id.no_net_fillView);
        refreshButton = findViewById(R.id.btn_refresh);

        channelAdapter = new SearchChannelAdapter(this);
        channelAdapter.setOnItemClickListener(itemClickListener);
        recyclerViewAdapter = new LRecyclerViewAdapter(channelAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Three columns per row. The span lookup is built from the wrapping LRecyclerViewAdapter,
        // which holds the header.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Inflated once and not attached here. MSG_REFRESH_LIST adds it or removes it depending on
        // the first result.
        headerView = LayoutInflater.from(this).inflate(R.layout.searchchannel_headview, recyclerView, false);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        cancelTextView.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SearchPvtLiveKeyListener(this));
        // After 500 ms, FocusInputRunnable focuses the search field and forces the keyboard open.
        new Handler().postDelayed(new FocusInputRunnable(this), 500L);
        // Load-more searches with the field's current text, which may differ from the query that
        // filled the list. With no network or empty text it returns before page changes.
        recyclerView.setOnLoadMoreListener(() -> {
            if (!NetworkUtil.isNetworkValidate(SearchPvtLiveActivity.this)) {
                ToastUtil.showToast(R.string.no_net_tip, 2000);
                return;
            }
            String value = searchEdit.getTextValue();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showToast(R.string.search_movie_emptycue, 2000);
                return;
            }
            // Example: after the first page loads, page goes from 1 to 2, and getChannelByType
            // appends the reply instead of replacing the list.
            page++;
            presenter.getChannelByType(Constants.TYPE_CHANNEL_SEARCH, value, page, PAGE_SIZE);

        });

        recyclerView.setOnRefreshListener(new SearchRefreshListener(this));

    }

    /**
     * With a network this shows the empty-result image and text and hides the refresh button.
     * Without one it shows the no-network image and text with the button visible. In both cases
     * the same view becomes the list's empty view.
     */
    private void updateEmptyView() {
        if (NetworkUtil.isNetworkValidate(SearchPvtLiveActivity.this)) {
            noNetImageView.setImageResource(R.drawable.projectionhall_empty);
            noNetTextView.setText(R.string.search_movie_empty);
            refreshButton.setVisibility(View.GONE);
        } else {
            noNetImageView.setImageResource(R.drawable.nonetwork_default);
            noNetTextView.setText(R.string.no_net_tip);
            refreshButton.setVisibility(View.VISIBLE);
        }
        recyclerView.setEmptyView(emptyView);
    }

    private void refreshAdapter() {
        recyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void getChannelByType(GetChannelByTypeResult result) {
        if (result != null) {
            if (result.content != null && result.content.data != null && result.content.data.size() > 0) {
                if (page == 1) {
                    channelList.clear();
                }
                recyclerView.refreshComplete();
                channelList.addAll(result.content.data);
                channelAdapter.setDataList(channelList);
                handler.sendEmptyMessage(MSG_REFRESH_LIST);
                if (channelList.size() >= result.content.total) {
                    recyclerView.setLoadMoreEnabled(false);
                }
                return;
            }
        }
        // For a null or empty reply, page 1 clears the list and shows the empty view. On a later
        // page the list is kept and load-more is turned off.
        if (page == 1) {
            handler.sendEmptyMessage(MSG_LOAD_EMPTY);
        } else {
            recyclerView.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void randomChannel(RandomChannelResult result) {
        // The result's content is not used; the current channelList is only redrawn through
        // MSG_REFRESH_LIST.
        handler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    @Override
    public void joinChannel(JoinChannelEntity entity) {
        dismissProgressDialog();
        if (entity != null && entity.getContent() != null) {
            if (recyclerViewAdapter.getHeaderViewsCount() == 0) {
                VCLogGlobal.getInstance().setActionLog("YU19", entity.getContent().getChannel_id());
            } else {
                VCLogGlobal.getInstance().setActionLog("YU20", entity.getContent().getChannel_id());
            }
            FloatPlayerService.stopPlayService(this);
            Intent intent = new Intent(this, PrivateLiveActivity.class);
            intent.putExtra("CHANNEL_ID", entity.getContent().getChannel_id());
            intent.putExtra("LIVE_VIEW_SOURCE", liveViewSource);
            startActivity(intent);
        }
    }

    @Override
    public void joinError(String errorMsg) {
        // The server's message is shown as-is and the list is left unchanged.
        dismissProgressDialog();
        ToastUtil.showToast(errorMsg, 2000);
    }

    /**
     * A failed first-page search is shown the same way as an empty result. A failed later page
     * keeps the current list.
     */
    @Override
    public void loadingError() {
        dismissProgressDialog();
        if (page == 1) {
            handler.sendEmptyMessage(MSG_LOAD_EMPTY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_search_pvt_live);
        initViews();
    }


    //跳转时隐藏键盘方法
    private void hideKeyboard() {
        // Uses the window token of whichever view holds focus. With no focused view, nothing is
        // hidden.
        if (getCurrentFocus() != null) {
            SoftInputUtil.hideSoftInput(this, getCurrentFocus().getWindowToken());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen is paused, for example when a live room is
        // opened.
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel control is handled: it logs YU16, hides the keyboard and closes the
        // screen. Other ids are ignored.
        switch (v.getId()) {
            case R.id.search_projctionhall_cancel:
                VCLogGlobal.getInstance().setActionLog("YU16");
                hideKeyboard();
                finish();
                break;
            default:
                break;
        }
    }
}
