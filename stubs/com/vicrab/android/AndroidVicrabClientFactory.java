// Stand-in for the Vicrab error reporting SDK (com.vicrab.android.AndroidVicrabClientFactory), which no registry serves.
package com.vicrab.android;

import android.content.Context;

/**
 * The Vicrab client factory of Android apps; with no server to report to it holds
 * nothing.
 */
public class AndroidVicrabClientFactory {

    public AndroidVicrabClientFactory(Context context) {
    }
}
