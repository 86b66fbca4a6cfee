// Stand-in for the Meiqia customer service SDK (com.meiqia.meiqiasdk.activity.MQInquiryFormActivity), which no registry serves.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

/**
 * The Meiqia inquiry form. The customer service SDK is not available, so
 * it is an empty screen.
 */
public class MQInquiryFormActivity extends Activity {
}
