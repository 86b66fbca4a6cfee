/*
 * Single callback shared by every share started through UMShareUtils. It shows UMShareUtils'
 * current progress dialog when a share starts and closes it on cancel, error or success, reports
 * each outcome as a toast from the global context, and on success notifies
 * UMShareUtils.shareResultListener if one is set.
 */
package com.belrafen.cinema.pad.utils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

final class ShareListener
        implements UMShareListener {

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        SocializeUtils.safeCloseDialog(UMShareUtils.progressDialog);
        ToastUtil
                .showToast(PumpkinGlobal.getInstance().mContext.getString(R.string.share_cancel), 2000);

    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable arg1) {
        SocializeUtils.safeCloseDialog(UMShareUtils.progressDialog);
        // For the three WeChat targets a failure is explained by checking installation: installed
        // gives the generic failure text, otherwise the not-installed text.
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE || media == SHARE_MEDIA.WEIXIN_FAVORITE) {
            if (UMShareUtils.isWeChatAvailable(PumpkinGlobal.getInstance().mContext)) {
                ToastUtil
                        .showToast(PumpkinGlobal.getInstance().mContext
                                .getString(R.string.share_fail), 2000);
            } else {
                ToastUtil
                        .showToast(PumpkinGlobal.getInstance().mContext
                                .getString(R.string.pay_wx_check_noins_failed), 2000);
            }
        } else {
            ToastUtil
                    .showToast(
                            PumpkinGlobal.getInstance().mContext
                                    .getString(R.string.share_fail), 2000);
        }
    }

    @Override
    public void onResult(SHARE_MEDIA arg0) {

        // Unlike the other outcomes, the toast is posted before the dialog closes; the result
        // listener is called last and only when registered.
        ToastUtil
                .showToast(PumpkinGlobal.getInstance()
                        .mContext.getString(R.string.share_success), 2000);
        SocializeUtils.safeCloseDialog(UMShareUtils.progressDialog);
        if (UMShareUtils.shareResultListener != null) {
            UMShareUtils.shareResultListener.onUMResult();
        }

    }

    @Override
    public void onStart(SHARE_MEDIA arg0) {
        SocializeUtils.safeShowDialog(UMShareUtils.progressDialog);
    }
}
