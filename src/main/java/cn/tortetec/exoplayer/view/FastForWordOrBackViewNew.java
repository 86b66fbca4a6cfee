/*
 * Seek button that rotates its icon on each tap, shows a running offset label, then reports the
 * total offset after the label fades out and back in. A tap or startFastAction goes through
 * triggerAction, which notifies callback.onClick, cancels running animators and rotates the icon.
 * RotateEndListener then rotates the icon back and calls step, which counts the tap and slides the
 * label. SlideListener, TextResetListener and AnimEndListener chain the fade-out, the label reset
 * and the final onAnimEnd report. These listeners share state through the package-private fields
 * clickCount, cancelled, interrupted and manualMode.
 */
package cn.tortetec.exoplayer.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.tortetec.exoplayer.R;

public class FastForWordOrBackViewNew extends RelativeLayout implements View.OnClickListener {
    ImageView iconView;
    TextView textView;
    private RelativeLayout layoutRoot;

    /**
     * applyDirection turns this into -35 for TYPE_LEFT, so the icon turns the other way.
     */
    private float rotateAngle = 35f;
    private float scaleFactor = 1.5f;

    /**
     * Taps counted since the last report. step increments it and AnimEndListener zeroes it after
     * onAnimEnd.
     */
    int clickCount = 0;
    private String stepLabel = "+10";
    /**
     * Label text restored by TextResetListener between sequences.
     */
    String defaultText = "10";
    /**
     * Seconds added per tap. AnimEndListener turns clickCount * stepValue into milliseconds.
     */
    long stepValue = 10L;

    /**
     * Becomes -200 for TYPE_LEFT, so the label slides to the opposite side.
     */
    private float translationDistance = 200;

    private long animDuration = 600;

    int iconRes = R.mipmap.icon_player_move_forward;
    private int iconResWhite = R.mipmap.icon_player_move_forward_white;

    /**
     * Must be set through setmOnClickListener before any tap or startFastAction, because
     * triggerAction calls it with no null check.
     */
    OnClickListener callback = null;

    /**
     * Read from the direction attribute in initView, defaulting to TYPE_RIGHT. Any value other
     * than TYPE_LEFT behaves as right here, in step and in AnimEndListener.
     */
    int direction = 1;

    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;

    /**
     * Set when the rotate, reset-rotate or slide animator is cancelled, and cleared when a slide
     * set starts. While it is set, SlideListener skips the fade-out.
     */
    boolean cancelled = false;
    /**
     * Makes step hold the label at translationDistance instead of sliding it in from 0. It is
     * cleared only after onAnimEnd has been sent.
     */
    boolean interrupted = false;
    private boolean allowClick = true;

    /**
     * True when the latest trigger came from a tap and false after startFastAction. Its value when
     * the sequence ends is passed to onAnimEnd.
     */
    boolean manualMode = true;

    public FastForWordOrBackViewNew(Context context) {
        super(context);
        initView(context, null);
    }

    public FastForWordOrBackViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FastForWordOrBackViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.fast_forword_or_back_view, this);
        iconView = parentView.findViewById(R.id.iv_img);
        textView = parentView.findViewById(R.id.tv_text);
        layoutRoot = parentView.findViewById(R.id.rl_layout);
        iconView.setOnClickListener(this);
        // With null attrs from the one-argument constructor, getInt returns the TYPE_RIGHT
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FastForWordOrBackView);
        if (typedArray != null) {
            direction = typedArray.getInt(R.styleable.FastForWordOrBackView_direction, TYPE_RIGHT);
            typedArray.recycle();
        }
        applyDirection();
    }

    /**
     * Must run only once, from initView, because a second call would flip the angle and distance
     * signs back.
     */
    private void applyDirection() {
        if (direction == TYPE_LEFT) {
            rotateAngle *= -1;
            translationDistance *= -1;
            stepLabel = "-10";
            iconRes = R.mipmap.icon_player_move_back;
            iconResWhite = R.mipmap.icon_player_move_back_white;
        }
        layoutRoot.setAlpha(1f);
        if (getContext() != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconRes));
        }
    }

    boolean getIsAllowClick() {
        return allowClick;
    }

    @Override
    public void onClick(View v) {
        // manualMode is written after triggerAction. It is read only when the animation chain
        // ends, so this order does not change the reported value.
        triggerAction();
        manualMode = true;
    }

    /**
     * A disabled button drops to 60% opacity, and triggerAction ignores it.
     */
    void setIsAllowClick(boolean allow) {
        this.allowClick = allow;
        layoutRoot.setAlpha(allow ? 1f : 0.6f);
    }

    /**
     * Each getmAnim* call builds a new animator and overwrites its field. Listeners added to an
     * earlier instance stay on that instance.
     */
    public AnimatorSet getmAnimTextEnlarge() {
        enlargeSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, View.SCALE_X, 1f, scaleFactor);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1f, scaleFactor);
        enlargeSet.setInterpolator(new OvershootInterpolator());
        enlargeSet.setDuration(300);
        enlargeSet.playTogether(scaleX, scaleY);
        return enlargeSet;
    }

    /**
     * Fades the reset label back in over 100 ms. Its AnimEndListener sends the final onAnimEnd.
     */
    public ObjectAnimator getmAnimTextReset() {
        resetAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1);
        resetAnimator.setInterpolator(new OvershootInterpolator());
        resetAnimator.setDuration(100);
        resetAnimator.setRepeatCount(0);
        resetAnimator.addListener(new AnimEndListener(this));
        return resetAnimator;
    }

    private ObjectAnimator resetAnimator;

    public AnimatorSet getmAnimTextFirst() {
        firstSet = new AnimatorSet();
        // Slides the label from its rest position out to translationDistance while fading it in.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, 0.0f, translationDistance);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1);
        firstSet.setInterpolator(new OvershootInterpolator());
        firstSet.setDuration(animDuration);
        firstSet.playTogether(translationX, alpha);
        return firstSet;
    }

    public AnimatorSet getmAnimTextSecond() {
        secondSet = new AnimatorSet();
        // Holds the label at translationDistance for animDuration, so a tap arriving mid-sequence
        // does not make the label jump back to 0.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(textView, View.TRANSLATION_X, translationDistance, translationDistance);

        secondSet.setInterpolator(new OvershootInterpolator());
        secondSet.setDuration(animDuration);
        secondSet.playTogether(translationX);
        return secondSet;
    }

    /**
     * Waits 200 ms, then fades and shrinks the label over 350 ms. TextResetListener then puts it
     * back in place.
     */
    public AnimatorSet getmAnimTextOutsideHide() {
        hideSet = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, View.ALPHA, 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, View.SCALE_X, scaleFactor, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, View.SCALE_Y, scaleFactor, 1);
        hideSet.setInterpolator(new OvershootInterpolator());
        hideSet.setDuration(350);
        hideSet.playTogether(alpha, scaleX, scaleY);
        hideSet.setStartDelay(200L);
        hideSet.addListener(new TextResetListener(this));
        return hideSet;
    }

    private AnimatorSet firstSet, secondSet, hideSet, enlargeSet;

    private ObjectAnimator rotateAnimator = null;

    public void setmOnClickListener(OnClickListener listener) {
        this.callback = listener;
    }

    public void startFastAction() {
        triggerAction();
        manualMode = false;
    }

    void triggerAction() {
        if (!allowClick) {
            return;
        }

        // callback.onClick fires right away on every accepted trigger. The total offset is
        // reported later, through onAnimEnd.
        callback.onClick(this);

        cancelAnimators();

        startRotate(rotateAngle);
    }

    private void cancelAnimators() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        if (resetRotateAnimator != null) {
            resetRotateAnimator.cancel();
        }

        // step assigns currentSet and also raises clickCount, so currentSet is non-null whenever
        // clickCount exceeds 1.
        if (clickCount > 1) {
            currentSet.cancel();
        }
    }

    ObjectAnimator resetRotateAnimator = null;

    private AnimatorSet currentSet = null;

    private void startRotate(float angle) {
        if (getContext() != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), this.iconResWhite));
        }
        // The animator and its RotateEndListener are built once and restarted on later triggers,
        // always reusing the first angle.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, angle);
            rotateAnimator.setInterpolator(new OvershootInterpolator());
            rotateAnimator.setDuration(350);
            rotateAnimator.addListener(new RotateEndListener(this, angle));
        }
        rotateAnimator.start();
    }

    final void resetRotate(float fromAngle) {
        // This animator is also built once, so later calls reuse the first fromAngle.
        if (resetRotateAnimator == null) {
            resetRotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, fromAngle, 0f);
            resetRotateAnimator.addListener(new ResetRotateListener(this));
        }
        if (resetRotateAnimator == null) {
            return;
        }

        resetRotateAnimator.setInterpolator(new OvershootInterpolator());
        resetRotateAnimator.setRepeatCount(0);
        resetRotateAnimator.setDuration(animDuration);
        resetRotateAnimator.start();
    }

    final void step() {
        // Example: the third step on a TYPE_LEFT button shows "-30", which is 3 * 10.
        clickCount++;
        currentSet = !interrupted ? getmAnimTextFirst() : getmAnimTextSecond();
        getmAnimTextEnlarge().start();
        textView.setText((direction == TYPE_LEFT ? "-" : "+") + (clickCount * stepValue));
        // Each step creates a fresh set, and each set gets its own SlideListener.
        currentSet.addListener(new SlideListener(this));
        currentSet.start();
    }

    /**
     * onClick fires on every accepted trigger. onAnimEnd fires once per sequence, with the total
     * offset in milliseconds.
     */
    public interface OnClickListener {
        void onAnimEnd(long delta, boolean manualMode);
        void onClick(View v);
    }
}
