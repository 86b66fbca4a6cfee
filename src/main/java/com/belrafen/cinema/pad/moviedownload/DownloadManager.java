/*
 * Runs video downloads one at a time for the whole app and reacts to connectivity changes. New
 * tasks are persisted through mloadOperator, and download() asks RequestManager for a download
 * URL. startDownload, given a task with its URL, drives an RxJava chain on an IO thread:
 * createDownloadInfo claims currentInfo and resolves the file size and save directory,
 * prepareDownloadInfo fixes the file name and resume offset, and DownloadSubscriber streams a
 * ranged HTTP response into the file while progress goes to the observer on the main thread.
 * currentInfo, currentCall, downloadCalls and the two busy flags are shared by these steps and the
 * cancel methods, and together they keep a second transfer from starting. DownloadHandler handles
 * finish, Wi-Fi and history messages, either broadcasting to the visible screen or picking the
 * next task from the stored list.
 */
package com.belrafen.cinema.pad.moviedownload;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.logCollect.DownloadLogCollect;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.download.IOUtil;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.exception.DownloadException;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.receiver.NetworkBroadcastReceiver;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.FileUtils;
import com.belrafen.cinema.pad.utils.GetFileMD5Utils;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.WarnDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the network listener so that the connectivity receiver registered in the constructor
 * calls back into this manager; getInstance hands out one shared instance.
 */
public class DownloadManager  implements NetworkBroadcastReceiver.NetworkNotifyListener{

    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;

    /**
     * Message code whose handler expects the finished VideoDownloadInfo in msg.obj and either
     * broadcasts it to a download screen or decides the next step from its state.
     */
    static final int MSG_DOWNLOAD_FINISHED = 88000;
    /**
     * Posted by onWifiConnected when no download-related screen is in front, so that the handler
     * re-evaluates and resumes stored tasks by itself.
     */
    private static final int MSG_WIFI_CHECK = 88001;
    private static final int MSG_NETWORK_CHANGED = 88002;
    /**
     * Posted 5000 ms after every Wi-Fi or mobile connection event; the handler then submits
     * pending watch-history entries.
     */
    private static final int MSG_SUBMIT_HISTORY = 88003;
    /**
     * Last segment of the save directory built in createDownloadInfo, giving paths of the form
     * <storage root>/Android/data/<package>/pumpkinvideo/.
     */
    public static final String SAVE_DIR_NAME = "pumpkinvideo";
    /**
     * 30000 ms. The transfer loop writes the downloaded size to the database and re-checks free
     * space on its first chunk, and after that only when more than this much time has passed since
     * the last write.
     */
    private static final long PROGRESS_INTERVAL_MS = 30 * 1000L;



    /**
     * Held weakly, so the observer must be kept alive elsewhere. Every emit and every onFinished
     * call first checks that both the reference and its target are non-null; when either is null,
     * no progress is emitted and onComplete is not called.
     */
    private WeakReference<DownLoadObserver> observerRef;

    /**
     * Set when a start is accepted. addDownloadTask reads it together with isDownloading to decide
     * whether to start immediately or only store the task. It is cleared when the subscriber exits
     * early or reaches its finally block.
     */
    private boolean downloadStarted = false;
    /**
     * True from startDownload until the subscriber ends, and checked first by startDownload to
     * refuse a second start. Its value is also sent as the ISDOWNLOADING extra in the Wi-Fi
     * broadcasts.
     */
    public boolean isDownloading = false;
    /**
     * Set in the subscriber's finally block when a transfer ends in state 6, the state used for
     * socket errors. The next onMobileConnected consumes it to show a confirmation dialog once.
     */
    private boolean pendingMobilePrompt = false;

    /**
     * Created during construction with the no-argument Handler constructor, so messages run on the
     * looper of the thread that first calls getInstance.
     */
    DownloadHandler handler = new DownloadHandler(this);

    boolean pendingResume = false;

    /**
     * 当前的下载任务类
     */
    private VideoDownloadInfo currentInfo = null;
    /**
     * Holds the last task the subscriber finished; it is assigned in the finally block just before
     * currentInfo is cleared.
     */
    VideoDownloadInfo finishedInfo = null;
    /**
     * 当前下载任务回调监听
     */
    public DownLoadObserver downLoadObserver = new DownloadProgressObserver(this);

    /**
     * 正在下载的任务列表
     */
    private HashMap<String, Call> downloadCalls = new HashMap<String, Call>();

    /**
     * okhttp
     */
    private OkHttpClient httpClient;
    /**
     * 下载失败的回调
     */
    OnDownloadFailListener failListener;

    /**
     * Holds the single instance. getInstance publishes it with compareAndSet instead of a lock.
     */
    private static final AtomicReference<DownloadManager> instanceRef = new AtomicReference<>();

    /**
     * Lock-free lazy creation: read the reference and return it if it is set; otherwise build a
     * candidate and try to install it.
     */
    public static DownloadManager getInstance() {
        for (;;) {
            DownloadManager current = instanceRef.get();
            if (current != null) {
                return current;
            }
            current = new DownloadManager();
            // Only the first thread to swap null for its candidate returns that candidate. A
            // thread that loses the race loops, re-reads the reference and returns the winner's
            // instance.
            if (instanceRef.compareAndSet(null, current)) {
                return current;
            }
        }
    }


    /**
     * Call for the active ranged request, assigned before the call is registered in downloadCalls.
     * Both cancel methods try this call first and fall back to the map entry only when it is null.
     */
    private Call currentCall;


    /**
     * Directory chosen in createDownloadInfo. Later tasks reuse it when it is already set and the
     * task carries a save file. DownloadFinishTask also reads it.
     */
    private File saveDir;
    /**
     * Name chosen by prepareDownloadInfo for the latest task; DownloadFinishTask combines it with
     * saveDir to locate the file it hashes.
     */
    private String fileName;

    /**
     * Builds an OkHttp client with default settings and registers a receiver for
     * CONNECTIVITY_ACTION on the global context, with this manager as its listener.
     */
    private DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        httpClient = builder.build();
        // Network changes reach the manager through a receiver that holds it as its listener.
        NetworkBroadcastReceiver networkReceiver = new NetworkBroadcastReceiver();
        networkReceiver.addListener(this);
        PumpkinGlobal.getInstance().mContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Always persists the task through saveOrUpdate and returns that call's result. The transfer
     * is started only when nothing is starting or running, the save succeeded and the state is not
     * 8. When a download is already active, the task is only stored and can be picked up later by
     * DownloadHandler.
     */
    public boolean addDownloadTask(VideoDownloadInfo info){
        boolean isSaved;
        if (!downloadStarted && !isDownloading) {
            // Claims the start slot before saving; the else branch below releases it again when
            // the task will not be started.
            downloadStarted = true;
            isSaved = PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(info, true);

            // A task in state 8 is stored but not started, and a failed save never starts a
            // download.
            if (info.getState() != 8 && isSaved) {
                download(info);
            } else {
                downloadStarted = false;
            }
        } else {
            // Busy path: the task is only stored, so the caller's return value reflects the save
            // alone.
            isSaved = PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(info, true);
        }
        return isSaved;
    }

    /**
     * Calls getExternalFilesDirs only for its side effect and discards the returned array. Any
     * exception is reported to the error collector and does not stop the directory setup that
     * follows.
     */
    @TargetApi(19)
    private void initExternalDirs() {
        try {
            PumpkinGlobal.getInstance().mContext.getExternalFilesDirs(null);
        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }

    }



    /**
     * Reacts to a switch to mobile data. It schedules the history submit, saves any download log
     * kept in preferences, and, if the last transfer ended with a socket error, shows a
     * confirmation dialog whose listener depends on the screen in front. Screens are recognised by
     * a substring of the current activity's toString.
     */
    @Override
    public void onMobileConnected() {
        handler.sendEmptyMessage(MSG_NETWORK_CHANGED);
        handler.sendEmptyMessageDelayed(MSG_SUBMIT_HISTORY,5000);
        // Restores a DownloadLogCollect stored in preferences under DOWNLOAD_LOG_DATA into the
        // global slot; the cast assumes that is the stored type.
        PumpkinGlobal.getInstance().downloadLogCollect = (DownloadLogCollect) SPUtils.getInstance().readObject("DOWNLOAD_LOG_DATA");
        if(PumpkinGlobal.getInstance().downloadLogCollect!=null){
            PumpkinGlobal.getInstance().downloadLogCollect.save();
            // Deletes the stored copy after saving it, so the same log is not saved again on the
            // next connectivity change.
            SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");
        }
        if(BaseApplication.getCurrentActivity()!=null&&BaseApplication.getCurrentActivity().toString().contains("DownloadingMoviesActivity")){
            // Clearing the flag first means each failed transfer produces at most one prompt.
            if(pendingMobilePrompt){
                pendingMobilePrompt = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity,R.string.case_mobile_network_remind,R.string.continue_operate,R.string.cancel);
                confirmDialog.show();
                // The listener gets both the manager and the dialog; in the other branches a
                // different listener class is used per screen group.
                confirmDialog.setClicklistener(new DownloadingMobileConfirmListener(this,confirmDialog));
            }
        }else if (BaseApplication.getCurrentActivity() != null && (BaseApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")||
                BaseApplication.getCurrentActivity().toString().contains("MainActivity"))) {
            if(pendingMobilePrompt){
                pendingMobilePrompt = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity,R.string.case_mobile_network_remind,R.string.continue_operate,R.string.cancel);
                confirmDialog.show();
                confirmDialog.setClicklistener(new CacheMobileConfirmListener(this,confirmDialog));
            }
        }else if (BaseApplication.getCurrentActivity() != null && !BaseApplication.getCurrentActivity().toString().contains("PlayActivity")) {
            if(pendingMobilePrompt){
                pendingMobilePrompt = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(PumpkinGlobal.getInstance().mActivity,R.string.case_mobile_network_remind,R.string.continue_operate,R.string.cancel);
                confirmDialog.show();
                confirmDialog.setClicklistener(new RetryDownloadConfirmListener(this,confirmDialog));
            }
        }
    }

    /**
     * Reacts to Wi-Fi. It runs the same history and log steps as the mobile case, then tells the
     * visible download screen through a local broadcast carrying isDownloading. When no such
     * screen is in front, including when there is no current activity, it posts MSG_WIFI_CHECK so
     * the handler resumes the queue itself.
     */
    @Override
    public void onWifiConnected() {
        handler.sendEmptyMessage(MSG_NETWORK_CHANGED);
        handler.sendEmptyMessageDelayed(MSG_SUBMIT_HISTORY,5000);
        PumpkinGlobal.getInstance().downloadLogCollect = (DownloadLogCollect) SPUtils.getInstance().readObject("DOWNLOAD_LOG_DATA");
        if(PumpkinGlobal.getInstance().downloadLogCollect!=null){
            PumpkinGlobal.getInstance().downloadLogCollect.save();
            SPUtils.getInstance().deleteData("DOWNLOAD_LOG_DATA");
        }
        // Cache and main screens receive NET_CHANGE_TO_WIFI; the downloading screen receives
        // DOWNLOAD_NET_CHANGE_TO_WIFI.
        if (BaseApplication.getCurrentActivity() != null && (BaseApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")
                ||BaseApplication.getCurrentActivity().toString().contains("MainActivity"))) {
            if(BaseApplication.getCurrentActivity().toString().contains("CacheMoviesActivity")){
                Intent intent=new Intent("NET_CHANGE_TO_WIFI");
                intent.putExtra("ISDOWNLOADING",isDownloading);
                LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
            }else if(BaseApplication.getCurrentActivity().toString().contains("MainActivity")){
                Intent intent=new Intent("NET_CHANGE_TO_WIFI");
                intent.putExtra("ISDOWNLOADING",isDownloading);
                LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
            }
        }else if(BaseApplication.getCurrentActivity()!=null&& BaseApplication.getCurrentActivity().toString().contains("DownloadingMoviesActivity")){
            Intent intent=new Intent("DOWNLOAD_NET_CHANGE_TO_WIFI");
            intent.putExtra("ISDOWNLOADING",isDownloading);
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
        } else{
            handler.sendEmptyMessage(MSG_WIFI_CHECK);
        }
    }

    /**
     * Losing connectivity triggers nothing here; an active transfer is left to the subscriber's
     * own error handling.
     */
    @Override
    public void onNothingConnected() {
    }


    /**
     * A null observer clears the reference. Otherwise only a weak reference is kept, so an
     * observer that nothing else holds can be collected and will stop receiving events.
     */
    public void setListener(DownLoadObserver observer) {
        if (observer == null) {
            this.observerRef = null;
        } else {
            this.observerRef = new WeakReference<>(observer);
        }
    }

    public void setOnDownloadFailListener(OnDownloadFailListener failListener) {
        this.failListener = failListener;
    }

    /**
     * 开始下载
     *
     * @param downloadInfo 下载的相关信息
     */
    public void startDownload(VideoDownloadInfo downloadInfo) {
        // Logs the guard inputs used on the next line.
        Log.e(TAG, "isDownloading:" + isDownloading +
                ";downCalls.get(info.getDownloadUrl()):" + String.valueOf(downloadCalls.get(downloadInfo.getDownloadUrl())) + ";downCalls.size():" + downloadCalls.size());
        // At most one transfer at a time: any entry in downloadCalls or a set isDownloading flag
        // makes this call return silently without queuing the task.
        if (isDownloading || downloadCalls.get(downloadInfo.getDownloadUrl()) != null || downloadCalls.size() != 0) {
            return;
        }
        downloadStarted = true;
        isDownloading = true;
        // The pipeline is built only while no task owns currentInfo.
        if (currentInfo == null) {
            // The subscribe call below uses observerRef.get(), so the listener is set just before;
            // downLoadObserver is also held strongly by this field, which keeps the weak reference
            // from clearing.
            setListener(downLoadObserver);

            // Order of steps: the filter drops a task whose URL is already registered,
            // createDownloadInfo claims it and resolves its size, prepareDownloadInfo names the
            // file and finds the resume offset, and DownloadSubscriber performs the transfer.
            // subscribeOn(io) runs all of them, including the blocking HTTP calls, off the main
            // thread, while observeOn delivers onNext, onComplete and onError on the main thread.
            Observable.just(downloadInfo)
                    .filter(new Predicate<VideoDownloadInfo>() {
                        @Override
                        public boolean test(@io.reactivex.annotations.NonNull VideoDownloadInfo info) throws Exception {
                            return !downloadCalls.containsKey(info.getDownloadUrl());
                        }
                    }).flatMap(new Function<VideoDownloadInfo, ObservableSource<VideoDownloadInfo>>() {
                @Override
                public ObservableSource<VideoDownloadInfo> apply(@io.reactivex.annotations.NonNull VideoDownloadInfo info) throws Exception {
                    // createDownloadInfo returns currentInfo, which is this task unless another
                    // task already holds it.
                    return Observable.just(createDownloadInfo(info));
                }
            }).map(new Function<VideoDownloadInfo, VideoDownloadInfo>() {
                @Override
                public VideoDownloadInfo apply(@io.reactivex.annotations.NonNull VideoDownloadInfo info) throws Exception {
                    return prepareDownloadInfo(info);
                }
            }).flatMap(new Function<VideoDownloadInfo, ObservableSource<VideoDownloadInfo>>() {
                @Override
                public ObservableSource<VideoDownloadInfo> apply(@io.reactivex.annotations.NonNull VideoDownloadInfo info) throws Exception {
                    // The upstream value is ignored; DownloadSubscriber works on the currentInfo
                    // field directly.
                    return Observable.create(new DownloadSubscriber());
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(observerRef.get());
        }
    }

    /**
     * Sends a synchronous GET, so it must be called off the main thread. Accept-Encoding: identity
     * asks the server for an uncompressed body so that Content-Length is the real file size.
     * Returns -1 for a non-success status, an IOException, or an unknown or zero length; for
     * example, a 200 with Content-Length 5242880 returns 5242880, and a 404 returns -1.
     */
    public long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "identity")
                .url(downloadUrl)
                .build();
        Response response;
        try {
            response = httpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // Zero is mapped to -1 so that the subscriber's -1 check also treats an empty file
                // as failed.
                return contentLength == 0 ? -1 : contentLength;
            }
        } catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null when no task is current; otherwise it fills in the name, save file and resume
     * offset of the given task and returns it. The query string is cut off first so it never
     * becomes part of a generated file name.
     */
    private VideoDownloadInfo prepareDownloadInfo(VideoDownloadInfo downloadInfo) {
        if (currentInfo != null) {
            String downloadUrl = downloadInfo.getDownloadUrl();
            if (downloadUrl.contains("?")) {
                downloadUrl = downloadUrl.substring(0, downloadUrl.indexOf("?"));
            }
            downloadInfo.getFileSize();
            if (downloadInfo.getFileName() == null || "".equals(downloadInfo.getFileName())) {
                // The name is the current millisecond time followed by the last path segment. For
                // example, at 12345 ms, .../v/abc.mp4?t=1 becomes 12345abc.mp4.
                String name = System.currentTimeMillis() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                // Falls back to a random UUID plus .mp4 when StringUtils reports the name as null.
                // The chosen name then passes through sanitizeFileName.
                fileName = sanitizeFileName(StringUtils.isNull(name) ? UUID.randomUUID() + ".mp4" : name);
                File saveFile = new File(saveDir, fileName);
                long downloadLength = 0; //已经下载好的文件大小，文件完整度
                // The length of a file already on disk becomes the resume offset that
                // DownloadSubscriber sends in its RANGE header.
                if (saveFile.exists()) {
                    downloadLength = saveFile.length();
                }
                downloadInfo.setSaveFile(saveFile);
                downloadInfo.setFullDir(saveFile.getAbsolutePath());
                downloadInfo.setDownloadSize(downloadLength);
                downloadInfo.setFileName(saveFile.getName());
            } else {
                fileName = downloadInfo.getFileName();
                long downloadSize = 0;
                BelrafenLogUtil.d(TAG, "info.getSaveFile():" + downloadInfo.getSaveFile());
                // This branch assumes that a task with a file name also has a save file; the
                // offset is taken from the file's current length rather than a stored counter, so
                // resuming starts after the bytes actually on disk.
                if (downloadInfo.getSaveFile().exists()) {
                    downloadSize = downloadInfo.getSaveFile().length();
                }
                downloadInfo.setDownloadSize(downloadSize);
            }
            return downloadInfo;
        }
        return null;
    }

    /**
     * 取消当前下载任务
     */
    public void cancel(int currentInfoState) {
        if (currentInfo != null) {
            currentInfo.setState(currentInfoState);
            if (currentCall != null) {
                currentCall.cancel();
            } else if (downloadCalls.get(currentInfo.getDownloadUrl()) != null) {
                Call downCall = downloadCalls.get(currentInfo.getDownloadUrl());
                if (downCall != null) {
                    downCall.cancel();
                }
            }
            downloadCalls.remove(currentInfo.getDownloadUrl());
        } else {
            if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancel(int currentInfoState, VideoDownloadInfo info) {
        if (info != null) {
            info.setState(currentInfoState);
            if (currentCall != null) {
                currentCall.cancel();
            } else if (downloadCalls.get(info.getDownloadUrl()) != null) {
                Call downCall = downloadCalls.get(info.getDownloadUrl());
                if (downCall != null) {
                    downCall.cancel();
                }
            }
            downloadCalls.remove(info.getDownloadUrl());
        } else {
            if (currentCall != null) {
                currentCall.cancel();
            }
        }
    }
    /**
     * 开始下载链接
     */
    public void download(VideoDownloadInfo info) {
        BelrafenLogUtil.d(TAG, "------------download开始下载-------------");
        requestDownloadUrl(info);
    }
    /**
     * Replaces double quotes with single quotes and ASCII colons with full-width colons, so a:b"c
     * becomes a：b'c.
     */
    private static String sanitizeFileName(String name) {
        return name.replaceAll("\"", "'").replaceAll(":", "：");
    }

    /**
     * 根据info请求视频下载链接
     */
    private void requestDownloadUrl(VideoDownloadInfo info) {
        // is_type 1 sends video_id; any other value sends teleplay_episode_id. DownloadUrlCallback
        // receives both this manager and the task.
        RequestManager.get_download_url("pumpkin://media-host.example/service/cache", info.is_type == 1 ? info.video_id : info.teleplay_episode_id,
                new DownloadUrlCallback(this, info)
        );
    }

    /**
     * Claims currentInfo only when it is free; otherwise it returns the task that already holds it
     * and the argument is left untouched.
     */
    private VideoDownloadInfo createDownloadInfo(VideoDownloadInfo info) {
        if (currentInfo == null) {
            this.currentInfo = info;
            BelrafenLogUtil.d(TAG, "createDownInfo-----downloadInfo.getFileSize():" + currentInfo.getFileSize());
            // A size of 0 or -1 means unknown, so it is probed over the network. The result is
            // stored in the database and on the task even when the probe returns -1, and a later
            // start probes again because -1 passes this check.
            if (currentInfo.getFileSize() == 0 || currentInfo.getFileSize() == -1) {
                String url = currentInfo.getDownloadUrl();
                BelrafenLogUtil.d(TAG, "url:" + url);
                long contentLength = getContentLength(url);
                BelrafenLogUtil.d(TAG, "contentLength:" + contentLength);
                PumpkinGlobal.getInstance().mloadOperator.updateFileSize(currentInfo.getDownloadUrl(), contentLength);
                currentInfo.setFileSize(contentLength);
            } else {
                long contentLength = currentInfo.getFileSize();
                currentInfo.setFileSize(contentLength);
            }
            // A save directory is chosen when the task has no save file or saveDir has not been
            // set yet; otherwise the existing saveDir is kept.
            if(currentInfo.getSaveFile() == null || "".equals(currentInfo.getSaveFile()) || this.saveDir == null
                    || TextUtils.isEmpty(saveDir.getAbsolutePath())){
                String externalMoviePath = PumpkinGlobal.getInstance().movieSavePath;
                // moviePathType 0 selects movieSavePath; any other value selects movieSDSavePath.
                if (currentInfo.getMoviePathType() != 0) {
                    externalMoviePath = PumpkinGlobal.getInstance().movieSDSavePath;
                }
                // getExternalFilesDirs exists only from API 19, which matches the TargetApi
                // annotation on initExternalDirs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    initExternalDirs();
                }
                externalMoviePath += "/Android/data/" + PumpkinGlobal.getInstance().mContext.getPackageName();
                externalMoviePath = externalMoviePath + "/" + DownloadManager.SAVE_DIR_NAME+"/";
                saveDir = new File(externalMoviePath);
                // mkdirs also creates any missing parent directories along the path.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }

            }

        }
        return currentInfo;
    }

    /**
     * Performs the transfer on the IO thread for currentInfo. It checks the size and the
     * single-call guard, sends a ranged GET, appends the body to the save file with periodic
     * progress, maps each failure to a task state through cancel, and in finally saves the task,
     * notifies onFinished and releases currentInfo.
     */
    private class DownloadSubscriber implements ObservableOnSubscribe<VideoDownloadInfo> {

        public DownloadSubscriber( ) {

        }

        @Override
        public void subscribe(ObservableEmitter<VideoDownloadInfo> observableEmitter) throws Exception {

            BelrafenLogUtil.d(TAG, "-------DownloadSubscribe----------1111111111----------");
            // Without a current task both flags are reset, so that a later startDownload is
            // accepted.
            if (currentInfo == null) {
                downloadStarted = false;
                isDownloading = false;
                return;
            }
            BelrafenLogUtil.d(TAG, "downloadInfo.getFileSize():" + currentInfo.getFileSize());
            // A size of -1 means the probe failed: the task is set to state 2 in memory and in the
            // database, the observer is told it finished, and the manager is freed without sending
            // a request.
            if (currentInfo.getFileSize() == -1) {
                cancel(2);
                PumpkinGlobal.getInstance().mloadOperator.updateState(currentInfo.getDownloadUrl(), 2);
                currentInfo.state = 2;
                if (observerRef != null && observerRef.get() != null) {
                    BelrafenLogUtil.d(TAG, "totalerror-----finish");
                    observerRef.get().onFinished(currentInfo);
                }
                downloadStarted = false;
                isDownloading = false;
                currentInfo = null;
                return;
            }
            String url = currentInfo.getDownloadUrl();
            BelrafenLogUtil.d(TAG, "url:" + url + ";downCalls.get(url):" + downloadCalls.get(url) + ";downCalls.size():" + downloadCalls.size());
            // Second guard against a parallel transfer, checked on the IO thread just before the
            // request is built.
            if (downloadCalls.get(url) != null || downloadCalls.size() != 0) {
                return;
            }
            long downloadLength = currentInfo.getDownloadSize();
            //已经下载好的文件大小，文件完整度
            long totalLength = currentInfo.getFileSize();
            File saveFile = null;
            // The first emit lets the observer show the task before any bytes arrive.
            if (observerRef != null && observerRef.get() != null) {
                observableEmitter.onNext(currentInfo);
            }
            // Requests from the resume offset to the total size; for example, 1048576 bytes done
            // of 5242880 gives bytes=1048576-5242880. With offset 0 the whole file is requested.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + totalLength)
                    .addHeader("Accept-Encoding", "identity")
                    .url(url)
                    .build();
            // currentCall is assigned before registration so that cancel can reach it from another
            // thread once the request starts.
            currentCall = httpClient.newCall(request);
            BelrafenLogUtil.d(TAG, "downCalls.containsKey(url):" + downloadCalls.containsKey(url));
            if (!downloadCalls.containsKey(url)) {
                downloadCalls.put(url, currentCall);
                BelrafenLogUtil.d(TAG, "downCalls.size():" + downloadCalls.size());
                // After the put the map holds exactly this call, so the transfer proceeds.
                if (downloadCalls.size() <= 1) {
                    //开始下载
                    Response response;
                    try {
                        // Blocking call. On an IOException the registration, flags and currentInfo
                        // are undone and the exception is rethrown, so RxJava delivers onError to
                        // the observer on the main thread; the finally block below is not reached
                        // in this case.
                        response = currentCall.execute();
                    } catch (IOException e) {
                        downloadCalls.remove(url);
                        downloadStarted = false;
                        isDownloading = false;
                        currentInfo = null;
                        throw e;
                    }
                    //把该视频的下载地址保存到SharedPreferences
                    SPUtils.getInstance().saveString("DOWNLOAD_MOVIE_TAG", currentInfo.getDownloadUrl());
                    // State 1 marks the task as transferring. The catch blocks below apply a
                    // failure state only while the state is still 1, so a state set by an outside
                    // cancel is kept.
                    currentInfo.setState(1);
                    PumpkinGlobal.getInstance().mloadOperator.updateState(currentInfo.getDownloadUrl(), 1);
                    PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(currentInfo, false);
                    // Prefers the task's own save file and otherwise builds one from saveDir and
                    // the task's file name.
                    if (currentInfo.getSaveFile() != null && !"".equals(currentInfo.getSaveFile())) {
                        saveFile = currentInfo.getSaveFile();
                    } else {
                        if(saveDir != null) {
                            saveFile = new File(saveDir, currentInfo.getFileName());
                        }
                    }
                    InputStream is = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // Rejects non-2xx statuses, and when resuming (offset above 0) also
                        // rejects anything but 206. A 200 would carry the whole file, and
                        // appending it after the partial data would corrupt the file. The
                        // IOException thrown here is handled by the IOException catch, giving
                        // state 3.
                        if (!response.isSuccessful() || (downloadLength > 0 && response.code() != 206)) {
                            response.close();
                            throw new IOException("unexpected response code " + response.code());
                        }
                        is = response.body().byteStream();
                        // Opened in append mode so that new bytes follow the partial file on disk.
                        fileOutputStream = new FileOutputStream(saveFile, true);
                        byte[] buf = new byte[2048];
                        int len;
                        //下载速度
                        int downloadSpeed;
                        //间隔时间，每隔1s更新一次，每隔30s刷新一次数据库
                        long time;
                        //上一次的时间
                        long lastTime = SystemClock.elapsedRealtime();
                        //时间间隔
                        long timeInterval;
                        //上次的保存的字节数
                        long lastSaveProgress = downloadLength;
                        long lastSavedTime = lastTime;
                        //写入数据库的次数
                        int totalLoop = 0;
                        // Reads in 2048-byte chunks until the server closes the body; the counter
                        // grows by the bytes actually read.
                        while ((len = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, len);
                            downloadLength += len;
                            //下载时间
                            time = SystemClock.elapsedRealtime();
                            isDownloading = true;
                            timeInterval = time - lastTime;
                            //每隔1s或下载完成时更新一次进度
                            if (timeInterval >= 1000 || (downloadLength >= currentInfo.getFileSize() && currentInfo.getFileSize() != 0)) {
                                // A save file deleted during the download raises code 400, which
                                // the catch turns into state 5.
                                if (!saveFile.exists()) {
                                    throw new DownloadException(400, "下载过程，文件被移除");
                                }
                                // Speed in KB/s: bytes since the last emit times 1000, divided by
                                // elapsed milliseconds and then by 1024. For example, 2097152
                                // bytes in 2000 ms gives 1024.
                                downloadSpeed = (int) ((downloadLength - lastSaveProgress) * 1000.0 / timeInterval / 1024.0);
                                currentInfo.setDownloadSize(downloadLength);
                                currentInfo.setSpeed(downloadSpeed);
                                currentInfo.setState(1);
                                if (observerRef != null && observerRef.get() != null) {
                                    observableEmitter.onNext(currentInfo);
                                }
                                // Starts a new measuring window from this emit.
                                lastTime = time;
                                lastSaveProgress = downloadLength;
                            }
                            // A missing map entry means a cancel call removed it. Code 800 then
                            // gives state 0 through the catch below.
                            if (downloadCalls.get(currentInfo.getDownloadUrl()) == null) {
                                throw new DownloadException(800, "downCalls.get(downloadInfo.getDownloadUrl())为空! " + currentInfo.downloadUrl);
                            }
                            //每隔30s写一次数据库并检查剩余空间
                            if (totalLoop == 0 || (time - lastSavedTime) > PROGRESS_INTERVAL_MS) {
                                totalLoop++;
                                PumpkinGlobal.getInstance().mloadOperator.updateDownloadSize(currentInfo.getDownloadUrl(), currentInfo.getDownloadSize());
                                // Throws code 300 when the remaining bytes do not fit, which
                                // becomes state 7.
                                checkStorageSpace(currentInfo);
                                lastSavedTime = time;
                            }
                        }
                        // State 4 is set only when the stream ended with the task still in state 1
                        // and at least the expected size written. A stream that ends early stays
                        // in state 1.
                        if(currentInfo.getState() == 1 && currentInfo.getDownloadSize() >= currentInfo.getFileSize()){
                            currentInfo.setState(4);
                        }
                        fileOutputStream.flush();
                        // Frees the guard on success; on failure paths cancel removes the entry
                        // instead.
                        downloadCalls.remove(url);
                    } catch (DownloadException e) {
                        e.printStackTrace();
                        // Each known code overwrites the state through cancel, which also stops
                        // the call and drops the map entry. Any other code leaves the state
                        // unchanged.
                        switch (e.getExceptionType()) {
                            case 300://空间不足导致错误
                                cancel(7);
                                break;
                            case 400://删除了文件
                                cancel(5);
                                break;
                            case 800://暂停或者停止下载
                                cancel(0);
                                break;
                            default:
                                break;
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        // Socket errors while transferring give state 6 whether or not Wi-Fi is
                        // connected; the finally block then sets pendingMobilePrompt.
                        if (currentInfo.getState() == 1) {
                            if (!NetworkUtil.isNetworkConnectedByWifi(PumpkinGlobal.getInstance().mContext)) {
                                cancel(6);
                            } else {
                                cancel(6);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        // Covers I/O failures including the unexpected-response check, giving
                        // state 3 when the task was still transferring.
                        if (currentInfo.getState() == 1) {
                            cancel(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ExceptionErrorCollectManager.getInstance().collectError(e);
                        // Any other exception also gives state 3, but only while the state is
                        // still 1.
                        if (currentInfo.getState() == 1) {
                            cancel(3);
                        }
                    } finally {
                        // Runs after success and after every caught failure. It clears
                        // downloadStarted and closes both streams.
                        downloadStarted = false;
                        IOUtil.closeAll(is, fileOutputStream);
                        // States 4, 9, 2 and 12 remove the remembered URL, so a later Wi-Fi check
                        // does not resume this task.
                        if (currentInfo.getState() == 4 || currentInfo.getState() == 9
                                || currentInfo.getState() == 2 || currentInfo.getState() == 12) {
                            //在sharedPreference里面删除掉视频的下载地址
                            SPUtils.getInstance().deleteData("DOWNLOAD_MOVIE_TAG");
                        }else if(currentInfo.getState() == 6){
                            pendingMobilePrompt = true;
                        }
                        // A task marked 4 with fewer bytes than its size is downgraded to state 3;
                        // for example, 900 of 1000 bytes in state 4 becomes 3.
                        if(currentInfo.getDownloadSize() < currentInfo.getFileSize() && currentInfo.getState() == 4){
                            currentInfo.setState(3);
                        }
                        // The final state and size are persisted before the observer is told the
                        // task finished.
                        PumpkinGlobal.getInstance().mloadOperator.saveOrUpdate(currentInfo, false);

                        if (observerRef != null && observerRef.get() != null) {
                            observerRef.get().onFinished(currentInfo);
                        }

                        finishedInfo = currentInfo;
                        isDownloading = false;
                        // Clearing currentInfo and isDownloading here lets the next startDownload
                        // build a new pipeline.
                        currentInfo = null;
                    }
                    // onComplete is sent only while the observer is still reachable.
                    if (observerRef != null && observerRef.get() != null) {
                        observableEmitter.onComplete();
                    }
                }
            }

        }
    }


    /**
     * 下载任务是否开启
     *
     * @return true 开启；否则为false
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Callback type for the package-visible failListener field set through
     * setOnDownloadFailListener.
     */
    public interface OnDownloadFailListener {
        void onFail();
    }


    /**
     * 检查SD卡是否还有足够空间存放剩余未下载的部分
     *
     * @param info 下载文件信息
     * @throws DownloadException 空间不足时抛出
     */
    private void checkStorageSpace(VideoDownloadInfo info) throws DownloadException {
        // Asks for room for the remaining bytes at the task's full path. For example, a
        // 5242880-byte file with 2097152 bytes done needs 3145728 bytes free; when they are not
        // available, code 300 is thrown and becomes state 7.
        boolean flag = FileUtils.isSdcardAvailable(info.getFullDir(), info.getFileSize() - info.getDownloadSize());
        if (flag == false) {
            throw new DownloadException(300, "系统空间容量不足! " + info.downloadUrl);
        }
    }

    /**
     * Inner class, so its cases reach the manager's fields and methods directly. It processes the
     * finish, Wi-Fi-check and history messages.
     */
    class DownloadHandler extends Handler{

        WeakReference<DownloadManager> manager;

        public DownloadHandler(DownloadManager manager) {
            this.manager = new WeakReference<DownloadManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (manager == null) return;
            switch (msg.what) {

                // Sends the finished task as the serializable extra download:
                // CACHE_DOWNLOAD_FINISHED to cache or main screens, DOWNLOAD_DOWNLOAD_FINISHED to
                // the downloading screen. On any other screen it acts on the task's state itself.
                case MSG_DOWNLOAD_FINISHED:
                    DownloadInfo downloadInfo = (VideoDownloadInfo) msg.obj;
                    Bundle extras = new Bundle();
                    extras.putSerializable("download", downloadInfo);
                    if (PumpkinApplication.getRunningActivityName() != null && (PumpkinApplication.getRunningActivityName().toString().
                            contains("CacheMoviesActivity") || PumpkinApplication.getRunningActivityName().toString().contains("MainActivity"))) {
                        if (PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity")) {
                            Intent intent = new Intent("CACHE_DOWNLOAD_FINISHED");
                            intent.putExtras(extras);
                            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
                        } else if (PumpkinApplication.getRunningActivityName().toString().contains("MainActivity")) {
                            Intent intent = new Intent("CACHE_DOWNLOAD_FINISHED");
                            intent.putExtras(extras);
                            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
                        }
                    } else if (PumpkinApplication.getRunningActivityName() != null &&PumpkinApplication.getRunningActivityName().toString().
                            contains("DownloadingMoviesActivity")){
                        Intent intent = new Intent("DOWNLOAD_DOWNLOAD_FINISHED");
                        intent.putExtras(extras);
                        LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
                    } else if(!PumpkinApplication.getRunningActivityName().toString().contains("MainActivity")&&
                            !PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity")
                            &&!PumpkinApplication.getRunningActivityName().toString().contains("DownloadingMoviesActivity")){
                        // After a socket failure (state 6), every waiting task in state 0 is moved
                        // to 8 so that none is auto-started, and mIsMobileNetDownload is cleared.
                        // The play screen gets two delayed runnables at 1000 and 2000 ms; other
                        // screens get an error toast task after 2000 ms.
                        if (downloadInfo.getState() == 6) {
                            for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                                if (info.getState() == 0) {
                                    info.setState(8);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 8);
                                }
                            }
                            if (PumpkinApplication.getRunningActivityName() != null && PumpkinApplication.getRunningActivityName().toString().contains("PlayActivity"))
                            {
                                PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                handler.postDelayed(new MobileNetPauseRunnable(this),1000);
                                handler.postDelayed(new NetworkErrorCheckRunnable(this),2000);
                            } else {
                                PumpkinGlobal.getInstance().mIsMobileNetDownload = false;
                                handler.postDelayed(new NetErrorToastTask(this),2000);
                            }
                        } else if (downloadInfo.getState() == 7) {
                            for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                                if (info.getState() == 0 && FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                                    info.setState(1);
                                    DownloadManager.getInstance().download(info);
                                    return;
                                }
                                if (info.getState() == 0 && !FileUtils.isSdcardAvailable(info.getFullDir(), info.fileSize - info.downloadSize)) {
                                    info.setState(8);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 8);
                                }
                            }
                            if (BaseApplication.getCurrentActivity() != null && BaseApplication.getCurrentActivity().toString().contains("PlayActivity"))
                            {
                                ToastUtil.showToast(R.string.memory_not_enough, 2000);
                            } else {
                                final WarnDialog dialog = new WarnDialog(BaseApplication.getCurrentActivity(), R.string.memory_not_enough, R.string.ok);
                                dialog.show();
                            }
                        } else if (downloadInfo.getState() != 13) {
                            //获取下一个下载内容
                            for (VideoDownloadInfo info : PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList()) {
                                if (info.getState() == 0) {
                                    info.setState(1);
                                    DownloadManager.getInstance().download(info);
                                    return;
                                }
                            }
                        }
                    }
                    break;
                // When idle and wifiDownloadTag is set, it reconciles stored states against the
                // files on disk and resumes at most one task. Otherwise it only returns state-8
                // tasks with enough room to state 0.
                case MSG_WIFI_CHECK:
                    //网络恢复
                    if (!isDownloading() && PumpkinGlobal.getInstance().wifiDownloadTag) {
                        // URL saved when the last transfer began; it is removed again on the end
                        // states listed in the subscriber's finally block.
                        String tag = SPUtils.getInstance().getString("DOWNLOAD_MOVIE_TAG");
                        List<VideoDownloadInfo> list = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        if (list != null&&list.size() > 0) {
                            for (VideoDownloadInfo info : list) {
                                // First pass: a task whose existing file has reached its known
                                // size is marked 4, for example fileSize 1000 with downloadSize
                                // 1000.
                                if (info.saveFile != null && info.saveFile.exists() && info.fileSize != 0 && info.fileSize <= info.downloadSize && info.state != 4) {
                                    info.state = 4;
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.downloadUrl, 4);
                                }
                            }

                            // Second pass: a task marked 4 whose file exists but is short of its
                            // size, or whose size is unknown (0), goes back to 0; for example, 600
                            // of 1000 bytes.
                            for (VideoDownloadInfo info : list) {
                                if (info.saveFile != null && info.saveFile.exists() && ((info.fileSize != 0 && info.fileSize > info.downloadSize) || (info
                                        .fileSize == 0)) && info.state == 4) {
                                    info.state = 0;
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.downloadUrl, 0);
                                }
                            }

                            //空间恢复后，把之前因空间不足或网络问题暂停的任务恢复
                            for (VideoDownloadInfo info : list) {
                                if (info.getState() == 8 && FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())) {
                                    info.setState(0);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                                }

                                if (info.getState() == 7 && FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())) {
                                    info.setState(0);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                                }

                                if (info.getState() == 6 && FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())) {
                                    info.setState(1);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 1);
                                }
                            }


                            // With a remembered URL, other tasks in state 1 are set back to 0 and
                            // the remembered task is restarted unless it is in state 2 or 4 or
                            // lacks space. The case then ends, so the passes below run only
                            // without a remembered URL.
                            if (tag != null && !"".equals(tag)) {
                                for (VideoDownloadInfo info : list) {
                                    if (!info.getDownloadUrl().equals(tag) && info.getState() == 1) {
                                        info.setState(0);
                                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                                    }
                                    if (info.getDownloadUrl().equals(tag) && info.getState() != 2 && info.getState() != 4
                                            && FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())) {
                                        DownloadManager.getInstance().download(info);
                                    }
                                }
                                break;
                            }
                            // Without a remembered URL, the first task in state 1 ends the
                            // handling: it is restarted if its remaining bytes fit and is left as
                            // it is otherwise.
                            for (VideoDownloadInfo info : list) {
                                if (info.getState() == 1) {
                                    String downloadUrl=info.getDownloadUrl();
                                    if(FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())){
                                        DownloadManager.getInstance().download(info);
                                    }
                                    return;
                                }
                            }
                            if (tag != null && !"".equals(tag)) {
                                for (VideoDownloadInfo info : list) {
                                    if (info.getState() == 1 && !info.getDownloadUrl().equals(tag)) {
                                        info.setState(0);
                                        PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                                    }
                                }
                                break;
                            }
                            // Next priority is the first task in state 6, restarted only when its
                            // remaining bytes fit.
                            for (VideoDownloadInfo info : list) {
                                if (info.getState() == 6) {
                                    String downloadUrl=info.getDownloadUrl();
                                    if(FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())){
                                        DownloadManager.getInstance().download(info);
                                    }
                                    return;
                                }
                            }
                            // Next is the first waiting task in state 0, under the same space
                            // rule; the handling ends at it whether or not it started.
                            if (tag == null || "".equals(tag)) {
                                for (VideoDownloadInfo info : list) {
                                    if (info.getState() == 0) {
                                        String downloadUrl=info.getDownloadUrl();
                                        if(FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())){
                                            DownloadManager.getInstance().download(info);
                                        }
                                        return;
                                    }
                                }
                            }
                            if (tag != null && !"".equals(tag)) {
                                break;
                            }
                            // Last priority: the first task in state 8, restarted only when its
                            // remaining bytes fit.
                            for (VideoDownloadInfo info : list) {
                                if (info.getState() == 8) {
                                    String downloadUrl=info.getDownloadUrl();
                                    if(FileUtils.isSdcardAvailable(info.getFullDir(),info.getFileSize()-info.getDownloadSize())){
                                        DownloadManager.getInstance().download(info);
                                    }
                                    return;
                                }
                            }
                        }
                    }else {
                        // Busy, or Wi-Fi downloading not enabled: only state-8 tasks that now fit
                        // are moved to 0, and nothing is started.
                        List<VideoDownloadInfo> list = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        if (list != null && list.size() > 0) {
                            for (VideoDownloadInfo info : list) {
                                if (info.getState() == 8 && FileUtils.isSdcardAvailable(info
                                        .getFullDir(),info.getFileSize()-info.getDownloadSize())) {
                                    info.setState(0);
                                    PumpkinGlobal.getInstance().mloadOperator.updateState(info.getDownloadUrl(), 0);
                                }
                            }
                        }

                    }
                    break;
                case MSG_SUBMIT_HISTORY:{
                    // Walks the list from the last entry to the first and submits each entry whose
                    // isNeedUpload is 0.
                    List<History> info = PumpkinGlobal.getInstance().mHistoryMovieOperator.getNeedSubmitHistoryInfoList();
                    if(info != null && info.size() > 0){
                        for(int i = info.size() - 1; i >= 0; i--){
                            if(info.get(i).isNeedUpload == 0){
                                PumpkinAppGlobal.getInstance().sendNeedSubmitHistoryMovie(info.get(i));
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Background task that hashes the downloaded file and passes the result to the end-of-download
     * log.
     */
    class DownloadFinishTask extends AsyncTask<Object, Object, Object> {

        VideoDownloadInfo info;
        public DownloadFinishTask(VideoDownloadInfo info) {
            this.info = info;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The digest uses the manager's saveDir and fileName as they stand when the task runs,
            // and stays empty when that file is missing; info.saveFile is passed alongside it.
            File saveFile = new File(saveDir, fileName);
            String md5 = "";
            if (saveFile.exists()) {
                md5 = GetFileMD5Utils.getFileMD5(saveFile);
            }
            DataUtils.getEndDownloadLogData(info.saveFile, md5);
            return null;
        }
    }


}
