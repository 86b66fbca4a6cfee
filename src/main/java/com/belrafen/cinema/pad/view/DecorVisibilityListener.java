/*
 * Keeps the host activity in full-screen mode while the subtitle popup is in use: every time the
 * system bars change visibility, it sets the hide flags on the activity's decor view again. The
 * window field gives it that activity.
 */
package com.belrafen.cinema.pad.view;

import android.os.Build;
import android.view.View;

class DecorVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final SubtitlePopupWindow window;

    DecorVisibilityListener(SubtitlePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int flag = 0;
        // API 19 and later add IMMERSIVE_STICKY, so swiped-in bars hide again on their own. Older
        // versions use LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= 19) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        window.activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }
}
