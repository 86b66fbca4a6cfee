/*
 * Lock icon that slides in and out with view animations and switches between two images when
 * clicked. show and hide start showAnim or hideAnim, whose listeners set visibility when the
 * animation starts and clear it when it ends. hide does not run while an animation is still
 * attached. A click goes to the external listener if one was set; otherwise LockClickListener
 * calls toggle. toggle flips locked, swaps the image and reports the new state to lockListener.
 */
package cn.tortetec.exoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.tortetec.exoplayer.R;

/**
 * 动画控制lock的显示和隐藏
 */
public class LockScreenAnimView extends AppCompatImageView {
    private Animation showAnim;
    private Animation hideAnim;

    /**
     * The first hide runs in 1 ms so the icon disappears at once. Later hides take 150 ms.
     */
    private boolean firstHide = true;
    private OnScreenLockChangedListener lockListener;

    private boolean locked;
    View.OnClickListener clickListener;

    /**
     * The field initializer runs right after super(), so this listener exists before
     * initAnimations registers it.
     */
    private View.OnClickListener internalClickListener=new LockClickListener(this);

    public interface OnScreenLockChangedListener {
        /**
         * 锁定状态改变事件的监听
         *
         * @param isLocked 当前是否锁定
         */
        void onLockChanged(boolean isLocked);
    }

    public LockScreenAnimView(Context context) {
        super(context);
        initAnimations();
    }

    public LockScreenAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public LockScreenAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    private void initAnimations() {
        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_translate2);
        showAnim.setAnimationListener(new LockShowListener(this));

        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_translate);
        hideAnim.setAnimationListener(new LockHideListener(this));
        setOnClickListener(internalClickListener);
    }

    public void hide() {
        // getAnimation() is null only after a listener has cleared the previous animation, so a
        // hide during another animation is ignored.
        if (getVisibility() == VISIBLE && getAnimation() == null) {
            if (firstHide) {
                firstHide = false;
                hideAnim.setDuration(1);
            } else {
                hideAnim.setDuration(150);
            }
            startAnimation(hideAnim);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // A non-null outside listener is remembered and replaces the internal one on the view, so
        // toggle no longer runs on click. Passing null removes the view's listener but keeps
        // clickListener as it was.
        if(l!=null&& l!=internalClickListener){
            clickListener=l;
        }
        super.setOnClickListener(l);
    }

    public void setOnScreenLockChangedListener(OnScreenLockChangedListener listener) {
        lockListener = listener;
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        startAnimation(showAnim);
    }

    public void toggle() {
        // locked starts false, so the first toggle sets it and shows orientation_lock_open.
        locked = !locked;
        if (locked) {
            setImageResource(R.mipmap.orientation_lock_open);
        } else {
            setImageResource(R.mipmap.orientation_lock_close);
        }
        if (lockListener != null) {
            lockListener.onLockChanged(locked);
        }
    }

}
