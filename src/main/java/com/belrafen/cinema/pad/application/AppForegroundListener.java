/*
 * Reacts to app foreground and background changes. Going to background clears both resume flags
 * and gives up audio focus through pauseOtherMediaer(false). Coming to foreground sets the flags
 * and records a BACKGROUND-kind startup log, except on the first foreground after launch. It then
 * brings MQTT back if it is missing or disconnected.
 */
package com.belrafen.cinema.pad.application;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.pumpkin_network.NetBroadCastReceiver;

class AppForegroundListener implements PumpkinApplication.AppStateTracker.AppStateChangeListener {
	final PumpkinApplication application;

	AppForegroundListener(PumpkinApplication pumpkinApplication) {
		application = pumpkinApplication;
	}

	@Override
	public void appTurnIntoBackGround() {
		// resume 时候为true
		PumpkinGlobal.isResume = false;
		NetBroadCastReceiver.isResume = false;

		// pauseOtherMediaer(false) abandons the focus that pauseOtherMediaer(true) requested.
		application.pauseOtherMediaer(false);
	}

	@Override
	public void appTurnIntoForeground() {
		NetBroadCastReceiver.isResume = true;
		PumpkinGlobal.isResume = true;
		// isFirst starts true in the application and is cleared just below, so only later returns
		// from background are logged.
		if (!application.isFirst) {
			PumpkinGlobal.getInstance().setStartUpLog(PumpkinGlobal.STARTUP_KIND.BACKGROUND, "");
		}
		application.isFirst = false;
		// A connected client needs no action. Otherwise the branch depends on whether an MQTT
		// object exists yet.
		if (PumpkinGlobal.mMQTT == null ||
			PumpkinGlobal.mMQTT.getMqttClient() == null ||
            !PumpkinGlobal.mMQTT.getMqttClient().isConnected()) {
            //MQTT未连接时重新连接
			if (PumpkinGlobal.mMQTT == null) {
				// With no MQTT object yet, a connection is made only after configuration data has
				// loaded. Before that, this foreground change does nothing for MQTT.
				if (PumpkinAppGlobal.getInstance().isGetConfDataSuccess) {
					PumpkinGlobal.getInstance().connectMqtt("PumpkinApplication");
				}
			}
            else
            {
				// An existing but disconnected client is reconnected rather than rebuilt.
				PumpkinGlobal.mMQTT.reConnect();
            }
        }
	}
}
