/*
 * Keeps the activity in full-screen immersive mode while the HDR window is in use. Whenever system
 * UI visibility changes, it writes a fixed set of full-screen flags back to the activity's decor
 * view and ignores the visibility value it receives.
 */
package com.belrafen.cinema.pad.view.player;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {

       final HdrPermissionWindow window;
       final Activity activity;

       ImmersiveUiListener(HdrPermissionWindow window, Activity activity){
           this.window = window;
           this.activity = activity;
       }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // From KitKat on, sticky immersive makes bars that were swiped in hide again on their
            // own; older versions fall back to low profile, which only dims the bars.
            final int FULL_SCREEN_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LOW_PROFILE; // no sticky immersive mode before KitKat

            activity.getWindow().getDecorView().setSystemUiVisibility(FULL_SCREEN_FLAGS);
        }
    }
