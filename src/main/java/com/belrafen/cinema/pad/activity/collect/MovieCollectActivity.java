/*
 * Shows the user's favorite movies in a five-column pull-to-refresh grid that pages further with
 * load-more. requestFavorites sends each request with a FavoriteListCallback. Pages wait in
 * pendingFavorites and are applied by CollectHandler on the thread that created the activity; its
 * message codes select replace, append, error or end-of-list handling. The handler reads and
 * resets isRefreshing, pendingReload, currentPage and the static loadedCount. initView must run
 * before any message is handled, because the handler uses the adapter, list and empty-view widgets
 * assigned there.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.common.view.library.precyclerview.interfaces.LScrollListener;
import com.belrafen.cinema.pad.activity.collect.LoadMoreListener;
import com.common.view.library.precyclerview.interfaces.PullRefreshListener;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.favorite.FavoritesResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MovieCollectActivity extends PumpkinBaseActivity {

    private final String TAG = MovieCollectActivity.class.getName();

    LRecyclerView listView = null;

    private View emptyView = null;

    /**
     * Counts from 1. Load-more advances it before each request; a failed request steps it
     * back.
     */
    int currentPage = 1;
    int totalPages = 0;

    /**
     * Static, so it is shared by every instance of this screen; it is reset to 0 when a refresh
     * starts or its result is applied. Load-more compares it with totalPages.
     */
    static int loadedCount = 0;
    private int startIndex = 0;
    /**
     * A self reference set in onCreate before initView. Cell binding and onDestroy read it, so it
     * must be set before the list can bind.
     */
    MovieCollectActivity activity;

    /**
     * Replaced by each non-empty page that arrives, and emptied by the handler after it is
     * applied.
     */
    List<Favorite> pendingFavorites = new ArrayList<Favorite>();

    FavoriteAdapter adapter = null;

    /**
     * The request size; the footer counts of the handler use it, the helpers write 40.
     */
    private static final int PAGE_SIZE = 40;

    /**
     * Created with the activity, so it is bound to the Looper of the thread that constructs the
     * activity and runs every message there, one at a time.
     */
    CollectHandler handler = new CollectHandler(this);
    /**
     * Message codes of CollectHandler; all except MSG_RELOAD are package-visible, so other classes
     * in this package can post them.
     */
    static final int MSG_REFRESH_SUCCESS = 5000;
    static final int MSG_LOAD_MORE_SUCCESS = 5001;
    static final int MSG_LOAD_COMPLETE = 5002;
    static final int MSG_LOAD_ERROR = 5003;
    static final int MSG_NO_DATA = 5004;
    private static final int MSG_RELOAD = 5005;

    /**
     * Wraps adapter with the refresh header and loading footer. It is the adapter attached to
     * listView, so change notifications go through it.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Set while a refresh result is awaited. Every result message that sees it clears it and calls
     * refreshComplete, and both success messages also drop the items already shown.
     */
    boolean isRefreshing = false;
    /**
     * When set, the next MSG_REFRESH_SUCCESS that has items replaces the list instead of
     * appending. It then clears the flag and starts another refresh.
     */
    boolean pendingReload = false;

    private Button refreshButton;
    private TextView titleView;
    private TextView noNetText;
    private ImageView noNetImage;
    private ImageView backButton;
    private ImageView searchButton;

    /**
     * Binds favorites from the mDataList of ListBaseAdapter into item_rank cells, sizing each
     * poster for a five-column grid.
     */
    class FavoriteAdapter extends ListBaseAdapter<Favorite> {
        private LayoutInflater inflater;
        public FavoriteAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Empties the backing list without notifying; the refresh path calls refreshAdapter
         * afterwards.
         */
        public void cleanData() {
            mDataList.clear();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Favorite favorite = mDataList.get(position);
            FavoriteViewHolder mHolder = (FavoriteViewHolder) holder;
            // New params are built on each bind, so the left margin is set whatever the recycled
            // view held.
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) MovieCollectActivity.this.activity.getResources().getDimension(R.dimen.base_dimen_28);
            mHolder.itemLayout.setLayoutParams(params);

            // The cast binds before the multiplication, so the dimension is cut to whole pixels
            // and then multiplied by 6; 28.5 gives 168.
            int mSpace = (int) MovieCollectActivity.this.activity.getResources().getDimension(R.dimen.base_dimen_28) * 6;
            int mScreenWidth = ScreenUtils.getScreenWidth(MovieCollectActivity.this.activity);
            // The shorter screen side is used, so cell size is the same in portrait and landscape.
            if (ScreenUtils.getScreenWidth(MovieCollectActivity.this.activity) > ScreenUtils.getScreenHeight(MovieCollectActivity.this.activity)) {
                mScreenWidth = ScreenUtils.getScreenHeight(MovieCollectActivity.this.activity);
            }
            // Example: a 1200-pixel short side with mSpace 168 gives itemWidth (1200 - 168) / 5 =
            // 206 and itemHeight 206 * 119 / 82 = 298, with integer division truncating both.
            int itemWidth = (mScreenWidth - mSpace) / 5;
            int itemHeight = itemWidth * 119 / 82;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            lp.topMargin = (int) MovieCollectActivity.this.activity.getResources().getDimension(R.dimen.base_dimen_34);
            mHolder.contentLayout.setLayoutParams(lp);

            mHolder.nameView.setText(favorite.movie_name);
            mHolder.reminderView.setVisibility(View.GONE);

            // A null URL means no image request is made for this cell.
            if (favorite.movie_image_url != null) {
                // The <width> and <height> placeholders are filled with the cell size in pixels,
                // for example 206 and 298.
                String imgUrl = favorite.movie_image_url.replace("<width>", String.valueOf(itemWidth))
                        .replace("<height>", String.valueOf(itemHeight));
                GlideApp.with(MovieCollectActivity.this.activity).load(imgUrl)
                        .placeholder(R.mipmap.picdefault)
                        .error(R.mipmap.picdefault)
                        .into(mHolder.posterView);
            }

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            return new FavoriteViewHolder(inflater.inflate(R.layout.item_rank, parent, false));
        }

        private class FavoriteViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout itemLayout;
            private FrameLayout contentLayout;
            private ImageView posterView;
            private TextView nameView;
            private TextView reminderView;

            public FavoriteViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_item);
                contentLayout = (FrameLayout) itemView.findViewById(R.id.fl_content);
                posterView = (ImageView) itemView.findViewById(R.id.movie_bg);
                nameView = (TextView) itemView.findViewById(R.id.movie_name);
                reminderView = (TextView) itemView.findViewById(R.id.txt_teleplay_reminder);
            }
        }
    }

    class CollectHandler extends Handler {

        private WeakReference<MovieCollectActivity> activityRef;

        CollectHandler(MovieCollectActivity act) {
            activityRef = new WeakReference<MovieCollectActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            final MovieCollectActivity activity = activityRef.get();
            // A cleared reference or a finishing activity drops the message, so no view is touched
            // after the screen closes.
            if (null == activity || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case MSG_REFRESH_SUCCESS:
                    // Queued copies of the same message are removed, so back-to-back posts are
                    // applied once.
                    handler.removeMessages(MSG_REFRESH_SUCCESS);

                    // A refresh result replaces everything: the old items and the static
                    // loadedCount are reset before the new page goes in.
                    if (activity.isRefreshing) {
                        activity.adapter.cleanData();
                        loadedCount = 0;
                    }

                    if (pendingFavorites != null && pendingFavorites.size() > 0) {
                        // With pendingReload set, the page replaces the list; otherwise it is
                        // appended and counted into loadedCount.
                        if (pendingReload) {
                            activity.adapter.clear();
                            adapter.setDataList(pendingFavorites);
                        } else {
                            activity.appendFavorites(pendingFavorites);
                        }
                    }

                    // Cleared so that a later message cannot apply the same page twice.
                    pendingFavorites.clear();

                    // A refresh ends with refreshComplete and a full notify through the wrapper; a
                    // load-more only resets the footer.
                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                        activity.listView.refreshComplete();
                        activity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
                    }

                    // The flag is consumed here, so the refresh started next is an ordinary one.
                    if (pendingReload) {
                        pendingReload = false;
                        listView.setRefreshing(true);
                    }
                    break;
                // Sent for a non-empty page while currentPage is not 0; the page is appended and
                // the footer reset.
                case MSG_LOAD_MORE_SUCCESS:
                    handler.removeMessages(MSG_LOAD_MORE_SUCCESS);
                    // Same reset as MSG_REFRESH_SUCCESS when a refresh was pending, but without
                    // refreshAdapter; the footer goes back to Normal either way.
                    if (activity.isRefreshing) {
                        activity.adapter.clear();
                        loadedCount = 0;
                    }

                    // An empty page is appended too, which leaves the list and loadedCount
                    // unchanged.
                    if (pendingFavorites != null) {
                        activity.appendFavorites(pendingFavorites);
                    }

                    pendingFavorites.clear();
                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                        activity.listView.refreshComplete();
                    }

                    RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
                    break;
                // Sent for a null result. If the list is also empty, it resets to page 1 and
                // escalates to MSG_LOAD_ERROR.
                case MSG_LOAD_COMPLETE:
                    handler.removeMessages(MSG_LOAD_COMPLETE);

                    // The indicator or footer is settled before the empty check. The
                    // MSG_LOAD_ERROR posted below therefore finds isRefreshing false and shows the
                    // network-error footer with retry, not the toast.
                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                        activity.listView.refreshComplete();
                        activity.refreshAdapter();
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(activity.listView, LoadingFooter.State.Normal);
                    }

                    // Example: a refresh on an empty list gets a null result, so currentPage goes
                    // back to 1 and MSG_LOAD_ERROR then sets the empty view.
                    if ((adapter.getDataList() == null || adapter.getDataList().size() == 0)) {
                        currentPage = 1;
                        handler.sendEmptyMessage(MSG_LOAD_ERROR);
                    }
                    break;
                case MSG_LOAD_ERROR:
                    handler.removeMessages(MSG_LOAD_ERROR);

                    // The empty view is set only when nothing is loaded; otherwise the existing
                    // items stay visible.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        listView.setEmptyView(emptyView);
                    }
                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                        activity.listView.refreshComplete();
                        activity.refreshAdapter();
                        // The toast appears only for a failed refresh. A failed load-more shows a
                        // footer wired to retryListener instead.
                        ToastUtil.showToast(R.string.net_error_check_net, 3000);
                    } else {
                        // The count passed is PAGE_SIZE * (currentPage + 1), for example 40 * 3 =
                        // 120 when currentPage is 2.
                        RecyclerViewStateUtils.setFooterViewState(activity, activity.listView,
                                (PAGE_SIZE) * (currentPage + 1),
                                LoadingFooter.State.NetWorkError,
                                activity.retryListener);
                    }
                    break;
                case MSG_NO_DATA:
                    handler.removeMessages(MSG_NO_DATA);

                    // With nothing loaded, the shared empty view is retitled for no favorites and
                    // its refresh button is hidden. No branch of this handler shows that button
                    // again.
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
                        noNetText.setText(R.string.no_favorite_data);
                        noNetImage.setBackgroundResource(R.mipmap.collect_icon);
                        refreshButton.setVisibility(View.GONE);
                        listView.setEmptyView(emptyView);
                    }

                    if (activity.isRefreshing) {
                        activity.isRefreshing = false;
                        activity.listView.refreshComplete();
                        activity.refreshAdapter();
                    } else {
                        // The TheEnd footer gets no click listener, so the end of the list offers
                        // no retry.
                        RecyclerViewStateUtils.setFooterViewState(activity, MovieCollectActivity.this.listView,
                                (PAGE_SIZE) * (currentPage + 1),
                                LoadingFooter.State.TheEnd,
                                null);
                    }
                    break;
                case MSG_RELOAD:
                    // Empties the adapter, then starts a pull-to-refresh to load the list again.
                    handler.removeMessages(MSG_RELOAD);
                    activity.adapter.clear();
                    listView.setRefreshing(true);
                    break;
            }
        }
    }


    /**
     * The wrapper is notified rather than adapter, because the wrapper is the adapter that
     * listView observes.
     */
    final void refreshAdapter() {
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * The only place that raises the static loadedCount; a refresh result that clears the list
     * resets it to 0.
     */
    private void appendFavorites(List<Favorite> additions) {
        adapter.addAll(additions);
        loadedCount += additions.size();
    }

    /**
     * 加载收藏数据
     * @param start
     * @param pageSize
     */
    final void requestFavorites(final int start, final int pageSize) {
        // start is passed as the page number; a refresh asks for page 1.
        RequestManager.user_movie_favorite("app://media.example/service/favorite", start, pageSize, new FavoriteListCallback(this));
    }

    /**
     * 重新加载点击事件
     */
    private View.OnClickListener retryListener = new FooterRetryClickListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only the default handling runs. Existing cells are not re-measured, and their size does not
     * depend on orientation because binding uses the shorter screen side.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_classify);
        // Set before initView, whose setRefreshing call starts loading; bound cells read this
        // field.
        activity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's whole in-memory image cache, not only this screen's posters, then records
        // action log code T0.
        Glide.get(activity).clearMemory();
        VCLogGlobal.getInstance().setActionLog("T0");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, the first one included, starts a pull-to-refresh, so the list reloads
        // whenever the screen is shown again. On launch this repeats the call at the end of
        // initView.
        if(listView != null){
            listView.setRefreshing(true);
        }
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.text_title);

        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.movie_collect);

        listView = (LRecyclerView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        noNetText = (TextView) findViewById(R.id.no_net_fillView);
        noNetImage = (ImageView) findViewById(R.id.no_net_imageView);
        refreshButton = (Button) findViewById(R.id.btn_refresh);

        // titlebar
        searchButton = (ImageView) findViewById(R.id.img_right);
        // The search button is hidden; its icon and no-op listener are set anyway.
        searchButton.setVisibility(View.GONE);
        searchButton.setImageResource(R.mipmap.icon_search_normal);
        searchButton.setOnClickListener(new NoOpClickListener(this));

        //返回监听
        backButton.setOnClickListener(new BackClickListener(this));

        //刷新按钮
        refreshButton.setVisibility(View.VISIBLE);
        // This refresh button sits in the empty view, which the handler shows on errors or when
        // there are no favorites.
        refreshButton.setOnClickListener(new FirstPageClickListener(this));

        adapter = new FavoriteAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        listView.setAdapter(wrapperAdapter);

        // Five spans, matching the fifth of the short side used for each cell's width in
        // onBindViewHolder.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter)listView.getAdapter(), layoutManager.getSpanCount()));
        listView.setLayoutManager(layoutManager);

        listView.setRefreshProgressStyle(0);
        listView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));

        wrapperAdapter.setOnItemClickListener(new ItemClickListener(this));

        wrapperAdapter.setOnItemLongClickListener(new ItemLongClickListener(this));

        // Starts the first load through the refresh listener, so the listeners must be registered
        // before this call.
        listView.setRefreshing(true);

        listView.setLScrollListener(new ScrollListener(this));
    }

}
