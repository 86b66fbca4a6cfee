package com.library.upnpdlna.entity;

/**
 * A device that can be chosen for projection.
 */
public interface IDevice<T> {
    T getDevice();
}
