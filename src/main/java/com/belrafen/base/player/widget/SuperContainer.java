/*
 * Stacks a render container and a cover container in one FrameLayout and routes traffic between a
 * player and a ReceiverGroup. setReceiverGroup binds each receiver to the state getter and to an
 * internal listener, places cover views by priority, and subscribes to the group so later joins
 * and leaves are bound or unbound too. Player and error events go to every receiver; receiver
 * events go to the outer listener first, then back to every receiver, sender included. Touches
 * feed a GestureDetector whose callbacks, plus an end-of-gesture call, reach receivers
 * implementing OnTouchGestureListener.
 */
package com.belrafen.base.player.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrafen.base.player.event.EventKey;
import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.base.player.receiver.BaseCover;
import com.belrafen.base.player.receiver.BaseReceiver;
import com.belrafen.base.player.receiver.OnReceiverEventListener;
import com.belrafen.base.player.receiver.PlayerStateGetter;
import com.belrafen.base.player.receiver.ReceiverGroup;
import com.belrafen.base.player.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's view: the render at the bottom, then the subtitles, then the covers of the
 * receiver group ordered by priority. It binds the group's receivers, passes them the player's
 * events and the gestures made on it, and passes their events on.
 */
public class SuperContainer extends FrameLayout {

    private final FrameLayout mRenderContainer;
    private final FrameLayout mCoverContainer;
    private final GestureDetector mGestureDetector;
    /**
     * A copy of the last down event, used by onScroll when the detector gives no first event;
     * recycled when replaced.
     */
    private MotionEvent mDownEvent;
    private ReceiverGroup mReceiverGroup;
    private PlayerStateGetter mPlayerStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;

    private final ReceiverGroup.OnReceiverGroupChangeListener mOnReceiverGroupChangeListener =
            new ReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdded(BaseReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemoved(BaseReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            // Every receiver gets the event back, the sender too; getReceivers returns a copy, so
            // a handler may change the group while this loop runs.
            if (mReceiverGroup != null) {
                for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
        }
    };

    public SuperContainer(Context context) {
        super(context);
        mRenderContainer = new FrameLayout(context);
        // Added first so it is drawn beneath the cover container added next; setSubtitlesView
        // inserts between the two.
        addView(mRenderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverContainer = new FrameLayout(context);
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                // The copy outlives this call, which the passed event need not; the former copy is
                // recycled first so only one is held.
                mDownEvent = MotionEvent.obtain(e);
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onSingleTapUp(e);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onSingleTapConfirm(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first event may be null here; the copy from onDown stands in, and is null
                // only if no down was seen.
                MotionEvent first = e1 != null ? e1 : mDownEvent;
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onScroll(first, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (OnTouchGestureListener listener : gestureListeners()) {
                    listener.onLongPress(e);
                }
            }
        });
    }

    /**
     * Only receivers attached after this call get the new getter; ones already bound keep the
     * getter they got in attachReceiver.
     */
    public void setPlayerStateGetter(PlayerStateGetter playerStateGetter) {
        this.mPlayerStateGetter = playerStateGetter;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        this.mOnReceiverEventListener = onReceiverEventListener;
    }

    /**
     * Any former render is removed first, so the render container holds at most one view; null
     * only clears it.
     */
    public void setRenderView(View renderView) {
        mRenderContainer.removeAllViews();
        if (renderView != null) {
            mRenderContainer.addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Lays the subtitles between the render and the covers.
     */
    public void setSubtitlesView(View subtitlesView) {
        // Inserting at the cover container's index moves it up one place, so subtitles lie above
        // the render and below every cover. Each call adds a view without removing an earlier one,
        // and the view must have no parent, as addView throws otherwise.
        addView(subtitlesView, indexOfChild(mCoverContainer),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the group's receivers in place of the former group's.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        // Setting the same group again does nothing, so no receiver is bound twice.
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            // Unsubscribing first stops the old group from calling back into this container once
            // its receivers are detached.
            mReceiverGroup.setOnReceiverGroupChangeListener(null);
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                detachReceiver(receiver);
            }
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup != null) {
            for (BaseReceiver receiver : receiverGroup.getReceivers()) {
                attachReceiver(receiver);
            }
            // Subscribing only after the loop means each existing receiver is attached once, not
            // also through onReceiverAdded.
            receiverGroup.setOnReceiverGroupChangeListener(mOnReceiverGroupChangeListener);
        }
    }

    private void attachReceiver(BaseReceiver receiver) {
        receiver.bindStateGetter(mPlayerStateGetter);
        receiver.bindReceiverEventListener(mInternalReceiverEventListener);
        // Binding comes before the cover view is placed and before onReceiverBind, so
        // onReceiverBind can already use the getter, the listener and its view.
        if (receiver instanceof BaseCover) {
            addCoverView((BaseCover) receiver);
        }
        receiver.onReceiverBind();
    }

    /**
     * The state getter stays bound; clearing only the event listener makes a detached receiver's
     * notifyReceiverEvent do nothing.
     */
    private void detachReceiver(BaseReceiver receiver) {
        if (receiver instanceof BaseCover && ((BaseCover) receiver).getView() != null) {
            mCoverContainer.removeView(((BaseCover) receiver).getView());
        }
        receiver.onReceiverUnBind();
        receiver.bindReceiverEventListener(null);
    }

    /**
     * Puts the cover's view above those of lower or equal priority.
     */
    private void addCoverView(BaseCover cover) {
        View view = cover.getView();
        if (view == null) {
            return;
        }
        // A view can have only one parent, so it is taken from any former one before being added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The index counts covers already in the container whose priority is at most this one's.
        // Example: with covers of priority 0, 5 and 10 in place, a new cover of priority 5 gets
        // index 2, above the 0 and the older 5, below the 10. mReceiverGroup is set here, as
        // setReceiverGroup assigns it before attaching.
        int index = 0;
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            if (receiver != cover && receiver instanceof BaseCover) {
                BaseCover other = (BaseCover) receiver;
                if (other.getView() != null && other.getView().getParent() == mCoverContainer
                        && other.getCoverPriority() <= cover.getCoverPriority()) {
                    index++;
                }
            }
        }
        mCoverContainer.addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (mReceiverGroup == null) {
            return;
        }
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            // OnTimerUpdateListener receivers get the three int args of the timer event first and
            // onPlayerEvent as well; a missing key reads as 0, as Bundle.getInt does.
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE
                    && receiver instanceof OnTimerUpdateListener && bundle != null) {
                ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getInt(EventKey.INT_ARG1),
                        bundle.getInt(EventKey.INT_ARG2), bundle.getInt(EventKey.INT_ARG3));
            }
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        // With no group bound, errors are dropped.
        if (mReceiverGroup == null) {
            return;
        }
        for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
            receiver.onErrorEvent(eventCode, bundle);
        }
    }

    /**
     * Rebuilt from the current group on each callback, so receivers that joined or left since the
     * last gesture are taken into account; empty with no group.
     */
    private List<OnTouchGestureListener> gestureListeners() {
        List<OnTouchGestureListener> listeners = new ArrayList<>();
        if (mReceiverGroup != null) {
            for (BaseReceiver receiver : mReceiverGroup.getReceivers()) {
                if (receiver instanceof OnTouchGestureListener) {
                    listeners.add((OnTouchGestureListener) receiver);
                }
            }
        }
        return listeners;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and onTouchEvent returns true whatever it says, so
        // every gesture that reaches this view is followed to its end.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onEndGesture goes out after the detector has seen the up or cancel, so a tap it reports
        // for that up comes first.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (OnTouchGestureListener listener : gestureListeners()) {
                listener.onEndGesture();
            }
        }
        return true;
    }
}
