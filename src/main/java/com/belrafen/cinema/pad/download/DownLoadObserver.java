/*
 * Base RxJava observer for download progress: it keeps the subscription's Disposable, remembers
 * the latest BaseDownInfo received and prints any error's stack trace.
 */
package com.belrafen.cinema.pad.download;

import com.belrafen.cinema.pad.download.entity.BaseDownInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadObserver implements Observer<BaseDownInfo> {
    protected Disposable d;
    protected BaseDownInfo downloadInfo;
    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }
    @Override
    public void onNext( BaseDownInfo value) {
        downloadInfo = value;
    }
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }


}
