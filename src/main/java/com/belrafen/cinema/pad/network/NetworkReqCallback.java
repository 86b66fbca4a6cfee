/*
 * Pairs a request result of type T with a state code and a message. A successful instance is built
 * from a value through the public constructor, and failures are built through failed or
 * networkFailed.
 */
package com.belrafen.cinema.pad.network;

/**
 *  描述：网络请求回调
 */

public class NetworkReqCallback<T> {

    public static final int STATE_SUCCESS = 0; //请求成功
    public static final int STATE_FAILED = 1; //请求失败（接口自定义失败）
    public static final int STATE_NET_ERROR = 2; //网络异常

    /**
     * Defaults to success, so the public constructor always gives a successful result; only the
     * private constructor behind the two factories sets another state.
     */
    public int state = STATE_SUCCESS;
    public String msg;
    public T t;

    public NetworkReqCallback(T t) {
        this.t = t;
    }

    public static <T> NetworkReqCallback<T> failed(String msg) {
        return new NetworkReqCallback<T>(STATE_FAILED, msg);
    }

    public static <T>  NetworkReqCallback<T> networkFailed(String msg) {
        return new NetworkReqCallback<T>(STATE_NET_ERROR, msg);
    }


    /**
     * True only for STATE_FAILED; a network error is neither failed nor successful here, so
     * callers that must tell all three apart should read state.
     */
    public boolean isFailed() {
        return state == STATE_FAILED;
    }

    public boolean isSuccessful() {
        return state == STATE_SUCCESS;
    }

    /**
     * Private, so failure instances come only from the factories; t stays null for them.
     */
    private NetworkReqCallback(int status, String msg) {
        this.state = status;
        this.msg = msg;
    }
}
