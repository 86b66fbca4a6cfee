/*
 * When the page asks to pay, opens a renew dialog for the logged-in user's phone number. When that
 * dialog is dismissed, the activity's listeners are registered again.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoPayWebPageListener;

class GoPayListener implements OnBaseGoPayWebPageListener {
    final NewWebViewActivity activity;

    GoPayListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public void goPayWebPage() {
        // Requires a logged-in user: if getUserInfo() returns null, this line throws a
        // NullPointerException.
        String user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
        RenewDialog renewDialog = new RenewDialog(activity, user_phone);
        // 续费弹窗会替换全局的网页监听,关闭后重新注册本页的全部监听
        renewDialog.setOnDismissListener(dialog -> activity.registerListeners());
        renewDialog.show(activity.getSupportFragmentManager(), "NewWeb");
    }
}
