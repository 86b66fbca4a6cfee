/*
 * Handles the movie play-detail response for a PlayerFloatView. When content is present, it stores
 * the entity and timing data on the view, saves the server capability flags to SPUtils and the
 * global HDR flag, and loads subtitles, then either selects a play URL or closes the float. When
 * content is missing, it shows a toast (except for error code 99999) and closes the float.
 */
package com.belrafen.cinema.pad.view;

import android.os.SystemClock;

import cn.tortetec.exoplayer.utils.ToastUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class MovieUrlCallback extends ObserverCallback<MovieUrlResult> {

    final PlayerFloatView floatView;

    MovieUrlCallback(PlayerFloatView mFloatView) {
        floatView = mFloatView;
    }

    @Override
    public void onSuccess(MovieUrlResult movieUrlResult) {
        // 增加播放详情获取成功之后，先获取当前的系统时间

        if (movieUrlResult != null && movieUrlResult.content != null) {
            // Stores the server timestamp together with the monotonic elapsedRealtime reading
            // taken at the same moment, so both values describe one instant.
            floatView.accumulatedPlayTime = movieUrlResult.timestamp;
            floatView.playStartElapsed = SystemClock.elapsedRealtime();


            // 获取播放数据成功
            floatView.movieUrlEntity = movieUrlResult.content;

            //获取是否支持hdr
            SPUtils.getInstance().saveBoolean("IS_SUPPORT_HDR_FROM_SERVER", floatView.movieUrlEntity.supported_device);
            //是否支持会员免费
            SPUtils.getInstance().saveBoolean("IS_LIMIT_FREE", floatView.movieUrlEntity.deluxe_free_state);
            //是否专属版本已经准备好
            PumpkinAppGlobal.getInstance().isHaveHdr=floatView.movieUrlEntity.deluxe_ready ;

            floatView.loadSubtitles(movieUrlResult);


            //设置记录播放速度是否可倍播
            SPUtils.getInstance().saveBoolean("SPEED_PLAY_STATUS", floatView.movieUrlEntity.playback_speed_status);
            SPUtils.getInstance().saveBoolean("SUPPORT_4K_RESULT_FROM_SERVER", floatView.movieUrlEntity.support_4K);
            SPUtils.getInstance().saveBoolean("SUPPORT_HDR_RESULT_FROM_SERVER", floatView.movieUrlEntity.support_HDR);
            String clientIp = floatView.movieUrlEntity.p_client_ip;
            SPUtils.getInstance().saveString("P_CLIENT_IP", clientIp);

            // Only the movieDetail check can fail here, because movieUrlEntity was just assigned
            // from a non-null content. Without detail, the float is closed through the listener,
            // if one is set.
            if (floatView.movieDetail != null && floatView.movieUrlEntity != null) {
                floatView.selectPlayUrl(floatView.movieUrlEntity, true);
            } else {
                if (floatView.playFloatListener != null)
                    floatView.playFloatListener.clickClose();
            }
        } else {

            // A null result always shows the toast. A result with error_code 99999 closes
            // silently. Any other code shows the toast before closing.
            if (movieUrlResult == null || !"99999".equals(movieUrlResult.error_code)) {
                ToastUtils.showToast(floatView.context, R.string.video_detail_search_no_result);
            }
            if (floatView.playFloatListener != null)
                floatView.playFloatListener.clickClose();
        }
    }

    /**
     * Network failures are ignored, so no toast is shown and the float stays open.
     */
    @Override
    public void onFailed(String errorMsg) {

    }
}
