/*
 * Full-screen popup whose content slides in from the right edge, shows an image loaded from a URL,
 * and later slides out again. show starts the enter animation, displays the window, posts a task
 * that after 600 ms lets taps on the popup's decor view dismiss it, and restarts a 3-second
 * countdown that also dismisses. dismiss only starts the 400 ms exit animation and sets a flag. A
 * task posted 400 ms later does the real PopupWindow dismissal and clears the flag, so outside
 * touches, taps and the timer all share one guarded path.
 */
package com.belrafen.cinema.pad.view.player;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.library.util.GlideUtil;
import com.belrafen.cinema.pad.R;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Desc: (HDR)PermissionWindow
 */


public class HdrPermissionWindow extends PopupWindow {
    private static final String TAG = "HdrPermissionWindow_tag";

    private Activity activity;
    private RelativeLayout rightLayout;
    private LayoutInflater inflater;
    private ImageView imageView;
    private CountDownTimer autoDismissTimer;
    private View contentView;
    private int startX = 0;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private boolean dismissing;
    /**
     * Bound to the looper of the thread that builds the window; only posted Runnables matter,
     * because handleMessage ignores every message.
     */
    private WindowHandler handler = new WindowHandler(this);

    public HdrPermissionWindow(Activity activity) {
        init(activity);
    }

    private void setupLayout(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(this,activity));
        rightLayout = contentView.findViewById(R.id.layout_right);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        // The right panel takes a third of the screen width; for example, a 1920 px screen gives
        // 640 px.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 3;
        rightLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Further requests are ignored while the exit animation runs, until hideWindow clears the
        // flag.
        if (dismissing){
            return;
        }

        this.dismissing = true;
        exitAnimator.start();
        // The delay equals the length of the exit animation, so the window closes once the content
        // has slid off screen.
        handler.postDelayed(new ForceDismissTask(this), 400);
    }

    public void init(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.hdr_permission_vertical, null);
        imageView = contentView.findViewById(R.id.iv_hdr_permission_vertical);
        setContentView(contentView);

        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setTouchInterceptor(new TouchOutsideDismissListener(this));
        update();
        setupLayout(activity);
        initAnimations(activity);
    }

    public void loadData(String url) {
        GlideUtil.INSTANCE.loadUrl(imageView,url);
    }

    public void show(View parent) {
        if (isShowing()) {
            return;
        }
        if (enterAnimator != null){
            enterAnimator.start();
        }
        showAtLocation(parent, Gravity.CENTER_VERTICAL, 0, 0);
        // Before this delay ends, taps on the popup itself do not dismiss it; if the decor view
        // can't be read, they never do.
        handler.postDelayed(new DismissClickInstaller(this), 600);
        restartAutoDismissTimer();
    }

    private void initAnimations(Activity activity) {
        BelrafenLogUtil.d(TAG, "initAnim " + ScreenUtils.getScreenWidth(activity) + "， " + startX);
        // Enter moves from the screen width to startX (0), so the content starts fully past the
        // right edge; exit runs the same range in reverse.
        enterAnimator = ObjectAnimator.ofFloat(contentView, "translationX", ScreenUtils.getScreenWidth(activity), startX);
        enterAnimator.setDuration(400);
        exitAnimator = ObjectAnimator.ofFloat(contentView, "translationX", startX, ScreenUtils.getScreenWidth(activity));
        exitAnimator.setDuration(400);
    }

    final void hideWindow() {
        // Calls PopupWindow's own dismiss, which skips the animated override, then re-arms dismiss
        // for the next show.
        super.dismiss();
        dismissing = false;
    }

    private class WindowHandler extends Handler {
        private WeakReference<HdrPermissionWindow> windowRef;

        private WindowHandler(HdrPermissionWindow popRoot) {
            windowRef = new WeakReference<>(popRoot);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    private void restartAutoDismissTimer() {
        BelrafenLogUtil.d(TAG, "重新倒计时 关闭切换清晰度窗口。。。");
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }
        // Any earlier countdown is cancelled first, so only one timer can fire; the ticks every
        // 1000 ms do nothing, and the finish comes after 3000 ms.
        autoDismissTimer = new AutoDismissTimer(this, 3000, 1000).start();
    }

    /**
     * 获取decorView
     */
    final Object readDecorView() {
        try {
            // Reads the private mDecorView field of the direct superclass, PopupWindow here, by
            // reflection; any failure is logged and null is returned.
            Field mDecorView = this.getClass().getSuperclass().getDeclaredField("mDecorView");
            mDecorView.setAccessible(true);
            return mDecorView.get(this);
        } catch (Exception e) {
            BelrafenLogUtil.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }
}
