package com.library.upnpdlna.entity;

/**
 * Result of a control call: the data the device answered, or the failure message.
 */
public interface IResponse<T> {
    T getResponse();
}
