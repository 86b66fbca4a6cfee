/*
 * Shows one category's short videos as a two-column grid and plays the selected item's trailer
 * inline inside its grid cell. Pages are requested through the presenter with category_id,
 * pageIndex and pageSize, and getValueByTypeSuccess hands each non-empty result to appendEntity,
 * which replaces the list when pageIndex is 0. For playback, getTraillerPlayUrlSuccess picks a URL
 * and passes it to DecodePlayUrlUtil, and startItemPlayback attaches a fresh ExoPlayerManager to
 * the visible holder at selectedPosition. The package's listener classes read and write
 * selectedPosition, viewHolder, pageIndex and isScrolling, and on recycle, scroll or tab change
 * they stop playback through pause() and recycled().
 */
package com.belrafen.cinema.pad.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.listener.ExoplayerClickListener;
import cn.tortetec.exoplayer.manager.ExoPlayerManager;
import cn.tortetec.exoplayer.view.DispatchTouchLayoutManager;
import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView;
import cn.tortetec.exoplayer.view.ScrollViewPager;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.find.adapter.FindListAdaper;
import com.belrafen.cinema.pad.activity.find.adapter.FindListViewHolder;
import com.belrafen.cinema.pad.activity.find.listener.FindItemListener;
import com.belrafen.cinema.pad.activity.find.presenter.FindItemPresenter;
import com.belrafen.cinema.pad.activity.find.presenter.FindItemPresenterImpl;
import com.belrafen.cinema.pad.activity.find.view.FindItemView;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.videoplay.ExoPlayLogger;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentResult;
import com.belrafen.cinema.pad.entity.shortmovie.AddPlayCountRequestBody;
import com.belrafen.cinema.pad.entity.shortmovie.CommentShareResult;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetail;
import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryDetailEntity;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlInfo;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.FindCommentDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表的fragment
 */
public class FindListContentFragment extends PumpkinBaseLazyFragment implements FindItemView, ExoPlayerListener.PlayMonitorListener, ExoplayerClickListener, ExoPlayerListener.VideoStateListener, ExoPlayerListener.PlayTouchListener {

    private static final String TAG = FindListContentFragment.class.getSimpleName();
    private RelativeLayout subParentLayout;
    /**
     * Rebuilt in startItemPlayback for every item that starts playing, and set to null by
     * recycled(), so it is null before the first playback.
     */
    ExoPlayerManager playerManager;//播放器的管理类
    private View emptyView;//空数据时显示的页面
    private SmartRefreshLayout refreshLayout;//刷新
    private DispatchTouchLayoutManager layoutManager;//recyclerview管理
    private FindListAdaper adapter;//适配器
    private DispatchTouchRecyclerView recyclerView;//recyclerview
    private Button retryButton;//重试按钮
    /**
     * Holder that currently shows the player; the recycle listener briefly assigns a recycled
     * holder here so that recycled() resets that holder.
     */
    FindListViewHolder viewHolder;//播放的view
    FindItemPresenter presenter;
    ExoPlayLogger playLogger;//log日志
    private FindCommentDialog commentDialog;//评论dialog
    private ScrollViewPager scrollViewPager;      // 外部viewpager

    /**
     * Last URL passed to startItemPlayback.
     */
    String playUrl;
    /**
     * Compared in touchCallLisenter to tell a forward seek from a backward one; it is only updated
     * while the player is fullscreen.
     */
    private long lastProgress;//上一次的进度
    /**
     * Set through setCategoryId; loadDataStart and the retry button do nothing while it is null.
     */
    protected String category_id;//传入过来的classificationid
    private int movieDuration;//获取的小视频时长

    /**
     * Backing data for the adapter, with all loaded pages in order; selectedPosition indexes into
     * it.
     */
    public List<RenewCategoryDetail> list;//传入的数据用于添加到适配器里

    /**
     * Set by getValueByTypeSuccess: true when the last response had no content.
     */
    boolean noData = false;
    int pageSize = 30;
    /**
     * Reset to 0 by loadDataStart and by the retry button, which makes appendEntity clear the old
     * list.
     */
    int pageIndex = 0;
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Captured together with requestElapsedTime when a trailer URL response arrives; both are
     * passed to DecodePlayUrlUtil in playTrailer.
     */
    private long serverTimestamp = 0L;
    private long requestElapsedTime = 0L;
    /**
     * Adapter position of the item being played or opened; -1 means none, and the recycle listener
     * sets it back to -1.
     */
    int selectedPosition = -1;
    private boolean isFullScreen = false;//根据状态判断是否进行数据上报
    /**
     * Cleared on both comment outcomes so another comment request is not blocked after a failure.
     */
    boolean isCommentLoading = false;
    /**
     * Kept by FindListScrollListener so that playback is stopped only once per scroll gesture.
     */
    boolean isScrolling = false;


    /**
     * Created at field initialisation so the listener already exists when findViewById passes it
     * to the adapter.
     */
    FindItemListener itemListener = new FindListItemListener(this);

    OnRefreshLoadMoreListener refreshListener = new FindListRefreshListener(this);

    /**
     * 添加播放量
     */
    public void addPlayCount(String clip_id, String movie_id,int currentPosition) {
        // Builds a play record with type "1" for the current user; AddPlayCountCallback is given
        // this fragment and the item position.
        AddPlayCountRequestBody addPlayCountRequestBody = new AddPlayCountRequestBody();
        addPlayCountRequestBody.setClip_id(clip_id);
        addPlayCountRequestBody.setMovie_id(movie_id);
        addPlayCountRequestBody.setType("1");
        addPlayCountRequestBody.setUser_id(String.valueOf(UserInfoGlobal.getInstance(). getUserId()));
        RequestManager.add_play_record(addPlayCountRequestBody, new AddPlayCountCallback(this,currentPosition));
    }

    @Override
    public void back() {
        // 后退
        VCLogGlobal.getInstance().setActionLog("V3");
    }


    @Override
    protected void findViewById(View rootView) {
        emptyView = rootView.findViewById(R.id.empty_view);
        retryButton = rootView.findViewById(R.id.btn_refresh);
        subParentLayout = rootView.findViewById(R.id.layout_sub_parent);
        refreshLayout = rootView.findViewById(R.id.findlist_item_refresh_layout);//刷新
        recyclerView = rootView.findViewById(R.id.findlist_item_recyclerView);
        // The grid's size does not change with its content, and the refresh layout allows no
        // overscroll drag and blocks touches on the content while refreshing.
        recyclerView.setHasFixedSize(true);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Two columns; startItemPlayback casts this manager to GridLayoutManager to find the first
        // visible item.
        layoutManager = new DispatchTouchLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FindListAdaper(getContext(), itemListener);
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        // The presenter is created here, so loadDataStart returns early if it is called before the
        // views are set up.
        presenter = new FindItemPresenterImpl(this);
        // The list is created only here; onFailure checks it for null for that reason.
        list = new ArrayList<>();
        recyclerView.setAdapter(adapter);
        recyclerView.setRecyclerListener(new FindListRecycledListener(this));
        recyclerView.addOnScrollListener(new FindListScrollListener(this));
        retryButton.setOnClickListener(new FindListRetryClickListener(this));
    }

    @Override
    public void getMovieDetailCommentDataFailed() {
        isCommentLoading = false;
    }

    @Override
    public void getMovieDetailCommentDataSuccess(DetailCommentResult result) {
        // The flag is cleared before the checks, so an empty result still allows a new request.
        isCommentLoading = false;
        if (result == null) {
            ToastUtil.showToast("暂无数据", 2000);
            return;
        }
        // An open dialog is kept instead of stacking a second one.
        if (commentDialog != null && commentDialog.isShowing()) {
            return;
        }
        commentDialog = new FindCommentDialog(getActivity());
        // Reads the item at selectedPosition, so it must still point at the item whose comments
        // were requested; -1 would throw.
        commentDialog.setmData(result, this.list.get(selectedPosition).movie_name, list.get(selectedPosition).movie_id, list.get(selectedPosition).clip_comment_count);
        commentDialog.show();
    }

    @Override
    public void addShareRecordSuccess(CommentShareResult result) {

    }


    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result) {
        //判断是否为空
        BelrafenLogUtil.e(TAG,"获取到小视频播放地址");
        // Any missing level of the response counts as no data: the dialog is closed and a toast is
        // shown.
        if (result == null || result.content == null || result.content.size() == 0 || result.content.get(0) == null) {
            dismissProgressDialog();
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }
        //获取应用服务器的时间戳
        serverTimestamp = result.timestamp;
        // Paired with the server timestamp so both describe the same moment when the URL is
        // decoded.
        requestElapsedTime = SystemClock.elapsedRealtime();
        BelrafenLogUtil.e(TAG,"数据非空");
        List<TraillerPlayUrlInfo> trailler_play_url = result.content.get(0).trailler_play_url;
        movieDuration = result.content.get(0).movie_duration;
        // Prefers the "TRAILER-HD" entry; for entries [SD, TRAILER-HD] the loop stops at the
        // second one.
        String playUrl = "";
        for (int i = 0; i < trailler_play_url.size(); i++) {
            if ("TRAILER-HD".equals(trailler_play_url.get(i).media_resolution)) {
                playUrl = trailler_play_url.get(i).media_url;
                break;
            }
        }
        BelrafenLogUtil.e(TAG,"获取高清地址");
        // With no HD entry, the first entry's URL is used.
        if (TextUtils.isEmpty(playUrl) && trailler_play_url.size() > 0) {
            playUrl = trailler_play_url.get(0).media_url;
        }

        // If no URL remains, a toast is shown and nothing plays.
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
            return;
        }

        BelrafenLogUtil.e(TAG,"播放地址正常可播放");

        playTrailer(playUrl);
    }

    /**
     * 获取视频列表信息成功
     */
    @Override
    public void getValueByTypeSuccess(RenewCategoryDetailEntity result) {
        // Any successful response hides the empty view.
        emptyView.setVisibility(View.GONE);
        // An empty page only sets noData and leaves the list unchanged, so pages already shown
        // stay visible.
        if (result == null || result.content == null || result.content.size() == 0) {
            noData = true;
        } else {
            noData = false;
            appendEntity(result);
        }
        dismissProgressDialog();
    }

    public ExoPlayerManager getmExoPlayerManager() {
        return playerManager;
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_findlist_content, container, false);
    }

    @Override
    public void loadDataStart() {
        // Returns quietly before the views are set up or before a category is set.
        if (presenter == null  || category_id == null) {
            return;
        }
        // Always restarts from the first page, so appendEntity replaces the current list.
        pageIndex = 0;
        presenter.loadValueByTypeList("RECOMMEND_PAGE", category_id, pageIndex, pageSize, 0);
    }

    @Override
    protected void noNetView() {
        emptyView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }


    @Override
    public void notifyOnComplete() {
        BelrafenLogUtil.i(TAG, "notifyOnComplete");
        resetPlayerView(true);
    }

    @Override
    public void notifyProgress(long current, long max) {

    }

    @Override
    public void notifyPlayError() {
        BelrafenLogUtil.i(TAG, "notifyPlayError");
        resetPlayerView(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is paused, then stopped, then destroyed, in that order.
        if (playerManager != null) {
            playerManager.onPause();
            playerManager.onStop();
            playerManager.destroy();
        }
    }

    @Override
    public void onFailure() {
        dismissProgressDialog();
        // When rows are already shown, they are kept and only a toast is shown; with no rows, the
        // empty view and retry button are shown instead.
        if (list != null && list.size() > 0) {
            ToastUtil.showToast(R.string.text_no_network, 2000);
        } else {

            emptyView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback follows the fragment's lifecycle: it pauses here and resumes in onResume.
        this.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.play();
    }

    public void pause() {
        // Each link can be null when nothing is playing, so every link is checked before pausing.
        if (viewHolder != null && viewHolder.mExoPlayerView != null && viewHolder.mExoPlayerView.getController() != null) {
            viewHolder.mExoPlayerView.getController().pause();
        }
    }

    public void play() {
        if (viewHolder != null && viewHolder.mExoPlayerView != null && viewHolder.mExoPlayerView.getController() != null) {
            viewHolder.mExoPlayerView.getController().play();
        }
    }

    /**
     * Returns the holder to its idle look and stops the player. Unlike resetPlayerView, it drops
     * both the manager and the holder, so the next playback builds a new manager.
     */
    public void recycled() {
        if (viewHolder != null) {
            viewHolder.video_img.setVisibility(View.VISIBLE);
            viewHolder.pause_or_start.setVisibility(View.VISIBLE);
            viewHolder.tv_watch_count.setVisibility(View.VISIBLE);
            viewHolder.completedLinear.setVisibility(View.GONE);
            if (playerManager != null) {
                playerManager.onPause();
                playerManager.onStop();
                playerManager = null;
            }
            viewHolder = null;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public FindListContentFragment setCategoryId(String categoryId) {
        this.category_id = categoryId;
        return this;
    }

    public void setScrollViewPager(ScrollViewPager scrollViewPager) {
        this.scrollViewPager = scrollViewPager;
    }


    @Override
    public void stateChanged(boolean isFullScreen) {
        // Logs "F4" on entering fullscreen and "V4" on leaving it, and tells the play logger the
        // new state.
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            VCLogGlobal.getInstance().setActionLog("F4");
        } else {
            VCLogGlobal.getInstance().setActionLog("V4");
        }
        if (playLogger != null) {
            playLogger.setmIsFromFindAndFullScreen(isFullScreen);
        }
    }

    @Override
    public void touchCallLisenter(ImageView play_or_pause, long currentProgress) {
        // Seeks are logged only in fullscreen. If lastProgress is 10000, a touch at 15000 logs
        // "V5" and one at 8000 logs "V6".
        if (isFullScreen) {
            if (currentProgress >= lastProgress) {
                BelrafenLogUtil.i(TAG, "快进");
                VCLogGlobal.getInstance().setActionLog("V5");
            } else {
                BelrafenLogUtil.i(TAG, "快退");
                VCLogGlobal.getInstance().setActionLog("V6");
            }
            lastProgress = currentProgress;
        }
    }


    @Override
    public void watchMovie() {
        //跳转到详情界面
        playerManager.onPause();
        // Opens the detail page of the item at selectedPosition.
        openMovieDetail(selectedPosition);
    }

    final void startItemPlayback(String play_url) {
        this.playUrl = play_url;
        // Child index is the adapter position minus the first visible position: for
        // selectedPosition 7 and first visible 4, this reads child 3. An item off screen gives
        // null and returns, leaving current playback untouched.
        int first = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View itemView = recyclerView.getChildAt(selectedPosition - first);
        if (itemView == null || recyclerView.getChildViewHolder(itemView) == null) {
            return;
        }

        // The old player is stopped and resetPlayerView restores the old holder. This must happen
        // before viewHolder is reassigned below, or the new cell would be reset instead.
        if (playerManager != null) {
            playerManager.onPause();
            playerManager.onStop();
        }
        //手动把以前播放的界面还原到初始界面
        resetPlayerView(false);

        viewHolder = (FindListViewHolder) recyclerView.getChildViewHolder(itemView);
        // A play record is sent each time an item starts playing.
        addPlayCount(list.get(selectedPosition).trailler_id, list.get(selectedPosition).movie_id + "",selectedPosition);
        // Hides the cover, play button and watch count so the player view is visible.
        viewHolder.tv_watch_count.setVisibility(View.GONE);
        viewHolder.video_img.setVisibility(View.INVISIBLE);
        viewHolder.pause_or_start.setVisibility(View.GONE);
        // Registers this fragment for progress, fullscreen, click and touch events, and ties the
        // player to the RecyclerView, the outer pager and its current parent.
        viewHolder.mExoPlayerView.addPlayMonitorListener(FindListContentFragment.this);
        viewHolder.mExoPlayerView.addVideoStateListener(FindListContentFragment.this);
        viewHolder.mExoPlayerView.setSmallVideo(true);
        viewHolder.mExoPlayerView.setClickListener(FindListContentFragment.this);
        viewHolder.mExoPlayerView.addPlayTouchListener(FindListContentFragment.this);
        // Controls hide after 3000 ms without input.
        viewHolder.mExoPlayerView.setControllerShowTimeoutMs(3000);
        viewHolder.mExoPlayerView.bindRecyclerView(recyclerView, viewHolder.mExoPlayerView, viewHolder.playerRoot);
        viewHolder.mExoPlayerView.bindViewPager(scrollViewPager);
        viewHolder.mExoPlayerView.setExoPlayerViewContainer((ViewGroup) viewHolder.mExoPlayerView.getParent());
        // A new manager and logger are built for each start; the logger values are passed as
        // given.
        playerManager = new ExoPlayerManager(getActivity(), viewHolder.mExoPlayerView);
        playLogger = new ExoPlayLogger(viewHolder.mExoPlayerView);
        playLogger.setVariable(list.get(selectedPosition).trailler_id, play_url, "-8", false, "5");
        playLogger.setmIsFromFind(true);//是否是从发现界面点击进去的
        String mUserId = String.valueOf(UserInfoGlobal.getInstance().getUserId());
        String client_ip = SPUtils.getInstance().getString("P_CLIENT_IP");
        String movie_id = list.get(selectedPosition).movie_id + "";
        VideoInfo videoY = new VideoInfo(movie_id, list.get(selectedPosition).movie_name, play_url, false);
        playerManager.addVideoDataAndPreviewImage(videoY, playLogger, 0, client_ip, mUserId);
        //设置是小视频
        playerManager.setSmallVideo(true);
        // Starts playback once the video data and logger are attached.
        playerManager.onStart();

    }

    private void appendEntity(RenewCategoryDetailEntity entity) {
        // Page 0 replaces the list and later pages are appended; a refresh with pageIndex 0 and 30
        // items leaves exactly those 30 rows.
        if (pageIndex == 0) {
            list.clear();
        }
        list.addAll(entity.content);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void playTrailer(String playUrl) {
        BelrafenLogUtil.i(TAG, "playUrl:" + playUrl);
        // The decoded URL is delivered to FindPlayUrlListener, not returned here.
        DecodePlayUrlUtil.getDecodePlayUrl(playUrl, serverTimestamp, requestElapsedTime,new FindPlayUrlListener(this));
    }

    /**
     * 跳转到影片详情
     */
    void openMovieDetail(int position) {
        // Opens the detail page only when online. The item's movie_index is sent as "CATEGORY_ID",
        // with the page code "X9" and no transition animation.
        if (NetworkUtil.isConnectNetwork(getActivity())) {
            Intent intent = new Intent(getActivity(), NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", list.get(position).movie_id);
            intent.putExtra("MOVIE_TYPE", list.get(position).movie_type);
            intent.putExtra("CATEGORY_ID", list.get(position).movie_index);
            intent.putExtra("FROM_PAGE_CODE", "X9");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * Restores the idle look and stops the player but keeps the manager and holder. isCompleted is
     * true from notifyOnComplete, which shows the completed panel instead of the play button;
     * errors and item switches pass false.
     */
    private void resetPlayerView(boolean isCompleted) {
        if (viewHolder != null) {
            BelrafenLogUtil.i(TAG, "viewHolder ！= null");
            viewHolder.pause_or_start.setVisibility(View.VISIBLE);
            viewHolder.video_img.setVisibility(View.VISIBLE);
            viewHolder.tv_watch_count.setVisibility(View.VISIBLE);
            viewHolder.completedLinear.setVisibility(View.GONE);
            if (playerManager != null) {
                playerManager.onPause();
                playerManager.onStop();
            }

            if (isCompleted) {
                viewHolder.pause_or_start.setVisibility(View.GONE);
                viewHolder.completedLinear.setVisibility(View.VISIBLE);
            }
        }
    }


}
