/*
 * Turns raw touches on the player panel into taps and drags for a PlayerControlListener.
 * onTouchEvent keeps the down point, the last point and a scroll type, fixes the drag direction
 * once the finger passes the touch slop, and posts HorizonScrollRunnable or VerticalScrollRunnable
 * objects for the start, move and end stages. The volume, brightness and side helpers are
 * package-visible; computeSoundDelta reads soundVolume, which must hold the volume from when the
 * vertical drag began.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PointF;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.tortetec.exoplayer.manager.ExoPlayerSoundManager;

/**
 * 手势面板：单击显示/隐藏控制栏，横向滑动调整进度，右半边竖向滑动调节音量，左半边调节亮度
 */
public class ExoPlayerControlPanelView extends FrameLayout {

    /**
     * 横向滑动的阶段
     */
    public enum eHorizonScrollTouchListener {
        /**
         * onTouchEvent posts Start once when a horizontal drag is recognized, Scroll on each later
         * move and End on lift or cancel.
         */
        eTouchListenerHorizonScrollStart,
        eTouchListenerHorizonScroll,
        eTouchListenerHorizonScrollEnd
    }

    /**
     * 竖向滑动的阶段
     */
    public enum eVerticalScrollTouchListener {
        /**
         * onTouchEvent posts Start, Scroll and End for a vertical drag.
         */
        eTouchListenerVerticalScrollStart,
        eTouchListenerVerticalScrollSound,
        eTouchListenerVerticalScrollLighting,
        eTouchListenerVerticalScroll,
        eTouchListenerVerticalScrollEnd
    }

    /**
     * Receives the gestures of the panel.
     */
    public interface PlayerControlListener {
        /**
         * Called straight from onTouchEvent on an ACTION_UP that never became a drag.
         */
        void notifySingleTap();

        void notifyPanelSeekStart();

        /**
         * Gets the original down point and the latest point, so a listener can measure the whole
         * drag rather than the last step.
         */
        void notifyPanelSeekChange(PointF downPoint, PointF currentPoint);

        void notifyPanelSeekEnd();

        void notifySoundVisible(boolean visible);

        void notifySoundChanged(int volume);

        void notifyLightingVisible(boolean visible);

        /**
         * dragLightingTo passes the clamped window brightness, between 0.01 and 1.
         */
        void notifyLightingChanged(float brightness);
    }

    /**
     * Gesture direction; decided at most once per touch and reset on down, up and cancel.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_HORIZONTAL = 1;
    private static final int SCROLL_VERTICAL = 2;

    final Context context;
    PlayerControlListener mPlayerControlListener;
    boolean isFullScreen;
    /**
     * Volume when the current vertical drag began.
     */
    int soundVolume;

    private boolean live;
    private boolean smallVideo;
    private boolean locked;
    /**
     * Distance in pixels a finger must move on one axis before a drag is recognized.
     */
    private final int touchSlop;

    private int scrollType = SCROLL_NONE;
    /**
     * Null between gestures, so a move that arrives without a down is ignored.
     */
    private PointF downPoint;
    private PointF lastPoint;

    public ExoPlayerControlPanelView(Context context) {
        this(context, null);
    }

    public ExoPlayerControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPlayerControlListener(PlayerControlListener listener) {
        mPlayerControlListener = listener;
    }

    /**
     * A live panel never starts a horizontal drag, so it never seeks.
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    public void setSmallVideo(boolean smallVideo) {
        this.smallVideo = smallVideo;
    }

    /**
     * While locked only taps get through; drags do nothing.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    boolean isLive() {
        return live;
    }

    boolean isSmallVideo() {
        return smallVideo;
    }

    /**
     * 右半边为声音调节区域
     */
    boolean isSoundScroll(PointF point) {
        // Strictly right of centre: with width 1080, x 600 is sound, while x 540 falls on the
        // brightness side.
        return point.x > getWidth() / 2f;
    }

    /**
     * Target volume for a drag from downPoint to currentPoint, where distance is the drag length
     * of the full volume range.
     */
    float computeSoundDelta(PointF downPoint, PointF currentPoint, float distance) {
        int max = ExoPlayerSoundManager.getMaxSoundVolume(context);
        // Upward motion (smaller y) raises the volume, and the divisor floor of 1 prevents
        // division by zero.
        float change = (downPoint.y - currentPoint.y) / Math.max(distance, 1f) * max;
        // With max 15, distance 1000, soundVolume 5 and a 200 px upward drag: change 3, result 8;
        // results stay within 0..max.
        return Math.max(0f, Math.min(max, soundVolume + change));
    }

    /**
     * Brightness change between two points, as a fraction of the panel height.
     */
    float computeLightingDelta(PointF lastPoint, PointF currentPoint) {
        // Measured from lastPoint, so each call gives only the step since the previous move:
        // height 800 and a 40 px upward step give 0.05.
        return (lastPoint.y - currentPoint.y) / Math.max(getHeight(), 1);
    }

    /**
     * 调节窗口亮度
     */
    void dragLightingTo(float delta, boolean notify) {
        Activity activity = findActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float current = params.screenBrightness;
        // A negative screenBrightness means the window follows the system level, so the start
        // comes from SCREEN_BRIGHTNESS (0..255, 128 if unset) scaled to 0..1.
        if (current < 0) {
            current = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        // Clamped to 0.01..1: current 0.5 with delta 0.6 gives 1.
        float brightness = Math.max(0.01f, Math.min(1f, current + delta));
        params.screenBrightness = brightness;
        // The attributes are changed in place; setAttributes is what makes the window apply them.
        activity.getWindow().setAttributes(params);
        if (notify && mPlayerControlListener != null) {
            mPlayerControlListener.notifyLightingChanged(brightness);
        }
    }

    private Activity findActivity() {
        Context c = context;
        // Unwraps ContextWrapper layers such as a themed wrapper around the Activity; a context
        // that is not a wrapper ends the walk with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            // Returning true on down claims the touch stream, so the later moves and the lift are
            // delivered here.
            case MotionEvent.ACTION_DOWN:
                downPoint = current;
                lastPoint = current;
                scrollType = SCROLL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Locked moves are swallowed while the type stays SCROLL_NONE, so the lift still
                // counts as a tap.
                if (downPoint == null || locked) {
                    return true;
                }
                if (scrollType == SCROLL_NONE) {
                    float dx = current.x - downPoint.x;
                    float dy = current.y - downPoint.y;
                    // With touchSlop 24, dx 30 and dy 10 starts a horizontal drag, while dx 10 and
                    // dy 20 decides nothing yet.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        // A tie counts as vertical. On a live stream a horizontal move leaves the
                        // type at SCROLL_NONE, so the check runs again on the next move and may
                        // still turn vertical.
                        if (Math.abs(dx) > Math.abs(dy)) {
                            // Live streams have no position to seek to.
                            if (!live) {
                                scrollType = SCROLL_HORIZONTAL;
                                post(new HorizonScrollRunnable(this, eHorizonScrollTouchListener.eTouchListenerHorizonScrollStart, downPoint, current));
                            }
                        } else {
                            scrollType = SCROLL_VERTICAL;
                            post(new VerticalScrollRunnable(this, eVerticalScrollTouchListener.eTouchListenerVerticalScrollStart, downPoint, lastPoint, current, getHeight()));
                        }
                    }
                } else if (scrollType == SCROLL_HORIZONTAL) {
                    post(new HorizonScrollRunnable(this, eHorizonScrollTouchListener.eTouchListenerHorizonScroll, downPoint, current));
                } else {
                    post(new VerticalScrollRunnable(this, eVerticalScrollTouchListener.eTouchListenerVerticalScroll, downPoint, lastPoint, current, getHeight()));
                }
                // Advanced after every handled move, so the next vertical runnable gets this point
                // as the previous one.
                lastPoint = current;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a touch that never became a drag is a tap, and only on ACTION_UP; a
                // cancelled touch reports nothing.
                if (scrollType == SCROLL_HORIZONTAL) {
                    post(new HorizonScrollRunnable(this, eHorizonScrollTouchListener.eTouchListenerHorizonScrollEnd, downPoint, current));
                } else if (scrollType == SCROLL_VERTICAL) {
                    post(new VerticalScrollRunnable(this, eVerticalScrollTouchListener.eTouchListenerVerticalScrollEnd, downPoint, lastPoint, current, getHeight()));
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mPlayerControlListener != null) {
                    mPlayerControlListener.notifySingleTap();
                }
                scrollType = SCROLL_NONE;
                // Clearing the points makes moves before the next down return early.
                downPoint = null;
                lastPoint = null;
                return true;
            default:
                // Other actions, such as a second pointer going down, go to the default
                // FrameLayout handling.
                return super.onTouchEvent(event);
        }
    }
}
