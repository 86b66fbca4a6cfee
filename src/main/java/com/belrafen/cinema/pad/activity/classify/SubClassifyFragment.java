/*
 * Lists the movies of one category in a pull-to-refresh list that loads PAGE_SIZE items per page.
 * The owner calls setSubClassifyData first; findViewById creates the presenter and the list, and
 * loadDataStart registers the listeners and starts a refresh. Pull-to-refresh asks for page 0 and
 * load-more asks for the next page, and the presenter answers through getSubClassifyDataSuccess or
 * onFailed. A successful reply is posted as a message to SubClassifyHandler, which applies it to
 * the adapter. The refreshing and noMoreData flags, the footer state and pageIndex are shared by
 * the listeners, callbacks and handler, and decide which request may start.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.classify.adapter.SubClassifyAdapter;
import com.belrafen.cinema.pad.activity.classify.presenter.ISubClassifyPresenter;
import com.belrafen.cinema.pad.activity.classify.presenter.SubClassifyPresenterImpl;
import com.belrafen.cinema.pad.activity.classify.view.ISubClassifyView;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyEntity;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyInfo;
import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
 * 描述：每一个类型下面的 fragment ；
 */

public class SubClassifyFragment extends PumpkinBaseLazyFragment implements View.OnClickListener, ISubClassifyView {
    //每页请求的个数
    private static final int PAGE_SIZE = 20;
    //下拉刷新数据
    private static final int MSG_REFRESH_DATA = 10001;
    //上拉加载更多
    private static final int MSG_LOAD_MORE_DATA = 10002;

    /**
     * Posted when a page comes back empty. Its handler ends a running refresh and resets the
     * footer, and leaves the list unchanged.
     */
    private static final int MSG_EMPTY_DATA = 10003;

    private Button refreshButton;
    private LRecyclerView recyclerView;

    private LRecyclerViewAdapter recyclerViewAdapter;

    private SubClassifyAdapter adapter;

    private ISubClassifyPresenter presenter;

    /**
     * Sent with every page request and written into the logs and the outgoing intents.
     */
    private String categoryId;

    private String buttonId;

    private boolean categoryOutside;

    private String categoryName;

    /**
     * The last non-empty page from the presenter; the handler reads it when the message for that
     * reply runs.
     */
    private List<SubClassifyEntity> entities;

    private View emptyView = null;

    /**
     * Zero-based index of the page last asked for. Refresh sets it to 0, load-more raises it
     * before asking, and onFailed lowers it again. getSubClassifyDataSuccess treats 0 as a refresh
     * and any other value as a page to append.
     */
    private int pageIndex = 0;

    /**
     * Set from the start of a pull-to-refresh until its reply is applied or its request fails.
     * While it is set, both a second refresh and load-more are ignored.
     */
    private boolean refreshing = false;

    private boolean loadedFlag = false;
    /**
     * Set by any empty reply and cleared only by a refresh. While it is set, load-more only shows
     * the TheEnd footer.
     */
    private boolean noMoreData = false;

    /**
     * Created with the fragment, so its messages run on the looper of the thread that constructs
     * the fragment.
     */
    private SubClassifyHandler handler = new SubClassifyHandler(this);

    /**
     * The first load goes through setupListeners, which shows a progress dialog, wires the list
     * and starts a refresh.
     */
    @Override
    public void loadDataStart() {
        setupListeners();
    }

    /**
     * Creates the presenter, the list and its adapter pair. setupListeners uses all three, so this
     * must run before loadDataStart. The wrapping LRecyclerViewAdapter is the one set on the list
     * and notified on reloads.
     */
    @Override
    protected void findViewById(View v) {
        presenter = new SubClassifyPresenterImpl(this);
        recyclerView = (LRecyclerView) v.findViewById(R.id.recyclerview_subclassify);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        adapter = new SubClassifyAdapter(getActivity(), this);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        recyclerView.setAdapter(recyclerViewAdapter);

        emptyView = v.findViewById(R.id.empty_view);
        refreshButton = (Button) v.findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subclassify, null);
    }

    @Override
    protected void noNetView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before the first load, because the page request, the adapter and both click
     * paths read these values.
     */
    public void setSubClassifyData(String categoryId, String categoryName, String buttonId, boolean categoryOutside) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.buttonId = buttonId;
        this.categoryOutside = categoryOutside;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Runs on the first load and again from the refresh button. Each call replaces the listeners
     * and starts another refresh.
     */
    private void setupListeners() {
        showProgressDialog(getActivity());
        adapter.setData(categoryId, categoryName);
        //这里是加载数据的
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a load-more or another refresh ends at once. This keeps a single
                // request in flight and stops pageIndex from being reset under a running
                // load-more.
                if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading || refreshing) {
                    recyclerView.refreshComplete();
                    return;
                } else {

                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
                if (NetworkUtil.isNetworkValidate(getActivity())) {
                    // A refresh starts over: the end flag is cleared, refreshing blocks load-more
                    // until the reply or failure, and page 0 is requested.
                    noMoreData = false;
                    refreshing = true;
                    pageIndex = 0;
                    presenter.getSubClassifyData("pumpkin://belrafen.cn/epg/subpage", categoryId, pageIndex, PAGE_SIZE);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    recyclerView.refreshComplete();
                }
            }
        });
        // Called after the refresh listener is set, so that listener is already in place when the
        // list starts refreshing.
        recyclerView.setRefreshing(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Same guard as refresh: no load-more while one is loading or a refresh is
                // running.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    return;
                }
                if (!noMoreData) {
                    if (NetworkUtil.isNetworkValidate(getActivity())) {
                        // The footer goes to Loading before the index rises, which is how onFailed
                        // recognises the failure and steps back. The count passed is PAGE_SIZE
                        // times the next page number; for example, going from page 1 to page 2
                        // passes 20 * (1 + 1) = 40.
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, PAGE_SIZE * (pageIndex + 1), LoadingFooter.State.Loading, null);
                        pageIndex++;
                        presenter.getSubClassifyData("pumpkin://belrafen.cn/epg/subpage", categoryId, pageIndex, PAGE_SIZE);
                    } else {
                        if (state == LoadingFooter.State.Loading || refreshing) {
                            refreshing = false;
                            recyclerView.refreshComplete();
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                        // Without network the footer is removed and a toast is shown. pageIndex is
                        // unchanged, so the next try asks for the same page.
                        recyclerView.removeFooter();
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    }
                } else {
                    // After an empty reply no request is made and the footer shows TheEnd, using
                    // the same count formula.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, PAGE_SIZE * (pageIndex + 1), LoadingFooter.State.TheEnd, null);
                }
            }
        });
        adapter.setOnSubClassifyItemClickListener(new SubClassifyAdapter.OnSubClassifyItemClickListener() {
            @Override
            public void onItemClick(int position, SubClassifyInfo item, String categoryName) {
                // Opening a movie logs M20 as categoryId|categoryName|movie_id, using the name the
                // adapter passes in. The detail screen gets the movie id, type, category id, list
                // position and source page code X5.
                VCLogGlobal.getInstance().setActionLog("M20", categoryId + "|" + categoryName + "|" + item.movie_id);
                Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
                intent.putExtra("MOVIE_ID", item.movie_id);
                intent.putExtra("MOVIE_TYPE",item.movie_type);
                intent.putExtra("CATEGORY_ID", categoryId);
                intent.putExtra("FROM_PAGE_CODE", "X5");
                intent.putExtra("MOVIE_POSITION", item.movie_index);
                startActivity(intent);
            }

            @Override
            public void onClickAllBtn() {
                VCLogGlobal.getInstance().setActionLog("C10", categoryId + "");
                // The all button always logs C10 with the category id. It opens the category
                // screen, with the button id as CATEGORY_ID, only when the network check passes.
                if(NetworkUtil.isNetworkValidate(getActivity())){
                    Intent intent = new Intent(getActivity(), MovieClassifyActivity.class);
                    intent.putExtra("CATEGORY_ID", buttonId);
                    intent.putExtra("CATEGORY_NAME", categoryName);
                    intent.putExtra("CATEGORY_OUTSIDE_ID", categoryOutside);
                    intent.putExtra("CATEGORY_OUTSIDE_ID", categoryId);
                    intent.putExtra("FROM_PAGE_CODE", "X4");
                    intent.putExtra("TO_PAGE_CODE", "X5");
                    intent.putExtra("CATEGORY_TYPE", 0);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast(R.string.net_error_check_net,2000);
                }

            }
        });
    }

    @Override
    public void getSubClassifyDataSuccess(SubClassifyResult result) {
        dismissProgressDialog();
        if (result == null || result.content == null || result.content.size() == 0) {
            noMoreData = true;
            handler.sendEmptyMessage(MSG_EMPTY_DATA);
            return;
        }
        entities = result.content;
        if (pageIndex == 0) {
            handler.sendEmptyMessage(MSG_REFRESH_DATA);
        } else {
            handler.sendEmptyMessage(MSG_LOAD_MORE_DATA);
        }
    }

    @Override
    public void onFailed() {
        dismissProgressDialog();
        // A failed load-more steps back so the next one asks for the same page again. Only a
        // Loading footer counts, so a repeated call for the same failure steps back once.
        if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
            pageIndex--;
        }
        if (refreshing) {
            refreshing = false;
            recyclerView.refreshComplete();
        }
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When connected, this reruns setupListeners, which shows the progress dialog and
            // starts a new refresh of page 0.
            case R.id.btn_refresh:
                if (NetworkUtil.isConnectNetwork(getActivity())) {
                    setupListeners();
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 专门处理handler事件
     */
    private class SubClassifyHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the fragment alive; handleMessage
         * returns if the fragment is gone.
         */
        private WeakReference<SubClassifyFragment> fragmentRef;

        private SubClassifyHandler(SubClassifyFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SubClassifyFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    // Each case first drops queued messages of its own kind, so a burst of replies
                    // is applied once, using whatever entities holds when it runs.
                    handler.removeMessages(MSG_REFRESH_DATA);
                    // Page 0 replaces the list. After a refresh the adapter's data is cleaned;
                    // then, if a page is present, the list is cleared, the wrapper is notified and
                    // the new page is set.
                    if (refreshing) {
                        adapter.cleanData();
                    }
                    if (entities != null) {
                        adapter.clear();
                        recyclerViewAdapter.notifyDataSetChanged();
                        adapter.setDataList(entities);
                    }
                    // Ending the refresh only after the data is in place is what reopens refresh
                    // and load-more.
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
                case MSG_LOAD_MORE_DATA:
                    handler.removeMessages(MSG_LOAD_MORE_DATA);
                    // If a refresh is still running when a load-more reply arrives, the list is
                    // cleared before the page is appended.
                    if (refreshing) {
                        adapter.clear();
                    }
                    if (entities != null && entities.size() > 0) {
                        adapter.addAll(entities);
                    }
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

                    break;
                case MSG_EMPTY_DATA:
                    handler.removeMessages(MSG_EMPTY_DATA);
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
