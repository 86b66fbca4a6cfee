/*
 * Moves one bullet view to the animator's current x on every frame, keeping it in its line's
 * vertical slot. It cancels the animator once the layout is marked removed.
 */
package com.belrafen.cinema.pad.view.bulletlayout;

import android.animation.ValueAnimator;
import android.view.View;

class LayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BulletScreenLayout layout ;
    final View view ;
    final int line ;
    final int  verticalPadding;
    final int width;

    LayoutUpdateListener ( BulletScreenLayout bulletScreenLayout, View view, int line,int verticalPadding,int width){
        this.layout = bulletScreenLayout;
        this.line = line;
        this.view = view;
        this.verticalPadding = verticalPadding;
        this.width = width;
    }

    /**
     * The vertical position comes from maxLineHeight, as in the first layout. startMargin shifts
     * every frame right.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (layout.removed) {
            //如果弹幕列表已经被标记为移除，则取消动画并移除动画监听
            animation.cancel();
            animation.removeAllListeners();
            return;
        }
        // The animated value is the view's left edge before startMargin is added.
        int value = (int) animation.getAnimatedValue();

        view.layout(value + layout.startMargin, line * layout.maxLineHeight + layout.lineSpacing * line + verticalPadding,
                +layout.startMargin + value + width, (line + 1) * layout.maxLineHeight + layout.lineSpacing * line - verticalPadding);
    }

}
