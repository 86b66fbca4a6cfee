/*
 * On dialog dismissal, logs an action code chosen by comparing price with seeds, then resumes
 * VodPlayActivity playback if its player manager and view both exist.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.DialogInterface;
import android.view.ViewGroup;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.belrafen.vclog.VCLogGlobal;

// 弹窗消失时记录日志并恢复播放
class VodDismissLogListener  implements DialogInterface.OnDismissListener{
    final VodPlayActivity activity;

    VodDismissLogListener(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // A price equal to the seed count counts as enough; for example, seedPrice 10 and seedNum
        // 10 logs "B40", while seedNum 9 logs "B42".
        if (activity.seedPrice <= activity.seedNum){
            VCLogGlobal.getInstance().setActionLog("B40");
        }else{
            VCLogGlobal.getInstance().setActionLog("B42");
        }

        if (activity.exoPlayerManager != null && activity.exoPlayerView != null) {
            activity.paused = false;
            activity.exoPlayerManager.onResume();
            activity.exoPlayerManager.onStart();
            // The bottom UI is hidden on the player view's parent, which is why the view must be
            // non-null here.
            AppUtil.hideBottomUiMenu((ViewGroup) activity.exoPlayerView.getParent());
        }
    }
}
