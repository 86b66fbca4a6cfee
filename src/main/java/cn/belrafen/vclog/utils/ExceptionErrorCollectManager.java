/*
 * A lazily created singleton that sends exceptions or messages to Sentry. setCollect stores the
 * flag and calls init when collection is 1 and Sentry has not started. init starts Sentry with the
 * global DSN and sets the init flag only if Sentry.init returns. Both collectError overloads tag
 * the shared Sentry context with the global user and device ids, capture, then clear the context.
 * Calls made before setCollect(1) are only logged and dropped.
 */
package cn.belrafen.vclog.utils;

import android.util.Log;

import cn.belrafen.vclog.VCLogGlobal;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.context.Context;

/**
 * Reporting to Sentry only happens when isCollect is 1 and Sentry.init has succeeded.
 */
public class ExceptionErrorCollectManager {
    private static ExceptionErrorCollectManager mErrorCollectManager;

    private String TAG = "ExceptionErrorCollectManager";

    /**
     * 0:不收集 1 收集
     */
    private int isCollect = 0;

    /**
     * 这个方法是控制 可以被调用了
     */
    private boolean isInt = false;

    private ExceptionErrorCollectManager() {

    }


    /**
     * Creates the instance on the first call and hands back that same instance on every later
     * call.
     */
    public static ExceptionErrorCollectManager getInstance() {
        if (mErrorCollectManager == null) {

            synchronized (ExceptionErrorCollectManager.class) {
                if (mErrorCollectManager == null) {
                    mErrorCollectManager = new ExceptionErrorCollectManager();
                }
            }
        }

        return mErrorCollectManager;
    }

    public void collectError(Exception exception) {
        try {

            if (isCollect != 1) {
                Log.i(TAG, "collectError != 1");
                return;
            }

            if (isInt) {
                // A null exception throws here on getMessage; the catch below swallows it, so
                // nothing is reported.
                Log.i(TAG, "collectError ：" + exception.getMessage());
                Context context = Sentry.getContext();
                context.addTag("user_id", VCLogGlobal.mUserId);
                context.addTag("device_id", VCLogGlobal.mDeviceId);

                Sentry.capture(exception);
                // Clearing after each capture keeps these tags from carrying over onto unrelated
                // events reported later.
                Sentry.clearContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void init(android.content.Context context) {

        if (isCollect != 1) {
            Log.i(TAG, "init collectError != 1");
            return;
        }

        if (!isInt) {
            Log.i(TAG, "init");
            try {
                // The DSN on VCLogGlobal is read at this moment, so it must be set before
                // collection is switched to 1.
                Sentry.init(VCLogGlobal.mSentryDsn, new AndroidSentryClientFactory(context));
                isInt = true;
            } catch (java.lang.NoSuchMethodError e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Setting 0 stops capture but leaves Sentry initialized. Setting 1 starts init only if init
     * has not succeeded yet.
     */
    public void setCollect(int isCollect, android.content.Context context) {

        Log.i(TAG, "setCollect");

        this.isCollect = isCollect;
        if (!isInt && this.isCollect == 1) {
            init(context);
        }

    }

    /**
     * Follows the same gating and tagging as the Exception overload but sends a plain message
     * string to Sentry.
     */
    public void collectError(String exception) {
        try {
            if (isCollect != 1) {
                Log.i(TAG, "collectError != 1");
                return;
            }

            if (isInt) {
                Log.i(TAG, "collectError ：" + exception);
                Context context = Sentry.getContext();
                context.addTag("user_id", VCLogGlobal.mUserId);
                context.addTag("device_id", VCLogGlobal.mDeviceId);

                Sentry.capture(exception);
                Sentry.clearContext();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
