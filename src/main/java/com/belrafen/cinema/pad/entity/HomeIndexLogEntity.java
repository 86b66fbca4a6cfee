/*
 * Holds one visible index range as a start plus a count, with the end derived from the two.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 首页一行中可见的影片范围（用于曝光日志）：从 start 开始的 offset 个
 */
public class HomeIndexLogEntity {

    private int start;
    private int offset;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * One past the last visible index, e.g. start 3 with offset 4 gives 7, covering indexes 3 to
     * 6.
     */
    public int getEnd() {
        return start + offset;
    }
}
