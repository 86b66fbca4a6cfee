/*
 * A panel the user drags horizontally; on release it snaps either back to rest or almost fully off
 * the left edge. onTouchEvent moves it by setting translationX from the finger's travel and keeps
 * the parent from intercepting the gesture. ACTION_UP and ACTION_CANCEL both call snapToEdge,
 * which picks the target by which half the view is in. Its measured width is fixed to the screen
 * width minus 28 px.
 */
package com.belrafen.cinema.pad.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.belrafen.cinema.pad.R;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

public class MovieAnimationImageView extends RelativeLayout {

    CollectListener collectListener;

    float touchStartX;
    float touchStartY;

    private ImageView leftScrollImage;
    private LinearLayout collectSuccessLayout;


    public MovieAnimationImageView(Context context) {
        this(context, null);
    }

    public MovieAnimationImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MovieAnimationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.movie_image_animation_layout, this);
        leftScrollImage = (ImageView) findViewById(R.id.iv_left_scroll);
        collectSuccessLayout = (LinearLayout) findViewById(R.id.ll_collect_success);
    }

    /**
     * 松开手回到边界
     */
    private void snapToEdge() {
        int measuredWidth = getWidth();
        float translationX = getX();
        // These pixels stay showing after the slide-off. With left 0 and width 1052, translationX
        // ends at -1003, so 49 px remain on screen.
        int translationLeft = 49;


        // The view's x in the parent decides the target: below half the width it slides off with
        // CollectAnimationListener attached, otherwise it animates back to translation 0.
        if (translationX < measuredWidth/2) {
            ObjectAnimator moveRight = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), -(measuredWidth - translationLeft));
            moveRight.setDuration(500);
            moveRight.addListener(new CollectAnimationListener(this));
            moveRight.start();
        } else {
            ObjectAnimator moveRight = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0);
            moveRight.setDuration(500);
            moveRight.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = ScreenUtils.getScreenWidth(getContext()) - 28;
        // The height comes from super.onMeasure above; only the width is replaced.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //禁止父控件拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // getX() minus the translation is the untranslated left, so this stores the
                // finger's start in untranslated coordinates. Later moves subtract it to get the
                // total finger travel.
                touchStartX = getX() + event.getX() - getTranslationX();
                touchStartY = getY() + event.getY() - getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchStartX - event.getX() >= 0) {
                    setTranslationX(getX() + event.getX() - touchStartX);
                    // Clamps the left edge at 0 by setting the translation to minus the layout
                    // left. With left 14, an x of -30 resets to 0.
                    if (getX() < 0) {
                        setTranslationX(-(getX()-getTranslationX()));

                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToEdge();
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }


    public interface CollectListener {
        void collectMovie(MovieAnimationImageView collectView);
    }

}
