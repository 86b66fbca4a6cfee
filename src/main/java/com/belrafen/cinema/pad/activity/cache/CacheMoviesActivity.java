/*
 * Shows downloaded and in-progress movies in one RecyclerView, lets the user enter an edit mode to
 * select and delete them, and shows how full the storage that holds the movies is.
 * loadDownloadLists reads tasks from the shared download table into finishedList, and MSG_REFRESH
 * on messageHandler then moves that list into the adapter, so those two steps must run in that
 * order. Progress, finish and network broadcasts arrive through a local receiver. The message
 * cases change task states, start tasks through DownloadManager, delete files and records, and
 * refresh the list. Task state is a shared int where 0 is waiting, 1 downloading, 4 finished and 6
 * paused.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Glide;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.adapter.CacheMoviesAdapter;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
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
 * 主要涉及到数据库的读取,下载管理器的各种状态处理,广播接收的处理,适配器的数据处理,以及删除时候的状态改变
 */

public class CacheMoviesActivity extends PumpkinBaseActivity implements View.OnClickListener {
    private static final String TAG = "CacheMoviesActivity";

    /**
     * Static handle to the most recently created instance, assigned in onCreate; getActivity
     * returns it, or null if no instance has been created yet.
     */
    public static CacheMoviesActivity activity = null;

    public static CacheMoviesActivity getActivity() {
        return activity;
    }

    /**
     * The what codes for messageHandler. Each case first removes pending messages with its own
     * code, so a burst of sends collapses into one pass. Only the codes being distinct matters to
     * the switch.
     */
    static final int MSG_REFRESH = 80000;

    static final int MSG_UPDATE_PROGRESS = 80001;

    static final int MSG_UPDATE_SIZE = 80002;

    static final int MSG_DOWNLOAD_UPDATE = 80003;

    static final int MSG_ADAPTER_REFRESH = 80004;

    static final int MSG_NET_CHANGED = 8000515;

    static final int MSG_MEMORY_CHECK = 800046;

    static final int MSG_START_DOWNLOAD = 80007;

    static final int MSG_RESUME_ITEM = 80008;

    static final int MSG_SHOW_EMPTY = 80009;

    static final int MSG_DELETE_ALL = 80010;

    static final int MSG_RESUME_ALL = 80011;

    static final int MSG_FIX_STATE = 80012;

    static final int MSG_REMOVE_FIRST = 80013;

    static final int MSG_CLEAR_ALL = 80014;

    static final int MSG_FIRST_TIP = 80015;

    private View emptyView = null;

    private ImageView backButton, noNetImage;

    private TextView titleText, rightText;

    private RelativeLayout contentLayout; // 数据布局

    private RecyclerView movieRecyclerView; // 电影列表

    LinearLayoutManager layoutManager;

    private LinearLayout redactLayout; // 编辑栏

    boolean isRedacting = false; // 是否正在处于编辑状态

    boolean isAllChoice = false; // 是否达到全选状态

    TextView allChoiceText, deleteText;

    private RelativeLayout memoryLayout; // 展示内存大小的布局

    private ProgressBar memoryProgressBar; // 内存大小的进度条

    private TextView memoryRemindText; // 内存使用情况

    private TextView noNetFillText; // 空组件填充文字描述

    /**
     * Holds rows built by loadDownloadLists until MSG_REFRESH copies them into the adapter and
     * clears it; its head may be an unfinished task placed there for display.
     */
    private List<VideoDownloadInfo> finishedList = new ArrayList<VideoDownloadInfo>(); // 下载完成的列表

    /**
     * Unfinished tasks from the table, used to pick the one unfinished row shown at the top and to
     * count them.
     */
    private List<VideoDownloadInfo> unfinishedList = new ArrayList<VideoDownloadInfo>();

    /**
     * Rows chosen for deletion in edit mode; select-all sets isDelete on rows but does not add
     * them here, which is why the delete handler checks isAllChoice first.
     */
    ArrayList<VideoDownloadInfo> selectedList = new ArrayList<VideoDownloadInfo>(); // 选择的数据

    /**
     * Size of unfinishedList from the last load, copied onto the top row as isNotFinishNum when
     * that row is not finished.
     */
    int unfinishedCount = 0; // 未完成任务的数量

    CacheMoviesAdapter adapter = null; // 主列表适配器

    /**
     * Bytes per megabyte; integer division by it truncates, so 52,428,800 bytes shows as 50 and
     * 1,000,000 bytes as 0.
     */
    private int unitSize = 1024 * 1024; // 单位是M

    /**
     * Page code from the FROM_PAGE_CODE intent extra, null when the extra is absent; it is sent
     * with the M2 action log in onDestroy.
     */
    private String fromPageCode = ""; // 上一页的页面code

    /**
     * Created during field initialization, which runs on the main thread for an activity, so the
     * no-argument Handler constructor binds it to the main looper and every case below runs on the
     * UI thread and may update views.
     */
    CacheMoviesActivity.MessageHandler messageHandler = new CacheMoviesActivity.MessageHandler(this); // 主线程的message

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache);
        activity = this;
        fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
        // Views, adapter and the first load are set up before the receiver is registered, so a
        // broadcast arriving right away finds the adapter and views in place.
        initViews();
        registerBoradcastReceiver();
    }

    /**
     * Separate handler whose messages go to CacheMoviesHandlerCallback rather than MessageHandler;
     * sending a MSG_ code here does not run the switch below.
     */
    public Handler handler = new Handler(new CacheMoviesHandlerCallback(this));

    class MessageHandler extends Handler {
        final CacheMoviesActivity outerActivity = CacheMoviesActivity.this;

        private WeakReference<CacheMoviesActivity> activityRef;

        MessageHandler(CacheMoviesActivity activity) {
            this.activityRef = new WeakReference<CacheMoviesActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive after the activity is gone or finishing are dropped here,
            // before any view or adapter is touched.
            CacheMoviesActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Pushes the rows loaded by loadDownloadLists into the adapter. Clearing
                // finishedList afterwards keeps a later MSG_REFRESH from appending the same rows
                // twice. This case only turns the content on; hiding it for an empty list is left
                // to MSG_SHOW_EMPTY, which loadDownloadLists queues ahead of this message.
                case MSG_REFRESH:
                    messageHandler.removeMessages(MSG_REFRESH);
                    activity.addToAdapter(finishedList);
                    if (adapter.getDataList().size() > 0) {
                        rightText.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        movieRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    finishedList.clear();
                    activity.refreshList();

                    break;

                case MSG_UPDATE_PROGRESS:
                    messageHandler.removeMessages(MSG_UPDATE_PROGRESS);

                    // Only the first two progress updates after onResume, which resets
                    // refreshCount to 0, rebuild the whole list; later ones patch just the top
                    // row's views below instead of rebinding every row on each tick.
                    if (refreshCount < 2) {
                        refreshCount++;
                        refreshList();
                    }

                    // The child index is 0 minus scrollOffset, so with scrollOffset 0 this reads
                    // the first attached row view, which shows adapter item 0, where
                    // loadDownloadLists puts the active download. ViewGroup.getChildAt returns
                    // null for indexes outside its children, which the null check below covers.
                    int firstPos = 0 - scrollOffset;

                    childView = movieRecyclerView.getChildAt(firstPos);
                    if (childView != null) {
                        fileSizeText = (TextView) childView.findViewById(R.id.txt_filesize);
                        itemProgressBar = (ProgressBar) childView.findViewById(R.id.progressBar);
                        speedText = (TextView) childView.findViewById(R.id.txt_speed);
                        if (adapter.getDataList().size() > 0) {
                            if (fileSizeText != null && adapter.getDataList().get(0).getFileSize() != 0) {
                                // When the speed view is visible, the size view gets the speed
                                // string; otherwise it gets downloaded-of-total megabytes.
                                if (speedText.getVisibility() == View.VISIBLE) {
                                    fileSizeText.setText(CacheMoviesActivity.this.getResources().getString(R.string.cache_speed, "" + adapter.getDataList().get(0).getSpeed()));
                                } else {
                                    fileSizeText.setText(CacheMoviesActivity.this.getResources().getString(R.string.cache_download_size, "" + adapter.getDataList().get(0).getDownloadSize() / unitSize, "" + adapter.getDataList().get(0).getFileSize() / unitSize));
                                }
                            }
                            if (itemProgressBar != null) {
                                // Progress is kept in kilobytes so byte counts fit an int: a 3 GB
                                // file is 3,145,728 KB, well under the int limit, while
                                // 3,221,225,472 bytes would not fit.
                                itemProgressBar.setMax((int) (adapter.getDataList().get(0).getFileSize() / 1024));
                                itemProgressBar.setProgress((int) (adapter.getDataList().get(0).getDownloadSize() / 1024));
                                itemProgressBar.setVisibility(View.VISIBLE);
                            }

                            if (speedText != null) {
                                speedText.setText(CacheMoviesActivity.this.getResources().getString(R.string.cache_download_size, "" + adapter.getDataList().get(0).getDownloadSize() / unitSize, "" + adapter.getDataList().get(0).getFileSize() / unitSize));
                                speedText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    updateStorageInfo();
                    break;


                // MSG_DOWNLOAD_UPDATE falls through into MSG_UPDATE_SIZE and then
                // MSG_ADAPTER_REFRESH with no break, so each code clears its own pending copies
                // and those of the codes after it, then all share one refresh and waiting-task
                // check.
                case MSG_DOWNLOAD_UPDATE:
                    messageHandler.removeMessages(MSG_DOWNLOAD_UPDATE);
                case MSG_UPDATE_SIZE:
                    messageHandler.removeMessages(MSG_UPDATE_SIZE);
                case MSG_ADAPTER_REFRESH:

                    messageHandler.removeMessages(MSG_ADAPTER_REFRESH);

                    refreshList();

                    // Scans the whole download table, not just the visible rows, and starts only
                    // the first waiting task: it replaces row 0 with that task, redraws that row
                    // and returns at once. If the adapter is empty, no task is started.
                    for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                        //判断获取所有的队列,看那个是处理什么状态的
                        if (info.getState() == 0) {
                            //只要查询到是waiting的,就需要下载,否则造成阻塞
                            if (adapter.getDataList().size() > 0) {
                                adapter.getDataList().set(0, info);
                                adapter.notifyItemChanged(0);
                                DownloadManager.getInstance().download(info);
                                return;
                            }
                        }
                    }
                    break;

                // Every waiting task is moved to state 8 in memory and in the table, so the
                // waiting-task scans that start state 0 tasks skip them; MSG_RESUME_ALL and
                // MSG_FIX_STATE later move state 8 back to 0.
                case MSG_NET_CHANGED:
                    messageHandler.removeMessages(MSG_NET_CHANGED);

                    for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                        if (info.getState() == 0) {
                            info.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 8);
                        }
                    }
                    activity.refreshList();
                    //在切换网络的时候,修改当前的网络可用状态为false
                    PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                    isMobileNetAllowed = false;
                    // The mobile-network check task runs after one second and the error toast task
                    // after two, both on this handler and after the flags above are cleared.
                    messageHandler.postDelayed(new CacheMobileNetCheckTask(this, activity), 1000);

                    messageHandler.postDelayed(new CacheNetErrorToastTask(this, activity), 2000);

                    break;

                // Walks waiting tasks in table order; the first whose remaining bytes (fileSize
                // minus downloadSize) pass FileUtils.isSdcardAvailable is started and the case
                // returns. Waiting tasks checked before it that failed are set to state 8 and
                // persisted. The warning dialog shows only when no waiting task could start.
                // Example: A needs 2 GB with 1 GB free, B needs 500 MB, so A becomes 8, B starts,
                // and no dialog is shown.
                case MSG_MEMORY_CHECK:

                    messageHandler.removeMessages(MSG_MEMORY_CHECK);

                    for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                        if (info.getState() == 0 && FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            activity.refreshList();
                            return;
                        } else if (info.getState() == 0 && !FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                            info.setState(8);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 8);
                        }
                    }

                    WarnDialog warnDialog = new WarnDialog(activity, R.string.memory_not_enough, R.string.ok);
                    warnDialog.show();
                    activity.refreshList();
                    break;

                // Rebuilds the rows from the table, starts the top row if it is waiting, then
                // queues MSG_REFRESH to move the rebuilt finishedList into the adapter. It expects
                // the reload to yield at least one row, since it reads finishedList.get(0)
                // directly.
                case MSG_START_DOWNLOAD:

                    messageHandler.removeMessages(MSG_START_DOWNLOAD);

                    adapter.getDataList().clear();

                    //重新下载,就要重新加载一遍数据列表
                    loadDownloadLists();

                    if (finishedList.get(0).getState() == 0) {
                        finishedList.get(0).setState(1);
                        DownloadManager.getInstance().download(finishedList.get(0));
                    }

                    messageHandler.sendEmptyMessage(MSG_REFRESH);

                    break;

                // Expects a non-empty adapter; row 0 is where loadDownloadLists places the
                // unfinished task.
                case MSG_RESUME_ITEM:

                    messageHandler.removeMessages(MSG_RESUME_ITEM);

                    //将第一个数据的状态置为下载中,然后开始该任务并刷新列表
                    adapter.getDataList().get(0).setState(1);
                    DownloadManager.getInstance().download(adapter.getDataList().get(0));
                    activity.refreshList();

                    break;


                case MSG_SHOW_EMPTY:

                    messageHandler.removeMessages(MSG_SHOW_EMPTY);
                    // The edit button is hidden along with the list, so edit mode cannot be
                    // entered while there are no rows.
                    rightText.setVisibility(View.GONE);

                    contentLayout.setVisibility(View.GONE);
                    noNetImage.setImageResource(R.mipmap.icon_cache_empty);
                    noNetFillText.setText(R.string.case_file_null);
                    movieRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    break;

                case MSG_DELETE_ALL:

                    messageHandler.removeMessages(MSG_DELETE_ALL);

                    // With no rows there is nothing to delete; only the storage bar is redrawn.
                    if (adapter.getDataList().size() == 0) {
                        updateStorageInfo();
                        return;
                    }
                    // When the top row is downloading and the manager is active, this case only
                    // calls cancel(11) and deletes nothing itself; files and records are removed
                    // only in the else branch. Either way, the storage bar is updated at the end.
                    if (adapter.getDataList().get(0).getState() == 1 && DownloadManager.getInstance().isDownloading()) {
                        DownloadManager.getInstance().cancel(11);
                    } else {

                        List<VideoDownloadInfo> allTasks = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        // Deletes each task's file if it exists and its record by download URL;
                        // deleteAllInfo then empties the table and the empty view is queued.
                        for (VideoDownloadInfo downloadInfo : allTasks) {
                            //删除文件
                            if (downloadInfo.saveFile != null) {

                                if (downloadInfo.saveFile.exists()) {
                                    downloadInfo.saveFile.delete();
                                }
                            }

                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(downloadInfo.downloadUrl);

                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                        adapter.getDataList().clear();
                        adapter.notifyDataSetChanged();
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }

                    updateStorageInfo();
                    break;

                // The first pass moves state 8 back to waiting, persisted, and restarts every task
                // in state 6 or 13. Only if none of those was restarted does the second pass start
                // the first waiting task, which may be one just moved from 8. Example: tasks [A:8,
                // B:0] give A state 0 and nothing in 6 or 13, so A starts and B stays waiting.
                case MSG_RESUME_ALL:

                    messageHandler.removeMessages(MSG_RESUME_ALL);

                    List<VideoDownloadInfo> infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    // This local shadows the isPaused field; it only records whether some state 6
                    // or 13 task was restarted.
                    boolean isPaused = false;
                    for (VideoDownloadInfo info : infos) {
                        if (info.getState() == 8) {
                            info.setState(0);
                            PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                        }
                        if (info.getState() == 6 || info.getState() == 13) {
                            info.setState(1);
                            DownloadManager.getInstance().download(info);
                            isPaused = true;
                        }
                    }
                    if (!isPaused) {
                        for (VideoDownloadInfo info : infos) {
                            if (info.getState() == 0) {
                                info.setState(1);
                                DownloadManager.getInstance().download(info);
                                break;
                            }
                        }
                    }
                    activity.refreshList();

                    break;
                // Returns state 8 tasks to waiting only when their remaining bytes pass the
                // storage check. It starts nothing itself, so a later message must start them.
                case MSG_FIX_STATE:

                    messageHandler.removeMessages(MSG_FIX_STATE);

                    infos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    if (infos != null && infos.size() > 0) {

                        for (VideoDownloadInfo info : infos) {
                            if (info.getState() == 8 && FileUtils.isSdcardAvailable(info.getFullDir(), info.getFileSize() - info.getDownloadSize())) {
                                info.setState(0);
                                PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                            }
                        }
                    }
                    activity.refreshList();

                    break;

                // Removes row 0 from the list but deletes the file and record of every stored task
                // whose state is not 4, matching how loadDownloadLists shows the unfinished tasks
                // through that single top row. Finished tasks keep their files.
                case MSG_REMOVE_FIRST:

                    messageHandler.removeMessages(MSG_REMOVE_FIRST);

                    adapter.getDataList().remove(0);
                    adapter.notifyItemRemoved(0);
                    List<VideoDownloadInfo> tasksAfterRemove = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo downloadInfo : tasksAfterRemove) {
                        //删除未完成的文件
                        if (downloadInfo.state != 4) {
                            if (downloadInfo.saveFile != null) {
                                if (downloadInfo.saveFile.exists()) {
                                    downloadInfo.saveFile.delete();
                                }
                            }
                            PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(downloadInfo.downloadUrl);
                        }
                    }

                    updateStorageInfo();

                    // The empty view is shown only when no finished rows remain after the top row
                    // is removed.
                    if (adapter.getDataList().size() == 0) {
                        messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    }

                    break;

                // Works like the deleting branch of MSG_DELETE_ALL but without checking for an
                // active download. It also removes the saved DOWNLOAD_MOVIE_TAG, so the next load
                // does not look for a task that no longer exists.
                case MSG_CLEAR_ALL:
                    messageHandler.removeMessages(MSG_CLEAR_ALL);
                    List<VideoDownloadInfo> tasksToClear = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                    for (VideoDownloadInfo downloadInfo : tasksToClear) {
                        //删除文件
                        if (downloadInfo.saveFile != null) {
                            if (downloadInfo.saveFile.exists()) {
                                downloadInfo.saveFile.delete();
                            }
                        }
                        PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(downloadInfo.downloadUrl);
                    }
                    PumpkinGlobal.getInstance().mloadOperator.deleteAllInfo();
                    adapter.getDataList().clear();
                    SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                    adapter.notifyDataSetChanged();
                    updateStorageInfo();
                    messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                    break;

                case MSG_FIRST_TIP:

                    messageHandler.removeMessages(MSG_FIRST_TIP);

                    // The toast shows for 3000 ms, and the flag saved right after it keeps it from
                    // showing again once stored as true.
                    boolean isFirst = SPUtils.getInstance().getBoolean("FIRST_ENTER_CACHE_TIP_CODE");
                    if (!isFirst) {
                        ToastUtil.showToast(R.string.case_enter_first_tip,3000);
                        SPUtils.getInstance().saveBoolean("FIRST_ENTER_CACHE_TIP_CODE", true);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    // 页面是否经历过onPause
    boolean isPaused = false;

    /**
     * When true, the delete button proceeds even with no selected rows and first calls
     * DownloadManager.cancel(10); entering or leaving edit mode resets it to false.
     */
    boolean isDownloadPaused = false;

    /**
     * View references from the top row, looked up again on each MSG_UPDATE_PROGRESS; they point at
     * whatever row view is attached at that index at that moment.
     */
    private View childView = null;

    private TextView fileSizeText = null;

    private ProgressBar itemProgressBar = null;

    private TextView speedText = null;

    /**
     * Measures the volume the movies are saved on and shows the used share. It reads the SD card
     * path when moviePathType is not 0 and movieSDSavePath is non-empty, and movieSavePath
     * otherwise. Example: total 64 GB and available 16 GB give left 48 GB and value 75, with the
     * normal drawable; 60 GB used gives 93 and the alternate drawable.
     */
    final void updateStorageInfo() {
        ArrayList<StorageBean> storageList = StorageUtils
                .getStorageData(this);
        List<StorageBean> removable = new ArrayList<StorageBean>();
        if (storageList != null && storageList.size() > 0) {
            for (StorageBean bean : storageList) {
                if (bean.getPath().toLowerCase()
                        .contains("usb".toLowerCase())
                        || bean.getPath().contains("Usb")) {
                    removable.add(bean);
                }
            }
            storageList.removeAll(removable);
            for (StorageBean bean : storageList) {
                bean.getRemovable();
            }
        }
        long total = 0;
        long available = 0;
        // 如果不是内置的,就用填充好的sdcard的路径去获取
        if (LoginUserManager.getInstance().moviePathType != 0 && PumpkinGlobal.getInstance().movieSDSavePath != null && !PumpkinGlobal.getInstance().movieSDSavePath.equals("")) {
            total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSDSavePath);
            available = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSDSavePath);
        } else {
            total = StorageUtils.getTotalSize(PumpkinGlobal.getInstance().movieSavePath);
            available = StorageUtils.getAvailableSize(PumpkinGlobal.getInstance().movieSavePath);
        }
        long left = total - available;

        // Dividing as float before scaling keeps the fraction: 48/64 gives 0.75 and then 75, where
        // long division would give 0. If total and left are both 0, the float result is NaN, which
        // the int cast turns into 0.
        int value = (int) (left / (float) total * 100);

        // Up to 90 percent uses the usual progress drawable; above that it switches to the other
        // one.
        if (value <= 90) {
            memoryProgressBar
                    .setProgressDrawable(getResources()
                            .getDrawable(
                                    R.drawable.memory_show_progress_bg));
        } else {
            memoryProgressBar
                    .setProgressDrawable(getResources()
                            .getDrawable(
                                    R.drawable.seekbar_color_bg));
        }
        memoryProgressBar.setProgress(value);
        memoryRemindText
                .setText(getResources().getString(
                        R.string.memory_reminder,
                        StorageUtils.fmtSpace(left),
                        StorageUtils.fmtSpace(available)));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back leaves edit mode and clears row flags and the selection instead of
        // closing the screen.
        if (isRedacting) {
            //关闭编辑模式
            isRedacting=false;
            isAllChoice = false;
            isDownloadPaused=false;
            for(int i=0;i<adapter.getDataList().size();i++){
                adapter.getDataList().get(i).isRedact = false;
                adapter.getDataList().get(i).isDelete = false;
            }
            allChoiceText.setText(R.string.all_choice);
            deleteText.setTextColor(getResources().getColor(R.color.color_444444));
            rightText.setText(R.string.redact);
            memoryLayout.setVisibility(View.VISIBLE);
            redactLayout.setVisibility(View.GONE);
            selectedList.clear();
            refreshList();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;


            case R.id.txt_right:
                // Entering edit mode marks every row isRedact so rows rebind in edit mode on the
                // refreshList below, and swaps the storage bar for the edit bar. Leaving clears
                // the selection and both row flags, so no row stays marked for deletion.
                if (!isRedacting) {
                    //开启编辑模式
                    isRedacting = true;
                    rightText.setText(R.string.cancel);

                    memoryLayout.setVisibility(View.GONE);
                    redactLayout.setVisibility(View.VISIBLE);

                    isDownloadPaused=false;

                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = true;
                    }


                } else {
                    //关闭编辑模式
                    isRedacting = false;
                    isAllChoice = false;
                    isDownloadPaused=false;
                    if (selectedList != null) {
                        selectedList.clear();
                    }
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_444444));
                    rightText.setText(R.string.redact);
                    memoryLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }
                }
                refreshList();
                break;

            case R.id.txt_allchoice:
                // Select-all only flips isDelete on each row and does not fill selectedList; the
                // delete button relies on isAllChoice for this case. Deselecting also clears
                // selectedList.
                if (!isAllChoice) {
                    isAllChoice = true;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = true;
                    }
                    allChoiceText.setText(R.string.cancel_all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_f42c2c));
                } else {
                    isAllChoice = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isDelete = false;
                    }
                    selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_333333));
                }
                refreshList();//刷新一次
                VCLogGlobal.getInstance().setActionLog("M16");
                break;

            case R.id.txt_delete:

                //根据选择的情况删除选择的文件
                if (isAllChoice) { //全选就算清空数据
                    // With everything selected, deletion goes through a confirmation dialog whose
                    // listener handles the rest; nothing is deleted here.
                    ConfirmDialog clearDialog = new ConfirmDialog(this, R.string.case_delete_all_reminder, R.string.continue_operate, R.string.cancel);
                    clearDialog.show();

                    clearDialog.setClicklistener(new CacheMoviesConfirmListener(this, clearDialog));
                } else { //否则是普通的情况

                    // With nothing selected and no paused download, the click does nothing, not
                    // even the progress dialog or the action log.
                    if ((selectedList == null || selectedList.size() == 0) && !isDownloadPaused) {
                        return;
                    }

                    this.showProgressDialog(this);
                    //删除选中影片已完成的文件和数据库记录,然后从列表中移除并刷新界面
                    if (isDownloadPaused) {
                        DownloadManager.getInstance().cancel(10);
                    }

                    // Snapshot of all stored tasks, read once and then matched by video_id for
                    // each selected row.
                    List<VideoDownloadInfo> downloadInfos = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();

                    // For each selected row, both branches delete every finished (state 4) stored
                    // task with the same video_id, file first and then record, so a series loses
                    // all its finished episodes at once. Unfinished tasks are not touched here.
                    for (VideoDownloadInfo info : selectedList) {
                        if (info.is_type == 2) {   //如果是电视剧的时候
                            for (VideoDownloadInfo storedInfo : downloadInfos) {
                                if (info.video_id == storedInfo.video_id && storedInfo.state == 4) {//对于已经完成的数据,删除文件
                                    //删除对应的文件
                                    File file = storedInfo.saveFile;
                                    if (file != null) {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(storedInfo.downloadUrl);
                                }
                            }
                        } else {
                            for (VideoDownloadInfo storedInfo : downloadInfos) {
                                if (info.video_id == storedInfo.video_id && storedInfo.state == 4) {//对于已经完成的数据,删除文件
                                    //删除对应的文件
                                    File file = storedInfo.saveFile;
                                    if (file != null) {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    PumpkinGlobal.getInstance().mloadOperator.deleteInfoByTag(storedInfo.downloadUrl);
                                }
                            }
                        }
                    }

                    for (VideoDownloadInfo info : selectedList) {
                        adapter.getDataList().remove(info);
                    }


                    //关闭编辑模式
                    isRedacting = false;
                    isAllChoice = false;
                    for (VideoDownloadInfo info : adapter.getDataList()) {
                        info.isRedact = false;
                        info.isDelete = false;
                    }

                    selectedList.clear();
                    allChoiceText.setText(R.string.all_choice);
                    deleteText.setTextColor(getResources().getColor(R.color.color_444444));
                    rightText.setText(R.string.redact);
                    memoryLayout.setVisibility(View.VISIBLE);
                    redactLayout.setVisibility(View.GONE);
                    refreshList();
                    // The storage bar is recomputed after the files are deleted, so freed space
                    // shows at once.
                    updateStorageInfo();
                    dismissProgressDialog();
                }
                // The M15 action log is sent for both the select-all path and the normal path.
                VCLogGlobal.getInstance().setActionLog("M15");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no further broadcast reaches
        // this activity during teardown.
        unregisterBoradcastReceiver();

        Glide.get(activity).clearMemory();

        // The M2 leave log carries the page code this screen was opened from.
        VCLogGlobal.getInstance().setActionLog("M2", fromPageCode);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the screen went through onPause so the next onResume reloads; the first
        // onResume after onCreate skips the reload because initViews has already loaded.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both counters restart on every resume, so the next two progress updates again trigger a
        // full refresh.
        refreshCount = 0;
        resumeCount = 0;
        if (isPaused) {
            isPaused = false;
            // Reload, storage update and MSG_REFRESH run in that order, so the adapter gets the
            // rows just read.
            loadDownloadLists();
            updateStorageInfo();
            messageHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Receiver for the three actions registered below; it is registered in onCreate, unregistered
     * in onDestroy and then set to null.
     */
    private BroadcastReceiver receiver = new CacheProgressReceiver(this);

    /**
     * 注册下载进度、下载完成和网络切换的广播
     */
    public void registerBoradcastReceiver() {
        //设置监听相同的广播类型
        IntentFilter myIntentFilter = new IntentFilter();
        // LocalBroadcastManager delivers only intents sent through it within this app, so senders
        // must use it with these same action strings.
        myIntentFilter.addAction(CACHE_SET_PROGRESS);
        myIntentFilter.addAction(CACHE_DOWNLOAD_FINISHED);
        myIntentFilter.addAction(NET_CHANGE_TO_WIFI);
        //注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, myIntentFilter);
    }

    /**
     * 取消广播
     */
    public void unregisterBoradcastReceiver() {

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        receiver = null;
    }

    /**
     * Views are looked up before updateStorageInfo, which needs the storage bar. The adapter is
     * created before loadDownloadLists, which clears and reads the adapter's list. The first
     * MSG_REFRESH is queued last, after the load has filled finishedList.
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_text);
        rightText = (TextView) findViewById(R.id.txt_right);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        movieRecyclerView = (RecyclerView) findViewById(R.id.movieListview);
        redactLayout = (LinearLayout) findViewById(R.id.ll_redact);
        allChoiceText = (TextView) findViewById(R.id.txt_allchoice);
        deleteText = (TextView) findViewById(R.id.txt_delete);

        memoryLayout = (RelativeLayout) findViewById(R.id.rl_show_memory);
        memoryProgressBar = (ProgressBar) findViewById(R.id.memory_progressBar);
        memoryRemindText = (TextView) findViewById(R.id.txt_memory_remind);

        emptyView = findViewById(R.id.empty_view);
        noNetImage = (ImageView) findViewById(R.id.no_net_imageView);
        noNetFillText = (TextView) findViewById(R.id.no_net_fillView);

        backButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.movie_cache_title);
        rightText.setText(R.string.redact);
        rightText.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        allChoiceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        updateStorageInfo();

        adapter = new CacheMoviesAdapter(this);
        movieRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        movieRecyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new CacheMoviesItemListener(this));

        movieRecyclerView.addOnScrollListener(new CacheMoviesScrollListener(this));

        loadDownloadLists();
        messageHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Full rebind of every row, used after changes to row data or edit flags.
     */
    final void refreshList() {

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds finishedList from the table and only clears the adapter; the rows reach the screen
     * when MSG_REFRESH runs. Finished tasks come one per video, each annotated with finished
     * count, size and watch state, and unfinished tasks are placed on top by priority. When both
     * table queries return nothing, it queues MSG_SHOW_EMPTY and stops.
     */
    private void loadDownloadLists() {

        if (finishedList != null) {
            finishedList.clear();
        }

        if (adapter.getDataList() != null) {
            adapter.getDataList().clear();
            refreshList();
        }

        finishedList.clear();
        selectedList.clear();

        //从数据库取出已经完成的下载的VideoId的列表
        finishedList = PumpkinGlobal.getInstance().mloadOperator.getDifferentFinishedVideoIdList();
        //从数据库取出未完成的列表,包括错误和下载中的
        unfinishedList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList();

        if (finishedList == null || finishedList.size() == 0) {
            //两个都是空
            if (unfinishedList == null || unfinishedList.size() == 0) {
                messageHandler.sendEmptyMessage(MSG_SHOW_EMPTY);
                return;
            }
       }

        unfinishedCount = unfinishedList.size();

        if (finishedList != null && finishedList.size() > 0) {
            //去掉重复的已完成影片
            finishedList = removeDuplicateVideos(finishedList);
        }

        // These passes annotate each finished row with per-video totals, since
        // removeDuplicateVideos leaves one finished row per video.
        for (VideoDownloadInfo info : finishedList) {
            info.isDownloadTeleplayNum = PumpkinGlobal.getInstance().mloadOperator.getFinishedCounts(info.video_id);
        }

        for (VideoDownloadInfo info : finishedList) {
            info.isDownloadTeleplaySize = PumpkinGlobal.getInstance().mloadOperator.getFinishedSize(info.video_id);
        }

        for (VideoDownloadInfo info : finishedList) {
            info.isWatch = PumpkinGlobal.getInstance().mloadOperator.getWatchState(info.video_id);
        }

        //将正在下载的任务排到最上
        boolean isDownloadingInserted = false;
        //所有任务中如果有下载中的就排到最上
        if (DownloadManager.getInstance().isDownloading()) {
            // While the manager is downloading, every unfinished task in state 1 goes to the top.
            // Each insert is at index 0, so with two such tasks the later one in unfinishedList
            // ends up first.
            for (VideoDownloadInfo info : unfinishedList) {
                if (info.getState() == 1) {
                    finishedList.add(0, info);
                    isDownloadingInserted = true;
                }
            }
        }

        //如果没有下载中的,就检查到第一个被存入存储器中的下载做为最上边的下载项
        if (!isDownloadingInserted) {
            // The next choice is the task whose download URL matches the saved DOWNLOAD_MOVIE_TAG,
            // if it is not finished.
            String downloadTag = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
            if (downloadTag != null && !"".equals(downloadTag)) {
                for (VideoDownloadInfo info : unfinishedList) {
                    if (info.downloadUrl.equals(downloadTag) && info.getState() != 4) {
                        isDownloadingInserted = true;
                        finishedList.add(0, info);
                        break;
                    }
                }
            }
        }

        //如果没有记录的任务,就直接取暂停的
        if (!isDownloadingInserted) {
            // Fallbacks in priority order: the first paused task (6), then the first waiting (0),
            // then the first in state 8, then any task not finished; only one is inserted.
            // Example: unfinished [A:8, B:0, C:6] with no download running and no saved tag puts C
            // on top.
            for (VideoDownloadInfo info : unfinishedList) {
                if (info.state == 6) {
                    isDownloadingInserted = true;
                    finishedList.add(0, info);
                    break;
                }

            }
        }

        if (!isDownloadingInserted) {
            for (VideoDownloadInfo info : unfinishedList) {
                if (info.state == 0) {
                    isDownloadingInserted = true;
                    finishedList.add(0, info);
                    break;
                }
            }
        }

        if (!isDownloadingInserted) {
            for (VideoDownloadInfo info : unfinishedList) {
                if (info.state == 8) {
                    isDownloadingInserted = true;
                    finishedList.add(0, info);
                    break;
                }
            }
        }

        if (!isDownloadingInserted) {
            for (VideoDownloadInfo info : unfinishedList) {
                if (info.state != 4) {
                    isDownloadingInserted = true;
                    finishedList.add(0, info);
                    break;
                }
            }
        }

        // The top row carries the count of all unfinished tasks when it is itself unfinished, so
        // that one row reports them all.
        if (finishedList != null && finishedList.size() > 0) {
            if (!(finishedList.get(0).getState() == 4)) {
                finishedList.get(0).isNotFinishNum = unfinishedCount;
            }
        }
    }

    /**
     * Keeps the first state-4 row for each video_id and every row in another state, preserving
     * order. Example: [v1:4, v1:4, v2:4, v1:1] becomes [v1:4, v2:4, v1:1]. The inner scan makes it
     * quadratic in the list size.
     */
    private ArrayList<VideoDownloadInfo> removeDuplicateVideos(List<VideoDownloadInfo> finishedList) {
        ArrayList<VideoDownloadInfo> removedList = new ArrayList<>();
        for (VideoDownloadInfo info : finishedList) {
            if (info.state == 4) {
                boolean isContained = false;
                for (VideoDownloadInfo removedInfo : removedList) {
                    if (removedInfo.video_id == info.video_id && removedInfo.state == 4) {
                        isContained = true;
                        break;
                    }
                }
                if (!isContained) {
                    removedList.add(info);
                }
            } else {
                removedList.add(info);
            }
        }
        return removedList;
    }

    private void addToAdapter(List<VideoDownloadInfo> finishedList) {
        // Appends to the adapter's data; MSG_REFRESH calls refreshList right after this.
        adapter.addAll(finishedList);
    }

    /**
     * Broadcast actions this screen listens for; a sender's action string must match exactly.
     */
    public static final String CACHE_SET_PROGRESS = "CACHE_SET_PROGRESS";
    public static final String CACHE_DOWNLOAD_FINISHED = "CACHE_DOWNLOAD_FINISHED";
    public static final String NET_CHANGE_TO_WIFI = "NET_CHANGE_TO_WIFI";

    /**
     * Cleared together with PumpkinGlobal's mIsMobileNetDownload whenever the network changes.
     */
    boolean isMobileNetAllowed = false;

    /**
     * Counts full refreshes done by MSG_UPDATE_PROGRESS since the last onResume; it stops rising
     * at 2.
     */
    private int refreshCount = 0;

    /**
     * Subtracted from 0 to pick which attached child MSG_UPDATE_PROGRESS updates.
     */
    int scrollOffset;

    int pendingCount;

    long lastRefreshTime = 0;

    long lastCheckTime = 0;

    int retryCount;

    /**
     * Reset to 0 on each onResume.
     */
    int resumeCount = 0;




}
