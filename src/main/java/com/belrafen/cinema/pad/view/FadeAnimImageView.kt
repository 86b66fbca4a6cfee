/*
 * An image view that fades in and out with two animations loaded in every constructor. Visibility
 * changes only inside the animation callbacks: the view becomes VISIBLE when the fade-in starts
 * and GONE when the fade-out ends. show and hide do nothing if the current visibility already
 * matches where they lead.
 */
package com.belrafen.cinema.pad.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.activity.pumpkinlab.customSetVisibility

class FadeAnimImageView : AppCompatImageView , Animation.AnimationListener{
    constructor(context: Context) : super(context) {
         showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_in)
         hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_out)
         showAnimation.setAnimationListener(this)
         hideAnimation.setAnimationListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
         showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_in)
         hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_out)
         showAnimation.setAnimationListener(this)
         hideAnimation.setAnimationListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
         showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_in)
         hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fade_out)
         showAnimation.setAnimationListener(this)
         hideAnimation.setAnimationListener(this)
    }

    /**
     * Declared after the constructors but assigned in each constructor body, which a val needs on
     * every constructor path.
     */
    private val showAnimation : Animation
    private val hideAnimation : Animation

    /**
     * A hide during a fade-in still runs, because visibility turned VISIBLE when that fade-in
     * started. clearAnimation then drops the fade-in.
     */
    fun hide() {
        if (visibility == VISIBLE) {
            clearAnimation()
            startAnimation(hideAnimation)
        }
    }

    fun isShow():Boolean {
        return visibility == VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    /**
     * The animations are matched by reference, so the end of the fade-in and the start of the
     * fade-out leave visibility unchanged.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (animation == hideAnimation) {
            customSetVisibility(GONE)
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        if (animation == showAnimation) {
            customSetVisibility(VISIBLE)
        }
    }

    fun show() {
        if (visibility != VISIBLE) {
            clearAnimation()
            startAnimation(showAnimation)
        }
    }
}
