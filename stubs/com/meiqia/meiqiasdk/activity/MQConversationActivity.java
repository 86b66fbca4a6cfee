// Stand-in for the Meiqia customer service SDK (com.meiqia.meiqiasdk.activity.MQConversationActivity), which no registry serves.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;

/**
 * The Meiqia conversation (customer service chat) screen. The customer service SDK is not available, so
 * it is an empty screen.
 */
public class MQConversationActivity extends Activity {
}
