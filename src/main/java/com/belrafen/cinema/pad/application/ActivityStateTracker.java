/*
 * Tells when the whole app moves between foreground and background by counting the activities that
 * are currently started. The first start from a count of zero marks the app foreground and
 * notifies the listener. A stop that brings the count back to zero marks it background. It also
 * inherits the adapter's resume handling.
 */
package com.belrafen.cinema.pad.application;

import android.app.Activity;

final class ActivityStateTracker extends PumpkinApplication.AppStateTracker.ActivityLifecycleAdapter {
	private int startedCount;
	final PumpkinApplication.AppStateTracker.AppStateChangeListener listener;

	ActivityStateTracker(PumpkinApplication.AppStateTracker.AppStateChangeListener listener) {
		this.startedCount = 0;
		this.listener = listener;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Example: A starts (count 0→1, foreground is reported), B starts (1→2), A stops (2→1), B
		// stops (1→0, background is reported).
		if (this.startedCount == 0) {
			PumpkinApplication.AppStateTracker.currentState = PumpkinApplication.AppStateTracker.STATE_FOREGROUND;
			listener.appTurnIntoForeground();
		}
		this.startedCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The decrement comes before the check, so background is reported only when the last
		// started activity stops.
		this.startedCount--;
		if (this.startedCount == 0) {
			PumpkinApplication.AppStateTracker.currentState = PumpkinApplication.AppStateTracker.STATE_BACKGROUND;
			listener.appTurnIntoBackGround();
		}
	}
}
