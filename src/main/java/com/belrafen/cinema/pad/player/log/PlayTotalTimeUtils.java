/*
 * Measures total playing time in milliseconds by adding up the wall-clock time between a running
 * checkpoint and each stop or read. startTimer marks a checkpoint and switches to running.
 * stopTimer adds the open segment and switches to stopped. getPlayTotalTime adds the open segment
 * while running and then moves the checkpoint, so later reads do not count it twice. reset clears
 * everything.
 */
package com.belrafen.cinema.pad.player.log;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

/**
 * 记录播放总时长 相关时间处理类
 */

public class PlayTotalTimeUtils {

    private static String logTag = "PlayTotalTimeUtils";

    private static PlayTotalTimeUtils instance;

    /***开始播放之后，播放状态设置:
     * 1, in progresses; 播放中.
     * 2, stopped; 停止.
     */
    private int status = 0;
    private int statusRunning = 1;
    private int statusStopped = 2;

    /**
     * Total playing time in milliseconds, counted up to the last checkpoint.
     */
    private long totalPlayTime = 0;
    //开始播放 ms
    private long timerStartTime = 0;

    public PlayTotalTimeUtils() {

    }

    public static PlayTotalTimeUtils getInstance() {
        if (instance == null) {
            instance = new PlayTotalTimeUtils();
        }

        return instance;
    } /**
     * 获取播放总时长 单位ms
     */
    public long getPlayTotalTime() {
        BelrafenLogUtil.d(logTag, "getPlayTotalTime  status:" + status);
        // If startTimer was never called, or reset came after it, the result is 0 and no
        // checkpoint is set.
        if (timerStartTime == 0) {
            BelrafenLogUtil.d(logTag, "getPlayTotalTime  return:");
            return 0;
        }
        if (status == statusStopped) {
            //do nothing
        } else if (status == statusRunning) {
            // For example, start at 1000 and read at 4000 gives 3000. A later read at 6000 adds
            // only 2000, because the checkpoint moved to 4000.
            totalPlayTime = totalPlayTime + (System.currentTimeMillis() - timerStartTime);
        }

        timerStartTime = System.currentTimeMillis();
        return totalPlayTime;
    }
    /**
     * 重置播放总时长
     */

    public void reset() {
        BelrafenLogUtil.d(logTag, "reset");

        totalPlayTime = 0;
        timerStartTime = 0;
        status = 0;
    }

    public void startTimer() {
        BelrafenLogUtil.d(logTag, "startTimer  status:" + status);
        // A repeated start keeps the existing checkpoint, so time already elapsed is not dropped.
        if (status == statusRunning) {
            BelrafenLogUtil.d(logTag, "startTimer return");
            return;
        }
        status = statusRunning;
        timerStartTime = System.currentTimeMillis();
    }

    public void stopTimer() {
        BelrafenLogUtil.d(logTag, "stopTimer  status:" + status);
        if (timerStartTime == 0) {
            BelrafenLogUtil.d(logTag, "stopTimer return");
            return;
        }
        if (status == statusStopped) {
            return;
        }
        status = statusStopped;
        // Adds the segment since the last checkpoint. A repeated stop returns early above, so the
        // same segment is not added twice.
        totalPlayTime = totalPlayTime + (System.currentTimeMillis() - timerStartTime);
    }

}
