/*
 * Carries the outcome of a request as a state code plus either a value t or a failure message.
 */
package com.belrafen.cinema.pad.activity.search.mode;

public class SearchCallback<T> {
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_NET_ERROR = 2;

    /**
     * The state defaults to success, so the public constructor always yields a successful result.
     * Only failed and networkFailed set another state, and both leave t null; for example,
     * failed("x").isSuccessful() is false.
     */
    public int state = STATE_SUCCESS;
    public String msg;
    public T t;
    public Object obj;


    public SearchCallback(T t) {
        this.t = t;
    }

    public static <T> SearchCallback<T> failed(String msg) {
        return new SearchCallback<>(STATE_FAILED, msg);
    }

    public static <T> SearchCallback<T> networkFailed(String msg) {
        return new SearchCallback<>(STATE_NET_ERROR, msg);
    }

    public boolean isFailed() {
        return this.state == STATE_FAILED;
    }

    public boolean isNetworkFailed() {
        return this.state == STATE_NET_ERROR;
    }

    public boolean isSuccessful() {
        return state == STATE_SUCCESS;
    }

    private SearchCallback(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
