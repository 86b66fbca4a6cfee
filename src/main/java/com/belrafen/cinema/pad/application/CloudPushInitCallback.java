/*
 * Logs the result of registering with Alibaba Cloud push. A failure logs the error code and
 * message. A success logs the device id and UT device id, which are read from the push service
 * supplied at construction.
 */
package com.belrafen.cinema.pad.application;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

class CloudPushInitCallback implements CommonCallback {
	final PumpkinApplication application;
	final CloudPushService cloudPushService;

	CloudPushInitCallback(PumpkinApplication pumpkinApplication, CloudPushService pushService) {
		application = pumpkinApplication;
		cloudPushService = pushService;
	}

	@Override
	public void onFailed(String errorCode, String errorMsg) {
		BelrafenLogUtil.d("ali_push_tag","init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMsg);
	}

	@Override
	public void onSuccess(String response) {
		// The service is kept as a field so that these ids can be read once registration has
		// completed.
		BelrafenLogUtil.d("ali_push_tag","init cloudchannel success device_id = "+cloudPushService.getDeviceId()+"  utDeviceId = "+cloudPushService.getUTDeviceId());
	}
}
