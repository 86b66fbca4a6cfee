/*
 * Gives data providers one listener slot and three report methods that subclasses call while
 * resolving a source: the start, the resolved DataSource, or the failure. Each report is dropped
 * while no listener is set. Success and failure carry the matching player event codes, so the
 * listener can treat them like player events.
 */
package com.belrafen.base.player.provider;

import android.os.Bundle;

import com.belrafen.base.player.entity.DataSource;
import com.belrafen.base.player.event.BundlePool;
import com.belrafen.base.player.event.EventKey;
import com.belrafen.base.player.event.OnPlayerEventListener;

/**
 * Base of the data providers: subclasses report the start, the resolved source or the failure.
 */
public abstract class BaseDataProvider implements IDataProvider {

    private OnProviderListener mOnProviderListener;

    @Override
    public final void setOnProviderListener(OnProviderListener onProviderListener) {
        this.mOnProviderListener = onProviderListener;
    }

    protected final void onProviderDataStart() {
        if (mOnProviderListener != null) {
            mOnProviderListener.onProviderDataStart();
        }
    }

    /**
     * The source is ready: the player plays it from its start position.
     */
    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        if (mOnProviderListener != null) {
            // A pooled bundle is taken only when a listener exists, and the source is put under
            // SERIALIZABLE_DATA.
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
            mOnProviderListener.onProviderDataSuccess(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS, bundle);
        }
    }

    protected final void onProviderMediaDataError(Bundle bundle) {
        if (mOnProviderListener != null) {
            // The caller's bundle is passed as given, null included.
            mOnProviderListener.onProviderError(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, bundle);
        }
    }
}
