/*
 * Downloads an update APK and installs it once its MD5 matches the expected value. The static
 * startDownLoadAppService runs first and does nothing if this service is already running. It
 * stores the context, AppInfo and UI flag in static fields, then either installs an already
 * verified local file or starts the service with "apkName" and "url" extras. onHandleIntent then
 * runs on the IntentService worker thread. It splits the url into a base and a file name for a
 * synchronous Retrofit call, streams the body to disk through downloadFile, checks the MD5 and
 * installs. Progress and errors go to the notification and, for forced updates, to local
 * broadcasts on UPDATEPROGRESS.
 */
package com.belrafen.cinema.pad.download;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.upgradeprogress.ProgressDialogActivity;
import com.belrafen.cinema.pad.entity.AppInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 版本更新的服务类
 */
public class DownloadAppService extends IntentService {

    /**
     * 下载更新
     */
    public final static String UPDATEPROGRESS = "UPDATEPROGRESS";
    /**
     * Fixed id shared by the start notification, progress updates and cancel, so all of them act
     * on the same notification.
     */
    private int notificationId = 789;
    private NotificationManager notificationManager;
    /**
     * Set only by startDownLoadAppService; installApk and the forced-update activity intent depend
     * on it, so the service expects that method to have run first.
     */
    private static Context context;
    /**
     * Supplies md5, path and isForceUpdate; isForceUpdate == 1 selects forced-update behaviour
     * throughout.
     */
    private static AppInfo appInfo;
    /**
     * Highest whole percentage reported so far; downloadFile reports only values above it, so each
     * percent is sent at most once.
     */
    private int progress = 0;//当前下载进度
    private static String apkName;
    private static String logTag = "UpdataAppThread";
    /**
     * Notifications by id, recreated for each handled intent and used by showStartNotification,
     * showNotification, updateProgress and cancel.
     */
    private Map<Integer, Notification> notifications = null;
    /**
     * Package-private so DownloadFailureToast can read it on the main thread.
     */
    static boolean showUi;

    public DownloadAppService() {
        super("DownLoadAppService");
    }

    /**
     * 启动下载
     */
    public static void startDownLoadAppService(Context context, AppInfo appInfo, boolean show) {
        // Scans the running services by class name; a match returns before any static field is
        // overwritten, so an ongoing download keeps its appInfo.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (DownloadAppService.class.getName().equals(runningService.get(i).service.getClassName())) {
                BelrafenLogUtil.i(logTag, "-->不再启动服务，已经在下载更新了");
                return;
            }
        }
        DownloadAppService.context = context;
        DownloadAppService.showUi = show;
        // Fixed file name, so every download overwrites the same file in the app's external files
        // directory.
        apkName = "update.apk";
        DownloadAppService.appInfo = appInfo;
        //查看本地APKFIle是否存在
        File apkfile = new File(context.getExternalFilesDir(null) + File.separator, apkName);
        BelrafenLogUtil.i(logTag, "apkfile:" + apkfile.toString());
        PumpkinGlobal.getInstance();
        String md5 = PumpkinGlobal.md5sum(apkfile);

        // A file that is already present and matches the expected MD5 is installed without any
        // network access; with showUi false this branch does nothing.
        if (apkfile.exists() && md5.equals(DownloadAppService.appInfo.md5)) {
            //安装
            if (DownloadAppService.showUi) {
                BelrafenLogUtil.i(logTag, "anzhuang:isShow:" + DownloadAppService.showUi);
                // A forced update closes all activities before the installer opens.
                if (DownloadAppService.appInfo.isForceUpdate == 1) {
                    BaseApplication.StopAllActivity();
                }
                installApk(apkfile);
            }

        } else {
            BelrafenLogUtil.i(logTag, "xiazai:app.path:" + DownloadAppService.appInfo.path);
            // The extras set here are read back at the start of onHandleIntent.
            Intent intent = new Intent(context, DownloadAppService.class);
            BelrafenLogUtil.i(logTag, "-->启动了下载服务");
            Bundle bundle = new Bundle();
            bundle.putString("apkName", apkName);
            bundle.putString("url", DownloadAppService.appInfo.path);
            intent.putExtras(bundle);
            context.startService(intent);
        }

    }

    /**
     * Requires notificationManager, which is assigned only when showUi is true; every call here
     * sits inside a showUi check.
     */
    public void cancel(int id) {
        notificationManager.cancel(id);
        notifications.remove(id);
    }

    @Override
    public void onDestroy() {
        BelrafenLogUtil.d(logTag, "onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * IntentService会使用单独的线程来执行该方法的代码，所以不要执行一些耗时长的操作【因为其它intent不得不排队】
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Fresh map per intent, so entries from an earlier run are dropped.
        notifications = new HashMap<Integer, Notification>();
        apkName = intent.getExtras().getString("apkName");
        String url = intent.getExtras().getString("url");
        if (showUi) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            showStartNotification();
        }
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK; the progress
        // screen opens before the download begins.
        if(appInfo.isForceUpdate==1){
            Intent i = new Intent(context, ProgressDialogActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            BelrafenLogUtil.i(logTag,"isForceUpdate");
        }

        BelrafenLogUtil.i(logTag, "-->同步下载开始");
        BelrafenLogUtil.i(logTag, "url:" + url);
        String endUrl = url.substring(url.lastIndexOf("/"));
        String[] headers = url.split(endUrl);
        BelrafenLogUtil.i(logTag, "endUrl:" + endUrl);
        String headerUrl = headers[0] + "/";
        String fileName = endUrl.substring(1, endUrl.length());
        BelrafenLogUtil.i(logTag, "headUrl:" + headerUrl);
        // The base URL is passed to RequestManager, and the file name becomes the argument of the
        // downloadApp call.
        Call<ResponseBody> request = RequestManager.getRequest(headerUrl).downloadApp(fileName);
        try {
            // Synchronous execute is acceptable here because onHandleIntent already runs off the
            // main thread.
            Response<ResponseBody> response = request.execute();
            if (response.isSuccessful()) {
                BelrafenLogUtil.i(logTag, "server contacted and has file");
                boolean writtenToDisk = downloadFile(response.body(), showUi);
                BelrafenLogUtil.i(logTag, "file download was a success? " + writtenToDisk);
                //查看本地APKFIle是否存在
                File apkfile = new File(getExternalFilesDir(null) + File.separator, apkName);
                BelrafenLogUtil.i(logTag, "apkfile:" + apkfile);
                PumpkinGlobal.getInstance();
                String md5 = PumpkinGlobal.md5sum(apkfile);

                BelrafenLogUtil.i(logTag, "file download was a success? " + writtenToDisk);
                if (writtenToDisk && apkfile.exists()&& md5.equals(appInfo.md5)) {
                    if (showUi) {
                        cancel(notificationId);
                        if (appInfo.isForceUpdate == 1) {
                            BaseApplication.StopAllActivity();
                        }
                        installApk(apkfile);
                    }

                } else {
                    // The toast is posted to the main looper because this code runs on the worker
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new DownloadFailureToast(this));
                }

            } else {
                BelrafenLogUtil.d(logTag, "server contact failed");
                if (showUi) {
                    cancel(notificationId);
                    Toast.makeText(this, "更新失败", Toast.LENGTH_LONG).show();
                }
            }

        } catch (IOException e) {
            // An IOException from the request is reported, the notification is removed, and a
            // broadcast with isERROR = 1 signals the failure to listeners.
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            if (showUi) {
                cancel(notificationId);
            }
            new Handler(Looper.getMainLooper()).post(new DownloadFailureToast(this));
            Intent error = new Intent(UPDATEPROGRESS);
            error.putExtra("isERROR", 1);
            LocalBroadcastManager.getInstance(this).sendBroadcast(error);
        }
        BelrafenLogUtil.d(logTag, "-->同步下载结束");
    }

    //显示下载进度
    public void showNotification(int id) {
        // Builds and posts the notification only once per id; later calls with the same id change
        // nothing.
        if (!notifications.containsKey(id)) {
            Notification notification = new Notification();
            notification.tickerText = "正在开始下载文件...";
            notification.when = System.currentTimeMillis();
            notification.icon = R.mipmap.ic_launcher;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
            rv.setTextColor(R.id.name, Color.WHITE);
            rv.setTextViewText(R.id.name, getResources().getString(R.string.downloading, getResources().getString(R.string.app_name)));
            notification.contentView = rv;
            notificationManager.notify(id, notification);
            notifications.put(id, notification);
        }
    }

    /**
     * 更新进度条
     */
    public void updateProgress(int id, int progress) {
        // Records the new value and redraws the stored notification with a 0–100 bar; an id with
        // no stored notification only updates the field.
        this.progress = progress;
        Notification notification = notifications.get(id);

        if (notification != null) {
            notification.contentView.setTextViewText(R.id.tv_progress, progress + "%");
            notification.contentView.setProgressBar(R.id.progressbar, 100, progress, false);
            notificationManager.notify(id, notification);
        }
    }

    private boolean downloadFile(ResponseBody body, boolean show) {
        File apkfile = null;
        try {
            // Same path that the static start method and onHandleIntent check.
            apkfile = new File(getExternalFilesDir(null) + File.separator + apkName);
            InputStream is = null;
            byte[] buf = new byte[4096];
            int len;
            FileOutputStream fos = null;

            try {
                long total = 0;
                is = body.byteStream();
                long fileSize = body.contentLength();
                fos = new FileOutputStream(apkfile);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    total += len;
                    // Computed in long before the cast; for example, 2,048,000 of 8,192,000 bytes
                    // gives 204,800,000 / 8,192,000 = 25.
                    int progress = (int) ((total * 100) / fileSize);
                    // With 4096-byte reads, an 8,192,000-byte file needs about 20 reads per
                    // percent, yet each percent triggers only one notification, broadcast and log
                    // entry.
                    if (progress > this.progress) {
                        this.progress = progress;
                        if (show) {
                            updateProgress(notificationId, progress);
                            // Only forced updates broadcast the percentage under the "progress"
                            // extra on UPDATEPROGRESS.
                            if (appInfo.isForceUpdate == 1) {
                                Intent intent = new Intent(UPDATEPROGRESS);
                                intent.putExtra("progress", progress);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                            }

                        }
                        BelrafenLogUtil.i(logTag, "file download: " + total + " of " + fileSize);
                    }

                }
                fos.flush();

                // True means the stream was fully written; MD5 verification happens afterwards in
                // the caller.
                return true;
            } catch (IOException e) {
                ExceptionErrorCollectManager.getInstance().collectError(e);
                BelrafenLogUtil.i(logTag, "e: " + e.getMessage());
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }

            }

        } catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            return false;
        }
    }

    /**
     * From Android N on, file URIs cannot be passed to other apps, so the installer gets a
     * FileProvider content URI with a read grant; older versions use a plain file URI.
     */
    private static void installApk(File apkfile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.belrafen.cinema.pad.fileprovider", apkfile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Uses the static context stored by startDownLoadAppService.
        context.startActivity(intent);
    }


    private void showStartNotification() {
        String channelId;
        // The channel id comes from AppUtil.getChannelNo and serves as the notification channel
        // id.
        channelId = AppUtil.getChannelNo(PumpkinManager.getInstance().mContext);
        NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
        rv.setTextColor(R.id.name, Color.WHITE);
        rv.setTextViewText(R.id.name, getResources().getString(R.string.downloading, getResources().getString(R.string.app_name)));
        Notification notification;
        // Android O and later require a notification channel, so one is created before the
        // notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notifyManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(this).setChannelId(channelId).setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(rv).setTicker("正在开始下载文件...")
                    .setWhen(System.currentTimeMillis()).build();
        } else {
            // Below O the compat builder is used, and the notification is marked ongoing.
            notification = new NotificationCompat.Builder(this).
                    setSmallIcon(R.mipmap.ic_launcher).setCustomContentView(rv)
                    .setTicker("正在开始下载文件...").setWhen(System.currentTimeMillis())
                    .setOngoing(true).setChannelId(channelId).build();
        }
        // Also stored in the map so updateProgress and cancel can find it under notificationId.
        notifyManager.notify(notificationId, notification);
        notifications.put(notificationId, notification);
    }


}
