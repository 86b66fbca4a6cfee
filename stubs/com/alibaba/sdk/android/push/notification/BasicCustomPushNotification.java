// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.notification.BasicCustomPushNotification), which no registry serves.
package com.alibaba.sdk.android.push.notification;

/**
 * An Alibaba push notification style: how a pushed notice reminds the user.
 */
public class BasicCustomPushNotification {

    private int remindType;
    private boolean serverOptionFirst;
    private boolean buildWhenAppInForeground;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }
}
