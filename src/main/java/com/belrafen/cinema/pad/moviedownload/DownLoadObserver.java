/*
 * Base RxJava observer for download progress that keeps the subscription and the latest
 * VideoDownloadInfo it receives. Subclasses that override onNext or onFinished need to call super
 * to keep downloadInfo current. Errors are only printed, and onFinished is an extra hook outside
 * the Observer interface.
 */
package com.belrafen.cinema.pad.moviedownload;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *  下载过程监听的抽象类
 */
public abstract class DownLoadObserver implements Observer<VideoDownloadInfo> {
    protected Disposable d;
    protected VideoDownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(VideoDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onFinished(VideoDownloadInfo downloadInfo){
        this.downloadInfo = downloadInfo;
    }
}
