/*
 * Listener that puts the activity back into full screen each time the system UI visibility
 * changes. The flags hide the navigation and status bars while keeping the layout stable behind
 * them.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Re-applies the full-screen flags to the activity whenever the system bars come back.
 */
class HideNavigationBarListener implements View.OnSystemUiVisibilityChangeListener {
    final BaseInputDialog dialog;
    final Activity activity;

    HideNavigationBarListener(BaseInputDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // The visibility argument is ignored; the same flags are applied on every change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // From KitKat on, sticky immersive mode lets swiped-in bars hide again by themselves;
        // older versions only dim the bars with low profile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        // Applied to the activity's decor view, not the dialog's own window.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
