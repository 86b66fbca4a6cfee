/*
 * Drives seeking from the player's image progress bar, whose progress is treated as a percentage
 * of the duration. While the user drags, it disables controller updates, computes the target time
 * and shows a progress dialog. Once 100 ms have passed since the touch began, it also refreshes
 * the time labels and thumbnail. On release it logs the seek direction, clamps the target, seeks
 * and resumes. It then decides whether to mark the head as skipped, re-show the skip-head prompt
 * or flag the next episode. All of this state lives in fields on the shared cover.
 */
package com.belrafen.cinema.pad.player.cover;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.MovieSkipUtils;
import com.belrafen.cinema.pad.view.PlayerImgProgressbar;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class PlayerSeekBarListener implements PlayerImgProgressbar.PlayerProgressBarListener {

    final PlayerStatusCover cover;

    PlayerSeekBarListener(PlayerStatusCover cover) {
        this.cover = cover;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes are ignored. Only user drags update the seek state.
        if (fromUser) {
            cover.controllerUpdateEnabled = false;
            cover.dxDuration = progress;
            long duration = cover.getPlayerStateGetter().getDuration();
            // Example: progress 25 with a 200000 ms duration gives 50000 ms. The clamp below caps
            // any result above the duration.
            cover.mSeekTimePosition = (seekBar.getProgress() * duration / 100);
            if (cover.mSeekTimePosition > duration) {
                cover.mSeekTimePosition = duration;
            }
            cover.showProgressDialog(0, AppUtils.stringForTime(progress * duration / 100), cover.mSeekTimePosition, AppUtils.stringForTime(duration), duration);
            // lastScrollTime is set only when tracking starts. So labels and thumbnail are skipped
            // for the first 100 ms of a drag, then updated on every move after that.
            if (System.currentTimeMillis() - cover.lastScrollTime > 100) {
                cover.bottomSeekProgress.getTextTime().setText(AppUtils.stringForTime(progress * duration / 100));
                cover.bottomSeekProgress.getPlainTextTime().setText(AppUtils.stringForTime(progress * duration / 100));
                cover.updateSeekThumbnail();
            }
            cover.showContainer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cover.isSeekingGesture = true;
        cover.lastScrollTime = System.currentTimeMillis();
        // Records where the drag began, which the skip checks on release compare with the head and
        // tail bounds. It falls back to 0 when there is no state getter.
        cover.scrollStartPosition = cover.getPlayerStateGetter() == null ? 0 : cover.getPlayerStateGetter().getCurrentPosition();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No seek is made while the mobile warning is showing. The flag and dialog set during the
        // drag are left as they are.
        if (cover.mobileWarningLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        int duration = cover.getPlayerStateGetter().getDuration();
        int time = (int) (seekBar.getProgress() * duration / 100);
        // Compares the target with lastPlayPosition to log either a forward action or a backward
        // one.
        if (time > cover.lastPlayPosition) {
            VCLogGlobal.getInstance().setActionLog("B27");
        } else {
            VCLogGlobal.getInstance().setActionLog("B28");
        }
        BelrafenLogUtil.d("nihao_zmq", "time ：" + time);
        // Clamps the target into [500, duration - 500]. With a 120000 ms duration, 200 becomes 500
        // and 120000 becomes 119500.
        if (time < 500) {
            time = 500;
        }
        if (time >= duration) {
            time = duration - 500;
        }
        // The clamped time goes under the key int_data. A resume is requested right after the
        // seek.
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", time);
        cover.requestSeek(bundle);
        cover.requestResume(null);
        // 拖动的位置超过片头片尾，则直接不显示片头跳过提示

        if (cover.headSkipEndMs != 0 && cover.scrollStartPosition <= cover.headSkipEndMs && cover.mSeekTimePosition >= cover.headSkipEndMs) {
            MovieSkipUtils.getInstance().clickSkipMovie(true, cover.movieId);
        }

        // 处理跳过时，将拖动位置后移的情况
        if (cover.mIsCache) {
            if (NetworkUtil.isNetworkValidate(cover.getContext())) {
                // 如果缓存的视频从片头结束后拖回片头内，则提示跳过
                if (cover.headSkipEndMs != 0 && cover.scrollStartPosition >= cover.headSkipEndMs && cover.mSeekTimePosition <= cover.headSkipEndMs) {
                    MovieSkipUtils.getInstance().updateMovie(true, cover.movieId);
                    // 用户关闭片头跳过
                    if (!cover.skipHeadDisabled) {
                        cover.skipHeadLayout.setVisibility(View.VISIBLE);
                    }
                    cover.headSkipHandled = true;
                    // Posts message 1003 to the cover's handler after 5000 ms.
                    cover.messageHandler.sendEmptyMessageDelayed(1003, 5 * 1000);
                } else {
                     // If the drag did not move back into the head, the cover's
                     // skipToNextIfReached decides what happens next.
                     cover.skipToNextIfReached();
                }
            }
        } else {
            // 非缓存视频从片头结束后拖回片头内，则提示跳过
            if (cover.headSkipEndMs != 0 && cover.scrollStartPosition >= cover.headSkipEndMs && cover.mSeekTimePosition <= cover.headSkipEndMs && !cover.mIsCache
                    && NetworkUtil.isNetworkValidate(cover.getContext())) {
                MovieSkipUtils.getInstance().updateMovie(true, cover.movieId);
                // 用户关闭片头跳过
                if (!cover.skipHeadDisabled) {
                    cover.skipHeadLayout.setVisibility(View.VISIBLE);
                }
                cover.headSkipHandled = true;
                cover.messageHandler.sendEmptyMessageDelayed(1003, 5 * 1000);
            } else {
                // Applies only when a tail start above zero is known. A drag that began at or
                // after the tail start sets isPlayNext and records a tail skip click.
                if (!cover.mIsCache && NetworkUtil.isNetworkValidate(cover.getContext()) && cover.tailSkipStartMs > 0) {
                    // 非缓存视频从片尾开始位置之后拖动，则标记播放下一集
                    if (cover.scrollStartPosition >= cover.tailSkipStartMs && cover.mSeekTimePosition <= duration) {
                        cover.isPlayNext = true;
                        MovieSkipUtils.getInstance().clickSkipMovie(false, cover.movieId);
                    }
                }
            }
        }
        // Clears the flag set in onStartTrackingTouch, then closes the dialog shown during the
        // drag.
        cover.isSeekingGesture = false;
        cover.dismissProgressDialog();
    }
}
