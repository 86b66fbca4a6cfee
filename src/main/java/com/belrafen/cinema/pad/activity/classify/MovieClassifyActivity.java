/*
 * Shows a category, or a category reached from search, as a six-column poster grid that loads 40
 * items per page, with pull-to-refresh and load-more. Intent extras choose between two request
 * paths: the presenter's rank-list call, or RequestManager's search call when the screen was
 * opened from search. Results return through the MovieClassifyView callbacks, which park the page
 * in movies and post a message to ClassifyHandler. The handler moves that list into the adapter
 * and ends the refresh or footer state. The package's listener classes read and write the shared
 * fields refreshing, reloading, pageIndex and the static loadedCount, which decides whether
 * another page is requested.
 */
package com.belrafen.cinema.pad.activity.classify;

import android.content.Context;
import android.content.res.Configuration;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.HeaderSpanSizeLookup;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.classify.presenter.MovieClassifyPresenter;
import com.belrafen.cinema.pad.activity.classify.presenter.MovieClassifyPresenterImpl;
import com.belrafen.cinema.pad.activity.classify.view.MovieClassifyView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MovieClassifyActivity extends PumpkinBaseActivity implements MovieClassifyView {

    private Button refreshButton;
    private ImageView backButton;
    private TextView titleText;
    private final String TAG = MovieClassifyActivity.class.getName();
    /**
     * Created in onCreate before any listener can use it. Its results come back through
     * getMovieClassifyData and loadError.
     */
    MovieClassifyPresenter presenter;
    LRecyclerView recyclerView = null;
    private View emptyView = null;

    /**
     * 分类类型
     */
    int categoryType = 0;

    /**
     * Equal to the literal 40 that the listener classes use both for their requests and for the
     * page-full test, so the two values stay the same.
     */
    private static final int PAGE_SIZE = 40;
    /**
     * pageIndex
     */
    int pageIndex = 0;
    /**
     * 加载数量
     */
    static int loadedCount = 0;

    /**
     * 第一页数据加载成功
     */
    static final int MSG_REFRESH = 5000;
    /**
     * Posted by getMovieClassifyData for a later page. The messages below it signal, in order, a
     * null response, a network or load error, and an empty page.
     */
    static final int MSG_LOAD_MORE = 5001;
    static final int MSG_REQUEST_FAILED = 5002;
    static final int MSG_LOAD_ERROR = 5003;
    static final int MSG_NO_MORE = 5004;
    private static final int MSG_RESET = 5005;

    /**
     * 视频列表适配器
     */
    ClassifyMovieAdapter movieAdapter = null;

    /**
     * 列表信息
     */
    List<Favorite> movies = new ArrayList<>();

    /**
     * Built while the activity is constructed, so it runs on the main thread. Every list and
     * refresh-state change that follows a response happens in it.
     */
    ClassifyHandler handler = new ClassifyHandler(this);

    /**
     * 所属的activity
     */
    MovieClassifyActivity activity;

    /**
     * 分类ID
     */
    String categoryId;
    private String categoryName;
    private String toPageCode;//转向的地址
    private String fromPageCode;//来源的地址
    /**
     * Optional extra. When it is present, ItemClickListener forwards it and puts it in front of
     * the logged page code.
     */
    String categoryOutsideId;
    private String categoryPageType;
    private LRecyclerViewAdapter wrapperAdapter = null;

    boolean fromSearch;//是否是从搜索页面进入到此页面

    boolean refreshing = false;//是否正在刷新
    /**
     * Set only by RetryClickListener. It makes MSG_REFRESH replace the adapter data instead of
     * appending, and then re-enter the refreshing state.
     */
    boolean reloading = false;//是否正在重新网络刷新

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * activity and presenter are assigned before initViews because the listeners it registers read
     * both. readIntentData runs first so the title and the request parameters are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_classify);
        activity = this;
        presenter = new MovieClassifyPresenterImpl(this);
        readIntentData();
        initViews();

    }

    /**
     * 获取传递过来的分类ID
     */
    private void readIntentData() {
        // An exception while reading extras sets categoryName to null, which fails both checks
        // below and closes the screen.
        try {
            categoryId = getIntent().getStringExtra("CATEGORY_ID");
            categoryName = getIntent().getStringExtra("CATEGORY_NAME");
            toPageCode = getIntent().getStringExtra("TO_PAGE_CODE");
            fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
            categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
            categoryType = getIntent().getIntExtra("CATEGORY_TYPE", 0);
            categoryPageType = getIntent().getStringExtra("CATEGORY_PAGE_TYPE");
            fromSearch = getIntent().getBooleanExtra("IS_FROM_SEARCH_PAGE", false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "cannot get the data from last activity");
            categoryName = null;
        }
        // A search entry is keyed by page type and name; a normal entry needs the category ID and
        // the name.
        if (fromSearch) {
            if (TextUtils.isEmpty(categoryPageType) || TextUtils.isEmpty(categoryName)) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                finish();
                return;
            }
        } else {
            if (categoryId == null || categoryName == null) {
                ToastUtil.cancelToast();
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                finish();
                return;
            }
        }
    }

    private void initViews() {
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.txt_title);

        backButton.setVisibility(View.VISIBLE);
        titleText.setText(categoryName);

        recyclerView = (LRecyclerView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        backButton.setOnClickListener(new BackClickListener(this));
        refreshButton.setVisibility(View.VISIBLE);//显示刷新按钮
        refreshButton.setOnClickListener(new RetryClickListener(this));

        // movieAdapter holds the data, and the LRecyclerViewAdapter wrapper is what the list and
        // the click listeners are attached to.
        movieAdapter = new ClassifyMovieAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(movieAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        //设置布局模式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        // The span lookup receives the wrapper adapter and the same span count of 6 that
        // onBindViewHolder uses to size posters.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置刷新样式
        recyclerView.setRefreshProgressStyle(0);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置刷新监听

        recyclerView.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));

        // The list opens in the refreshing state. MSG_RESET and the retry path use the same call
        // to restart loading.
        recyclerView.setRefreshing(true);
        wrapperAdapter.setOnItemClickListener(new ItemClickListener(this));
        wrapperAdapter.setOnItemLongClickListener(new ItemLongClickListener(this));
        recyclerView.setLScrollListener(new ScrollListener(this));
    }

    /**
     * 需要最终在UI线程中更新UI
     */
    final void refreshAdapter() {
        // Notifies the wrapper, not movieAdapter, because the wrapper is the adapter attached to
        // the list. Its callers, the handler and RefreshTimeoutTask, both run on the handler's
        // thread.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMovieClassifyTypeData(ClassifyResult classifyResult) {

    }

    @Override
    public void getMovieClassifyData(MoviesResult moviesResult) {
        // A null response posts MSG_REQUEST_FAILED and an empty page posts MSG_NO_MORE. Otherwise
        // the page is parked in movies for the handler, so the adapter is never touched here.
        if (moviesResult != null) {
            if (moviesResult.content != null && moviesResult.content.size() > 0) {
                List<Favorite> videos = moviesResult.content;
                // Page 0 comes from a refresh or a retry, so it goes to MSG_REFRESH; any later
                // page is appended through MSG_LOAD_MORE.
                if (pageIndex == 0) {
                    if (movies != null) {
                        movies.clear();
                    }
                    movies = videos;
                    handler.sendEmptyMessage(MSG_REFRESH);
                } else if (videos != null && videos.size() > 0) {
                    movies = videos;
                    handler.sendEmptyMessage(MSG_LOAD_MORE);
                }
            } else {
                handler.sendEmptyMessage(MSG_NO_MORE);
            }
        } else {
            handler.sendEmptyMessage(MSG_REQUEST_FAILED);
        }
    }

    @Override
    public void loadError(int errorCode) {
        // Undoes the increment LoadMoreListener made before its request, so the next attempt asks
        // for the same page. For example, a failed page 2 leaves pageIndex at 1, and the next
        // load-more raises it to 2 again.
        if (pageIndex > 0) {
            pageIndex--;
        }
        handler.sendEmptyMessage(MSG_LOAD_ERROR);

    }

    /**
     * 影片排行榜适配器
     */
    class ClassifyMovieAdapter extends ListBaseAdapter<Favorite> {
        private LayoutInflater inflater;

        public ClassifyMovieAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Empties the backing list without notifying. In MSG_REFRESH the refreshing branch then
         * notifies through refreshAdapter.
         */
        public void cleanData(){
            mDataList.clear();
        }
        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int location) {
            Favorite movie = mDataList.get(location);
            MovieViewHolder holder = (MovieViewHolder) viewHolder;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each cell takes one base_dimen_24 as its left margin.
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.base_dimen_24);
            holder.itemLayout.setLayoutParams(layoutParams);

            // Sets aside seven base_dimen_24 gaps of the row width for six columns, six of which
            // are the cells' left margins.
            int margin = (int) getResources().getDimension(R.dimen.base_dimen_24) * 7;

            // The longer screen side is used as the row width, so cell sizes match the landscape
            // layout even when measured in portrait.
            int sw = ScreenUtils.getScreenWidth(activity);
            if (ScreenUtils.getScreenWidth(activity) < ScreenUtils.getScreenHeight(activity)) {
                sw = ScreenUtils.getScreenHeight(activity);
            }

            // For example, a 2000 px row with a 24 px dimen gives margin 168 and width (2000 −
            // 168) / 6 = 305. The height is then 305 × 227 / 156.5 ≈ 442, which keeps the poster's
            // 156.5:227 ratio.
            int width = (sw - margin) / 6;
            //按照比例换算height
            int height = (int) (width * 227 / 156.5);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
            layoutParams1.topMargin = (int) getResources().getDimension(R.dimen.base_dimen_24);
            holder.contentLayout.setLayoutParams(layoutParams1);

            holder.nameText.setVisibility(View.GONE);

            holder.reminderText.setVisibility(View.GONE);

            String url = movie.movie_image_url;
            // The <width> and <height> tokens in the URL are replaced with the cell's pixel size,
            // so the image is requested at that size, for example 305 and 442.
            if (url != null) {
                url = url.replace("<width>", String.valueOf(width));
                url = url.replace("<height>", String.valueOf(height));

                GlideApp
                        .with(activity)
                        .load(url)
                        .placeholder(R.mipmap.picdefault)
                        .error(R.mipmap.picdefault)
                        .into(holder.posterImage);
            }

            if (!TextUtils.isEmpty(movie.movie_score)) {
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setText(movie.movie_score);
            } else {
                holder.scoreText.setVisibility(View.GONE);
            }

            // The label is shown only when the status equals 1 and a description is present.
            if (movie.seed_movie_status_int == 1
                    && !TextUtils.isEmpty(movie.need_seed_desc_str)) {
                holder.vodText.setVisibility(View.VISIBLE);
                holder.vodText.setText(movie.need_seed_desc_str);
            } else {
                holder.vodText.setVisibility(View.GONE);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return new MovieViewHolder(inflater.inflate(R.layout.item_rank, parent, false));
        }

        private class MovieViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout itemLayout;
            private FrameLayout contentLayout;
            private ImageView posterImage;
            private TextView nameText;
            private TextView reminderText;
            private TextView scoreText;
            private TextView vodText;

            public MovieViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item);
                contentLayout = (FrameLayout) itemView.findViewById(R.id.fl_content);
                posterImage = (ImageView) itemView.findViewById(R.id.movie_bg);
                nameText = (TextView) itemView.findViewById(R.id.movie_name);
                reminderText = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
                scoreText = (TextView) itemView.findViewById(R.id.text_classify_score);
                vodText = (TextView) itemView.findViewById(R.id.text_classify_vod);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Clears Glide's memory cache before the activity goes away, and logs the exit with the
        // page code that opened this screen.
        Glide.get(activity).clearMemory();
        VCLogGlobal.getInstance().setActionLog("C9", fromPageCode);
        super.onDestroy();
    }

    /**
     * Request used when the screen was opened from search. It sends the name and page type instead
     * of the category ID, at the current pageIndex, and RankListCallback handles the response.
     */
    final void requestMovies() {
        RequestManager.get_search_all_movie("catalog://media.example/epg/subject", categoryName, categoryPageType, pageIndex, PAGE_SIZE,
                new RankListCallback(this));
    }

    /**
     * loadedCount grows only here, so it counts the items appended since the last reset; for
     * example, two full pages give 80.
     */
    private void appendMovies(List<Favorite> nMovies) {
        movieAdapter.addAll(nMovies);
        loadedCount += nMovies.size();
    }


    /**
     * Applies parked results to the list on the main thread. The weak reference and the
     * isFinishing check drop messages that arrive after the screen starts closing. Each case first
     * removes queued copies of its own message, so a burst of them is handled once.
     */
    class ClassifyHandler extends Handler {
        private WeakReference<MovieClassifyActivity> activityRef;

        ClassifyHandler(MovieClassifyActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            MovieClassifyActivity movieActivity = activityRef.get();
            if (movieActivity == null || movieActivity.isFinishing()) {
                return;
            }

            switch (message.what) {
                case MSG_REFRESH:
                    handler.removeMessages(MSG_REFRESH);
                    // During a pull refresh, the old items and the count are dropped before the
                    // new page 0 goes in.
                    if (movieActivity.refreshing) {
                        movieActivity.movieAdapter.cleanData();
                        loadedCount = 0;
                    }

                    if (movies != null && movies.size() > 0) {
                        // A retry replaces the data in place; otherwise the page is appended and
                        // counted.
                        if (reloading) {
                            movieActivity.movieAdapter.clear();
                            movieAdapter.setDataList(movies);
                        } else {
                            movieActivity.appendMovies(movies);
                        }
                    }
                    // movies is emptied once it has been consumed. MSG_LOAD_ERROR checks it when
                    // deciding whether to show the empty view.
                    movies.clear();
                    if (movieActivity.refreshing) {
                        movieActivity.refreshing = false;
                        movieActivity.recyclerView.refreshComplete();
                        movieActivity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(movieActivity.recyclerView, LoadingFooter.State.Normal);
                    }
                    // After a retry, the list goes back into the refreshing state, as it does in
                    // initViews.
                    if (reloading) {
                        reloading = false;
                        recyclerView.setRefreshing(true);//开启刷新
                    }
                    break;

                case MSG_LOAD_MORE:
                    handler.removeMessages(MSG_LOAD_MORE);
                    // When refreshing is set, the adapter and the count are reset before this page
                    // is appended.
                    if (movieActivity.refreshing) {
                        movieActivity.movieAdapter.clear();
                        loadedCount = 0;
                    }
                    if (movies != null) {
                        movieActivity.appendMovies(movies);
                    }
                    movies.clear();
                    if (movieActivity.refreshing) {
                        movieActivity.refreshing = false;
                        movieActivity.recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(movieActivity.recyclerView, LoadingFooter.State.Normal);
                    break;

                case MSG_NO_MORE:
                    handler.removeMessages(MSG_NO_MORE);
                    // An empty refresh only ends the refresh; an empty later page shows the end
                    // footer for the current page count.
                    if (movieActivity.refreshing) {
                        movieActivity.refreshing = false;
                        movieActivity.recyclerView.refreshComplete();
                        movieActivity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(MovieClassifyActivity.this, MovieClassifyActivity.this.recyclerView,
                                PAGE_SIZE * (pageIndex + 1), LoadingFooter.State.TheEnd, null);
                    }
                    break;

                case MSG_REQUEST_FAILED:
                    handler.removeMessages(MSG_REQUEST_FAILED);
                    // A null response ends the refresh, or returns the footer to Normal, and
                    // leaves the list as it was.
                    if (movieActivity.refreshing) {
                        movieActivity.refreshing = false;
                        movieActivity.recyclerView.refreshComplete();
                        movieActivity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(movieActivity.recyclerView, LoadingFooter.State.Normal);
                    }
                    break;
                case MSG_LOAD_ERROR:
                    handler.removeMessages(MSG_LOAD_ERROR);
                    // The empty view is attached only when no parked results remain.
                    if (movies == null || movies.size() == 0) {
                        recyclerView.setEmptyView(emptyView);
                    }
                    if (movieActivity.refreshing) {
                        movieActivity.refreshing = false;
                        movieActivity.recyclerView.refreshComplete();
                        movieActivity.refreshAdapter();


                    } else {
                        // Outside a refresh, the footer switches to its network-error state, with
                        // footerRetryListener as its click action.
                        RecyclerViewStateUtils.setFooterViewState(movieActivity, movieActivity.recyclerView,
                                PAGE_SIZE * (pageIndex + 1), LoadingFooter.State.NetWorkError, movieActivity.footerRetryListener);
                    }
                    break;
                case MSG_RESET:
                    handler.removeMessages(MSG_RESET);
                    // Clears the grid and puts the list back into the refreshing state.
                    movieActivity.movieAdapter.clear();
                    recyclerView.setRefreshing(true);//开启刷新
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Click action for the network-error footer that MSG_LOAD_ERROR sets.
     */
    private View.OnClickListener footerRetryListener = new LoadMoreClickListener(this);
}
