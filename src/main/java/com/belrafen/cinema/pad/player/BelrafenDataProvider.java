/*
 * Abstract base for the player's data providers: subclasses turn a DataSource into a playable one
 * and report through BaseDataProvider's onProviderDataStart, onProviderMediaDataSuccess and
 * onProviderMediaDataError. It holds the current DataSourcePad and a cancelGet flag that cancel
 * and destroy set, while subclasses clear it when they begin handling a source. Each subclass
 * supplies onGetP2pPlayUrlSuccess, which writes the final URL into the source and reports success.
 */
package com.belrafen.cinema.pad.player;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrafen.base.player.event.BundlePool;
import com.belrafen.base.player.provider.BaseDataProvider;

//DataProviderFactory 返回数据的提供者
public abstract class BelrafenDataProvider extends BaseDataProvider {

    protected static final String TAG = "BelrafenDataProvider";
    protected boolean cancelGet;
    protected DataSourcePad mDataSource;



    public BelrafenDataProvider() {
    }



    @Override
    public void cancel() {
        cancelGet = true;
    }

    @Override
    public void destroy() {
        if (mDataSource == null) {
            return;
        }
        // Only marks a provider cancelled if it has handled a source; mDataSource itself is kept.
        cancelGet = true;
    }


    /**
     * 转换成talk标准的url链接，或者P2p需要的URL地址。
     */
    protected String getPlayerLoadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuffer playUrl = new StringBuffer();
        String[] spilt = null;
        if (url.startsWith("https://")) {
            spilt = url.split("https://");
        } else if (url.startsWith("http://")) {
            spilt = url.split("http://");
        }
        if (spilt == null || spilt.length == 0) {
            return null;
        }
        String itemUrl = spilt[spilt.length - 1];
        if (TextUtils.isEmpty(itemUrl)) {
            return null;
        }
        int end = itemUrl.indexOf(".m3u8");
        if (end < 0) {
            return null;
        }
        itemUrl = itemUrl.substring(0, end);
        playUrl.append(itemUrl).append(".m3u8");
        return playUrl.toString();
    }


    //基本所有的数据提供者都有p2p ,转换成talk 标准url
    protected abstract void onGetP2pPlayUrlSuccess(String s);

    protected void onGetDataFailure() {
        Bundle mBundle = BundlePool.obtain();
        mBundle.putString("string_data", "获取播放数据出错"); //出错数据
        // The message goes under the "string_data" key in a pooled Bundle.
        onProviderMediaDataError(mBundle);
    }


    protected int p2pPosition = 4;

    public final String FHD = "TRAILER-FHD";
    public final String HD = "TRAILER-HD";
    public final String SD = "TRAILER-SD";





}
