/*
 * Converts density-independent sizes to pixels and switches an Activity window between full screen
 * and normal display. The hide helper hides whichever action bar the Activity has, sets
 * FLAG_FULLSCREEN and applies immersive sticky system UI flags, and the show helper reverses those
 * steps. The window helpers ignore a null Activity or View.
 */
package cn.tortetec.exoplayer.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Unit conversion and full-screen helpers for the player screens.
 */
public class AppUtil {

    /**
     * The HIDE flags remove the bars, and the LAYOUT flags let content draw under them so the
     * layout does not jump when they return. IMMERSIVE_STICKY shows swiped-in bars briefly and
     * hides them again without clearing the flags.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px instead of 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity makes the result follow the user's font size setting as well as screen
        // density.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 隐藏虚拟按键和状态栏，view所在窗口进入沉浸式全屏
     */
    public static void hideBottomUiMenu(View view) {
        if (view != null) {
            view.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public static void hideBottomUIMenu(Activity activity) {
        if (activity != null) {
            hideBottomUiMenu(activity.getWindow().getDecorView());
        }
    }

    /**
     * 隐藏标题栏和虚拟按键
     */
    public static void hideActionBarAndBottomUiMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        // Checked first, because an AppCompatActivity shows its bar through the support action
        // bar.
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        } else {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu(activity);
    }

    /**
     * 显示标题栏和虚拟按键
     */
    public static void showActionBarAndBottomUiMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        } else {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag that hideBottomUiMenu set.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
