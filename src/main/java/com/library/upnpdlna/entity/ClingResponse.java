package com.library.upnpdlna.entity;

/**
 * Plain holder of a control call result.
 */
public class ClingResponse<T> implements IResponse<T> {

    private final T response;

    public ClingResponse(T response) {
        this.response = response;
    }

    @Override
    public T getResponse() {
        return response;
    }
}
