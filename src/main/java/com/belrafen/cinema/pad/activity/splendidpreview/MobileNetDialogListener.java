/*
 * Handles the mobile-data warning dialog. Cancelling or backing out finishes the activity.
 * Confirming shows the empty view when no network is connected; otherwise it turns on the shared
 * mobile-play flag, restores the preview UI, and either reloads the list or resumes the current
 * video.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class MobileNetDialogListener implements SplendidPreviewMobileNetDialog.ClickListenerInterface
{
    private final SplendidPreviewActivity activity;

    MobileNetDialogListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void doCancel()
    {
        activity.finish();
    }

    @Override
    public void doConfirm()
    {
        if (!NetworkUtil.isConnectNetwork(activity))
        {
            activity.previewRecycler.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // isShowMobileTip is a static flag, so accepting here lasts for the process. It also makes
        // NetworkNotifyListener.mobileConnected resume directly instead of showing the dialog.
        ExoPlayerControl.isShowMobileTip = true;
        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
        activity.emptyView.setVisibility(View.GONE);
        activity.previewRecycler.setVisibility(View.VISIBLE);
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
        // A null or empty list means nothing was loaded yet, so the category is fetched again
        // instead of resuming.
        if (activity.movieList == null || activity.movieList.size() == 0)
        {
            activity.showProgressDialog(activity);
            activity.presenter.getCategoryValueById(activity.categoryKey, activity.tempIndex, "pumpkin://app.example/source/preview");
        } else
        {
            if (activity.videoView != null)
            {
                activity.videoView.resume();
                activity.videoView.start();
                // Seeking after start returns playback to playPosition, which
                // NetworkNotifyListener.nothingConnected stores before stopping the video.
                activity.videoView.seekTo(activity.playPosition);
                if (activity.coverView != null && activity.coverView.getVisibility() == View.VISIBLE)
                {
                    activity.coverView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onBack()
    {
        activity.finish();
    }
}
