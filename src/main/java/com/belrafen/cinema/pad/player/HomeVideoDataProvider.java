/*
 * Prepares movie playback: when the incoming source has no data, it asks RequestManager for the
 * movie's URLs by play id, passing a HomeVideoMovieUrlCallback that holds this provider and the
 * source; otherwise it plays the source directly. applyMovieUrls takes a fetched URL list, picks
 * one resolution entry and copies its URL and keys into the source. playSource then either
 * installs the player's URL conversion callback and hands over the secret video id and auth key
 * through tag and extra string, or clears those and reports the plain URL. An empty URL ends in
 * onGetDataFailure.
 */
package com.belrafen.cinema.pad.player;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.belrafen.base.player.entity.DataSource;
import com.belrafen.base.player.log.PLog;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;

public class HomeVideoDataProvider extends BelrafenDataProvider {
    /**
     * Copy of the source's data taken in playSource and written back before success is reported.
     */
    String currentUrl = "";


    /**
     * One converter per provider instance, installed on the static AliPlayerFactory only in the
     * secret-id branch.
     */
    private IPlayer.ConvertURLCallback convertUrlCallback = new HomeVideoP2pUrlConverter(this);


    @Override
    public void handleSourceData(DataSource source) {
        onProviderDataStart();
        BelrafenLogUtil.d("BelrafenDataProvider", "onProviderDataStart");
        // This local shadows the field, which playSource sets later; the source is therefore
        // passed explicitly to the callback.
        DataSourcePad mDataSource = (DataSourcePad) source;
        /// 影片详情
        if (TextUtils.isEmpty(source.getData())) {
            BelrafenLogUtil.d("BelrafenDataProvider", "on net load  :   ");
            RequestManager.get_media_play_url("app://media.example/source/movie/player", mDataSource.getPlayId(), new HomeVideoMovieUrlCallback(this, mDataSource));
        } else {
            playSource(source);
        }
    }

    @Override
    protected void onGetP2pPlayUrlSuccess(String s) {
        // The global converter is cleared first, so a plain URL is not routed through one set for
        // an earlier encrypted source.
        AliPlayerFactory.setConvertURLCallback(null);
        BelrafenLogUtil.d("BelrafenDataProvider", "onGetP2pPlayUrlSuccess: ");
        // Tag and extra string are nulled so the player sees no secret id or auth key left from a
        // previous source.
        mDataSource.setTag(null);
        mDataSource.setExtraStr(null);
        mDataSource.setData(s);
        onProviderMediaDataSuccess(mDataSource);
    }


    //电影详情这一步不是最后
    final void applyMovieUrls(DataSourcePad mDataSource, MovieUrlResult.MovieUrlEntity mMovieInfoResult, boolean isAutoChangeRateUrl) {
        // A null result leaves the HDR flag alone and skips rate selection, so playSource works
        // with whatever data the source already had.
        if (mMovieInfoResult !=null)
        PumpkinAppGlobal.getInstance().isHaveHdr = mMovieInfoResult.deluxe_ready;
        // The saved resolution survives only if some entry's media_resolution equals it; otherwise
        // it is blanked and the entry with default_rate 1 is chosen, e.g. a saved "1080P" with
        // entries "720P" (default) and "4K" ends on "720P".
        String mPlayRate = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
        if (null != mMovieInfoResult) {
            List<MovieUrlResult.MovieChipRateEntity> rates_list = mMovieInfoResult.movie_url_list;
            if (rates_list != null && rates_list.size() > 0) {
                boolean rateFound = false;
                // This pass only sets the flag; the next loop does the copying.
                for (MovieUrlResult.MovieChipRateEntity item : rates_list) {
                    if (mPlayRate != null && mPlayRate.equals(item.media_resolution)) {
                        rateFound = true;
                    }
                }
                if (!rateFound) {
                    mPlayRate = "";
                }
                // Every matching entry is applied in order, so the last match wins. Once a default
                // entry sets mPlayRate, later items take the else branch and must match that
                // resolution.
                for (MovieUrlResult.MovieChipRateEntity item : rates_list) {
                    if (mPlayRate == null || "".equals(mPlayRate)) {
                        if (item.default_rate == 1) {
                            mPlayRate = item.media_resolution;
                            mDataSource.setPlay_auth_key(item.play_auth_key);
                            mDataSource.setAliyun_secret_video_id(item.aliyun_secret_video_id);
                            mDataSource.setRegion(item.region);
                            mDataSource.setDefaultPlayUrl(item.media_url);
                            // The same URL becomes both the default play URL and the data that
                            // playSource checks for emptiness.
                            mDataSource.setData(item.media_url);
                        }

                    } else {
                        if (mPlayRate.equals(item.media_resolution)) {
                            mPlayRate = item.media_resolution;
                            mDataSource.setPlay_auth_key(item.play_auth_key);
                            mDataSource.setAliyun_secret_video_id(item.aliyun_secret_video_id);
                            mDataSource.setRegion(item.region);
                            mDataSource.setDefaultPlayUrl(item.media_url);
                            mDataSource.setData(item.media_url);
                        }
                    }

                }
            }
        }


        BelrafenLogUtil.d("BelrafenDataProvider", "setVideoRate----->mDefaultRate:" + mPlayRate + ";mPlayRate:" + mPlayRate);
        // Runs even when no entry matched, in which case the source keeps its earlier data and
        // playSource may report failure.
        playSource(mDataSource);
    }

    private void playSource(DataSource mSource) {
        // Stored as the current source before any check, so onGetP2pPlayUrlSuccess and the
        // converter act on it.
        mDataSource = (DataSourcePad) mSource;
        BelrafenLogUtil.d(TAG, "handleSourceData");
        if (TextUtils.isEmpty(mSource.getData())) {
            onGetDataFailure();
            return;
        }
        AliPlayerFactory.setConvertURLCallback(null);
        // Clears a flag set by cancel or destroy so the new playback can proceed.
        cancelGet = false;
        currentUrl = mDataSource.getData();
        // The getter turns null into "", so isEmpty is enough to choose the branch.
        if (!mDataSource.getAliyun_secret_video_id().isEmpty()) {
            AliPlayerFactory.setConvertURLCallback(convertUrlCallback);
            mDataSource.setTag(mDataSource.getAliyun_secret_video_id());
            String play_auth_key = mDataSource.getPlay_auth_key();
            mDataSource.setExtraStr(play_auth_key);
            // Writes back the same URL; tag and extra string now carry the id and key for the
            // player.
            mDataSource.setData(currentUrl);
            PLog.d(TAG, "mDataSource: auth key set");
            onProviderMediaDataSuccess(mDataSource);
        } else {
            // The plain-URL path goes through onGetP2pPlayUrlSuccess, which also drops any
            // converter and leftover tag.
            onGetP2pPlayUrlSuccess(currentUrl);
        }
    }


}
