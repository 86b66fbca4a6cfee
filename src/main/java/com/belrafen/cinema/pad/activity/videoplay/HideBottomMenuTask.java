/*
 * Runnable that hands the parent ViewGroup of the projection listener's player view to
 * AppUtil.hideBottomUiMenu; ProScreenClickListener.onBackKey posts it to the UI thread.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;

//隐藏虚拟底部菜单
    class HideBottomMenuTask implements Runnable {
        final ProScreenClickListener listener;
        HideBottomMenuTask(ProScreenClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void run() {
            AppUtil.hideBottomUiMenu((ViewGroup) listener.activity.playerView.getParent());
        }
    }
