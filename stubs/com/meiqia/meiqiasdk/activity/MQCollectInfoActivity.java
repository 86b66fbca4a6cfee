// Stand-in for the Meiqia customer service SDK (com.meiqia.meiqiasdk.activity.MQCollectInfoActivity), which no registry serves.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

/**
 * The Meiqia visitor information form. The customer service SDK is not available, so
 * it is an empty screen.
 */
public class MQCollectInfoActivity extends Activity {
}
