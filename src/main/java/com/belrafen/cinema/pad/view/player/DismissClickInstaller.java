/*
 * Runnable that, when run, attaches a click listener to the popup's decor view, so that a tap
 * anywhere on the popup dismisses the window.
 */
package com.belrafen.cinema.pad.view.player;

import android.view.View;

/**
 * 用于安装点击事件
 */
class DismissClickInstaller implements Runnable {

    final HdrPermissionWindow window;

    DismissClickInstaller(HdrPermissionWindow window){
        this.window = window;
    }

    @Override
    public void run() {
        View popBg = (View)window.readDecorView();
        if(popBg!=null) popBg.setOnClickListener(new DismissClickListener(this));
    }
}
