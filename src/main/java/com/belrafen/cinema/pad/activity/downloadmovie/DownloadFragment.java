/*
 * Shows the movie download list: finished downloads, grouped one row per video, plus one
 * unfinished task placed at the top. It also runs the edit mode used to select rows and delete
 * them, and a storage usage bar for the current save location. loadDownloadData fills finishedList
 * from the download database; MSG_REFRESH_LIST then moves those entries into the adapter, so each
 * reload must be followed by that message. Progress, resume, pause, delete and storage events
 * arrive as MessageHandler messages, and these change the in-memory state, the database records
 * and the files on disk together. onResume and onHiddenChanged reset the edit state and reload.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.CacheMoviesAdapter;
import com.belrafen.cinema.pad.base.PumpkinBaseFragment;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.FileUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.WarnDialog;
import com.belrafen.vcinemalibrary.entity.StorageBean;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen has two modes. In normal mode the memory bar is shown; in edit mode the edit bar is
 * shown, and every row's isRedact and isDelete flags drive the checkboxes the adapter draws.
 */
public class DownloadFragment extends PumpkinBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreate, so it holds the most recently created instance. It stays null until the
     * first onCreate runs.
     */
    public static DownloadFragment fragment;

    /**
     * Message codes handled by MessageHandler. Each case starts by removing any other queued
     * message with the same code, so a burst of identical requests collapses into one run.
     */
    private static final int MSG_REFRESH_LIST = 80000;
    static final int MSG_UPDATE_PROGRESS = 80001;
    static final int MSG_REFRESH_ADAPTER = 80002;
    static final int MSG_REMOVE_PENDING_A = 80003;
    static final int MSG_REFRESH_DOWNLOADING = 80004;
    static final int MSG_MOBILE_NET_PAUSE = 8000515;
    static final int MSG_CHECK_MEMORY_WARN = 800046;
    static final int MSG_RESTART_DOWNLOAD = 80007;
    static final int MSG_START_DOWNLOAD = 80008;
    static final int MSG_SHOW_EMPTY_VIEW = 80009;
    static final int MSG_DELETE_ALL_OR_PAUSE = 80010;
    static final int MSG_RESUME_ALL = 80011;
    static final int MSG_CHECK_STORAGE_STATE = 80012;
    static final int MSG_REMOVE_FIRST_ITEM = 80013;
    static final int MSG_CLEAR_ALL_DOWNLOADS = 80014;
    private static final int MSG_SHOW_FIRST_ENTER_TIP = 80015;

    TextView allChoiceText, deleteText;
    private TextView redactText, noNetFillView, memoryRemindText;
    private ImageView noNetImageView;
    private RelativeLayout memoryLayout, contentLayout;
    private RecyclerView movieListView;
    private LinearLayout redactLayout;
    private ProgressBar memoryProgressBar;
    private View emptyView;

    /**
     * Holds the rows on screen. Row 0 is the single unfinished task whenever one exists, which is
     * why the progress, start and remove-first handlers all work on index 0.
     */
    CacheMoviesAdapter adapter;
    /*是否正处于编辑状态*/
    boolean isRedactMode = false;
    /**
     * Subtracted from zero to pick which on-screen child view gets direct progress updates in
     * MSG_UPDATE_PROGRESS.
     */
    int childOffset;
    int tempCounter;
    int spareCounter;
    long lastTotalSize = 0, lastAvailableSize = 0;
    /**
     * When set, pressing delete cancels the running download with DownloadManager.cancel(10), even
     * if no row is selected.
     */
    boolean isCancelPending = false;
    boolean isAllSelected = false;
    boolean isLoading = false;
    private View currentItemView = null;
    private TextView itemSizeText = null, itemSpeedText = null;
    private ProgressBar itemProgressBar = null;
    boolean isMobileDownloadEnabled = false;
    /**
     * Counts full adapter refreshes done by MSG_UPDATE_PROGRESS. After two, progress only patches
     * row 0's views. It is reset on resume and when the fragment is shown again.
     */
    private int refreshCount = 0;
    int resumeCount = 0;
    /**
     * Built during field initialisation, so messages can be posted from initView onward.
     */
    MessageHandler messageHandler = new MessageHandler(this);

    //已下载 以及 某个正在下载的 数据
    private List<VideoDownloadInfo> finishedList = new ArrayList<VideoDownloadInfo>();
    /**
     * Every unfinished task from the database. loadDownloadData picks at most one of these to
     * show, except when several are in state 1 while the manager is downloading.
     */
    private List<VideoDownloadInfo> unfinishedList = new ArrayList<VideoDownloadInfo>();
    //选中的 正在下载和 已下载的job
    ArrayList<VideoDownloadInfo> selectedList = new ArrayList<VideoDownloadInfo>();
    /**
     * Number of unfinished tasks. It is copied into the top row's isNotFinishNum so that row can
     * show how many tasks are waiting.
     */
    int unfinishedCount = 0;
    LinearLayoutManager layoutManager;
    /**
     * Bytes in one MiB, used to turn byte counts into the whole megabyte figures in the size
     * texts.
     */
    private int bytesPerUnit = 1024 * 1024;

    /**
     * Lets code outside the fragment reach the live instance. Returns null before any instance has
     * been created.
     */
    public static DownloadFragment getFragment() {
        return fragment;
    }

    /**
     * 更新缓存列表广播
     */
    public static final String CACHE_SET_PROGRESS = "CACHE_SET_PROGRESS";
    public static final String CACHE_DOWNLOAD_FINISHED = "CACHE_DOWNLOAD_FINISHED";

    public static final String NET_CHANGE_TO_WIFI = "NET_CHANGE_TO_WIFI";
    /**
     * Receives the three local broadcast actions registered in registerBoradcastReceiver. It is
     * set to null after unregistering, so it cannot be registered twice.
     */
    private BroadcastReceiver broadcastReceiver = new DownloadProgressReceiver(this);

    /**
     * A second handler, separate from messageHandler. Its messages go to DownloadMessageCallback,
     * not to MessageHandler.
     */
    public Handler handler = new Handler(new DownloadMessageCallback(this));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance before the receiver is registered, so broadcasts that arrive can
        // find it through getFragment.
        fragment = this;
        // Registered in onCreate and removed in onDestroy, so progress broadcasts are received
        // even while the fragment is hidden.
        registerBoradcastReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, null);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must happen before the fragment goes away, because LocalBroadcastManager keeps a strong
        // reference to the receiver until it is unregistered.
        unregisterBoradcastReceiver();
        Glide.get(getActivity()).clearMemory();
        super.onDestroy();
    }

    /**
     * Binds the views, wires the listeners, builds the adapter and list, then loads the data. The
     * adapter has to exist before loadDownloadData runs, because that method clears
     * adapter.getDataList().
     */
    private void initView(View view) {
        redactText = (TextView) view.findViewById(R.id.text_edit_cache_movie);
        redactText.setOnClickListener(this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        movieListView = (RecyclerView) view.findViewById(R.id.movieListview);
        redactLayout = (LinearLayout) view.findViewById(R.id.ll_redact);
        allChoiceText = (TextView) view.findViewById(R.id.txt_allchoice);
        deleteText = (TextView) view.findViewById(R.id.txt_delete);
        memoryLayout = (RelativeLayout) view.findViewById(R.id.rl_show_memory);
        memoryProgressBar = (ProgressBar) view.findViewById(R.id.memory_progressBar);
        memoryRemindText = (TextView) view.findViewById(R.id.txt_memory_remind);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setBackgroundColor(Color.BLACK);
        noNetImageView = (ImageView) view.findViewById(R.id.no_net_imageView);
        noNetFillView = (TextView) view.findViewById(R.id.no_net_fillView);
        allChoiceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // Fills the memory bar before the list is built, so it is correct even when the list turns
        // out to be empty.
        updateMemoryInfo();
        adapter = new CacheMoviesAdapter(getActivity());
        movieListView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        movieListView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new CacheSwipeListener(this));
        movieListView.addOnScrollListener(new DownloadScrollListener(this));
        // Only fills finishedList. The message posted next is what copies it into the adapter and
        // picks between the list view and the empty view.
        loadDownloadData();
        messageHandler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, leaves edit mode exactly like the cancel branch of onClick
        // does, then reloads the data and storage figures.
        if (!hidden) {
            refreshCount = 0;
            resumeCount = 0;
            isRedactMode = false;
            isAllSelected = false;
            isCancelPending = false;
            if (selectedList != null) {
                selectedList.clear();
            }
            allChoiceText.setText(R.string.all_choice);
            deleteText.setTextColor(getResources().getColor(R.color.color_444444));
            redactText.setText(R.string.redact);
            memoryLayout.setVisibility(View.VISIBLE);
            redactLayout.setVisibility(View.GONE);
            // Clears the per-row edit flags. Without this, rows kept in the adapter list would
            // still draw checkboxes after leaving edit mode.
            for (VideoDownloadInfo info : adapter.getDataList()) {
                info.isRedact = false;
                info.isDelete = false;
            }
            // Reloading clears the adapter list, and the MSG_REFRESH_LIST posted below rebuilds
            // it.
            loadDownloadData();
            updateMemoryInfo();
            messageHandler.sendEmptyMessage(MSG_REFRESH_LIST);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting refreshCount lets the next two progress messages do full refreshes again, so
        // the rebuilt list is drawn completely.
        refreshCount = 0;
        resumeCount = 0;
        loadDownloadData();
        updateMemoryInfo();
        messageHandler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_edit_cache_movie://编辑按钮
                // Entering edit mode swaps the memory bar for the edit bar and flags every row as
                // editable. A cancel left pending from an earlier session is dropped.
                if (!isRedactMode) {//进入编辑状态
                    isRedactMode = true;
                    redactText.setText(R.string.cancel);
                    memoryLayout.setVisibility(View.GONE);
                    redactLayout.setVisibility(View.VISIBLE);
                    isCancelPending = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = true;
                    }
                } else {//退出编辑状态
                    // Leaving edit mode drops the selection and all per-row flags, and puts the
                    // labels and colours back to their defaults.
                    isRedactMode = false;
                    isAllSelected = false;
                    isCancelPending = false;
                    if (selectedList != null) {
                        selectedList.clear();
                    }
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_444444));
                    redactText.setText(R.string.redact);
                    memoryLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }
                }
                refreshAdapter();
                break;
            case R.id.txt_allchoice://全选按钮
                // Select-all only sets isDelete on each row and does not fill selectedList. Delete
                // then goes through the confirm dialog path, which does not read selectedList.
                if (!isAllSelected) {
                    isAllSelected = true;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = true;
                    }
                    allChoiceText.setText(R.string.cancel_all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_f42c2c));
                } else {
                    isAllSelected = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = false;
                    }
                    // Deselecting everything also empties selectedList, so a later delete press
                    // finds nothing to remove and returns at once.
                    selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                }
                refreshAdapter();
                VCLogGlobal.getInstance().setActionLog("M16");
                break;
            case R.id.txt_delete://删除
                // With everything selected, the deletion is handed to ClearConfirmListener. It
                // only runs once the user confirms the dialog.
                if (isAllSelected) {
                    ConfirmDialog warnDialog = new ConfirmDialog(getActivity(), R.string.case_delete_all_reminder, R.string.continue_operate, R.string.cancel);
                    warnDialog.show();
                    warnDialog.setClicklistener(new ClearConfirmListener(this, warnDialog));
                } else {
                    // Nothing is selected and no cancel is pending, so there is nothing to do. The
                    // action log below is skipped as well.
                    if ((selectedList == null || selectedList.size() == 0) && !isCancelPending) {
                        return;
                    }
                    showProgressDialog(getActivity());
                    // Cancels the active download before the records are walked, so the task is
                    // stopped before its data is touched.
                    if (isCancelPending) {
                        DownloadManager.getInstance().cancel(10);
                    }

                    // Every database record is scanned for each selected row. A row matches all
                    // records that share its video_id, so one selected collection row removes all
                    // of its episodes.
                    List<VideoDownloadInfo> mDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo list : selectedList) {//遍历选中的list
                        // Both branches run the same matching and deletion. Collection rows
                        // (is_type 2) and single rows are handled alike.
                        if (list.is_type == 2) {//如果本合集
                            for (VideoDownloadInfo info : mDownloadInfoList) {//遍历数据库
                                if (list.video_id == info.video_id) {
                                    // Only state-4 records are deleted here, as the existing
                                    // comment marks them as finished. Unfinished records for the
                                    // same video keep both their file and their database entry.
                                    if (info.state == 4) {//只删除下载完成的视频
                                        File saveFile = info.saveFile;
                                        if (saveFile != null && saveFile.exists()) {
                                            saveFile.delete();
                                        }
                                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                                    }
                                }
                            }
                        } else {//单集
                            for (VideoDownloadInfo info : mDownloadInfoList) {//遍历数据库
                                if (list.video_id == info.video_id) {
                                    if (info.state == 4) {//只删除下载完成的视频
                                        File saveFile = info.saveFile;
                                        if (saveFile != null && saveFile.exists()) {
                                            saveFile.delete();
                                        }
                                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                                    }
                                }
                            }
                        }
                    }
                    //循环删除集合中的元素
                    for (VideoDownloadInfo videoDownloadInfo : selectedList) {
                        // Removes the rows from the screen list by object identity. This does not
                        // depend on the database deletions above having succeeded.
                        adapter.getDataList().remove(videoDownloadInfo);
                    }

                    // After deleting, the screen leaves edit mode with the same resets as the
                    // cancel branch.
                    isRedactMode = false;
                    isAllSelected = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }
                    selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_444444));
                    redactText.setText(R.string.redact);
                    memoryLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);

                    refreshAdapter();
                    updateMemoryInfo();
                    dismissProgressDialog();
                }
                VCLogGlobal.getInstance().setActionLog("M15");
                break;
        }

    }


    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        // Registers one receiver for the progress, download-finished and switched-to-Wi-Fi
        // actions. Only local broadcasts from this app reach it.
        if (broadcastReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CACHE_SET_PROGRESS);
            intentFilter.addAction(CACHE_DOWNLOAD_FINISHED);
            intentFilter.addAction(NET_CHANGE_TO_WIFI);
            //必须要调用该方法，动态注册的广播接受者才能接受到广播
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * 销毁在线广播
     */
    public void unregisterBoradcastReceiver() {
        if (broadcastReceiver != null) {
            //销毁在注册方法里注册的广播接受者
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
            // Nulling the field makes a second call do nothing, and it also stops
            // registerBoradcastReceiver from registering this receiver again.
            broadcastReceiver = null;
        }
    }


    /**
     * 同步通知已选择状态
     */
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    /* 本地原始数据*/
    private void loadDownloadData() {
        // Clears the old data, reads finished rows (one per video) and unfinished tasks from the
        // database, and removes duplicates. It then fills in each row's counts, total size and
        // watch state, and places one unfinished task at index 0. The result stays in finishedList
        // until MSG_REFRESH_LIST copies it into the adapter.
        if (finishedList != null) {
            finishedList.clear();
        }
        if (adapter.getDataList() != null) {
            adapter.getDataList().clear();
        }
        finishedList.clear();

        selectedList.clear();
        //获取单个和合集 数据列表
        finishedList = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
        //获取除去finished，noFinished 下载视频信息
        unfinishedList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();

        // With no finished and no unfinished data, the empty view is requested. The adapter list
        // has already been cleared at this point, so nothing stale stays on screen.
        if ((finishedList == null || finishedList.size() == 0) && (unfinishedList == null || unfinishedList.size() == 0)) {
            messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
            return;
        }
        //未下载完成的item 数量
        unfinishedCount = unfinishedList.size();
        if (finishedList != null && finishedList.size() > 0) {
            // Duplicate finished entries for the same video are merged here, before the per-video
            // totals below are looked up.
            finishedList = getUniqueFinishedList(finishedList);
        }

        // These three passes each query the database by video_id, so a collection row shows the
        // totals for all of its finished episodes.
        for (VideoDownloadInfo videoDownloadInfo : finishedList) {
            videoDownloadInfo.isDownloadTeleplayNum = PumpkinGlobal.getInstance().mloadOperator.getFinishedCounts(videoDownloadInfo.video_id);
        }
        for (VideoDownloadInfo videoDownloadInfo : finishedList) {
            videoDownloadInfo.isDownloadTeleplaySize = PumpkinGlobal.getInstance().mloadOperator.getFinishedSize(videoDownloadInfo.video_id);
        }
        for (VideoDownloadInfo videoDownloadInfo : finishedList) {
            videoDownloadInfo.isWatch = PumpkinGlobal.getInstance().mloadOperator.getWatchState(videoDownloadInfo.video_id);
        }

        boolean hasDownloading = false;
        // The top row is chosen in order of preference. First, every task in state 1 while the
        // manager is downloading. Next, the task whose URL is saved under DOWNLOAD_MOVIE_TAG. Then
        // the first task in state 6, then state 0, then state 8, and finally any task that is not
        // in state 4.
        if (DownloadManager.getInstance().isDownloading()) {//当前正在下载
            for (DownloadInfo info : unfinishedList) {
                if (info.getState() == 1) {
                    finishedList.add(0, (VideoDownloadInfo) info);
                    hasDownloading = true;
                }
            }
        }
        // The saved tag picks the task that was last being downloaded, so it goes back to the top
        // even when no download is running right now.
        if (!hasDownloading) {//当前没有正在下载
            String urlTag = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
            if (urlTag != null && !"".equals(urlTag)) {
                for (DownloadInfo info : unfinishedList) {
                    if (info.downloadUrl.equals(urlTag) && info.getState() != 4) {
                        finishedList.add(0, (VideoDownloadInfo) info);
                        hasDownloading = true;
                        break;
                    }
                }
            }
        }
        // Example: no download running, no saved tag, and unfinished tasks in states 8 then 0. No
        // state-6 task exists, so the state-0 task becomes row 0.
        if (!hasDownloading) {
            for (DownloadInfo info : unfinishedList) {
                if (info.state == 6) {
                    finishedList.add(0, (VideoDownloadInfo) info);
                    hasDownloading = true;
                    break;
                }
            }
        }

        if (!hasDownloading) {
            for (DownloadInfo info : unfinishedList) {
                if (info.state == 0) {
                    finishedList.add(0, (VideoDownloadInfo) info);
                    hasDownloading = true;
                    break;
                }
            }
        }

        if (!hasDownloading) {
            for (DownloadInfo info : unfinishedList) {
                if (info.state == 8) {
                    finishedList.add(0, (VideoDownloadInfo) info);
                    hasDownloading = true;
                    break;
                }
            }
        }

        // This last fallback does not set hasDownloading, because no later check reads it.
        if (!hasDownloading) {
            for (DownloadInfo info : unfinishedList) {
                if (info.state != 4) {
                    finishedList.add(0, (VideoDownloadInfo) info);
                    break;
                }
            }
        }
        // Only a top row that is not in state 4 is an unfinished task, so only such a row gets the
        // number of waiting tasks.
        if (finishedList != null && finishedList.size() > 0 && finishedList.get(0).getState() != 4) {
            finishedList.get(0).isNotFinishNum = unfinishedCount;
        }
    }


    /**
     * Appends to the adapter's list without notifying the adapter. Callers refresh the adapter
     * themselves afterwards.
     */
    private void addItems(List<VideoDownloadInfo> jobs) {
        adapter.addAll(jobs);
    }


    /**
     * Reads the total and free space of the active movie save location and shows how much is used
     * in the memory bar. The bar switches to a second drawable once more than 90 percent is used.
     */
    final void updateMemoryInfo() {
        ArrayList<StorageBean> data = StorageUtils.getStorageData(getActivity());
        List<StorageBean> usbs = new ArrayList<StorageBean>();
        if (data != null && data.size() > 0) {
            for (StorageBean bean : data) {
                if (bean.getPath().toLowerCase().contains("usb".toLowerCase()) || bean.getPath().contains("Usb")) {
                    usbs.add(bean);
                }
            }
            data.removeAll(usbs);
            for (StorageBean aData : data) {
                aData.getRemovable();
            }
        }

        long total, available;
        // The internal movieSavePath is used when moviePathType is 0 or when no SD-card path is
        // set. Otherwise the SD-card path is measured.
        if (LoginUserManager.getInstance().moviePathType == 0 || PumpkinGlobal.getInstance().movieSDSavePath == null || PumpkinGlobal.getInstance().movieSDSavePath.equals("")) {
            total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSavePath);
            available = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
        } else {
            total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSDSavePath);
            available = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
        }
        long busy = total - available;
        // The percentage is computed in float and then truncated. Example: total 64 GB and
        // available 16 GB give busy 48 GB, so 48/64*100 = 75, and the normal drawable is kept.
        int progress = (int) (busy / (float) total * 100);
        if (progress <= 90) {
            memoryProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.memory_show_progress_bg));
        } else {
            memoryProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_bg));
        }
        memoryProgressBar.setProgress(progress);
        // The text takes the used and free space in that order, both formatted by
        // StorageUtils.fmtSpace.
        memoryRemindText.setText(getResources().getString(R.string.memory_reminder, StorageUtils.fmtSpace(busy), StorageUtils.fmtSpace(available)));
    }

    /**
     * 获取不重复的已完成单集列表
     */
    private ArrayList<VideoDownloadInfo> getUniqueFinishedList(List<VideoDownloadInfo> list) {
        // Keeps only the first state-4 entry for each video_id, while every entry in another state
        // is kept in order. Example: [A state 4, A state 4, B state 1] becomes [A state 4, B state
        // 1].
        ArrayList<VideoDownloadInfo> finishedList = new ArrayList<VideoDownloadInfo>();
        boolean has;
        for (VideoDownloadInfo dj : list) {
            if (dj.state == 4) {
                has = false;
                for (VideoDownloadInfo d : finishedList) {
                    if (d.video_id == dj.video_id && d.state == 4) {
                        has = true;
                        break;
                    }
                }
                if (!has) {
                    finishedList.add(dj);
                }
            } else {
                finishedList.add(dj);
            }
        }
        return finishedList;
    }

    /**
     * message 弱引用
     */
    class MessageHandler extends Handler {
        final DownloadFragment fragment = DownloadFragment.this;
        private WeakReference<DownloadFragment> mInstance;

        MessageHandler(DownloadFragment fragment) {
            mInstance = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been garbage collected, the message is dropped.
            DownloadFragment fragment = mInstance.get();
            if (fragment == null) return;
            switch (msg.what) {
                // Shows the list when there are rows, otherwise asks for the empty view. The rows
                // are then moved into the adapter.
                case MSG_REFRESH_LIST:
                    messageHandler.removeMessages(MSG_REFRESH_LIST);
                    if (finishedList != null && finishedList.size() > 0) {
                        redactText.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        movieListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
                    }
                    addItems(finishedList);
                    // Clearing after the copy means a second MSG_REFRESH_LIST, such as one posted
                    // by both onResume and onHiddenChanged, adds nothing twice.
                    finishedList.clear();
                    refreshAdapter();
                    break;
                case MSG_UPDATE_PROGRESS:
                    messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Only the first two progress messages after a reset redraw the whole list.
                    // Later ones patch row 0's views directly, which avoids rebinding every row on
                    // each tick.
                    if (refreshCount < 2) {
                        refreshCount++;
                        refreshAdapter();
                    }

                    // ViewGroup.getChildAt returns null for an index out of range, so when the
                    // chosen child is not on screen the direct update is skipped.
                    currentItemView = movieListView.getChildAt(0 - childOffset);
                    if (currentItemView != null) {
                        itemSizeText = (TextView) currentItemView
                                .findViewById(R.id.txt_filesize);
                        itemProgressBar = (ProgressBar) currentItemView
                                .findViewById(R.id.progressBar);
                        itemSpeedText = (TextView) currentItemView
                                .findViewById(R.id.txt_speed);
                        if (adapter.getDataList().size() > 0) {
                            if (itemSizeText != null) {
                                // A file size of 0 means the total is not known yet, so the size
                                // text is left alone rather than showing 0 MB.
                                if (adapter.getDataList().get(0).getFileSize() != 0) {
                                    // While the speed text is visible, the size text shows the
                                    // speed. Otherwise it shows downloaded/total in MiB. Example:
                                    // 52428800 of 209715200 bytes shows 50 and 200.
                                    if (itemSpeedText.getVisibility() == View.VISIBLE) {
                                        itemSizeText
                                                .setText(getResources()
                                                        .getString(
                                                                R.string.cache_speed,
                                                                "" + adapter.getDataList().get(0).getSpeed()));
                                    } else {
                                        itemSizeText
                                                .setText(getResources()
                                                        .getString(
                                                                R.string.cache_download_size,
                                                                ""
                                                                        + (adapter.getDataList()
                                                                        .get(0)
                                                                        .getDownloadSize() / bytesPerUnit),
                                                                ""
                                                                        + (adapter.getDataList()
                                                                        .get(0)
                                                                        .getFileSize() / bytesPerUnit)));
                                    }
                                }
                            }
                            if (itemProgressBar != null) {
                                // The bar is scaled in KiB so that large sizes fit in an int. A 2
                                // GiB file gives a max of 2097152.
                                itemProgressBar.setMax((int) (adapter.getDataList().get(0)
                                        .getFileSize() / 1024));
                                itemProgressBar.setProgress((int) (adapter.getDataList()
                                        .get(0).getDownloadSize() / 1024));
                                itemProgressBar.setVisibility(View.VISIBLE);
                            }
                            if (itemSpeedText != null) {
                                // The speed view is given the downloaded/total MiB text and made
                                // visible. On the next tick, the size text above will therefore
                                // show the speed instead.
                                itemSpeedText
                                        .setText(getResources()
                                                .getString(
                                                        R.string.cache_download_size,
                                                        ""
                                                                + (adapter.getDataList().get(0)
                                                                .getDownloadSize() / bytesPerUnit),
                                                        ""
                                                                + (adapter.getDataList().get(0)
                                                                .getFileSize() / bytesPerUnit)));
                                itemSpeedText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Storage is re-measured on every progress tick, so the memory bar follows the
                    // growing file.
                    updateMemoryInfo();
                    break;
                // This case falls through into the two cases below, so all three codes end up
                // running the same refresh and restart.
                case MSG_REMOVE_PENDING_A:
                    messageHandler.removeMessages(MSG_REMOVE_PENDING_A);
                case MSG_REFRESH_ADAPTER:
                    messageHandler.removeMessages(MSG_REFRESH_ADAPTER);
                    // fall through
                case MSG_REFRESH_DOWNLOADING:
                    messageHandler.removeMessages(MSG_REFRESH_DOWNLOADING);
                    refreshAdapter();
                    // After redrawing, the first database record in state 0 replaces row 0 and is
                    // started. Only one task starts, because of the break, and nothing happens
                    // while the adapter list is empty.
                    List<VideoDownloadInfo> vlinfoArray = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo dj : vlinfoArray) {
                        if (dj.getState() == 0 && adapter.getDataList().size() > 0) {
                            adapter.getDataList().set(0, dj);
                            adapter.notifyItemChanged(0);
                            DownloadManager.getInstance().download(dj);
                            break;
                        }
                    }
                    break;
                // Starts the first waiting task (state 0) whose directory has room for its
                // remaining bytes, then returns without a warning. Waiting tasks without room are
                // moved to state 8 in memory and in the database. If nothing could start, the
                // not-enough-memory dialog is shown.
                case MSG_CHECK_MEMORY_WARN:
                    messageHandler.removeMessages(MSG_CHECK_MEMORY_WARN);
                    List<VideoDownloadInfo> storageCheckInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo dj : storageCheckInfos) {
                        // The room needed is fileSize minus downloadSize. Example: 500 MB with 200
                        // MB done needs 300 MB free.
                        if (dj.getState() == 0 && FileUtils.isSdcardAvailable(dj.getFullDir(), dj.getFileSize() - dj.getDownloadSize())) {
                            dj.setState(1);
                            DownloadManager.getInstance().download(dj);
                            refreshAdapter();
                            return;
                        } else if (dj.getState() == 0 && !FileUtils.isSdcardAvailable(dj.getFullDir(), dj.getFileSize() - dj.getDownloadSize())) {
                            dj.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(dj.getDownloadUrl(), 8);
                        }
                    }
                    new WarnDialog(getActivity(), com.belrafen.cinema.pad.R.string.memory_not_enough, R.string.ok).show();
                    refreshAdapter();
                    break;
                // Moves every waiting task (state 0) to state 8 and saves it, then turns off both
                // mobile-network download flags.
                case MSG_MOBILE_NET_PAUSE:
                    messageHandler.removeMessages(MSG_MOBILE_NET_PAUSE);
                    List<VideoDownloadInfo> dlinfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo dj : dlinfos) {
                        if (dj.getState() == 0) {
                            dj.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(dj.getDownloadUrl(), 8);
                        }
                    }
                    refreshAdapter();
                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    isMobileDownloadEnabled = false;
                    // Two follow-up checks are posted one and two seconds later on this same
                    // handler.
                    messageHandler.postDelayed(new NetworkValidateCheckTask(this), 1000);
                    messageHandler.postDelayed(new MobileNetworkCheckTask(this), 2000);
                    break;
                // Reloads the data, and if the top entry is waiting (state 0), marks it 1 and
                // starts it. finishedList is read here after loadDownloadData, before
                // MSG_REFRESH_LIST moves and clears it.
                case MSG_RESTART_DOWNLOAD:
                    messageHandler.removeMessages(MSG_RESTART_DOWNLOAD);
                    adapter.getDataList().clear();
                    loadDownloadData();
                    if (finishedList.get(0).getState() == 0) {
                        finishedList.get(0).setState(1);
                        DownloadManager.getInstance().download(finishedList.get(0));
                    }
                    messageHandler.sendEmptyMessage(MSG_REFRESH_LIST);
                    break;
                // Marks row 0 as state 1 and hands it to the manager. Row 0 must already exist in
                // the adapter list.
                case MSG_START_DOWNLOAD:
                    messageHandler.removeMessages(MSG_START_DOWNLOAD);
                    adapter.getDataList().get(0).setState(1);
                    DownloadManager.getInstance().download(adapter.getDataList().get(0));
                    refreshAdapter();
                    break;
                // Hides the edit button, content area and list, and shows the empty-cache image
                // and text.
                case MSG_SHOW_EMPTY_VIEW:
                    messageHandler.removeMessages(MSG_SHOW_EMPTY_VIEW);
                    redactText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    noNetImageView.setImageResource(R.mipmap.icon_cache_empty);
                    noNetFillView.setText(R.string.case_file_null);
                    movieListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                // With an empty list, only the storage figures are updated.
                case MSG_DELETE_ALL_OR_PAUSE:
                    messageHandler.removeMessages(MSG_DELETE_ALL_OR_PAUSE);
                    if (adapter.getDataList().size() == 0) {
                        updateMemoryInfo();
                        break;
                    }
                    // If row 0 is in state 1 and the manager is downloading, only the cancel is
                    // issued. Files and records are left in place on this path.
                    if (adapter.getDataList().get(0).getState() == 1 && DownloadManager.getInstance().isDownloading()) {
                        DownloadManager.getInstance().cancel(11);
                    } else {
                        // Otherwise every database record is deleted along with its file, the
                        // table is cleared, and the screen switches to the empty view.
                        List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        for (DownloadInfo info : downloadInfoList) {
                            File saveFile = info.saveFile;
                            if (saveFile != null) {
                                if (saveFile.exists()) {
                                    saveFile.delete();
                                }
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                        adapter.getDataList().clear();
                        adapter.notifyDataSetChanged();
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
                    }
                    updateMemoryInfo();
                    break;
                // Moves paused records (state 8) back to 0 and saves them, and starts every record
                // in state 6 or 13. If none of those started, the first record in state 0 is
                // started, which can be one that was just moved from 8.
                case MSG_RESUME_ALL:
                    messageHandler.removeMessages(MSG_RESUME_ALL);
                    boolean isDownloadSetted = false;
                    List<VideoDownloadInfo> dlinfoArray = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo dj : dlinfoArray) {
                        // Example: records in states [8, 0]. The first becomes 0 and nothing is in
                        // 6 or 13, so the fallback loop below starts that first record.
                        if (dj.getState() == 8) {
                            dj.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(dj.getDownloadUrl(), 0);
                        }
                        // These records are moved to 1 only in memory. Unlike the 8-to-0 change,
                        // this update is not saved with updateState.
                        if (dj.getState() == 6 || dj.getState() == 13) {
                            dj.setState(1);
                            DownloadManager.getInstance().download(dj);
                            isDownloadSetted = true;
                        }
                    }
                    if (!isDownloadSetted) {
                        for (VideoDownloadInfo info : dlinfoArray) {
                            if (info.getState() == 0) {
                                info.setState(1);
                                DownloadManager.getInstance().download(info);
                                break;
                            }
                        }
                    }
                    refreshAdapter();
                    break;
                // Moves each state-8 record back to 0 and saves it when its directory now has room
                // for the remaining bytes. Nothing is started here; the records only become
                // eligible again.
                case MSG_CHECK_STORAGE_STATE:
                    messageHandler.removeMessages(MSG_CHECK_STORAGE_STATE);
                    List<VideoDownloadInfo> pausedCheckInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    if (pausedCheckInfos != null && pausedCheckInfos.size() > 0) {
                        for (DownloadInfo info : pausedCheckInfos) {
                            if ((info.getState() == 8) && FileUtils
                                    .isSdcardAvailable(info.getFullDir(), info.getFileSize() - info.getDownloadSize())) {
                                info.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                            }
                        }
                    }
                    refreshAdapter();
                    break;
                // Removes row 0 from the screen, then deletes the file and database record of
                // every task not in state 4. The row and the records are removed independently of
                // each other.
                case MSG_REMOVE_FIRST_ITEM:
                    messageHandler.removeMessages(MSG_REMOVE_FIRST_ITEM);
                    adapter.getDataList().remove(0);
                    adapter.notifyItemRemoved(0);
                    List<VideoDownloadInfo> mDownloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (DownloadInfo info : mDownloadInfoList) {
                        if (info.state != 4) {
                            File saveFile = info.saveFile;
                            if (saveFile != null) {
                                if (saveFile.exists()) {
                                    saveFile.delete();
                                }
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                        }
                    }
                    updateMemoryInfo();
                    // Once the last row is gone, the empty view is shown.
                    if (adapter.getDataList().size() == 0) {
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
                    }
                    break;
                // Deletes every record and its file, clears the table and the screen list, and
                // shows the empty view.
                case MSG_CLEAR_ALL_DOWNLOADS:
                    messageHandler.removeMessages(MSG_CLEAR_ALL_DOWNLOADS);
                    List<VideoDownloadInfo> infoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (DownloadInfo info : infoList) {
                        File saveFile = info.saveFile;
                        if (saveFile != null) {
                            if (saveFile.exists()) {
                                saveFile.delete();
                            }
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(info.downloadUrl);
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                    adapter.getDataList().clear();
                    // Dropping the saved URL tag stops loadDownloadData from trying to bring back
                    // a deleted task as the top row.
                    SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                    adapter.notifyDataSetChanged();
                    updateMemoryInfo();
                    messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
                    break;
                // Shows the first-visit tip once. The saved boolean blocks it on later visits.
                case MSG_SHOW_FIRST_ENTER_TIP:
                    messageHandler.removeMessages(MSG_SHOW_FIRST_ENTER_TIP);
                    if (!SPUtils.getInstance().getBoolean("FIRST_ENTER_CACHE_TIP_CODE")) {
                        ToastUtil.showToast(R.string.case_enter_first_tip, 3000);
                        SPUtils.getInstance().saveBoolean("FIRST_ENTER_CACHE_TIP_CODE", true);
                    }
                    break;
            }
        }
    }

}
