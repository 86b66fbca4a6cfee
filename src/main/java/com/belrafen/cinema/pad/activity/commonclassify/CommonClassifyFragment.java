/*
 * Shows the rows of one category in a pull-to-refresh vertical list, each row holding a horizontal
 * product list that pages further as the user scrolls sideways. Refresh and load-more ask the
 * presenter for a page of rows. Replies reach getMovieClassifyData or loadError, which buffer the
 * page in pendingList and post a message. FragmentHandler then updates rows, footer and refresh
 * state. pageIndex, loadedCount and refreshing are shared by these paths and decide the next page.
 * The presenter is made in onCreate, views are found in onCreateView, and adapters and listeners
 * are wired in onActivityCreated.
 */
package com.belrafen.cinema.pad.activity.commonclassify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.commonclassify.presenter.CommonClassifyPresenter;
import com.belrafen.cinema.pad.activity.commonclassify.presenter.CommonClassifyPresenterImpl;
import com.belrafen.cinema.pad.activity.commonclassify.view.CommonClassifyView;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeListResult;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.base.BaseEntity;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonClassifyFragment extends PumpkinBaseFragment implements CommonClassifyView, OnCinemavideoListener {

    /**
     * Message codes for FragmentHandler; each case first drops queued copies of its own code, so
     * several posts before the handler runs collapse into one update.
     */
    private static final int MSG_DATA_REFRESH = 5000;//刷新数据
    private static final int MSG_DATA_APPEND = 5001;//追加数据
    private static final int MSG_DATA_ERROR = 5002;//错误数据
    private static final int MSG_NET_ERROR = 5003;//网络错误
    private static final int MSG_NO_MORE = 5004;//无更多数据
    private static final int MSG_RELOAD = 5005;//重新加载
    /**
     * Rows per page; load-more expects exactly this many per page, so a short page ends paging.
     */
    private static final int PAGE_SIZE = 20;//每页展示20条数据

    private LRecyclerView recyclerView;//xRecylerview
    private LRecyclerViewAdapter wrapAdapter;//adapter
    private CategoryAdapter listAdapter;//数据适配器
    private View emptyView;//空页面
    private String pageCode;//页面编号
    private CommonClassifyPresenter presenter;//逻辑接口
    private String categoryId;//分类ID
    /**
     * Rows added through appendData since the last refresh; being static, it is one counter for
     * every instance of this fragment.
     */
    private static int loadedCount=0;//展示数据总数
    /**
     * Zero-based page last requested; refresh sets it to 0, load-more and retry raise it before
     * requesting, and loadError lowers it again.
     */
    private int pageIndex = 0;//标记页数
    /**
     * Holds the page just received until FragmentHandler consumes it; getMovieClassifyData
     * replaces it with the response's list and the handler clears it afterwards.
     */
    private List<HomeEntity> pendingList = new ArrayList<>();//网络请求数据集合
    private boolean refreshing = false;//当前状态：是否下拉刷新数据，是为true
    /**
     * Guards the horizontal lists of all rows together: while true no row starts another page
     * request; cleared on a reply, a failure or 5 s after the request.
     */
    private boolean loadingMore = false;//当前状态：是否正在上拉加载数据，是为true
    /**
     * When true, MSG_DATA_REFRESH swaps the whole row list for the new page and then starts
     * another refresh.
     */
    private boolean needsReset = false;//新增标识,刷新数据，用于判断数据是否替换或者叠加
    private FragmentHandler handler = new FragmentHandler(this);
    /**
     * Turns each posted message into row, footer and refresh-indicator changes on the thread that
     * created it, and returns early once the weakly referenced fragment is gone.
     */
    private  class FragmentHandler extends Handler {
        private WeakReference<CommonClassifyFragment> fragmentRef;
        FragmentHandler(CommonClassifyFragment fragment) {
            this.fragmentRef = new WeakReference<CommonClassifyFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            CommonClassifyFragment fragment =fragmentRef.get();
            if (fragment == null) return;
            switch (msg.what) {
                //数据刷新的情况下，直接添加数据
                case MSG_DATA_REFRESH:
                    // First-page result. When refreshing, rows are dropped without a notify and
                    // loadedCount restarts, so a 20-row first page leaves loadedCount at 20, which
                    // lets load-more ask for page 1.
                    handler.removeMessages(MSG_DATA_REFRESH);
                    //清除展示数据,重新添加数据
                    if (fragment.refreshing) {
                        listAdapter.clearData();
                        loadedCount = 0;
                    }
                    //如果有数据，则重新给集合添加数据
                    if (pendingList != null && pendingList.size() > 0) {
                        if (needsReset) {
                            //第一次请求和需要重置数据
                            listAdapter.clear();
                            listAdapter.setDataList(pendingList);
                        } else {
                            fragment.appendData(pendingList);
                        }
                    }
                    //清空网络缓存数据
                    pendingList.clear();
                    if (fragment.refreshing) {
                        //下拉刷新
                        fragment.refreshing = false;
                        recyclerView.refreshComplete();
                        // A single notify after the clear and refill, made only on the refresh
                        // path; otherwise the footer goes back to Normal.
                        fragment.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                    //请求完数据后，重置状态为false
                    if (needsReset) {
                        needsReset = false;
                        // After a full replace, another refresh is started at once.
                        recyclerView.setRefreshing(true);
                    }
                    break;
                // Later-page result: rows are appended and counted, so 20 more rows after page 0
                // bring loadedCount to 40, matching (1+1)*20 for the next load-more.
                case MSG_DATA_APPEND:
                    handler.removeMessages(MSG_DATA_APPEND);
                    if (refreshing) {
                        listAdapter.clear();
                        loadedCount = 0;
                    }

                    if (pendingList != null) {
                        fragment.appendData(pendingList);
                    }
                    pendingList.clear();
                    if (refreshing) {
                        fragment.refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
                // A null response: only the refresh indicator or footer is reset; rows and
                // pageIndex stay as they were.
                case MSG_DATA_ERROR:
                    handler.removeMessages(MSG_DATA_ERROR);
                    if (refreshing) {
                        fragment.refreshing = false;
                        recyclerView.refreshComplete();
                        fragment.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    }
                    break;
                // Network failure from the presenter or from a missing connection. With nothing
                // buffered the empty view is attached; during refresh a toast is shown, otherwise
                // the footer offers retry through retryListener.
                case MSG_NET_ERROR:
                    handler.removeMessages(MSG_NET_ERROR);
                    if (pendingList==null||pendingList.size()==0) {
                        recyclerView.setEmptyView(emptyView);
                    }
                    if (refreshing) {
                        fragment.refreshing = false;
                        recyclerView.refreshComplete();
                        fragment.refreshAdapter();
                        ToastUtil.showToast(R.string.net_error_check_net,3000);
                    } else {
                        // The footer is given (pageIndex+1)*PAGE_SIZE, the row count that full
                        // pages up to the current one would reach.
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.NetWorkError, fragment.retryListener);
                    }
                    break;
                // An empty page: the refresh ends, or the footer shows the end so load-more stops
                // asking.
                case MSG_NO_MORE:
                    handler.removeMessages(MSG_NO_MORE);
                    if (refreshing) {
                        fragment.refreshing = false;
                        recyclerView.refreshComplete();
                        fragment.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                    break;
                // Drops all rows and sets the list refreshing again.
                case MSG_RELOAD:
                    handler.removeMessages(MSG_RELOAD);
                    //清空数据后重新刷新
                    listAdapter.clear();
                    recyclerView.setRefreshing(true);
                    break;
            }
        }
    }
    /**
     * Creates the fragment with the category ID stored in its arguments under CATEGORY_ID; loads
     * themselves use the categoryId field set through setBundleData.
     */
    public static CommonClassifyFragment newInstance(String categoryId) {
        CommonClassifyFragment fragment = new CommonClassifyFragment();
        //添加参数
        Bundle args=new Bundle();
        args.putString("CATEGORY_ID",categoryId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter is created before any view exists; it reports back through this fragment as
        // CommonClassifyView.
        presenter = new CommonClassifyPresenterImpl(this);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        // Only the list and empty view are looked up here; adapters and listeners are built later
        // in onActivityCreated.
        initVar(view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    /**
     * 获取分类ID
     * @param categoryId
     */
    public void setBundleData(String categoryId){
        // A new ID clears the shown rows and starts a refresh; an empty ID only shows an error
        // toast and leaves the old rows. Before the view exists only the field is set, and
        // initView starts the first load from it.
        this.categoryId=categoryId;
        if (TextUtils.isEmpty(this.categoryId)){
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data,2000);
        }else {
            if (recyclerView != null) {
                if (listAdapter.getDataList()!=null){
                    listAdapter.getDataList().clear();
                    wrapAdapter.notifyDataSetChanged();
                }
                //在进行网络请求之前，先把原来的清屏
                refreshing = false;
                // refreshing is reset because onRefresh returns early while it is true, which
                // would skip the load for the new category.
                recyclerView.setRefreshing(true);
            }
        }


    }
    private void initVar(View view) {
        recyclerView = (LRecyclerView) view.findViewById(R.id.common_recycler);
        emptyView = view.findViewById(R.id.empty_view);
    }
    private void initView() {
        // Row changes are notified on wrapAdapter, the adapter actually set on the list, through
        // refreshAdapter.
        listAdapter = new CategoryAdapter(getActivity());
        wrapAdapter = new LRecyclerViewAdapter(listAdapter);
        recyclerView.setAdapter(wrapAdapter);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is refused while the footer is loading a page or a refresh is already
                // running, so only one request of either kind is in flight.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading || refreshing) {
                    recyclerView.refreshComplete();
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                // Resets paging to page 0; the reply comes back through getMovieClassifyData as
                // MSG_DATA_REFRESH.
                loadedCount = 0;
                refreshing = true;
                pageIndex = 0;
                if (NetworkUtil.isNetworkValidate(getActivity())){
                    presenter.loadClassifyList(categoryId, pageIndex, PAGE_SIZE);
                }else {
                    handler.sendEmptyMessage(MSG_NET_ERROR);
                }
                //设置超时时间
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == LoadingFooter.State.Loading || refreshing) {
                            refreshing = false;
                            recyclerView.refreshComplete();
                            refreshAdapter();
                        }
                    }
                }, 30000L);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //判断是否在刷新数据可者下拉加载更多
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // Skipped while a refresh or another page load runs. The next page is asked only
                // when every page so far came back full: after pages 0 and 1 with 20 rows each,
                // loadedCount 40 equals (1+1)*20 and page 2 is requested; a 15-row page makes them
                // differ and the footer shows the end.
                if (state == LoadingFooter.State.Loading || refreshing) {
                    return;
                }
                //判断当前集合数是否大于展示数::可无限滚动
                if (loadedCount == (pageIndex + 1) * PAGE_SIZE) {
                    //进行分页请求
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                    if (NetworkUtil.isNetworkValidate(getActivity())){
                        // pageIndex rises only when a request is really sent; if it fails,
                        // loadError lowers it again so retry asks for the same page.
                        pageIndex++;
                        presenter.loadClassifyList(categoryId, pageIndex, PAGE_SIZE);
                    }else {
                        handler.sendEmptyMessage(MSG_NET_ERROR);
                    }
                } else {
                    //如果当前数据集合数已到达最大数，则停止请求,显示no_more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                }
            }
        });
        // Starts the first load when setBundleData ran before the view existed.
        if (!TextUtils.isEmpty(categoryId)){
            recyclerView.setRefreshing(true);
        }
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int xx, int dx) {
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {
                // Image loading is paused while the list moves and resumed when it settles;
                // skipped once the activity is finishing.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    //在滑动开始前，暂停加载图片，当滑动停下来进行网络访问
                    if (!getActivity().isFinishing()) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {
                    if (!getActivity().isFinishing()) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }
        });
    }
    /**
     * Row adapter: each row is one HomeEntity shown as a title and a horizontal product list;
     * clearData empties rows without notifying, so callers notify through wrapAdapter.
     */
    class CategoryAdapter extends ListBaseAdapter<HomeEntity> {
        private LayoutInflater inflater;
        public CategoryAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }
        public void clearData() {
            mDataList.clear();
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(inflater.inflate(R.layout.item_home, parent, false));
        }
        @Override
        public int getItemCount() {
            return mDataList.size();
        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final HomeEntity entity = mDataList.get(position);
            final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            if (entity != null) {
                categoryViewHolder.titleView.setText(entity.category_name);
            }
            //将列表布局倒灌进去
            categoryViewHolder.moreLayout.setVisibility(View.GONE);
            // Each bind makes a new layout manager and product adapter for this entity, since
            // holders are reused across rows; product clicks come back to this fragment.
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            categoryViewHolder.productsRecycler.setLayoutManager(layoutManager);
            final HomeProductsRecyclerAdapter productsAdapter = new HomeProductsRecyclerAdapter(mContext, entity);
            productsAdapter.setGoToVideoPlayerListener(CommonClassifyFragment.this);
            categoryViewHolder.productsRecycler.setAdapter(productsAdapter);

            // Old listeners are removed first, otherwise a recycled holder would keep paging the
            // entity it showed before.
            categoryViewHolder.productsRecycler.clearOnScrollListeners();
            categoryViewHolder.productsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //分页请求
                    if (recyclerView.getLayoutManager().getItemCount() % PAGE_SIZE == 0) {
                        if (entity.pageNum < (recyclerView.getLayoutManager().getItemCount() / PAGE_SIZE) && !loadingMore) {
                            //页数逻辑判断
                            entity.pageNum = recyclerView.getLayoutManager().getItemCount() / PAGE_SIZE;
                            loadingMore = true;
                            //进行更多请求
                            loadHomeMovieList(entity.category_id, entity.pageNum, entity.classification_type, entity.category_index, productsAdapter);
                            // Releases the shared loadingMore flag after 5 s even when no reply
                            // clears it, such as a successful but empty page.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingMore = false;
                                }
                            }, 5000L);
                        }
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //在滑动开始前，暂停加载图片，当滑动停下来进行网络访问
                        Glide.with(mContext).resumeRequests();
                    } else {
                        Glide.with(mContext).pauseRequests();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        private class CategoryViewHolder extends RecyclerView.ViewHolder {
            FrameLayout topLayout;
            TextView titleView;
            LinearLayout moreLayout;
            TextView moreText;
            RecyclerView productsRecycler;
            View divider;
            public CategoryViewHolder(View convertView) {
                super(convertView);
                topLayout = (FrameLayout) convertView.findViewById(R.id.top_rl);
                titleView = (TextView) convertView.findViewById(R.id.title);
                moreLayout = (LinearLayout) convertView.findViewById(R.id.more);
                moreText = (TextView) convertView.findViewById(R.id.txt_more);
                productsRecycler = (RecyclerView) convertView.findViewById(R.id.viewpager);
                divider = convertView.findViewById(R.id.lineView);
            }
        }
    }
    /**
     * Notifies the wrapping adapter, the one attached to the list.
     */
    private void refreshAdapter() {
        wrapAdapter.notifyDataSetChanged();
    }
    /**
     * Appends rows and counts them in loadedCount, the number load-more compares with whole pages.
     */
    private void appendData(List<HomeEntity> list) {
        listAdapter.addAll(list);
        loadedCount += list.size();
    }

    /**
     * 获取分类数据
     *
     * @param homeResult
     */
    @Override
    public void getMovieClassifyData(HomeResult homeResult) {
        // Presenter callback for the vertical rows. It buffers the page and posts a message
        // instead of touching the list: page 0 posts MSG_DATA_REFRESH, later pages
        // MSG_DATA_APPEND, empty content MSG_NO_MORE and a null result MSG_DATA_ERROR.
        if (homeResult != null) {
            if (homeResult.content!=null&&homeResult.content.size()>0){
                List<HomeEntity> list = homeResult.content;
                if (pageIndex == 0) {//初次加载
                    if (pendingList != null) {
                        pendingList.clear();
                    }
                    pendingList = list;
                    handler.sendEmptyMessage(MSG_DATA_REFRESH);
                } else {
                    if (list != null && list.size() > 0) {
                        pendingList = list;
                        handler.sendEmptyMessage(MSG_DATA_APPEND);
                    }
                }
            }else {
                //暂无更多请求
                handler.sendEmptyMessage(MSG_NO_MORE);
            }
        } else {
            //没有更多数据或者错误提示
            handler.sendEmptyMessage(MSG_DATA_ERROR);
        }
    }
    /**
     * 网络失败
     */
    @Override
    public void loadError() {
        // Undoes the rise made before the request: a failing pageIndex 2 goes back to 1, and retry
        // then requests page 2 again; page 0 stays 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        handler.sendEmptyMessage(MSG_NET_ERROR);
    }
    /**
     * 点击重试点击事件
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the next page with the same steps as load-more, showing Loading in the
            // footer first; without a connection only a toast is shown.
            if (NetworkUtil.isNetworkValidate(getActivity())){
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.Loading, null);
                pageIndex++;
                presenter.loadClassifyList(categoryId, pageIndex, PAGE_SIZE);
            }else {
                ToastUtil.showToast(R.string.net_error_check_net,3000);
            }
        }
    };
    @Override
    public void onDestroy() {
        // Frees Glide's memory cache and sends the C9 action log with pageCode before the fragment
        // goes away.
        Glide.get(getActivity()).clearMemory();
        //上行日志：C9
        VCLogGlobal.getInstance().setActionLog("C9",pageCode);
        super.onDestroy();
    }

    /**
     * 请求获取列表的数据，分页处理
     */
    private void loadHomeMovieList(String subjectId, int pageNum, int classificationType, String categoryIndex, final HomeProductsRecyclerAdapter productsRecyclerAdapter) {
        // Fetches one page of products for a row and appends it to that row's adapter; the list
        // type argument is white_list_type only when PumpkinAppGlobal.RED_SEARCH is set, and
        // loadingMore clears on failure or on a non-empty page.
        RequestManager.get_home_movie_list("pumpkin://belrafen.cn/epg/subject", subjectId, pageNum, PAGE_SIZE, classificationType, categoryIndex, (PumpkinAppGlobal.RED_SEARCH) ? "white_list_type" : "", new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity data) {
                handleResult((HomeListResult) data);
            }
            public void handleResult(HomeListResult homeResult) {
                if (homeResult != null && homeResult.content != null && homeResult.content.size() > 0) {
                    productsRecyclerAdapter.addHomeDetailEntityAll(homeResult.content);
                    loadingMore = false;
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                loadingMore = false;
            }
        });
    }

    /**
     * 跳转到影片详情界面
     *
     * @param categorId
     * @param movieId
     */
    @Override
    public void gotoCinemaVideoListener(String categorId, int movieId, int movieType, String categoryIndex) {
        //上行日志：H7
        VCLogGlobal.getInstance().setActionLog("H7", categorId + "|" + movieId,categoryIndex);
        // After the H7 action log, opens the movie detail screen with movie, type, category,
        // position and source page code X3, without transition animation.
        Intent intent = new Intent(getActivity(),NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categorId);
        intent.putExtra("MOVIE_POSITION", categoryIndex);
        intent.putExtra("FROM_PAGE_CODE","X3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
    /**
     * Banner, history/collection and trailer callbacks do nothing on this screen.
     */
    @Override
    public void bannerOnClickListener(String iconAddress, String iconType, int positon, String iconId) {

    }
    @Override
    public void historyAndCollectToCinemaListener(String sensor, int movieId, int position, String sensorName) {
    }


    @Override
    public void gotoPrevueDetailListener(String url, String type, String iconId) {

    }



}
