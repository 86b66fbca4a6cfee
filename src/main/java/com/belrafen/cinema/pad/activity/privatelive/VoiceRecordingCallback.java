/*
 * Runs the voice-recording steps of PrivateLiveActivity's chat. Starting stops any playing voice
 * and item animation, then either asks for the microphone or starts recording. Sending and failing
 * both end through finishVoiceRecord, hide the reminder view and, outside normal screen, the
 * bullet dialog. Both also reset voiceRecordState to 0 and restore the saved music volume.
 * voiceSent keeps send from finishing the record twice and stops the cancel and change hints after
 * a send.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.PlayVoiceUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.livechat.ChannelVoiceView;

class VoiceRecordingCallback implements ChannelVoiceView.VoiceRecordingListener {
    final PrivateLiveActivity activity;

    VoiceRecordingCallback(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recording(int voiceLenght) {

        PlayVoiceUtil.Companion.get().stop();
        activity.chatFragment.getmAdapter().stopOtherItemAnim(-1);
        //判断动态权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED){
            // Set while the system permission prompt is open. It is cleared when recording starts
            // here or when the settings dialog is confirmed.
            activity.pausedByDialog = true;
            //申请麦克风权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }else{
            activity.pausedByDialog = false;
            activity.startRecord(voiceLenght);
        }
    }

    @Override
    public void send() {
        // Only the first send finishes the record, so a repeated send callback does not call
        // finishVoiceRecord(true) again.
        if (!activity.voiceSent) {
            activity.voiceSent = true;
            activity.finishVoiceRecord(true);
        }

        if (activity.voiceRemindView != null) {
            activity.voiceRemindView.hideView();
        }

        if (!activity.isNormalScreen && activity.bulletDialog != null) {
            activity.bulletDialog.dismiss();
        }

        if (activity.voiceRecordState == 2) {
            ToastUtil.showToast(R.string.channel_voice_hide, 2000);
        }

        activity.voiceRecordState = 0;

        // Puts STREAM_MUSIC back to the level held in streamVolume. The flags value 0 means no
        // volume UI is shown and no sound is played.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.streamVolume, 0);

    }

    @Override
    public void cancel() {
        if (!activity.voiceSent) {
            activity.showFingerUpRemind();
        }
    }

    @Override
    public void changeRecord(int voiceLenght) {
        if (!activity.voiceSent) {
            activity.showRecordingView(false);
        }
    }

    @Override
    public void sendFailed(boolean isNoWord) {
        if (activity.voiceRecordState == 2) {
            ToastUtil.showToast(R.string.channel_voice_hide, 2000);
        }

        activity.voiceRecordState = 0;

        if (!isNoWord) {
            VCLogGlobal.getInstance().setActionLog("FYY87");
        }

        // Worked cases: with voiceSent false, sendFailed(true) calls finishVoiceRecord(true).
        // sendFailed(false) logs FYY87 and calls finishVoiceRecord(false). Once voiceSent is true,
        // both cases call finishVoiceRecord(false).
        if (activity.voiceSent || !isNoWord) {
            activity.finishVoiceRecord(false);
        } else {
            activity.finishVoiceRecord(true);
        }

        if (activity.voiceRemindView != null) {
            activity.voiceRemindView.hideView();
        }

        if (!activity.isNormalScreen && activity.bulletDialog != null) {
            activity.bulletDialog.dismiss();
        }

        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.streamVolume, 0);
    }

}
