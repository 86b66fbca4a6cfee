/*
 * Empties the shared OkHttp client's response cache if the client has one. Any failure is rethrown
 * wrapped in a RuntimeException, and a single shared instance is exposed for posting.
 */
package com.belrafen.cinema.pad.application;

import com.belrafen.base.library.http.OkHttpInstance;

import okhttp3.Cache;

final class ClearCacheRunnable implements Runnable {
	public final static ClearCacheRunnable instance = new ClearCacheRunnable();

	@Override
	public final void run() {
		try {
			Cache cache = OkHttpInstance.INSTANCE.getMOkHttpClient().cache();
			if (cache != null) {
				cache.evictAll();
			}
		}
		catch (Throwable throwable) {
			throw new RuntimeException(throwable);
		}
	}
}
