/*
 * Shows the unfinished downloads read from the global database operator and drives their queue:
 * one row is started with DownloadManager while the others wait, are paused, or are deleted. User
 * actions go through onClick: an edit mode with select-all and delete, and a bottom control that
 * pauses or starts everything. Every queue step then runs as a message on DownloadHandler, which
 * edits the adapter's list, writes states back through mloadOperator and keeps the bottom icon and
 * isAllPaused in step. Shared state lives in fields: the adapter list, selectedList, the flags
 * isEditing, isAllSelected and isAllPaused, currentDownloadIndex and autoStartCount. onCreate must
 * run initViews (which loads the data) before the local broadcast receiver is registered, and
 * onDestroy unregisters it.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.DownloadMoviesAdapter;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.FileUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.WarnDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description :        正在下载
 */
public class DownloadingMoviesActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private static final String TAG = "DownloadingMoviesActivity";
    /**
     * Assigned in onCreate, so it refers to the most recently created instance; getActivity hands
     * it to other classes.
     */
    public static DownloadingMoviesActivity activity;
    private ImageView backView;
    private TextView titleView;
    private TextView rightButton;
    private RecyclerView recyclerView;
    private LinearLayout redactLayout, downloadControlLayout;
    /**
     * Staging list that loadData fills from the database operator; MSG_LOAD_LIST passes it to the
     * adapter's addAll and then clears it, so between loads it is empty.
     */
    private List<VideoDownloadInfo> noFinishedTasks = new ArrayList<>();
    /**
     * Message codes for messageHandler. Each case first removes any queued messages with its own
     * code, so several sends made before the handler runs collapse into one run.
     */
    final static int MSG_LOAD_LIST = 81000;
    final static int MSG_UPDATE_PROGRESS = 81001;
    final static int MSG_START_NEXT = 81002;                                            //开始第一个等待中的任务并记录下标
    final static int MSG_RESTART_CURRENT = 81003;                                        //继续当前下标的任务
    final static int MSG_START_FIRST_WAITING = 81004;                                    //开始第一个等待中的任务
    final static int MSG_START_NEXT_WAITING = 81005;                                    //开始下一个等待中的任务
    final static int MSG_STOP_ALL = 81006;                                            //停止全部等待中的任务
    final static int MSG_CHECK_STORAGE = 81007;                                        //检查是否有足够内存可用
    final static int MSG_REMOVE_ITEM = 81008;                                            //移除队列中的item
    /**
     * Restarts the row at currentDownloadIndex and switches the bottom control to pause-all;
     * MSG_RESTART_CURRENT starts the same row but leaves the control alone.
     */
    final static int MSG_RESUME_CURRENT = 81009;
    /**
     * Restarts the first row whose state is 6.
     */
    final static int MSG_RESUME_ERROR = 81010;
    /**
     * Moves rows from state 8 back to 0 and restarts rows in state 6 or 13, falling back to the
     * first row in state 0.
     */
    final static int MSG_RESUME_ALL = 81011;
    /**
     * Returns rows in state 8 to 0 when their folder has room for the remaining bytes; it starts
     * no download.
     */
    final static int MSG_CHECK_STORAGE_AVAILABLE = 810012;
    /**
     * Deletes the file, the database record and the row at the position in arg1, then starts the
     * first waiting row.
     */
    final static int MSG_DELETE_ITEM = 81013;
    /**
     * Handler version of the delete button; it works through selectedList.
     */
    final static int MSG_DELETE_SELECTED = 81014;
    /**
     * Sets every row to state 2, in memory and in the database.
     */
    final static int MSG_PAUSE_ALL = 81015;
    ImageView downloadIcon;
    TextView downloadRemindText, allChoiceText, deleteText;
    LinearLayoutManager layoutManager;

    public static DownloadingMoviesActivity getActivity() {
        return activity;
    }

    @Override
    public void onBackPressed() {
        if (isEditing) {    //如果正在编辑，点击回退底部按钮，变成非编辑状态
            isEditing = false;
            isAllSelected = false;
            // Clears the edit and delete flags on each row object in place, so the adapter draws
            // the rows outside edit mode; the same reset appears in the cancel branch of the edit
            // button in onClick.
            for (int i = 0; i < movieAdapter.getDataList().size(); i++) {
                movieAdapter.getDataList().get(i).isRedact = false;
                movieAdapter.getDataList().get(i).isDelete = false;
            }
            if (selectedList != null)
                selectedList.clear();
            allChoiceText.setText(R.string.all_choice);
            deleteText.setTextColor(getResources().getColor(com.belrafen.cinema.pad.R.color.color_333333));
            rightButton.setText(R.string.redact);
            downloadControlLayout.setVisibility(View.VISIBLE);
            redactLayout.setVisibility(View.GONE);
            // Needed because only fields on the existing row objects changed, and the adapter is
            // not told any positions.
            refreshList();
        } else {
            // Outside edit mode, back closes the screen.
            finish();
        }
    }

    /**
     * Bytes per MiB. MSG_UPDATE_PROGRESS divides byte counts by it with integer division, so
     * 5,767,168 bytes is shown as 5.
     */
    private int sizeUnit = 1024 * 1024;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static reference is set before initViews, and initViews ends in loadData, which can
        // already call finish when there are no unfinished tasks; the receiver is registered after
        // that, and onDestroy removes it.
        super.onCreate(savedInstanceState);
        setContentView(com.belrafen.cinema.pad.R.layout.activity_downloading);
        activity = this;
        initViews();
        registerBoradcastReceiver();
    }


    @Override
    protected void onDestroy() {
        // Frees Glide's memory cache and logs the leave action before the receiver is removed and
        // the base class is destroyed.
        Glide.get(activity).clearMemory();
        VCLogGlobal.getInstance().setActionLog("M9", "X29");
        unregisterBoradcastReceiver();
        super.onDestroy();
    }

    //定义个暂停标志，用于返回页面时刷新列表
    private boolean isPaused;

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen left the foreground. The first onResume after onCreate sees false
        // and skips a reload, because initViews has already loaded.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused) {       //从暂停页面切换回来，刷新列表
            isPaused = false;
            // Rebuilds the list from the database, so state changes made while the screen was away
            // are shown.
            loadData();
        }
    }

    /**
     * 注册广播接收器
     */
    public void registerBoradcastReceiver() {
        // Listens only to in-process LocalBroadcastManager broadcasts with these three actions; a
        // sender must use the same constants.
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction(DownloadingMoviesActivity.DOWNLOAD_SET_PROGRESS);
        downloadFilter.addAction(DownloadingMoviesActivity.DOWNLOAD_DOWNLOAD_FINISHED);
        downloadFilter.addAction(DownloadingMoviesActivity.DOWNLOAD_NET_CHANGE_TO_WIFI);
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);
    }

    /**
     * 取消注册广播接收器
     */
    public void unregisterBoradcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        // Called from onDestroy. The field is nulled after unregistering, so the activity no
        // longer holds the receiver object.
        downloadReceiver = null;
    }

    /**
     * Action strings that registerBoradcastReceiver adds to its filter; DownloadProgressReceiver
     * receives intents sent with them.
     */
    public static final String DOWNLOAD_NET_CHANGE_TO_WIFI = "DOWNLOAD_NET_CHANGE_TO_WIFI";
    public static final String DOWNLOAD_DOWNLOAD_FINISHED = "DOWNLOAD_DOWNLOAD_FINISHED";
    public static final String DOWNLOAD_SET_PROGRESS = "DOWNLOAD_SET_PROGRESS";

    private void initViews() {

        backView = (ImageView) findViewById(com.belrafen.cinema.pad.R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.txt_right);
        recyclerView = (RecyclerView) findViewById(R.id.downloadListview);
        redactLayout = (LinearLayout) findViewById(R.id.ll_redact);
        allChoiceText = (TextView) findViewById(R.id.txt_allchoice);
        deleteText = (TextView) findViewById(R.id.txt_delete);

        downloadControlLayout = (LinearLayout) findViewById(R.id.ll_download_control);
        downloadIcon = (ImageView) findViewById(R.id.img_download_icon);
        downloadRemindText = (TextView) findViewById(R.id.txt_download_remind);

        // The back arrow and right title button are shown; the right button reads as the edit
        // label until onClick switches it to cancel.
        backView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.video_cache_title);
        rightButton.setText(R.string.redact);
        rightButton.setVisibility(View.VISIBLE);

        // All five clickable views go to this activity's onClick, which tells them apart by id.
        backView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        allChoiceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        downloadControlLayout.setOnClickListener(this);

        // The adapter must exist before loadData, which clears and refills its data list.
        movieAdapter = new DownloadMoviesAdapter(this);
        recyclerView.setAdapter(movieAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener and the item listener both get this activity as their argument.
        recyclerView.addOnScrollListener(new DownloadingScrollListener(this));

        movieAdapter.setOnItemClickListener(new DownloadingSwipeListener(this));

        // Runs last, after every view that loadData updates (downloadIcon, downloadRemindText) has
        // been bound.
        loadData();
    }


    /**
     * MSG_UPDATE_PROGRESS subtracts scrollOffset from an adapter position to find the matching
     * child view of the RecyclerView.
     */
    int scrollOffset;
    int visibleCount;
    int firstPosition;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.txt_right:
                // Entering edit mode hides the pause/resume bar, shows the select/delete bar,
                // flags each row for editing and empties the selection. Leaving it resets
                // everything in the same way as onBackPressed.
                if (!isEditing) {
                    isEditing = true;
                    rightButton.setText(R.string.cancel);
                    downloadControlLayout.setVisibility(View.GONE);
                    redactLayout.setVisibility(View.VISIBLE);
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        info.isRedact = true;
                    }
                    if (selectedList != null)
                        selectedList.clear();
                } else {
                    isEditing = false;
                    isAllSelected = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }
                    if (selectedList != null)
                        selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                    rightButton.setText(R.string.redact);
                    downloadControlLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);
                }
                refreshList();
                break;
            case R.id.txt_allchoice:
                if (!isAllSelected) {//全选
                    isAllSelected = true;
                    // Select-all rebuilds selectedList from the adapter's list, so each row
                    // appears once even if some were picked before. Deselecting clears both the
                    // row flags and the list.
                    if (selectedList != null && selectedList.size() > 0)
                        selectedList.clear();
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        info.isDelete = true;
                        selectedList.add(info);
                    }
                    allChoiceText.setText(R.string.cancel_all_choice);
                    // The delete label turns color_f42c2c while everything is selected and goes
                    // back to color_333333 when the selection is dropped.
                    deleteText.setTextColor(getResources().getColor(R.color.color_f42c2c));
                } else {
                    isAllSelected = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        info.isDelete = false;
                    }
                    if (selectedList != null)
                        selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                }
                refreshList();
                VCLogGlobal.getInstance().setActionLog("M7");
                break;
            case R.id.txt_delete:
                //选择删除记录

                if (isAllSelected) {//删除全部
                    // Deleting everything goes through a confirmation dialog, and
                    // DeleteAllConfirmListener acts on the user's choice; nothing is removed here.
                    ConfirmDialog deleteAllDialog = new ConfirmDialog(this, R.string.case_delete_all_reminder, R.string.continue_operate, R.string.cancel);
                    deleteAllDialog.show();
                    deleteAllDialog.setClicklistener(new DeleteAllConfirmListener(this, deleteAllDialog));
                } else {
                    // Two passes over the selection. First, rows not in state 1 are removed from
                    // the list together with their saved file and database record. Then each row
                    // in state 1 is stopped.
                    if (selectedList != null && selectedList.size() > 0) {
                        for (DownloadInfo delInfo : selectedList) {
                            if (delInfo.state != 1) {
                                movieAdapter.getDataList().remove(delInfo);
                                File tmpFile = delInfo.saveFile;
                                if (tmpFile != null && tmpFile.exists()) {
                                    tmpFile.delete();
                                }
                                PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(delInfo.downloadUrl);
                            }
                        }

                        for (DownloadInfo delInfo : selectedList) {
                            if (delInfo.state == 1) {
                                PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                // If DownloadManager reports an active stream, cancel(9) is called
                                // and the row stays in the list for now. Otherwise the row is
                                // marked 9 in memory and in the database, and MSG_DELETE_ITEM
                                // removes it by position and starts the next waiting row.
                                if (DownloadManager.getInstance().isDownloading()) {
                                    //取消正在下载的视频
                                    //取消当前正在下载的流
                                    DownloadManager.getInstance().cancel(9);
                                } else {
                                    int currentDownloadIndex = 0;
                                    // Finds the row's position by download URL. The last match
                                    // wins, and 0 is used if nothing matches; for example, a URL
                                    // found at positions 2 and 4 gives 4. The first pass has
                                    // already removed rows, so the position refers to the current
                                    // list.
                                    for (int i = 0; i < movieAdapter.getDataList().size(); i++) {
                                        if (delInfo.getDownloadUrl().equals(movieAdapter.getDataList().get(i).getDownloadUrl())) {
                                            currentDownloadIndex = i;
                                        }
                                    }
                                    delInfo.setState(9);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(delInfo.getDownloadUrl(), 9);
                                    Message delMsg = messageHandler.obtainMessage();
                                    delMsg.what = MSG_DELETE_ITEM;
                                    delMsg.arg1 = currentDownloadIndex;
                                    messageHandler.sendMessage(delMsg);
                                }
                            }
                        }
                        // Edit mode is left at once. A queued MSG_DELETE_ITEM runs later on the
                        // same looper and only uses the position in arg1, so clearing selectedList
                        // here does not affect it.
                        selectedList.clear();
                        isEditing = false;
                        isAllSelected = false;
                        for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                            info.isRedact = false;
                            info.isDelete = false;
                        }
                        if (selectedList != null)
                            selectedList.clear();
                        allChoiceText.setText(R.string.all_choice);
                        deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                        rightButton.setText(R.string.redact);
                        downloadControlLayout.setVisibility(View.VISIBLE);
                        redactLayout.setVisibility(View.GONE);
                        refreshList();
                    }
                }
                VCLogGlobal.getInstance().setActionLog("M17");
                break;
            case R.id.ll_download_control:
                // Debounce: a click within 1500 ms of the last accepted one is ignored. With an
                // accepted click at 10,000 ms, a click at 11,200 ms does nothing and one at 11,600
                // ms is handled.
                controlClickTime = System.currentTimeMillis();
                if (controlClickTime - lastClickTime >= 1500) {
                    lastClickTime = controlClickTime;
                    if (!isAllPaused) {//全部暂停
                        VCLogGlobal.getInstance().setActionLog("M10");
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                        PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                        boolean hasDownloading = false;
                        for (DownloadInfo delInfo : movieAdapter.getDataList()) {
                            if (delInfo.getState() == 1) {
                                // For each row in state 1: with an active stream, cancel(12) is
                                // called; otherwise the row is set to 12 and MSG_PAUSE_ALL later
                                // sets every row to 2.
                                if (DownloadManager.getInstance().isDownloading()) {
                                    //取消正在下载的视频
                                    //取消当前正在下载的流
                                    DownloadManager.getInstance().cancel(12);
                                } else {
                                    delInfo.setState(12);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(delInfo.getDownloadUrl(), 12);
                                    messageHandler.sendEmptyMessage(MSG_PAUSE_ALL);
                                }
                                hasDownloading = true;
                            }

                        }
                        // With no row in state 1 there is nothing to cancel, so every row is set
                        // to 2 directly, in memory and in the database.
                        if (!hasDownloading) {
                            for (DownloadInfo rowInfo : movieAdapter.getDataList()) {
                                rowInfo.state = 2;
                                PumpkinGlobal.getInstance().mloadOperator.updateState(rowInfo.downloadUrl, 2);
                            }
                            refreshList();
                        }
                    } else {//全部开始
                        if (!NetworkUtils.isNetworkConnectedByWifi(this)) {//无WiFi，提示用移动网络继续下载
                            // On a mobile-only connection the user is asked to confirm, and
                            // ResumeAllDownloadListener acts on the answer. With no connection at
                            // all, a two-second toast is shown and isAllPaused stays true.
                            if (NetworkUtil.isOnlyMobileType(this)) {
                                ConfirmDialog mobileNetDialog = new ConfirmDialog(this, R.string.case_mobile_network_remind, R.string.continue_operate, R.string.cancel);

                                mobileNetDialog.show();
                                mobileNetDialog.setClicklistener(new ResumeAllDownloadListener(this, mobileNetDialog));
                            } else {
                                ToastUtil.cancelToast();
                                ToastUtil.showToast(R.string.text_no_network, 2000);
                            }
                        } else {
                            // On Wi-Fi the first row is started in state 1 and every other row is
                            // queued in state 0, so one download runs and the rest wait.
                            // autoStartCount is reset so that the next progress message demotes
                            // any other row still marked 1.
                            isAllPaused = false;
                            downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                            downloadRemindText.setText(R.string.all_pause_download);
                            if (movieAdapter.getDataList().size() > 0) {
                                movieAdapter.getDataList().get(0).state = 1;
                                PumpkinGlobal.getInstance().mloadOperator.updateState(movieAdapter.getDataList().get(0).downloadUrl, 1);
                                DownloadManager.getInstance().download(movieAdapter.getDataList().get(0));
                                autoStartCount = 0;
                                for (int i = 1; i < movieAdapter.getDataList().size(); i++) {
                                    movieAdapter.getDataList().get(i).state = 0;
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(movieAdapter.getDataList().get(i).downloadUrl, 0);
                                }
                                refreshList();
                            }
                        }
                        VCLogGlobal.getInstance().setActionLog("M11");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rows chosen for deletion while editing; select-all fills it from the adapter's own list.
     */
    List<VideoDownloadInfo> selectedList = new ArrayList<>();
    DownloadMoviesAdapter movieAdapter = null;
    /**
     * Edit mode, toggled by the right title button and reset by back and by a completed delete.
     */
    boolean isEditing = false;
    boolean isAllSelected = false;
    /**
     * Sets what the bottom control does next: true means the next click starts everything.
     * loadData and the handler cases that start or stop rows keep it in step with the icon.
     */
    boolean isAllPaused = false;

    /**
     * -1 means no row is recorded. In this class only MSG_START_NEXT stores a real position, and
     * loadData resets it to -1.
     */
    int currentDownloadIndex = -1;    //当前下载的下标，用于多次重试

    /**
     * 刷新列表
     */
    final void refreshList() {
        // A full rebind, used after states or flags change on row objects in place, since no
        // positions are reported.
        movieAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // The staging list and currentDownloadIndex are reset before reading, so a reload never
        // keeps a position that points into the old list.
        if (null != noFinishedTasks) {
            noFinishedTasks.clear();
            currentDownloadIndex = -1;
        }
        // The adapter's list is emptied here so the reload replaces the rows instead of adding
        // them a second time.
        if (movieAdapter.getDataList() != null) {
            movieAdapter.getDataList().clear();
        }
        // Reads the unfinished tasks; a null or empty result closes the screen without changing
        // the bottom control.
        noFinishedTasks = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();
        if (null == noFinishedTasks || noFinishedTasks.size() == 0) {
            finish();
            return;
        }
        // The bottom control shows pause-all if any task is in state 1 or 0, and start-all
        // otherwise. For example, states {2, 6} give start-all and states {2, 0} give pause-all.
        boolean allPaused = true;
        for (DownloadInfo info : noFinishedTasks) {
            if (info.getState() == 1 || info.getState() == 0) {
                allPaused = false;
            }
        }
        if (!allPaused) {//全部暂停
            isAllPaused = false;
            downloadIcon.setImageResource(R.mipmap.icon_all_pause);
            downloadRemindText.setText(R.string.all_pause_download);
        } else {//全部开始
            isAllPaused = true;
            downloadIcon.setImageResource(R.mipmap.icon_all_start);
            downloadRemindText.setText(R.string.all_start_download);
        }
        // Rows reach the adapter only when MSG_LOAD_LIST runs, after this method has returned.
        messageHandler.sendEmptyMessage(MSG_LOAD_LIST);
    }

    private void appendItems(List<VideoDownloadInfo> cloudFiles) {
        movieAdapter.addAll(cloudFiles);
    }

    /*************** Handler *********************************************************************/
    DownloadHandler messageHandler = new DownloadHandler(this);

    /**
     * MSG_STOP_ALL resets it and sets it again only when the connection is mobile-only.
     */
    boolean isMobileDownloadPending = false;
    /**
     * Set to 0 whenever a download is started. The first MSG_UPDATE_PROGRESS after that raises it
     * to 1 and demotes other rows in state 1 to 0; later progress messages skip that step.
     */
    int autoStartCount = 0;

    /**
     * Created when the activity is built, so it uses the main looper. Each queue step runs in
     * message order on that thread, which serialises the list edits and view updates.
     */
    class DownloadHandler extends Handler {
        private WeakReference<DownloadingMoviesActivity> activityRef;

        DownloadHandler(DownloadingMoviesActivity aty) {
            // The weak reference lets a queued message do nothing once the activity has been
            // collected or is finishing.
            activityRef = new WeakReference<>(aty);
        }

        @Override
        public void handleMessage(Message msg) {
            final DownloadingMoviesActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_LIST://加载列表
                    messageHandler.removeMessages(MSG_LOAD_LIST);
                    // Hands the staged rows to the adapter and clears the staging list for the
                    // next loadData.
                    activity.appendItems(noFinishedTasks);
                    noFinishedTasks.clear();
                    break;
                case MSG_UPDATE_PROGRESS://更新进度
                    messageHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // arg1 is an adapter position; positions outside the list are dropped.
                    final int index = msg.arg1;
                    if (index < 0 || index >= movieAdapter.getDataList().size()) {
                        break;
                    }
                    // Runs once per started download. Any other row still in state 1 is set back
                    // to 0 in memory and in the database, so only the row reporting progress stays
                    // active.
                    if (autoStartCount < 1) {
                        autoStartCount++;
                        for (DownloadInfo waitPauseInfo : movieAdapter.getDataList()) {
                            if (!waitPauseInfo.getDownloadUrl().equals(movieAdapter.getDataList().get(index).getDownloadUrl()) && waitPauseInfo.getState() == 1) {
                                waitPauseInfo.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(waitPauseInfo.getDownloadUrl(), 0);
                            }
                        }
                        refreshList();
                    }


                    // A RecyclerView's children are only its attached rows, so the position is
                    // shifted by scrollOffset. For example, position 7 with scrollOffset 5 reads
                    // child 2, and a row off screen gives null and is skipped.
                    int childIndex = index - scrollOffset;

                    if (index < 0 || index >= movieAdapter.getDataList().size()) {
                        break;
                    }

                    View rowView = recyclerView.getChildAt(childIndex);
                    if (rowView != null) {
                        sizeText = (TextView) rowView.findViewById(R.id.txt_movie_size);
                        progressBar = (ProgressBar) rowView.findViewById(R.id.pb_download);
                        speedText = (TextView) rowView.findViewById(R.id.txt_speed);
                        if (sizeText != null) {
                            // When the speed view is visible, the size slot shows the speed and
                            // the speed slot shows downloaded/total MiB; otherwise the size slot
                            // shows the MiB pair.
                            if (speedText.getVisibility() == View.VISIBLE)
                                sizeText.setText(getResources().getString(R.string.cache_speed, movieAdapter.getDataList().get(index).getSpeed() + ""));
                            else
                                sizeText.setText(getResources().getString(R.string.cache_download_size,
                                        movieAdapter.getDataList().get(index).getDownloadSize() / sizeUnit + "", movieAdapter.getDataList().get(index).getFileSize() / sizeUnit + ""));
                        }
                        if (progressBar != null) {
                            // Progress is counted in KiB so the values fit an int; a 3 GiB file
                            // gives a max of 3,145,728.
                            progressBar.setMax((int) (movieAdapter.getDataList().get(index).getFileSize() / 1024));
                            progressBar.setProgress((int) (movieAdapter.getDataList().get(index).getDownloadSize() / 1024));
                        }
                        if (speedText != null) {
                            speedText.setText(getResources().getString(R.string.cache_download_size,
                                    movieAdapter.getDataList().get(index).getDownloadSize() / sizeUnit + "", movieAdapter.getDataList().get(index).getFileSize() / sizeUnit + ""));
                        }
                    }
                    break;
                case MSG_START_NEXT://开始第一个等待中的任务，并记录其下标
                    // Starts the first row in state 0, changing only its in-memory state, and
                    // records its position for MSG_RESTART_CURRENT and MSG_RESUME_CURRENT. The
                    // bottom control then shows whether anything started.
                    messageHandler.removeMessages(MSG_START_NEXT);
                    boolean startedNext = false;
                    for (int i = 0; i < movieAdapter.getDataList().size(); i++) {
                        if (movieAdapter.getDataList().get(i).getState() == 0) {
                            movieAdapter.getDataList().get(i).setState(1);
                            DownloadManager.getInstance().download(movieAdapter.getDataList().get(i));
                            currentDownloadIndex = i;
                            autoStartCount = 0;
                            startedNext = true;
                            break;
                        }
                    }
                    if (startedNext) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_RESTART_CURRENT:
                    // Restarts the recorded row; does nothing if no position is recorded or it is
                    // past the end of the list.
                    messageHandler.removeMessages(MSG_RESTART_CURRENT);
                    if (currentDownloadIndex > -1 && currentDownloadIndex < movieAdapter.getDataList().size()) {
                        movieAdapter.getDataList().get(currentDownloadIndex).setState(1);
                        DownloadManager.getInstance().download(movieAdapter.getDataList().get(currentDownloadIndex));
                        autoStartCount = 0;
                        activity.refreshList();
                    }
                    break;
                case MSG_START_FIRST_WAITING:
                    // Starts the first row in state 0, like MSG_START_NEXT but without recording
                    // its position.
                    messageHandler.removeMessages(MSG_START_FIRST_WAITING);
                    boolean hasDownloading = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        if (info.getState() == 0) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            hasDownloading = true;
                            break;
                        }
                    }
                    if (hasDownloading) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_START_NEXT_WAITING://自动开始下载下一个等待中的任务
                    // Same steps as MSG_START_FIRST_WAITING: the first row in state 0 is started
                    // and the bottom control updated.
                    messageHandler.removeMessages(MSG_START_NEXT_WAITING);
                    boolean startedNextWaiting = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        if (info.getState() == 0) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            startedNextWaiting = true;
                            break;
                        }
                    }
                    if (startedNextWaiting) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_STOP_ALL://停止全部
                    // Moves every waiting row (state 0) to 8 in memory and in the database, and
                    // shows start-all. StopAllDelayedRunnable is then posted to run two seconds
                    // later with this handler and the activity.
                    messageHandler.removeMessages(MSG_STOP_ALL);
                    for (DownloadInfo downloadInfo : movieAdapter.getDataList()) {
                        if (downloadInfo.getState() == 0) {
                            downloadInfo.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.getDownloadUrl(), 8);
                        }
                    }
                    activity.refreshList();
                    isAllPaused = true;
                    downloadIcon.setImageResource(R.mipmap.icon_all_start);
                    downloadRemindText.setText(R.string.all_start_download);
                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    isMobileDownloadPending = false;
                    if (NetworkUtil.isOnlyMobileType(activity)) {
                        isMobileDownloadPending = true;
                    }
                    messageHandler.postDelayed(new StopAllDelayedRunnable(this, activity), 2000);
                    break;
                case MSG_CHECK_STORAGE://判断存储空间是否够用，不够用的等待任务置为存储不足
                    // Walks the rows in order. The first waiting row whose folder has room for
                    // fileSize minus downloadSize is started and the case returns; waiting rows
                    // before it without room become 8. For example, A(0, no room) then B(0, room)
                    // gives A as 8 and B started. Reaching the end, even with no waiting row at
                    // all, shows the storage warning.
                    messageHandler.removeMessages(MSG_CHECK_STORAGE);
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        if (info.getState() == 0 && FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            activity.refreshList();
                            return;
                        }
                        if (info.getState() == 0 && !FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                            info.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 8);
                        }
                    }
                    isAllPaused = true;
                    downloadIcon.setImageResource(R.mipmap.icon_all_start);
                    downloadRemindText.setText(R.string.all_start_download);
                    WarnDialog dialog = new WarnDialog(activity, R.string.memory_not_enough, R.string.ok);
                    dialog.show();
                    activity.refreshList();
                    break;
                case MSG_REMOVE_ITEM:
                    // Removes only the adapter row at arg1; the saved file and the database record
                    // are left as they are.
                    messageHandler.removeMessages(MSG_REMOVE_ITEM);
                    //移除列表信息
                    int del_index = msg.arg1;
                    movieAdapter.getDataList().remove(del_index);
                    movieAdapter.notifyItemRemoved(del_index);
                    activity.refreshList();
                    // An empty list closes the screen; otherwise the first waiting row is started
                    // and the bottom control updated to match.
                    if (movieAdapter.getDataList().size() == 0) {//移除后，页面没有任务了，就结束页面了
                        finish();
                        return;
                    }
                    boolean startedAfterRemove = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {//启动第一个等待中的任务
                        if (info.state == 0) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            startedAfterRemove = true;
                            break;
                        }
                    }
                    if (startedAfterRemove) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_RESUME_CURRENT:
                    // An invalid recorded position only refreshes the list and leaves the bottom
                    // control unchanged.
                    messageHandler.removeMessages(MSG_RESUME_CURRENT);
                    if (currentDownloadIndex < 0 || currentDownloadIndex >= movieAdapter.getDataList().size()) {
                        activity.refreshList();
                        return;
                    }
                    movieAdapter.getDataList().get(currentDownloadIndex).setState(1);
                    DownloadManager.getInstance().download(movieAdapter.getDataList().get(currentDownloadIndex));
                    autoStartCount = 0;
                    isAllPaused = false;
                    downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                    downloadRemindText.setText(R.string.all_pause_download);
                    activity.refreshList();
                    break;
                case MSG_RESUME_ERROR:
                    // Restarts the first row in state 6 and sets the bottom control to match.
                    messageHandler.removeMessages(MSG_RESUME_ERROR);
                    boolean restartedError = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        if (info.getState() == 6) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            restartedError = true;
                            break;
                        }
                    }
                    if (restartedError) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_RESUME_ALL:
                    // One pass over the list: a row in state 8 becomes 0, and every row in state 6
                    // or 13 is restarted, so more than one download can be started. Only when none
                    // was restarted is the first row in state 0 started, and that can be a row
                    // just moved from 8.
                    messageHandler.removeMessages(MSG_RESUME_ALL);
                    boolean resumedAny = false;
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {//存储不足暂停的恢复为等待
                        if (info.getState() == 8) {
                            info.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                        }
                        if (info.getState() == 6 || info.getState() == 13) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            autoStartCount = 0;
                            resumedAny = true;
                        }
                    }

                    if (!resumedAny) {//没有重新开始的任务时，启动第一个等待中的任务
                        for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                            if (info.getState() == 0) {
                                info.setState(1);
                                DownloadManager.getInstance().download(info);
                                autoStartCount = 0;
                                resumedAny = true;
                                break;
                            }
                        }
                    }
                    if (resumedAny) {
                        isAllPaused = false;
                        downloadIcon.setImageResource(R.mipmap.icon_all_pause);
                        downloadRemindText.setText(R.string.all_pause_download);
                    } else {
                        isAllPaused = true;
                        downloadIcon.setImageResource(R.mipmap.icon_all_start);
                        downloadRemindText.setText(R.string.all_start_download);
                    }
                    activity.refreshList();
                    break;
                case MSG_CHECK_STORAGE_AVAILABLE:
                    // Returns rows in state 8 to 0 when their folder has room for the remaining
                    // bytes. It only queues them; nothing is started here.
                    messageHandler.removeMessages(MSG_CHECK_STORAGE_AVAILABLE);
                    for (VideoDownloadInfo info : movieAdapter.getDataList()) {
                        if (info.getState() == 8 && FileUtils.isSdcardAvailable(info.getFullDir(), info.getFileSize() - info.getDownloadSize())) {
                            info.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                        }
                    }
                    activity.refreshList();
                    break;
                case MSG_DELETE_ITEM://删除，这个主要是删除当前正在下载的item，删除完了后再次调启动下载，确保有任务在下载
                    messageHandler.removeMessages(MSG_DELETE_ITEM);
                    int delItemPosition = msg.arg1;
                    // Positions outside the current list are ignored.
                    if (delItemPosition < 0 || delItemPosition >= movieAdapter.getDataList().size()) {
                        break;
                    }
                    //删除文件
                    File tmpFile = movieAdapter.getDataList().get(delItemPosition).saveFile;
                    if (tmpFile != null && tmpFile.exists()) {
                        tmpFile.delete();
                    }

                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(movieAdapter.getDataList().get(delItemPosition).downloadUrl);

                    movieAdapter.getDataList().remove(delItemPosition);
                    movieAdapter.notifyItemRemoved(delItemPosition);
                    activity.refreshList();

                    // Starts the first waiting row, changing only its in-memory state to 1, so
                    // that a download keeps running; an empty list closes the screen instead.
                    if (movieAdapter.getDataList().size() != 0) {
                        for (VideoDownloadInfo info : movieAdapter.getDataList()) {//启动第一个等待中的任务
                            if (info.getState() == 0) {
                                info.setState(1);
                                DownloadManager.getInstance().download(info);
                                autoStartCount = 0;
                                break;
                            }
                        }
                    } else {
                        finish();
                    }
                    activity.refreshList();
                    break;
                case MSG_DELETE_SELECTED://删除多个选项
                    // Works through selectedList in two passes. Rows in state 1 are cancelled or
                    // marked 9 and queued for MSG_DELETE_ITEM; then rows not in state 1 are
                    // removed together with their file and database record, and the screen closes
                    // if no rows remain.
                    messageHandler.removeMessages(MSG_DELETE_SELECTED);
                    for (DownloadInfo delInfo : selectedList) {
                        if (delInfo.getState() == 1) {
                            //取消正在下载的视频
                            if (DownloadManager.getInstance().isDownloading()) {
                                //取消当前正在下载的流
                                DownloadManager.getInstance().cancel(9);
                            } else {
                                // Last matching URL wins, with 0 if none matches, as in the delete
                                // button's loop.
                                int deleteIndex = 0;
                                for (int i = 0; i < movieAdapter.getDataList().size(); i++) {
                                    if (delInfo.getDownloadUrl().equals(movieAdapter.getDataList().get(i).getDownloadUrl())) {
                                        deleteIndex = i;
                                    }
                                }
                                delInfo.setState(9);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(delInfo.getDownloadUrl(), 9);
                                Message delMsg = messageHandler.obtainMessage();
                                delMsg.what = MSG_DELETE_ITEM;
                                delMsg.arg1 = deleteIndex;
                                messageHandler.sendMessage(delMsg);
                            }
                        }

                    }
                    for (DownloadInfo delInfo : selectedList) {
                        if (delInfo.getState() != 1) {
                            movieAdapter.getDataList().remove(delInfo);
                            File selectedFile = delInfo.saveFile;
                            if (selectedFile != null && selectedFile.exists()) {
                                selectedFile.delete();
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(delInfo.downloadUrl);
                        }
                    }
                    activity.refreshList();
                    if (movieAdapter.getDataList().size() == 0) {
                        finish();
                    }
                    break;
                case MSG_PAUSE_ALL:
                    // Sets every row to 2, not just the one that was being downloaded.
                    messageHandler.removeMessages(MSG_PAUSE_ALL);
                    for (DownloadInfo downloadInfo : movieAdapter.getDataList()) {
                        downloadInfo.state = 2;
                        PumpkinGlobal.getInstance().mloadOperator.updateState(downloadInfo.downloadUrl, 2);
                    }
                    refreshList();
                    break;
            }
        }
    }

    /****************************** progressbar ***********************************************************/

    private TextView sizeText = null;
    /**
     * Scratch references that MSG_UPDATE_PROGRESS rebinds to the row it is updating.
     */
    private ProgressBar progressBar = null;
    private TextView speedText = null;

    /**
     * Time of the last accepted click on the bottom control; starting at 0 lets the first click
     * through.
     */
    long lastClickTime = 0;
    long controlClickTime = 0;
    long currentClickTime = 0;

    /**
     * A second handler, whose messages go to ActivityHandlerCallback built with this activity.
     */
    public Handler handler = new Handler(new ActivityHandlerCallback(this));


    /**
     * Gets the three local actions added in registerBoradcastReceiver; the field is nulled on
     * unregister.
     */
    private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);
}
