// Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push.AndroidPopupActivity), which no registry serves.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * The Alibaba push activity that opens a tapped system notification. Without a push
 * channel no notification arrives, so onSysNoticeOpened is never reached.
 */
public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraKeyMap);
}
