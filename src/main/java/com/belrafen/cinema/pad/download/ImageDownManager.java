/*
 * Downloads images into the app's files directory and streams progress to an observer on the main
 * thread. A single shared instance keeps one OkHttp client and a map from URL to the running Call.
 * The map is checked before a download starts, claimed atomically just before the file is written,
 * and cleared by cancel or on success. Each download first asks for the full length, then sizes
 * the resume point from the file already on disk, then hands both values to DownloadSubscriber,
 * which writes the bytes and sends progress.
 */
package com.belrafen.cinema.pad.download;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.download.entity.BaseDownInfo;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载器
 */

public class ImageDownManager {
    /**
     * 单例
     */
    private static final AtomicReference<ImageDownManager> instance = new AtomicReference<>();
    /**
     * One client serves both the length lookup and the file transfer.
     */
    private OkHttpClient client;
    /**
     * Maps each URL to its running Call so that cancel can abort it and a second download of the
     * same URL is skipped.
     */
    private ConcurrentHashMap<String, Call> callMap = new ConcurrentHashMap<>();

    /**
     * 单例模式
     */
    public static ImageDownManager getInstance() {
        // Lock-free creation: if two threads race, only one compareAndSet succeeds. The losing
        // thread drops its own instance and goes round the loop again to return the winner's
        // instance.
        for (; ; ) {
            ImageDownManager manager = instance.get();
            if (manager != null) {
                return manager;
            }
            manager = new ImageDownManager();
            if (instance.compareAndSet(null, manager)) {
                return manager;
            }
        }
    }

    /**
     * 初始化
     */
    private ImageDownManager() {
        client = new OkHttpClient.Builder().build();
    }

    /**
     * 下载
     */
    public void download(String url, DownLoadObserver observer) {
        // Skips URLs already in progress, reads the full length, takes the resume offset from any
        // existing file, then streams the rest (the whole file again when the length is unknown).
        // All work runs on the io scheduler and results arrive on the main thread. A skipped URL
        // just completes with no items, or after its starting progress when another download of it
        // took the URL first.
        Observable.just(url)
                .filter(this::isNotDownloading)
                .flatMap(this::createDownloadInfoSource)
                .map(this::prepareLocalFile)
                .flatMap(this::createDownloadSource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    private boolean isNotDownloading(String url) throws Exception {
        return !callMap.containsKey(url);
    }

    private ObservableSource<BaseDownInfo> createDownloadInfoSource(String s) throws Exception {
        return Observable.just(buildDownInfo(s));
    }

    private ObservableSource<BaseDownInfo> createDownloadSource(BaseDownInfo downInfo) throws Exception {
        return Observable.create(new DownloadSubscriber(downInfo));
    }

    /**
     * 取消某个图片下载
     */
    public void cancel(String url) {
        // Removes the entry even when no call was found, so a URL left in the map becomes free to
        // download again.
        Call call = callMap.get(url);
        if (call != null) {
            call.cancel();
        }

        callMap.remove(url);
    }


    /**
     * 创建下载内容的实体类
     */
    private BaseDownInfo buildDownInfo(String url) {
        BaseDownInfo downInfo = new BaseDownInfo(url);
        long contentLength = fetchContentLength(url);
        downInfo.setTotal(contentLength);
        String fileName = url.substring(url.lastIndexOf("/"));
        downInfo.setFileName(fileName);
        return downInfo;
    }

    /**
     * 得到下载内容的完整大小
     */
    private long fetchContentLength(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            // Sends a full GET request, reads only the declared body length and closes the
            // response.
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // OkHttp reports an unknown length as -1, and a zero length is folded into the
                // same value, so any total of 0 or less later means the size is unknown.
                return contentLength == 0 ? -1 : contentLength;
            }
        } catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        return -1;
    }

    private BaseDownInfo prepareLocalFile(BaseDownInfo downInfo) {
        //创建文件
        String fileName = downInfo.getFileName();
        long total = downInfo.getTotal();
        File file = new File(PumpkinGlobal.getInstance().mContext.getFilesDir(), fileName);
        // The bytes already on disk become the resume offset; a missing file starts from 0.
        long progress = file.exists() ? file.length() : 0;
        downInfo.setProgress(progress);
        downInfo.setFileName(file.getName());
        return downInfo;
    }

    /**
     * 下载的订阅者
     */
    private class DownloadSubscriber implements ObservableOnSubscribe<BaseDownInfo> {
        /**
         * Shared with the observer: every progress event carries this same mutable object.
         */
        private BaseDownInfo info;
        public DownloadSubscriber(BaseDownInfo info) {
            this.info = info;
        }
        @Override
        public void subscribe(ObservableEmitter<BaseDownInfo> e) throws Exception {
            String url = info.getUrl();
            long downloadLength = info.getProgress();
            long total = info.getTotal();
            // The first event always reports the starting progress, before any network work is
            // done.
            e.onNext(info);
            if (total > 0 && downloadLength == total) {
                // 本地文件已完整, 不再请求
                info.setState(4);
                e.onNext(info);
                e.onComplete();
                return;
            }
            Request.Builder builder = new Request.Builder()
                    .url(url);
            if (total > 0) {
                //确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分; 长度未知时不加, 整个重新下载
                builder.addHeader("RANGE", "bytes=" + downloadLength + "-" + total);
            }
            Request request = builder.build();
            Call call = client.newCall(request);
            // 同一url只有一个下载写文件: 另一个下载已先占用时不再请求
            if (callMap.putIfAbsent(url, call) != null) {
                e.onComplete();
                return;
            }
            Response response = call.execute();
            if (!response.isSuccessful()) {
                // 错误页不写入文件
                response.close();
                // This removes the entry only if it still maps to this call, so an entry held by
                // another call stays untouched. The thrown IOException reaches the observer as
                // onError.
                callMap.remove(url, call);
                throw new IOException("HTTP " + response.code());
            }
            // 只有206才是跳过已下载部分的内容, 200是完整内容
            boolean partial = response.code() == 206;
            if (!partial) {
                // A 200 response is the whole file, so counting restarts at 0 and the existing
                // file is replaced instead of being appended to.
                downloadLength = 0;
            }
            File file = new File(PumpkinGlobal.getInstance().mContext.getFilesDir(), info.getFileName());
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                is = response.body().byteStream();
                // A 206 is appended after the bytes already on disk; a full 200 body replaces them.
                fileOutputStream = new FileOutputStream(file, partial);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    info.setProgress(downloadLength);
                    // When the total is known, completion is marked as soon as the bytes counted
                    // reach it.
                    if (total > 0 && downloadLength >= total) {
                        // 下载完成
                        info.setState(4);
                    }
                    //将下载进度信息发送出去
                    e.onNext(info);
                }
                fileOutputStream.flush();
                if (total <= 0) {
                    // 长度未知, 读完才算下载完成
                    info.setState(4);
                    e.onNext(info);
                }
                callMap.remove(url, call);
            } finally {
                // Both streams are handed to IOUtil.closeAll even if a read or a write throws.
                IOUtil.closeAll(is, fileOutputStream);
            }
            e.onComplete();
        }
    }

}
