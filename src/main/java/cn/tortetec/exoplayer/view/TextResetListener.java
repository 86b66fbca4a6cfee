/*
 * Once the label has faded out, moves it back to its rest position with the default text. It then
 * starts the short fade-in, whose end reports the total offset.
 */
package cn.tortetec.exoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TextResetListener extends AnimatorListenerAdapter {
    final FastForWordOrBackViewNew owner;
    TextResetListener(FastForWordOrBackViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.textView.setTranslationX(0);
        owner.textView.setText(owner.defaultText);
        owner.getmAnimTextReset().start();
    }
}
