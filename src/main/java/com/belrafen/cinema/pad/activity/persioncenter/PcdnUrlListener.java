/*
 * Receives the URL prepared by PumpkinPcdnManager for the diagnosis test video, plays it in the
 * activity's video view and records the playback start time. A failure is ignored, so playback
 * never starts.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.PumpkinPcdnManager;
import com.belrafen.vcinemalibrary.utils.DateTools;

class PcdnUrlListener implements PumpkinPcdnManager.OnHandleUrlResultListener{

    final DiagnosisProcessPlayActivity outerActivity;

    PcdnUrlListener(DiagnosisProcessPlayActivity activity){
        outerActivity = activity;
    }

    @Override
    public void success(String url) {
        //视频路径
        outerActivity.videoView.setVideoPath(url);
        outerActivity.videoView.start();
        outerActivity.startTime = DateTools.getSystemTimeMillis();
    }

    @Override
    public void fail(String err) {

    }
}
