/*
 * Turns user actions on the live player cover into PrivateLiveActivity operations: bullet dialogs,
 * sending messages, sharing, switching or refreshing the movie, and full screen. It reads and
 * writes the activity's fields directly, such as bulletEnabled, nextPlayText, recordSkipped and
 * switchingMovie, so those fields are state shared by the two classes. Several handlers write an
 * action-log code before acting.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.content.Intent;
import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.search.ChoiceMovieActivity;
import com.belrafen.cinema.pad.player.cover.LiveStatusCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;

class LiveCoverActionListener implements LiveStatusCover.LiveStateCoverListener{
    final PrivateLiveActivity activity;

    LiveCoverActionListener(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showSendMessageView() {
        // The false flag separates this path from showSendImgMessageView, which passes true.
        activity.showBulletDialog(false);
        VCLogGlobal.getInstance().setActionLog("FY61");
    }

    @Override
    public void showSendImgMessageView() {
        activity.showBulletDialog(true);
    }

    @Override
    public void sendMessage(String message) {
        // 发送文字消息
        activity.sendLiveMessage(message);
    }

    @Override
    public void showChannelList() {
    }

    @Override
    public void clickMore() {
        VCLogGlobal.getInstance().setActionLog("FY2");

        // The owner gets share dialog mode 0 and every other viewer gets mode 1.
        activity.showShareDialog(activity.isOwner ? 0 : 1);
    }

    @Override
    public void messageViewIsShow(boolean isShow) {
        // The flag is stored on the activity first so other code sees the new state. Turning
        // bullets off also clears every bullet now on screen.
        activity.bulletEnabled = isShow;

        if (!activity.bulletEnabled) {
            VCLogGlobal.getInstance().setActionLog("FY60");
            activity.bulletLayout.removeAll();
        } else {
            VCLogGlobal.getInstance().setActionLog("FY59");
        }
    }

    @Override
    public void changeMovieClicked() {
        // Once the movie has ended, the user picks a new one in ChoiceMovieActivity. Otherwise the
        // next item within the current series is played.
        if (activity.movieEnded) {
            VCLogGlobal.getInstance().setActionLog("FY56");
            // The back event is logged only when the cover does not report completion; it carries
            // the player's current position and duration.
            boolean isStatisticsEnded = !activity.liveCover.isCompleted();
            if (isStatisticsEnded) {
                PlayerActionLoggerNewPlayer.getInstance()
                        .onBack(0,
                                0,
                                activity.player.getCurrentPosition(), activity.player.getDuration());
            }
            // Request code 999 marks the result that comes back from the movie picker, and the
            // extra tells the picker it was opened from a private live room.
            activity.startActivityForResult(
                    new Intent(activity, ChoiceMovieActivity.class)
                            .putExtra("PRIVATE_LIVE_FLAG", true), 999);
        } else {
            VCLogGlobal.getInstance().setActionLog("FY57");
            // An empty nextPlayText means no next item is known yet, so the presenter works it out
            // from the season list and the current movie id. With a null or empty season list,
            // nothing happens.
            if (TextUtils.isEmpty(activity.nextPlayText)) {
                if (activity.seasonList != null && activity.seasonList.size() > 0) {
                    activity.mPresenter.getNextMovieInfo(activity.seasonIndex, activity.seasonList, String.valueOf(activity.movieId));
                }
            } else {
                // A known next item is sent as the channel's new movie and then cleared, so the
                // next click asks the presenter for a new one instead of resending it.
                activity.mPresenter.changeChannelMovie(activity.channelId, activity.nextPlayText, "1");
                activity.nextPlayText = "";
            }
        }
    }

    @Override
    public void showViewerCompletedView() {
        // Only sets the flag on the activity; no action log is written here.
        activity.recordSkipped = true;
    }

    @Override
    public void finishActicity() {
        VCLogGlobal.getInstance().setActionLog("FY1");
        activity.finish();
    }

    @Override
    public void refreshMovie() {
        VCLogGlobal.getInstance().setActionLog(activity.liveCover.isFullScreen() ? "FYU2"
                : "FYU1");
        // Refresh is skipped when no channel id is set or while a movie switch is in progress, so
        // a reload never starts in the middle of a switch.
        if (activity.channelId.isEmpty() || activity.switchingMovie) {
            return;
        }

        activity.loadChannel(activity.channelId);
    }

    @Override
    public void showSeekPositionDialog(long time) {
    }

    @Override
    public void updatePlayControlAction(int type, long position) {
        // Passes the control type and position to the presenter, tagged with the current channel
        // id.
        activity.mPresenter.uploadPlayControlAction(activity.channelId, type, position);
    }

    @Override
    public void showFullScreen() {
        activity.enterFullScreen();
    }

    @Override
    public void exitFullScreen() {
        VCLogGlobal.getInstance().setActionLog("FY58");
        activity.exitFullScreen();
    }
}
