/*
 * Base RxJava observer that turns each entity or stream error into one of three callbacks:
 * onSuccess when error_code is "0", onError with code and message for server errors, and onFailed
 * with a fixed retry message for other throwables.
 */
package com.belrafen.vcmessage.lib_message.request;

import com.belrafen.vcmessage.lib_message.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ObserverCallback<T extends BaseEntity> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(String error_code, String error);

    public abstract void onFailed(String e);

    /**
     * Stored in onSubscribe so the owner can dispose the subscription.
     */
    public Disposable mDisposable;

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError(((ApiException) e).getErrorCode(), e.getMessage());
        } else {
            onFailed("网络异常，请重试！");
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.mDisposable = d;
    }


    @Override
    public void onNext(T response) {
        // Only "0" counts as success here, so a "99999" body that the converter passes through
        // reaches onError.
        if (response.error_code.equals("0")) {
            onSuccess(response);
        } else {
            if (response != null) {
                onError(response.error_code, response.error_info);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
