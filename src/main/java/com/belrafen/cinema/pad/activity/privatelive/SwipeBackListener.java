/*
 * Reacts to the swipe-back gesture on PrivateLiveActivity. Touching the edge makes the activity
 * translucent, and crossing the close threshold writes the exit action log, throttled through
 * lastActionTime.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;

class SwipeBackListener implements SwipeBackLayout.SwipeListener {
    final PrivateLiveActivity activity;

    /**
     * Time in milliseconds of the last logged threshold event; the starting value of zero lets the
     * first event log.
     */
    private long lastActionTime = 0;

    SwipeBackListener(PrivateLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        // The activity is made translucent when the edge is touched so the screen underneath can
        // show while swiping.
        Utils.convertActivityToTranslucent(activity);
    }

    @Override
    public void onScrollOverThreshold() {
        // Logs at most once per 500 ms. For example, after a log at 1000, an event at 1300 is
        // dropped (gap 300) and one at 1600 is logged (gap 600).
        if (System.currentTimeMillis() - lastActionTime > 500) {
            BelrafenLogUtil.d("lrannn"," record action");
            VCLogGlobal.getInstance().setActionLog("FY1");
            lastActionTime = System.currentTimeMillis();
        }
    }
}
