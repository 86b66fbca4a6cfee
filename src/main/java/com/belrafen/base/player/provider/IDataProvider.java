package com.belrafen.base.player.provider;

import android.os.Bundle;

import com.belrafen.base.player.entity.DataSource;

/**
 * Resolves a DataSource into something playable, usually asynchronously, and reports back.
 */
public interface IDataProvider {

    void handleSourceData(DataSource sourceData);

    void setOnProviderListener(OnProviderListener onProviderListener);

    void cancel();

    void destroy();

    interface OnProviderListener {

        void onProviderDataStart();

        /**
         * code is a player event code; for the resolved source, bundle holds it as serializable_data.
         */
        void onProviderDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
