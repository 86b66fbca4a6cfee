/*
 * Reacts to player callbacks for the private live screen. It pauses playback on start, records how
 * many seconds have been played, reloads the player on one specific data value, and decides which
 * completion view to show. It reads and writes state held on the activity: playStatus, playLength,
 * recordSkipped, the season list and index, and the owner flag.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.os.Bundle;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.cinema.pad.entity.privatelive.SeasonList;
import com.belrafen.cinema.pad.player.log.PlayRecordManagerNewPlayer;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener;

import org.jetbrains.annotations.Nullable;

class PlayerEventHandler extends SinglePlayerEventListener {

    final PrivateLiveActivity activity;

    PlayerEventHandler(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorEvent(int eventCode, @Nullable Bundle bundle) {
        super.onErrorEvent(eventCode, bundle);
        BelrafenLogUtil.d("nihao_zmq", "onErrorEvent：" + eventCode + " ,, bundle = " + bundle);
        if (activity.liveCover != null) {
            BelrafenLogUtil.d("lrannn", " onError Event ");
            // liveCover is null-checked here but not in onPlayerEvent, so those branches assume
            // the cover already exists.
            activity.liveCover.setErrorStatus();
        }
    }


    @Override
    public void onPlayerEvent(int eventCode, @Nullable final Bundle bundle) {
        BelrafenLogUtil.d("nihao_zmq", "onPlayerEvent：" + eventCode);
        switch (eventCode) {
            case -99018:
                // This pause only happens when startPosition is 0. For other start positions the
                // event is ignored.
                if (activity.startPosition == 0) {
                    if (!activity.playStatus) {
                        activity.player.pause();
                        // playStatus makes this first pause happen only once. On later events a
                        // viewer only has the loading view cleared and, if the player is not
                        // playing, sees the pause view.
                        activity.playStatus = true;
                        activity.liveCover.hideLoading();
                        if (!activity.isOwner) {
                            activity.liveCover.showOrHidePauseView(true);
                        } else {
                            activity.liveCover.imgPlay.show();
                        }
                    } else if (!activity.isOwner) {
                        activity.liveCover.hideLoading();
                        if (!activity.player.isPlaying()) {
                            activity.liveCover.showOrHidePauseView(true);
                        }
                    }
                }

                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // 播放进度，记录播放时长（秒）
                if (null != bundle) {
                    // Integer division turns milliseconds into whole seconds, so 65432 becomes 65.
                    activity.playLength = bundle.getInt("int_arg1") / 1000;
                    PlayRecordManagerNewPlayer.getInstance().setLivePlayLenth(activity.playLength);
                }
                break;
            case -99055:
                if (null != bundle) {
                    int position = bundle.getInt("int_data");
                    BelrafenLogUtil.d("ali_debug_play", "private live data:  " + position +
                            "    data1:  " + bundle.getLong("long_data") + "     data2:  " + bundle.getString("string_data"));
                    // Only an int_data value of 108 triggers a reload; any other value is just
                    // logged.
                    if (position == 108) {
                        BelrafenLogUtil.d("ali_debug_play", "retry   108");
                        activity.player.reloadPlayer();
                    }
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // 播放完成
                activity.recordSkipped = true;
                if (!activity.isOwner) {
                    activity.liveCover.showViewerCompletedView();
                } else {
                    if (!activity.movieEnded) {
                        //主播，影片连续观看处理
                        SeasonList seasonList = (activity.seasonList == null || activity.seasonIndex >= activity.seasonList.size())
                                ? null : activity.seasonList.get(activity.seasonIndex);
                        // No season list, or an index at or past its end, shows the completed view
                        // with true and returns early. That return skips the end-time logging and
                        // the background-time reset below.
                        if (seasonList == null) {
                            activity.liveCover.showOwnerCompletedView(true);
                            return;
                        } else {
                            // With three seasons, index 2 requests the series list for the next
                            // part, while index 0 or 1 shows the completed view with movieEnded,
                            // which is false in this branch.
                            if (activity.seasonIndex == activity.seasonList.size() - 1) {
                                activity.liveCover.showOnlyLoadingDialog();
                                activity.mPresenter.getSeriesList("" + activity.movieId, seasonList.getMovie_id());
                            } else {
                                activity.liveCover.showOwnerCompletedView(activity.movieEnded);
                            }
                        }
                    } else {
                        activity.liveCover.showOwnerCompletedView(activity.movieEnded);
                    }
                }
                //记录播放完成时间
                PlayerActionLoggerNewPlayer.getInstance().countDownMqttEnd(activity.player.getCurrentPosition(), activity.player.getDuration());
                //重置后台时长记录
                PlayRecordManagerNewPlayer.getInstance().setmAlertStartTimeTS("onComplete");
                // The background time is reset only after the completion handling above has run
                // without returning early.
                PlayRecordManagerNewPlayer.getInstance().setmBackgroundTotalTime(0L);
                break;
            case -99014:
                // Does the same one-time pause as event -99018, but without checking
                // startPosition.
                if (!activity.playStatus) {
                    activity.player.pause();
                    activity.playStatus = true;
                    activity.liveCover.hideLoading();
                    if (!activity.isOwner) {
                        activity.liveCover.showOrHidePauseView(true);
                    } else {
                        activity.liveCover.imgPlay.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle bundle) {
        super.onReceiverEvent(eventCode, bundle);
        BelrafenLogUtil.d("nihao_zmq", "onReceiverEvent：" + eventCode);
    }
}
