package com.belrafen.cinema.pad.entity.net;

/**
 * 播放时候显示的原因列表
 */

public abstract class BaseTipMessage {

    /**
     * 获取按钮的文字
     */
    public abstract String getBtnText();
}
