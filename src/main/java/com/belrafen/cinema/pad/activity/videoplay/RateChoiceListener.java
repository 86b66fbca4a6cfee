/*
 * Applies a rate chosen in RateDialog. While projecting, it maps the choice's resolution to a URL
 * from screenPlayUrls and converts it through Play.getPlayUrl with an advanced server timestamp.
 * It then sends the result to the DLNA renderer and saves the rate name under "default_chip_rate".
 * Otherwise it stops local playback at the current position, restarts with the choice's URL, saves
 * the resolution under "SHARPNESS_KEY_CODE" and shows a switch tip. Dismissing posts
 * HideBottomUiRunnable to the UI thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import cn.belrafen.terminal.cache.Play;
import cn.belrafen.vclog.VCLogGlobal;

import com.library.upnpdlna.DLNAControl;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.RateDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.Map;

/**
 * 分辨率选择处理
 */
class RateChoiceListener implements RateDialog.ChoiceRateListener {
    final PlayActivity activity;

    RateChoiceListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickNotSupportHdr() {

    }

    @Override
    public void notifyDismiss() {
        activity.hostActivity.runOnUiThread(new HideBottomUiRunnable(this));
    }

    @Override
    public void notifyChoiceRateListener(MovieUrlResult.MovieChipRateEntity entity, int position) {
        if (activity.isProjecting) {
            // A null choice does nothing while projecting; the local branch has no such check.
            if (entity == null) {
                return;
            }
            //当切换分辨率的时候需要重新获取播放地址（获取对应的投屏平台的播放地址）
            String mPlayUrl = "";
            try {
                //切换清晰度重新获取分辨率对应地址
                for (int i = 0; i < activity.screenPlayUrls.size(); i++) {
                    if (entity.media_resolution.equals(activity.screenPlayUrls.get(i).media_resolution)) {
                        mPlayUrl = activity.screenPlayUrls.get(i).media_url;
                    }
                }

                boolean isP2pEnabled = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
                boolean isTencentp2pEnabled = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;

                // Advances requestTimestamp by the time since the last fetch; with urlRequestTime
                // 20000 and now 26000 it grows by 6000.
                activity.playStartTime = SystemClock.elapsedRealtime();
                activity.requestTimestamp += (activity.playStartTime - activity.urlRequestTime);
                activity.urlRequestTime = activity.playStartTime;
                Map map = Play.getPlayUrl(mPlayUrl, activity.requestTimestamp, isP2pEnabled, isTencentp2pEnabled, false);
                //获取到播放地址
                String url = (String) map.get("play_url");
                // Stored even when url is empty. In that case playNewItem is skipped, but the
                // names and preference are still updated.
                activity.pendingSeekSeconds = activity.projectionElapsed;
                if (url != null && !"".equals(url)) {
                    activity.projectionStarted = false;
                    DLNAControl.playNewItem(url, activity.currentSeriesId + "", activity.movieDetail.movie_name,
                            activity.movieDuration + "", activity
                                    .playHandler);
                }
                activity.mediaName = entity.media_name;
                activity.sharpness = entity.media_resolution;
                activity.rateTextView.setText(activity.mediaName);
                // PlayActivityMovieUrlCallback reads this name on the next URL fetch to choose the
                // content_id.
                SPUtils.getInstance().saveString("default_chip_rate", entity.media_name);
                activity.playerView.notifyProjectionScreenRate(entity.media_name);
                VCLogGlobal.getInstance().setActionLog("B17", "t" + entity.media_resolution);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.skipHistoryLookup = true;
            // Read before onPause and onStop, so it holds the position at the moment of the
            // switch.
            activity.playLength = activity.playerView.getPlayer().getCurrentPosition();
            activity.playerManager.onPause();
            activity.playerManager.onStop();

            // movieType 1 plays the URL directly and hides the episode label; any other type goes
            // through switchRate with movieDetail.
            if (activity.movieType == 1) {
                activity.episodeTextView.setVisibility(View.GONE);
                activity.playMovieUrl(entity.media_url);
            } else {
                activity.episodeTextView.setVisibility(View.VISIBLE);
                activity.switchRate(activity.movieDetail, entity.media_url);
            }

            activity.sharpness = entity.media_resolution;
            SPUtils.getInstance().saveString("SHARPNESS_KEY_CODE", activity.sharpness);
            activity.rateTextView.setText(entity.media_name);
            activity.mediaName = entity.media_name;
            activity.playerView.notifyProjectionScreenRate(activity.mediaName);
            activity.isRecommendLoaded = true;

            // Opaque 0xFFF42C2C colours characters 0 and 1 of the formatted tip text.
            ColorStateList colorStateList = ColorStateList.valueOf(0xFFF42C2C);
            SpannableString spannableString = new SpannableString(activity.getString(R.string.video_detail_sharpness_switchover,
                    activity.mediaName));
            TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, 0, colorStateList
                    , null);
            spannableString.setSpan(textAppearanceSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.tipsTextView.setText(spannableString);
            activity.tipsTextView.setVisibility(View.VISIBLE);
            // Only a null or empty URL schedules HideViewRunnable after 1000 ms.
            if (entity.media_url == null || "".equals(entity.media_url)) {
                activity.playHandler.postDelayed(new HideViewRunnable(this), 1000);
            }
            VCLogGlobal.getInstance().setActionLog("B30", entity.media_resolution);
            DataUtils.savePlayerActionLog("11", 0, 0, 0, 0, 0, 0);
        }
    }

}
