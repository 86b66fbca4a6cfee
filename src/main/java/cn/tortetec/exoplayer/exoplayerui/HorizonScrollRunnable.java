/*
 * Carries one horizontal-scroll event from the control panel. When run, it passes the event to the
 * panel's player control listener as seek start, seek change or seek end. The points are kept as
 * given at construction, and only the change case reads them.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.graphics.PointF;

class HorizonScrollRunnable implements Runnable {
    final ExoPlayerControlPanelView panelView;
    final ExoPlayerControlPanelView.eHorizonScrollTouchListener scrollType;
    final PointF downPoint;
    final PointF currentPoint;

    HorizonScrollRunnable(ExoPlayerControlPanelView panelView, ExoPlayerControlPanelView.eHorizonScrollTouchListener scrollType, PointF downPoint, PointF currentPoint) {
        this.panelView = panelView;
        this.scrollType = scrollType;
        this.downPoint = downPoint;
        this.currentPoint = currentPoint;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it is built, and each case skips its call
        // if the listener is null at that time.
        switch (scrollType) {
            case eTouchListenerHorizonScrollStart: // 开始滑动
                if (panelView.mPlayerControlListener != null)
                    panelView.mPlayerControlListener.notifyPanelSeekStart();
                break;
            case eTouchListenerHorizonScroll: // 正在滑动
                if (panelView.mPlayerControlListener != null)
                    panelView.mPlayerControlListener.notifyPanelSeekChange(downPoint, currentPoint);
                break;
            case eTouchListenerHorizonScrollEnd: // 滑动结束
                if (panelView.mPlayerControlListener != null)
                    panelView.mPlayerControlListener.notifyPanelSeekEnd();
                break;
        }

    }
}
