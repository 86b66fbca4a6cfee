package com.belrafen.cinema.pad.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.belrafen.cinema.pad.entity.live.ExpressionResult;

import java.util.List;

/**
 * 放映厅工具：表情列表与聊天区动画
 */
public class LiveUtils {

    /**
     * 表情列表（表情接口返回后保存）
     */
    public static List<ExpressionResult> emojiList;

    private static LiveUtils instance;

    private LiveUtils() {
    }

    public static synchronized LiveUtils getInstance() {
        if (instance == null) {
            instance = new LiveUtils();
        }
        return instance;
    }

    /**
     * 视图从左侧滑入
     */
    public void leftToRight(View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * 左右摇摆的动画，counts 为每秒摇摆次数，无限重复
     */
    public Animation shakeAnimation(int counts) {
        RotateAnimation animation = new RotateAnimation(-8f, 8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
