/*
 * Handles drags on the live progress bar of a LiveStatusCover. Touch start saves the starting
 * position, each user drag refreshes the preview position and the progress dialog, and release
 * seeks, hides the centre time layout, logs FY70 or FY71 and sends a play control action. These
 * steps share the cover fields dxDuration, mSeekTimePosition, duration and seekForward with the
 * alternate bar's listener.
 */
package com.belrafen.cinema.pad.player.cover;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.AppUtils;

/**
 * 直播播放器进度条拖动监听（上报 FY71/FY70 与播放控制动作）。
 */
class LiveSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /** 这是这个类的所有者 */
    final LiveStatusCover cover;

    LiveSeekBarListener(LiveStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long dragTriggeredTs = progress;
            // This is the step since the last drag callback. Going from progress 50 to 48 gives
            // -2, and dxDuration then becomes 48.
            long sttDiff = dragTriggeredTs - cover.dxDuration;
            cover.dxDuration = dragTriggeredTs;
            long duration = cover.getPlayerStateGetter().getDuration();
            // Progress is read as a percent: 50 on a duration of 400000 gives 200000. The value is
            // then kept within 0..duration.
            cover.mSeekTimePosition = seekBar.getProgress() * duration / 100;
            if (cover.mSeekTimePosition > duration) cover.mSeekTimePosition = duration;
            if (cover.mSeekTimePosition <= 0) cover.mSeekTimePosition = 0;
            String curTime = AppUtils.stringForTime(cover.mSeekTimePosition);
            String totalTime = AppUtils.stringForTime(duration);
            cover.showProgressDialog(sttDiff, curTime, totalTime);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Records where the drag began, in the same units as the release position.
        cover.duration = seekBar.getProgress() * cover.getPlayerStateGetter().getDuration() / 100;
    }


    /**
     * 拖动停止，跳转到拖动位置
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int position = seekBar.getProgress() * cover.getPlayerStateGetter().getDuration() / 100;
        // This is set when the release lands before the start point. That case logs FY70 with
        // action 3; otherwise FY71 is logged with action 4.
        cover.seekForward = position < cover.duration;


        if (!cover.seekForward) {
            VCLogGlobal.getInstance().setActionLog("FY71");
        } else {
            VCLogGlobal.getInstance().setActionLog("FY70");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", position);
        // The seek target travels in the Bundle under int_data.
        cover.requestSeek(bundle);
        cover.centerTimeLayout.setVisibility(View.GONE);
        // This sends the clamped drag position rather than the int position used for the seek.
        cover.sendPlayControlAction(cover.seekForward ? 3 : 4, cover.mSeekTimePosition);
    }
}
