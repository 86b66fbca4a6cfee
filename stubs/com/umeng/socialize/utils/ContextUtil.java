// Stand-in for the Umeng SDK (com.umeng.socialize.utils.ContextUtil), which no registry serves.
package com.umeng.socialize.utils;

import android.content.Context;

/**
 * The Umeng context holder. UMShareAPI.get and UMConfigure.init hand it the
 * application context.
 */
public class ContextUtil {

    private static Context context;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }
}
