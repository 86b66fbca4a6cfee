package com.belrafen.cinema.pad.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 虚拟窗口监听,通过布局改变监听实现
 * 监听系统窗口大小大小改变变化监听器
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * keyBoardHeight on the owner holds the last accepted visible window height, which this
     * listener reads and updates.
     */
    final SoftKeyBoardListener listener;

    KeyboardLayoutListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        //获取当前窗口实际的可见区域
        Rect r = new Rect();
        listener.decorView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        System.out.println("" + height);
        // 0 means no baseline has been recorded yet, so the first layout only records the height.
        if (this.listener.keyBoardHeight == 0) {
            this.listener.keyBoardHeight = height;
        } else {
            if (this.listener.keyBoardHeight == height) {
                // 可见区域高度没有变化，不处理
            } else {
                // Changes of 200 px or less are ignored and do not move the baseline. Example:
                // with a baseline of 1200, a new height of 700 calls keyBoardShow(500), the
                // keyboard height. Going back to 1200 then calls keyBoardHide(500).
                if (this.listener.keyBoardHeight - height > 200) {
                    //当 键盘高度-当前高度>200 时  认为是键盘弹起

                    if (this.listener.listener != null) {
                        this.listener.listener.keyBoardShow(this.listener.keyBoardHeight - height);
                    }

                    this.listener.keyBoardHeight = height;

                    return;
                }

                if (height - this.listener.keyBoardHeight > 200) {
                    //当 当前高度-键盘高度>200 时  认为是键盘收起

                    if (this.listener.listener != null) {
                        this.listener.listener.keyBoardHide(height - this.listener.keyBoardHeight);//当前高度-原先记录的高度 即为键盘高度
                    }

                    this.listener.keyBoardHeight = height;
                }
            }


        }
    }
}
