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
        String user_phone = LoginUserManager.getInstance().getUserInfo().user_phone;
        new RenewDialog(activity, user_phone).show(activity.getSupportFragmentManager(), "NewWeb");
    }
}
