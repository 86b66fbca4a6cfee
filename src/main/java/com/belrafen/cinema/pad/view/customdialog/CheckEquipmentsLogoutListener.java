/*
 * Logs the user out once the logout dialog opened from the equipment check dialog is confirmed. It
 * stops the float player, deletes the session, history, favorites and stored user info, then
 * records logout logs. It stops PcdnManager's vod when P2P is enabled. Finally it opens
 * MultifunctionActivity and closes the dialog. Cancel does nothing.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 设备检查弹窗的退出登录监听
 */
class CheckEquipmentsLogoutListener implements LogoutDialog.OnLogoutListener {
    final CheckEquipmentsDialog dialog;

    CheckEquipmentsLogoutListener(CheckEquipmentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLogout() {
        FloatPlayerService.stopPlayService(dialog.getContext());
        //清除缓存和首选项记录
        OAuthManager.deleteSession();
        PumpkinGlobal.getInstance().vipStatus = 4;
        PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
        LoginUserManager.getInstance().headUrl = "";
        LoginUserManager.getInstance().setUserInfo(null);
        //SP信息删除
        SPUtils.getInstance().deleteData("USERINFO");
        UserInfoGlobal.getInstance().setUserId(0);
        UserInfoGlobal.getInstance().setPhone("");
        VCLogGlobal.getInstance().checkAndSend(true);
        PumpkinGlobal.getInstance().setCommonLog(4, "0");
        VCLogGlobal.getInstance().setActionLog("S4");

        if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
            PcdnManager.stop("vod");
        }

        // Starts the activity from the dialog's host context. FLAG_ACTIVITY_CLEAR_TOP closes the
        // activities above an existing MultifunctionActivity, and the extra names the page the
        // user came from.
        Intent intent = new Intent(dialog.hostContext, MultifunctionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FRON_PAGE", "CheckEquipmentsDialog");
        dialog.hostContext.startActivity(intent);
        // The dialog is dismissed only after the activity has been started.
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
    }
}
