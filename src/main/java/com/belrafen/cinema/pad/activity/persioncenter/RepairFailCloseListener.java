/*
 * Click listener that finishes the RepairFailActivity it was created with.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.view.View;

class RepairFailCloseListener implements View.OnClickListener {

	final RepairFailActivity activity;

	RepairFailCloseListener(RepairFailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
