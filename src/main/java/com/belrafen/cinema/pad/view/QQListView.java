/*
 * A ListView whose rows slide left to uncover a menu behind their content. A touch-down finds the
 * row under the finger and widens its first child to the screen width. Horizontal moves shift that
 * child's left margin by half the drag, capped at the second child's width. On release the row
 * snaps open if at least half the menu shows, or back to zero otherwise. One row is tracked at a
 * time, and a touch-down closes an open row first.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 一个自定义的ListView，实现了类似新版手Q的滑动删除或其他更多操作按钮的功能
 */

public class QQListView extends ListView {

    public boolean isOpen = false;
    // 屏幕宽度
    private int screenWidth;
    // 单个Item
    private ViewGroup itemView;
    // Item中的子ViewGroup
    private LinearLayout.LayoutParams itemLayoutParams;

    // 删除按钮的宽度
    private int menuWidth;

    // 判断是否滑动过
    private boolean swiped = false;

    // x与y是Item的点击坐标
    private int downX;
    private int downY;

    public QQListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QQListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取屏幕宽度，用作Item内容区的宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return onActionMove(ev);
            case MotionEvent.ACTION_UP:
               return onActionUp(ev);
        }
        // ACTION_DOWN also reaches the ListView's own handling, so its normal touch tracking
        // starts.
        return super.onTouchEvent(ev);
    }

    private void onActionDown(MotionEvent ev) {
        // 如果有删除按钮打开，先关闭
        if (swiped) {
            turnToNormal();
        }
        // 记录坐标
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        // 获取itemView：item所包含的ViewGroup
        itemView = (ViewGroup) getChildAt(pointToPosition(downX, downY)- getFirstVisiblePosition());
        try{
            // Rows must have a content child at index 0 with LinearLayout params and a menu child
            // at index 1 with a fixed pixel width.
            if (itemView == null || itemView.getChildAt(1) == null || itemView.getChildAt(0) == null) {
                return ;
            }
            // 获取删除按钮宽度
            menuWidth = itemView.getChildAt(1).getLayoutParams().width;
            // 将内容区宽度设为屏幕宽度
            itemLayoutParams = (LinearLayout.LayoutParams) itemView.getChildAt(0).getLayoutParams();
            itemLayoutParams.width = screenWidth;
            itemView.getChildAt(0).setLayoutParams(itemLayoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean onActionMove(MotionEvent ev) {
        int moveX = (int) ev.getX();
        int moveY = (int) ev.getY();

        if (itemLayoutParams == null || itemView == null) {
            return super.onTouchEvent(ev);
        }
        // 获取滑动距离
        int scrollX = moveX - downX;
        int scrollY = moveY - downY;
        // Moves that are at least as vertical as they are horizontal go to the ListView, so it
        // scrolls normally.
        if (Math.abs(scrollX) <= Math.abs(scrollY)) {
            return super.onTouchEvent(ev);
        }
        // 滑动方向向左，开始滑动
        if (moveX < downX) {
            // 向左滑动距离的一半
            int scrollXHalf = (moveX - downX)/2;
            // 滑动最大距离
            if (-scrollXHalf>=menuWidth){
                scrollXHalf = -menuWidth;
            }
            itemLayoutParams.leftMargin = scrollXHalf;
            itemView.getChildAt(0).setLayoutParams(itemLayoutParams);
        }
        // Right drags also return true, consuming the move without changing the margin.
        return true;
    }

    private boolean onActionUp(MotionEvent ev) {
        int upX = (int) ev.getX();
        int upY = (int) ev.getY();
        if (itemLayoutParams == null || itemView == null) {
            return super.onTouchEvent(ev);
        }
        // 如果删除按钮露出超过一半
        if (-itemLayoutParams.leftMargin >= menuWidth/2) {
            itemLayoutParams.leftMargin = -menuWidth;
            swiped = true;
            // 删除按钮完全显示
            isOpen = true;

        } else {
            turnToNormal();
        }
        // 更新删除按钮
        itemView.getChildAt(0).setLayoutParams(itemLayoutParams);
        //添加对点击事件的处理，若滑动距离很小，则认为是用户点击事件
        if (Math.abs(upX-downX) < 10 && Math.abs(upY-downY) < 10){
            int position = pointToPosition(upX, upY);
            performItemClick(this, position, getItemIdAtPosition(position));
        } else if (!swiped){
            return super.onTouchEvent(ev);
        }
        return true;
    }

    /**
     * 滑动后恢复方法
     */
    public void turnToNormal() {
        if (itemLayoutParams == null || itemView == null) return;

        itemLayoutParams.leftMargin = 0;
        itemView.getChildAt(0).setLayoutParams(itemLayoutParams);
        swiped = false;
    }
}
