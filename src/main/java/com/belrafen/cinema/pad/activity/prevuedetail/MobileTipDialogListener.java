/*
 * Handles the three buttons of the mobile-network playback dialog for `PrevueDetailActivity`.
 * Cancel and back both finish the activity. Confirm first checks connectivity: offline it only
 * shows the empty view. Online it sets the global `ExoPlayerControl.isShowMobileTip` flag, which
 * makes the activity's refresh handler skip this dialog from then on. It then either requests the
 * trailer list, if none is loaded yet, or resumes the current video at `playPosition`.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class MobileTipDialogListener implements SplendidPreviewMobileNetDialog.ClickListenerInterface{

    /**
     * Package-private fields of the activity (`emptyView`, `entities`, `videoView`, `playIcon`,
     * `playPosition`, `presenter`) are read and changed directly here.
     */
    final PrevueDetailActivity activity;

    MobileTipDialogListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doCancel() {
        activity.finish();
    }

    @Override
    public void doConfirm() {
        if (!NetworkUtil.isConnectNetwork(activity)) {
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            // The flag is static, so once the user accepts, later refresh clicks in any instance
            // go straight to loading or resuming.
            ExoPlayerControl.isShowMobileTip = true;
            ToastUtil.showToast(R.string.moblie_play_tip, 2000);
            activity.emptyView.setVisibility(View.GONE);

            // With no list loaded yet, the detail request is sent; its result arrives in
            // `getPrevueDetailSuccess`, which fills the adapter.
            if (activity.entities == null || activity.entities.size() == 0) {
                activity.showProgressDialog(activity);
                activity.presenter.getPrevueMovieDetail("app://media.example/source/trailer");
            } else {
                if (activity.videoView != null) {
                    activity.videoView.resume();
                    activity.videoView.start();
                    // The seek comes after `start()` and uses the position that the progress
                    // handler records every second, so playback continues where it stopped.
                    activity.videoView.seekTo(activity.playPosition);
                    if (activity.playIcon != null && activity.playIcon.getVisibility() == View.VISIBLE) {
                        activity.playIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onBack() {
        activity.finish();
    }
}
