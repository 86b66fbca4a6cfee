/*
 * Reacts to connectivity changes by driving the preview activity's UI and player. Losing the
 * network saves the playback position, stops the video, and posts ShowErrorRunnable on
 * progressHandler to show the empty view two seconds later. Wi-Fi dismisses the mobile-data dialog
 * and either reloads the list or resumes from the saved position. Mobile data does the same only
 * after the user has accepted mobile play; otherwise it shows the dialog. mobileConnected always
 * clears progressHandler, and wifiConnected clears it when a list is loaded, which cancels a
 * pending error display.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.View;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;

class NetworkNotifyListener implements NetworkConnectChangedReceiver.NetworkNotifyListener
{
    /**
     * Package-visible so ShowErrorRunnable can reach the activity through this listener.
     */
    final SplendidPreviewActivity activity;

    NetworkNotifyListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void mobileConnected()
    {
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // Removes the delayed error display queued by nothingConnected, along with any pending
        // progress messages.
        activity.progressHandler.removeCallbacksAndMessages(null);
        // Until the user accepts mobile play, only the dialog is shown and playback is not
        // resumed.
        if (!ExoPlayerControl.isShowMobileTip)
        {
            if (activity.mobileNetDialog != null)
            {
                activity.mobileNetDialog.show();
            }
        } else
        {
            ToastUtil.showToast(R.string.moblie_play_tip, 2000);
            activity.emptyView.setVisibility(View.GONE);
            if (activity.movieList == null || activity.movieList.size() == 0)
            {
                activity.showProgressDialog(activity);
                activity.presenter.getCategoryValueById(activity.categoryKey, activity.tempIndex, "pumpkin://app.example/source/preview");
            } else
            {
                if (activity.videoView != null)
                {
                    activity.showProgressDialog(activity);
                    activity.videoView.resume();
                    activity.videoView.start();
                    activity.videoView.seekTo(activity.playPosition);
                    if (activity.coverView != null && activity.coverView.getVisibility() == View.VISIBLE)
                    {
                        activity.coverView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void nothingConnected()
    {
        if (activity.videoView != null)
        {
            activity.progressHandler.removeCallbacksAndMessages(null);
            activity.dismissProgressDialog();
            // The position is read before stopPlayback so the reconnect handlers can seek back to
            // it.
            activity.playPosition = activity.videoView.getCurrentPosition();
            activity.videoView.stopPlayback();
        }
        // Posted even when there is no videoView, so the empty view appears after 2000 ms unless a
        // reconnect clears the handler first.
        activity.progressHandler.postDelayed(new ShowErrorRunnable(this), 2000);
    }

    @Override
    public void wifiConnected()
    {
        if (activity.mobileNetDialog != null)
        {
            activity.mobileNetDialog.dismiss();
        }
        // With no list yet the category is fetched again; otherwise the stopped video is resumed
        // at playPosition.
        if (activity.movieList == null || activity.movieList.size() == 0)
        {
            activity.showProgressDialog(activity);
            activity.presenter.getCategoryValueById(activity.categoryKey, activity.tempIndex, "pumpkin://app.example/source/preview");
            activity.emptyView.setVisibility(View.GONE);
        } else
        {
            activity.emptyView.setVisibility(View.GONE);
            activity.progressHandler.removeCallbacksAndMessages(null);
            if (activity.videoView != null)
            {
                activity.showProgressDialog(activity);
                activity.videoView.resume();
                activity.videoView.start();
                activity.videoView.seekTo(activity.playPosition);
                if (activity.coverView != null && activity.coverView.getVisibility() == View.VISIBLE)
                {
                    activity.coverView.setVisibility(View.GONE);
                }
            }
        }
    }
}
