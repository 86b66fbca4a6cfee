/*
 * Attaches a KeyboardLayoutListener to an activity's decor view so global layout changes can be
 * turned into show and hide keyboard callbacks with a height. setListener is the entry point: it
 * builds the instance, which registers the layout listener in its constructor, then stores the
 * caller's callback in the package-visible listener field.
 */
package com.belrafen.cinema.pad.utils;

import android.app.Activity;
import android.view.View;

/**
 * 获取软键盘的状态，面板开启还是关闭
 */
public class SoftKeyBoardListener {
    //Activity的根视图
    View decorView;
    int keyBoardHeight;
    //软键盘状态监听
    OnSoftKeyBoardChangeListener listener;

    //定义软键盘状态接口
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    //提供设置外部接口的方法；Activty调用的方法，供外部使用
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }


    // 获取Activity的根视图，并监听其布局变化
    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    //设置外部接口监听
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }
}
