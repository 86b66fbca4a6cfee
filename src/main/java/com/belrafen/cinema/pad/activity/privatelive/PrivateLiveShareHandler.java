package com.belrafen.cinema.pad.activity.privatelive;

import android.app.Activity;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.PrivateLiveShareDialog;

class PrivateLiveShareHandler extends PrivateLiveShareDialog {

    final PrivateLiveActivity activity2;

    PrivateLiveShareHandler(PrivateLiveActivity activity, Activity context) {
        super(context);
        activity2 = activity;
    }

    @Override
    public void share(int type) {
        activity2.shareType = type;
        // A null movieId is sent as an empty string.
        String movieId = activity2.movieId == null ? "" : activity2.movieId;
        //请求分享密令接口
        activity2.mPresenter.getInviteKey(activity2.channelId, movieId, activity2.shareType);
        if (type == 5) {
            VCLogGlobal.getInstance().setActionLog("FY22");
            dismiss();
        } else if (type == 4) {
            activity2.mPresenter.getInternalShareLink(activity2.channelId);
            VCLogGlobal.getInstance().setActionLog("FY19");
        } else if (type == 1) {
            dismiss();
            VCLogGlobal.getInstance().setActionLog("FY17");
        } else if (type == 2) {
            VCLogGlobal.getInstance().setActionLog("FY18");
            dismiss();
        }
    }
}
