/*
 * Reacts to a resolution chosen in the rate dialog, reading and writing the wrapped player
 * activity's fields directly. While projecting, it re-signs the matching screen URL and sends it
 * to the DLNA renderer. Otherwise it pauses local playback, records the switch state and asks the
 * player to reload its URL. Resolutions in the 4K/HDR group are refused in both modes: with a
 * toast when projecting, and locally with a notice dialog unless the server-side HDR flag is true.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import cn.belrafen.terminal.cache.Play;
import cn.belrafen.vclog.VCLogGlobal;

import com.library.upnpdlna.DLNAControl;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.player.PlayerConstans;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.RateDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.Map;

class RateChoiceHandler implements RateDialog.ChoiceRateListener {

    /**
     * Shared player activity; every field this handler changes lives on it, so the handler keeps
     * no state of its own.
     */
    final PlayActivityNewPlayer player;

    RateChoiceHandler(PlayActivityNewPlayer player) {
        this.player = player;
    }

    /**
     * 选择回调
     */
    @Override
    public void notifyChoiceRateListener(MovieUrlResult.MovieChipRateEntity bean, int position) {
        if (player.isProjecting) {
            if (bean == null) {
                return;
            }

            // The projection path never sends any of these 4K or HDR variants; only the toast is
            // shown and no field changes.
            if (bean.media_name.equals(PlayerConstans.FOUR_K) || bean.media_name.equals(PlayerConstans.HDR)
                    || bean.media_name.equals(PlayerConstans.HDR_4K) || bean.media_name.equals(PlayerConstans.RATE_HDR_1080)
                    || bean.media_name.equals(PlayerConstans.RATE_4k_1080) || bean.media_name.equals(PlayerConstans.RATE_PURE_4K)) {
                ToastUtil.showToast(player.getResources().getString(R.string.no_screen_4khdr), 2000);
                return;
            }

            String rateUrl = "";
            try {
                // Every entry is checked, so if several share the resolution the last one wins;
                // with no match rateUrl stays empty and is still passed to getPlayUrl.
                for (int i = 0; i < player.screenPlayUrls.size(); i++) {
                    if (bean.media_resolution.equals(player.screenPlayUrls.get(i).media_resolution)) {
                        rateUrl = player.screenPlayUrls.get(i).media_url;
                    }
                }

                boolean isOpenP2p = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
                boolean isTencentP2p = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;
                player.nowElapsed = SystemClock.elapsedRealtime();
                // elapsedRealtime is in milliseconds. For example, received at 10000 and now 25000
                // moves the server time used to sign the URL forward by 15000.
                player.serverTimeOffset += (player.nowElapsed - player.elapsedAtUrlReceived);
                // Moving the reference point to now keeps the next switch from adding the same
                // elapsed span to the offset a second time.
                player.elapsedAtUrlReceived = player.nowElapsed;

                Map<?, ?> map = Play.getPlayUrl(rateUrl, player.serverTimeOffset, isOpenP2p, isTencentP2p, false);
                String newUrl = (String) map.get("play_url");
                player.lastScreenPlayState = player.screenPlayState;
                // A missing or empty play_url skips the renderer call, yet the rate name, label
                // and dialog selection below are still updated.
                if (newUrl != null && !"".equals(newUrl)) {
                    player.isScreenPlayComplete = false;
                    DLNAControl.playNewItem(newUrl, player.screenMovieId + "", player.movieDetail.movie_name,
                            player.proScreenDuration + "", player.playHandler);
                }
                player.rateName = bean.media_name;
                player.rateResolution = bean.media_resolution;
                player.statusCover.setRateText(player.rateName);
                player.rateDialog.changeUI(position);
                VCLogGlobal.getInstance().setActionLog("B17", "t" + bean.media_resolution);
                VCLogGlobal.getInstance().setActionLog("B30", bean.media_resolution); // 点击了某种清晰度
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Unlike the projection branch, this path has no null check on bean.
            if (bean.media_name.equals(PlayerConstans.HDR)) {
                //HDR通道 B112
                VCLogGlobal.getInstance().setActionLog("B112");
            } else if (bean.media_name.equals(PlayerConstans.FOUR_K)) {
                //4k通道 B111
                VCLogGlobal.getInstance().setActionLog("B111");
            }

            //不支持4kHdr
            if (!SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR_FROM_SERVER")
                    && (bean.media_name.equals(PlayerConstans.FOUR_K) || bean.media_name.equals(PlayerConstans.HDR)
                    || bean.media_name.equals(PlayerConstans.HDR_4K) || bean.media_name.equals(PlayerConstans.RATE_HDR_1080)
                    || bean.media_name.equals(PlayerConstans.RATE_4k_1080) || bean.media_name.equals(PlayerConstans.RATE_PURE_4K))) {
                if (!SPUtils.getInstance().getBoolean("IS_SUPPORT_HDR_FROM_SERVER")) {
                    // The player state is stored before pausing, and the notice gets a listener
                    // built from this handler; the return leaves resolution and playback position
                    // untouched.
                    player.playState = player.videoPlayer.getState();
                    player.videoPlayer.pause();
                    DialogUtils.getInstance(player).init(1).setOnclickListener(new PlaybackToggleDialogListener(this)).show(
                            "提示",
                            "您的设备暂不支持极享视听",
                            "",
                            "我知道了"
                    );
                    return;
                }
            }

            //切换清晰度
            player.rateResolution = bean.media_resolution;
            player.isSwitchingRate = true;
            player.switchRatePosition = player.videoPlayer.getCurrentPosition();
            player.videoPlayer.pause();
            player.statusCover.showLoading();
            // Persisting under SHARPNESS_KEY_CODE keeps the chosen resolution outside this
            // activity's fields.
            SPUtils.getInstance().saveString("SHARPNESS_KEY_CODE", player.rateResolution);
            player.statusCover.setRateText(bean.media_name);
            player.rateName = bean.media_name;
            player.statusCover.setRateText(player.rateName);
            player.showRateSwitchTip = true;
            player.rateDialog.changeUI(position);
            player.reloadPlayUrl();
            ColorStateList csl;
            int color = 0xfff42c2c;
            csl = ColorStateList.valueOf(color);
            // The tip fills the new rate name into the string resource; setTipText receives only
            // the plain text of the spannable.
            SpannableString tips = new SpannableString(player.getString(R.string.video_detail_sharpness_switchover, player.rateName));
            tips.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, csl, null),
                    0,
                    player.rateName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            player.statusCover.setTipText(tips.toString());
            player.statusCover.setTipStatus(0);
            VCLogGlobal.getInstance().setActionLog("B30", bean.media_resolution); // 点击了某种清晰度
            DataUtils.savePlayerActionLog("11", 0, 0, 0, 0, 0, 0);
        }
    }

    @Override
    public void onClickNotSupportHdr() {
        //点击不支持hdr点击了知道了
    }

    @Override
    public void notifyDismiss() {
        // The hiding task is posted with runOnUiThread so it runs on the UI thread whichever
        // thread calls this callback.
        player.activityContext.runOnUiThread(new RateChoiceHideBottomMenuTask(this));
    }
}
