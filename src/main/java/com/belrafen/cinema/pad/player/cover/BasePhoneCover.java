/*
 * Base player cover whose only behavior is logging selected player events by name. Receiver and
 * error events are ignored, and every touch gesture callback has an empty body, so subclasses
 * override only the gestures they react to. onCreateCoverView returns null, so this class supplies
 * no view of its own. onReceiverBind does nothing beyond the superclass.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.receiver.BaseCover;
import com.belrafen.base.player.touch.OnTouchGestureListener;

/**
 * 基础cover，记录播放器事件日志，手势回调默认空实现
 */
public class BasePhoneCover extends BaseCover implements OnTouchGestureListener {

    /**
     * This is an instance field, not a static one. The logging calls below pass the same literal
     * directly instead of reading it.
     */
    public final String TAG = "BasePhoneCover_tag";

    public BasePhoneCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        // Cases mix numeric codes and named constants. An event code with no matching case is
        // dropped without a log line.
        switch (eventCode) {
            case -99014:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_SEEK_COMPLETE");

                break;
            case -99015:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_VIDEO_RENDER_START");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_RESUME");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PAUSE");

                break;
            case -99010:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_START");

                break;
            case -99011:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_END");

                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PLAY_COMPLETE");

                break;

            case -99018:
                //播放器进入就绪状态
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PREPARED");
                break;
        }
    }

    /**
     * Errors are not logged here, unlike player events, so a subclass must override this to see
     * them.
     */
    @Override
    public void onErrorEvent(int errorCode, @Nullable Bundle bundle) {


    }

    @Override
    protected View onCreateCoverView(Context context) {
        // Returning null means the cover adds no view. A subclass that needs visible UI must
        // override this method.
        return null;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    public void onSingleTapUp(MotionEvent motionEvent) {

    }

    @Override
    public void onSingleTapConfirm(MotionEvent motionEvent) {

    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public void onDown(MotionEvent motionEvent) {

    }

    @Override
    public void onEndGesture() {

    }

}
