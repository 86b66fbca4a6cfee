/*
 * Handles trailer sources: handleSourceData throws NullPointerException when the sid is null, then
 * resets cancelGet, signals start and stores the source without reporting success. Success is
 * reported only when onGetP2pPlayUrlSuccess receives the final URL and writes it into the source's
 * data, which relies on handleSourceData having run first.
 */
package com.belrafen.cinema.pad.player;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.entity.DataSource;

public class PreviewDataProvider extends BelrafenDataProvider {

    @Override
    public void handleSourceData(DataSource source) {
        if (source.getSid() == null) {
            throw new NullPointerException("don't have movieId");
        }
        BelrafenLogUtil.d(TAG, "handleSourceData");
        cancelGet = false;
        onProviderDataStart();
        this.mDataSource = (DataSourcePad) source;
    }

    //预告片是这一步是最后
    @Override
    protected void onGetP2pPlayUrlSuccess(String s) {
        BelrafenLogUtil.d(TAG, "onGetP2pPlayUrlSuccess: ");
        mDataSource.setData(s);
        onProviderMediaDataSuccess(mDataSource);
    }

}
