package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the end of the local voice file deletion. The deletion emits nothing, so only an error
 * is logged.
 */
class DeleteVoiceObserver implements Observer<Object> {
    final PrivateLiveActivity activity;

    DeleteVoiceObserver(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        BelrafenLogUtil.e("PrivateLiveActivity_tag", "delete voice file failed: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
