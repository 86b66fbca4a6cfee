/*
 * Carries out a confirmed logout from the expiry screen: it dismisses the dialog, deletes the
 * OAuth session, sets vipStatus to 4, deletes all history and favorites, clears the stored user
 * info and flushes the logs. Then it stops the vod P2P service when enabled, opens
 * MultifunctionActivity and finishes the current activity. Cancelling does nothing.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.LogoutDialog;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class ExpireLogoutListener implements LogoutDialog.OnLogoutListener {
    final LogoutDialog dialog;
    final NewExpireActivity activity;
    ExpireLogoutListener(NewExpireActivity activityArg, LogoutDialog dialogArg) {
        activity = activityArg;
        dialog = dialogArg;
    }

    @Override
    public void onLogout() {
        dialog.dismiss();
        PumpkinAppGlobal.isGetDispatchCdn = false;
        OAuthManager.deleteSession();
        //重置vip状态
        PumpkinGlobal.getInstance().vipStatus = 4;
        //删除所有播放记录
        PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        LoginUserManager.getInstance().headUrl = "";
        LoginUserManager.getInstance().setUserInfo(null);
        SPUtils.getInstance().deleteData("USERINFO");
        VCLogGlobal.getInstance().checkAndSend(true);
        // The message is posted one second ahead, while finish() runs at once below, so the
        // handler gets it after the activity has been asked to finish.
        activity.messageHandler.sendEmptyMessageDelayed(100003, 1000);
        PumpkinGlobal.getInstance().setCommonLog(4, "0");
        VCLogGlobal.getInstance().setActionLog("S4");
        // The stop runs only when P2P_ENABLED is exactly 1.
        if(PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
            PcdnManager.stop("vod");
        }
        Intent intent = new Intent(activity, MultifunctionActivity.class);
        // With CLEAR_TOP, an existing MultifunctionActivity in the task is brought forward and the
        // activities above it are closed, rather than a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
