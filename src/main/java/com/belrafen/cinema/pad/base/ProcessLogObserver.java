/*
 * Observer that only writes debug log lines, under one tag, for each next value, error and
 * completion of a processing stream, and ignores the values themselves.
 */
package com.belrafen.cinema.pad.base;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ProcessLogObserver implements Observer<String> {

    final PumpkinNoSwipBaseActivity activity;

    ProcessLogObserver(PumpkinNoSwipBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The disposable is not kept, so this observer cannot cancel the stream it joins.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {
        BelrafenLogUtil.d("zmq_debug", "处理逻辑onNext");
    }

    @Override
    public void onError(Throwable e) {
        BelrafenLogUtil.d("zmq_debug", "处理逻辑错误");
    }

    @Override
    public void onComplete() {
        BelrafenLogUtil.d("zmq_debug", "处理逻辑完成");
    }
}
