package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseGoPayWebPageListener;

class GoPayListener implements OnBaseGoPayWebPageListener {
    final NewWebViewActivity activity;

    GoPayListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public void goPayWebPage() {
        String user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
        RenewDialog renewDialog = new RenewDialog(activity, user_phone);
        // 续费弹窗会替换全局的去支付监听,关闭后换回本页的
        renewDialog.setOnDismissListener(dialog -> PumpkinBaseManager.getInstance().setOnGoPayWebPageListener(this));
        renewDialog.show(activity.getSupportFragmentManager(), "NewWeb");
    }
}
