// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.notification.CustomNotificationBuilder), which no registry serves.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

/**
 * The Alibaba push registry of notification styles, keyed by style id.
 */
public class CustomNotificationBuilder {

    private static final CustomNotificationBuilder instance = new CustomNotificationBuilder();

    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return instance;
    }

    public void setCustomNotification(int id, BasicCustomPushNotification notification) {
        notifications.put(id, notification);
    }
}
