/*
 * Handles the splash video's three events, and each one stops playback first. Tapping the detail
 * link logs SP2 with the link type, adds the link id for MOVIE links, and opens the link target.
 * Finishing the video and skipping it (logged as SP1) both hand control to the splash completion
 * listener.
 */
package com.belrafen.cinema.pad.activity.splash;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.view.SplashVideoView;

/**
 * Click/complete callbacks for the splash video view.
 */
class SplashVideoPlayListener implements SplashVideoView.SplashVideoViewListener {

    private final SplashActivity activity;
    private final SplashActivity.SplashCompleteListener completeListener;

    SplashVideoPlayListener(SplashActivity activity, SplashActivity.SplashCompleteListener completeListener) {
        this.activity = activity;
        this.completeListener = completeListener;
    }

    @Override
    public void onClickLookDetail() {
        // linkType must be set before this runs, since equals is called on it. A MOVIE link with
        // id 12 logs "SP2|MOVIE|12", while other types log only "SP2|" and the type.
        if (activity.linkType.equals("MOVIE")) {
            VCLogGlobal.getInstance().setActionLog("SP2" + "|" + activity.linkType + "|" + activity.linkId);
        } else {
            VCLogGlobal.getInstance().setActionLog("SP2" + "|" + activity.linkType);
        }
        activity.splashVideoView.stopPlay();
        activity.jumpToLinkTarget();
    }

    @Override
    public void onComplete() {
        BelrafenLogUtil.d("nihao", "---onComplete---");
        activity.splashVideoView.stopPlay();
        completeListener.onComplete();
    }

    @Override
    public void onJumpPlay() {
        VCLogGlobal.getInstance().setActionLog("SP1");
        BelrafenLogUtil.d("nihao", "---onJumpPlay---");
        activity.splashVideoView.stopPlay();
        completeListener.onComplete();
    }
}
