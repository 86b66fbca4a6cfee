/*
 * Carries one tip message: an int type code matched against the three constants below, the button
 * text that satisfies BaseTipMessage's getBtnText, a description and a video size string, each set
 * and read through plain accessors.
 */
package com.belrafen.cinema.pad.entity.net;

public class PlayStatusMessage extends BaseTipMessage {
    /**
     * Any int is stored as given; nothing checks it against the three constants, and it reads 0
     * until setType is called.
     */
    private int type;
    private String btnText; // 按钮的文字
    private String tipText; // 描述
    private String videoSize; // 视频的大小

    public final static int PLAY_MESSAGE_MOBILE_TIP = 1;  // 提示移动网络播放
    public final static int PLAY_MESSAGE_NET_ERROR_TIP = 2; // 提示网络不好
    public final static int PLAY_MESSAGE_VIP_TIP = 3; // 提vip开通的框框
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTipText() {
        return tipText;
    }
}
