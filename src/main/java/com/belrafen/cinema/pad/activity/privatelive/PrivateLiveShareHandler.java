/*
 * Share dialog that, for any chosen share type, stores the type on the activity and asks the
 * presenter for an invite key. Types 1, 2 and 5 then log an action and close the dialog. Type 4
 * also requests an internal share link and leaves the dialog open.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import android.app.Activity;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.PrivateLiveShareDialog;

class PrivateLiveShareHandler extends PrivateLiveShareDialog {

    final PrivateLiveActivity activity;

    PrivateLiveShareHandler(PrivateLiveActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void share(int type) {
        activity.shareType = type;
        // A null movie id is sent as an empty string.
        String movieId = activity.movieId == null ? "" : activity.movieId;
        //请求分享密令接口
        activity.mPresenter.getInviteKey(activity.channelId, movieId, activity.shareType);
        if (type == 5) {
            VCLogGlobal.getInstance().setActionLog("FY22");
            dismiss();
        } else if (type == 4) {
            activity.mPresenter.getInternalShareLink(activity.channelId);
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
