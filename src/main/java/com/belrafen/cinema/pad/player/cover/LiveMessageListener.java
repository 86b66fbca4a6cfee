/*
 * Connects the live bottom bar to the LiveStatusCover. Danmaku visibility, message sending, the
 * channel list and the two send-view requests are forwarded to the cover's listener whenever one
 * is set. The play/pause button is handled here instead: it toggles the player and reports the
 * change through sendPlayControlAction.
 */
package com.belrafen.cinema.pad.player.cover;

import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;

/**
 * 弹幕回调
 */
class LiveMessageListener implements PumpkinLiveViewBottomLayout.SendMessageListener {

    /** 这是这个类的所有者 */
    final LiveStatusCover cover;

    LiveMessageListener(LiveStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void messageViewIsShow(boolean isShow) {  //弹幕显示关闭回调
        if (cover.listener != null) {
            cover.listener.messageViewIsShow(isShow);
        }
    }

    @Override
    public void playOrPauseClick() {  //暂停播放回调
        // Play/pause acts only when liveMode is 2; in any other mode the click is ignored.
        if (cover.liveMode == 2) {
            int currentState = cover.getPlayerStateGetter().getState();

            // State 4 resumes playback after hiding the stage photo, and state 3 pauses it. Any
            // other state does nothing.
            if (currentState == 4) { // 如果是已暂停的
                // 恢复播放
                cover.hideStagePhoto();
                cover.requestResume(null);
                // Action 2 goes with resume and action 1 with pause. Each carries the position
                // read just after the request.
                cover.sendPlayControlAction(2, cover.getPlayerStateGetter().getCurrentPosition());

            } else if (currentState == 3) {

                cover.requestPause(null);
                cover.sendPlayControlAction(1, cover.getPlayerStateGetter().getCurrentPosition());
            }
        }
    }

    @Override
    public void sendMessage(String message) {  //发送弹幕文字回调
        if (cover.listener != null) {
            cover.listener.sendMessage(message);
        }
    }

    @Override
    public void showChannelList() {  //显示直播频道列表回调
        if (cover.listener != null) {
            cover.listener.showChannelList();
        }
    }

    @Override
    public void showSendImgMessageView() {
        if (cover.listener != null) {
            cover.listener.showSendImgMessageView();
        }
    }

    @Override
    public void showSendMessageView() {
        if (cover.listener != null) {
            cover.listener.showSendMessageView();
        }
    }

}
