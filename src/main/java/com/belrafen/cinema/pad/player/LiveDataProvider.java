/*
 * Plays a live source whose URL is already in its data, with no network fetch. An empty URL
 * reports failure; a source with a secret video id installs the live URL converter and passes the
 * id and auth key through tag and extra string; any other source is reported as it is after those
 * fields are cleared.
 */
package com.belrafen.cinema.pad.player;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.belrafen.base.player.entity.DataSource;
import com.belrafen.base.player.log.PLog;

public class LiveDataProvider extends BelrafenDataProvider {
    String currentUrl = "";


    private IPlayer.ConvertURLCallback convertUrlCallback = new LiveP2pUrlConverter(this);


    @Override
    public void handleSourceData(DataSource source) {
        onProviderDataStart();
        // Stored before the empty check, so even a failing source becomes the current one.
        this.mDataSource = (DataSourcePad) source;
        BelrafenLogUtil.d(TAG, "handleSourceData");
        if (TextUtils.isEmpty(source.getData())) {
            onGetDataFailure();
            return;
        }
        // The static converter is reset before a branch is chosen, so one installed for an earlier
        // source does not stay active.
        AliPlayerFactory.setConvertURLCallback(null);
        cancelGet = false;
        currentUrl = mDataSource.getData();
        if (!mDataSource.getAliyun_secret_video_id().isEmpty()) {
            AliPlayerFactory.setConvertURLCallback(convertUrlCallback);
            mDataSource.setTag(mDataSource.getAliyun_secret_video_id());
            String play_auth_key = mDataSource.getPlay_auth_key();
            mDataSource.setExtraStr(play_auth_key);
            PLog.d(TAG, "mDataSource: auth key set");
            onProviderMediaDataSuccess(mDataSource);
        } else {
            onGetP2pPlayUrlSuccess(currentUrl);
        }
    }


    @Override
    protected void onGetP2pPlayUrlSuccess(String s) {
        AliPlayerFactory.setConvertURLCallback(null);
        BelrafenLogUtil.d(TAG, "onGetP2pPlayUrlSuccess: ");
        mDataSource.setTag(null);
        mDataSource.setExtraStr(null);
        mDataSource.setData(s);
        onProviderMediaDataSuccess(mDataSource);
    }


}
