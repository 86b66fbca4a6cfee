/*
 * Declares the player logging callbacks: first start, click start, resume, pause, completion,
 * exit, buffering, seeking, bitrate switches, stall tips, errors, info and countdowns. Each
 * callback carries the playback position and duration. setActionLog binds the URL, id, jump type
 * and duration for the per-play log, and reset clears the stored playback values. Start-type
 * callbacks are paired with their end-type callbacks: a buffer or seek end is reported against the
 * values its start recorded, so a start callback needs to arrive before its end callback.
 */
package com.belrafen.cinema.pad.player.log;

/**
 * 新播放器日志埋点接口
 */
public interface PlayerActionNewPlayer  {

    /**
     * 绑定播报日志的数据
     *
     */
    void setActionLog(String url, String industry_second_category_id, int jump_type,long duration);

    /**
     * 开始缓冲
     * <p>
     * 2.缓冲开始 计算缓冲开始时间
     */
    void onBufferStart(int what, int error_code,long currentPosition,long duration);

    /**
     * 缓冲结束
     * <p>
     * 3.缓冲结束 缓冲结束时间
     */
    void onBufferEnd(int what,int extra, long currentPosition,long duration);


    /**
     * 当上下卡片滑动时，调用此方法
     */
    void onSmallVideoScrollClose(int what,int extra, long currentPosition,long duration);


    /**
     * 首次开始播放，绑定播报日志的数据
     */
    void onFirstStart(long currentPosition,long duration,String industry_first_category_id, String industry_second_category_id, String industry_id,String url);
    /**
     * 退出播放
     */
    void onBack(int jump_type,int extra, long currentPosition,long duration);


    /**
     * seekto开始
     * <p>
     * 4.seek开始 记录seek开始位置
     */
    void onSeekStart(int what,int extra, long position,long duration);


    /**
     * 倒计时开始
     */
    void countDownMqttStart(long presentPosition, long duration);

    /**
     * 倒计时结束，上报播放记录
     */
    void countDownMqttEnd(long presentPosition, long duration);


    /**
     * In the logger this also resets the play timer and clears the singleton, so getInstance
     * creates a new logger afterwards.
     */
    void release();

    /**
     * 重新设置播放的值
     */
    void reset();

    /**
     * 继续播放
     */
    void onStart(int what,int extra,long currentPosition,long duration);



    /**
     * 点击开始播放
     */
    void onFirstClickStart(long currentPosition,long duration,String industry_first_category_id, String industry_second_category_id, String industry_id,String url);


    /**
     * 暂停播放
     */
    void onPause(boolean is_background,int what,int extra,long currentPosition,long duration);

    /**
     * 完成播放
     */
    void onComplete(int what,int extra,long currentPosition,long duration);

    /**
     * 播放信息回调
     *
     * @param what
     * @param extra
     */
    void onInfo(int what, int extra,int error_code,long currentPosition,long duration);

    /**
     * 播放错误回调
     *
     * @param what
     * @param extra
     */
    void onError(int what, int extra,int error_code,long currentPosition,long duration);

    /**
     * seek结束
     */
    void onSeekEnd(int what,int extra,long currentPosition,long duration);


    /**
     * 切换码率弹出通知框
     *
     * @param what
     * @param extra
     */
    void onChangeChipRateTip(int what, int extra,long currentPosition,long duration);

    /**
     * 切换码率
     *
     * @param what
     * @param extra
     */
    void onChangeChipRate(int what, int extra,long currentPosition,long duration);

    /**
     * 卡顿提示
     *
     */
    void onCartonTip(int what, int extra,long currentPosition,long duration);

}
