/*
 * Receives the events of the stream that DownloadResponseCallback uses to write a download to a
 * file, and acts only on an error, which it reports through the parent's callback as a failed
 * download.
 */
package com.belrafen.cinema.pad.utils.singleton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DownloadObserver implements Observer<Boolean> {


    final DownloadResponseCallback parent;

    DownloadObserver(DownloadResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean value) {

    }

    @Override
    public void onError(Throwable e) {
        parent.callback.downloadFailed();
    }

    @Override
    public void onComplete() {

    }

}
