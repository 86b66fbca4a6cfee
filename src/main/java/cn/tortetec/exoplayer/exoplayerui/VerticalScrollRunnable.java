/*
 * Turns one vertical-scroll event on the control panel into a volume or brightness change. First,
 * run works out a delta. It takes the sound path when the event type is sound or the down point
 * lies in the panel's sound area, and the lighting path otherwise; a delta of -1 means nothing is
 * applied. Then it acts by event type: start shows the matching popup, the sound, lighting and
 * plain scroll types apply the delta, and end hides both popups.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.graphics.PointF;

import cn.tortetec.exoplayer.manager.ExoPlayerSoundManager;

class VerticalScrollRunnable implements Runnable {
    final ExoPlayerControlPanelView panelView;

    final ExoPlayerControlPanelView.eVerticalScrollTouchListener scrollType;
    final PointF downPoint;
    final PointF lastPoint;
    final PointF currentPoint;
    final float distance;

    VerticalScrollRunnable(ExoPlayerControlPanelView panelView, ExoPlayerControlPanelView.eVerticalScrollTouchListener scrollType, PointF downPoint, PointF lastPoint, PointF currentPoint, float distance) {
        this.panelView = panelView;
        this.scrollType = scrollType;
        this.downPoint = downPoint;
        this.lastPoint = lastPoint;
        this.currentPoint = currentPoint;
        this.distance = distance;
    }

    @Override
    public void run() {
        // -1 is the skip marker; it stays -1 when a needed point is null or when no branch sets a
        // value.
        float delta = -1;
        boolean isSound = false;
        if (scrollType == ExoPlayerControlPanelView.eVerticalScrollTouchListener.eTouchListenerVerticalScrollEnd) {
            // End needs no delta, so setting it to 0 lets it pass the skip check and reach the
            // hide step.
            delta = 0;
        } else if (scrollType == ExoPlayerControlPanelView.eVerticalScrollTouchListener.eTouchListenerVerticalScrollSound
                || panelView.isSoundScroll(downPoint)) {
            isSound = true;
            if (lastPoint == null || currentPoint == null) {
                delta = -1;
            } else {
                // The sound delta is measured from the down point, so it spans the whole gesture,
                // and it uses the distance passed in.
                delta = panelView.computeSoundDelta(downPoint, currentPoint, distance);
            }
        } else {
            if (scrollType == ExoPlayerControlPanelView.eVerticalScrollTouchListener.eTouchListenerVerticalScrollLighting
                    || !panelView.isSoundScroll(downPoint)) {
                if (lastPoint == null || currentPoint == null) {
                    delta = -1;
                } else {
                    // The lighting delta is measured from the last point to the current one, so it
                    // covers only the latest step.
                    delta = panelView.computeLightingDelta(lastPoint, currentPoint);
                }
            }
        }
        if (delta == -1) {
            return;
        }
        switch (scrollType) {
            case eTouchListenerVerticalScrollStart:
                if (isSound) {// 声音
                    // A small or live video that is not full screen gets no popup at start.
                    if ((panelView.isSmallVideo() || panelView.isLive()) && !panelView.isFullScreen) {
                        break;
                    }

                    if (panelView.mPlayerControlListener != null)
                        panelView.mPlayerControlListener.notifySoundVisible(true);
                    // The current volume is saved in the panel when a sound gesture starts.
                    panelView.soundVolume = ExoPlayerSoundManager.getCurrSoundVolume(panelView.context);
                } else {// 亮度
                    if ((panelView.isSmallVideo() || panelView.isLive()) && !panelView.isFullScreen) {
                        break;
                    }
                    if (panelView.mPlayerControlListener != null)
                        panelView.mPlayerControlListener.notifyLightingVisible(true);
                }
                break;
            case eTouchListenerVerticalScrollSound:
                // The float delta is cut to an int before it is used to set the volume and is
                // reported.
                ExoPlayerSoundManager.dragSoundSeekTo(panelView.context, (int) delta);
                if (panelView.mPlayerControlListener != null)
                    panelView.mPlayerControlListener.notifySoundChanged((int) delta);
                break;
            case eTouchListenerVerticalScrollLighting:
                panelView.dragLightingTo(delta, true);
                break;
            case eTouchListenerVerticalScroll:
                if ((panelView.isSmallVideo() || panelView.isLive()) && !panelView.isFullScreen) {
                    break;
                }
                // A plain scroll decides between sound and brightness again, using the area of the
                // down point.
                if (panelView.isSoundScroll(downPoint)) {
                    ExoPlayerSoundManager.dragSoundSeekTo(panelView.context, (int) delta);
                    if (panelView.mPlayerControlListener != null)
                        panelView.mPlayerControlListener.notifySoundChanged((int) delta);
                } else {
                    panelView.dragLightingTo(delta, true);
                }
                break;
            case eTouchListenerVerticalScrollEnd:
                if (panelView.mPlayerControlListener != null) {
                    panelView.mPlayerControlListener.notifySoundVisible(false);
                    panelView.mPlayerControlListener.notifyLightingVisible(false);
                }
                break;
        }
    }
}
