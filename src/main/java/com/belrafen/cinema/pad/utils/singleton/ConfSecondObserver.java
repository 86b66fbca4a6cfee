/*
 * RxJava observer for the second-level configuration. Each emitted entity is forwarded to the
 * PumpkinAppGlobal handler as MESSAGE_CONF_SECOND, where P2pMessageHandler applies it. Errors are
 * only logged.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.config.ConfSecondEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 二级配置的观察者，运行在 io 线程，结果交给主线程的 handler 应用
 */
class ConfSecondObserver implements Observer<ConfSecondEntity> {

    final PumpkinAppGlobal global;

    ConfSecondObserver(PumpkinAppGlobal global) {
        this.global = global;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ConfSecondEntity confSecondEntity) {
        // The entity is applied on the handler's thread, not on the thread that emitted it.
        global.handler.obtainMessage(PumpkinAppGlobal.MESSAGE_CONF_SECOND, confSecondEntity).sendToTarget();
    }

    @Override
    public void onError(Throwable e) {
        // No retry or listener call follows, so the second-level configuration stays as it was.
        BelrafenLogUtil.e("PumpkinAppGlobal", "confSecond failed: " + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
