/*
 * Holds a volume as an Integer, which may be null; toString prints that value, showing null as
 * "null".
 */
package com.library.upnpdlna.entity;

/**
 * Volume reported by the renderer.
 */
public class ClingVolumeResponse implements IResponse<Integer> {

    private final Integer volume;

    public ClingVolumeResponse(Integer volume) {
        this.volume = volume;
    }

    @Override
    public Integer getResponse() {
        return volume;
    }

    @Override
    public String toString() {
        return "ClingVolumeResponse{volume=" + volume + "}";
    }
}
