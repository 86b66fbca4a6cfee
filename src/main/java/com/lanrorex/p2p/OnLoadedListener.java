/*
 * Single-method callback that hands a Uri back to its caller.
 */
package com.lanrorex.p2p;

import android.net.Uri;

/**
 * P2P 模块加载完成后给出可播放的地址
 */
public interface OnLoadedListener {
	void onLoaded(Uri uri);
}
