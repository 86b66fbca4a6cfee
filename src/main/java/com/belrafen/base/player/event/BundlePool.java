package com.belrafen.base.player.event;

import android.os.Bundle;

/**
 * Hands out event bundles from a ring, cleared before reuse, so frequent events allocate nothing.
 * A bundle is only valid during the dispatch it was obtained for.
 */
public class BundlePool {

    private static final int POOL_SIZE = 40;
    private static final Bundle[] mPool = new Bundle[POOL_SIZE];
    private static int mIndex;

    public static synchronized Bundle obtain() {
        Bundle bundle = mPool[mIndex];
        if (bundle == null) {
            bundle = new Bundle();
            mPool[mIndex] = bundle;
        } else {
            bundle.clear();
        }
        mIndex = (mIndex + 1) % POOL_SIZE;
        return bundle;
    }
}
