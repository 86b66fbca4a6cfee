/*
 * Grid layout manager whose vertical scrolling can be switched off. canScrollVertically answers
 * false while scrollEnabled is false, whatever the grid's own setting.
 */
package cn.tortetec.exoplayer.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class DispatchTouchLayoutManager extends GridLayoutManager {

    //判断是否禁止滚动
    private boolean scrollEnabled = true;

    public DispatchTouchLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is read on each scroll check, so toggling it takes effect at the next check.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }
}
