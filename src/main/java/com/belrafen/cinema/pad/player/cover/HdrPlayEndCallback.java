/*
 * Fills the HdrCover's upgrade prompt from the play-end response: the image, the title and the
 * button text on two views, then makes the upgrade text visible. A null button text or title falls
 * back to fixed defaults. A null entity or content leaves every view untouched, and a failed
 * request is ignored.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

import com.belrafen.base.library.util.GlideUtil;
import com.belrafen.cinema.pad.entity.player.HdrRemindPlayEndEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 播放结束-提醒升级弹窗接口回调。
 */
class HdrPlayEndCallback extends ObserverCallback<HdrRemindPlayEndEntity> {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HdrPlayEndCallback(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void onSuccess(HdrRemindPlayEndEntity remindEntity) {
        if (remindEntity != null && remindEntity.getContent() != null) {
            GlideUtil.INSTANCE.loadUrl(cover.vipPermissionImage, remindEntity.getContent().getSource_image(), 0, 0);
            cover.vipPermissionUpdateText.setText(remindEntity.getContent().getButton_text() != null ? remindEntity.getContent().getButton_text() : "开通极享会员");
            cover.titleText.setText(remindEntity.getContent().getTitle() != null ? remindEntity.getContent().getTitle() : "开通极享会员 立享以下特权");
            cover.updateHdrVipText.setText(remindEntity.getContent().getButton_text() != null ? remindEntity.getContent().getButton_text() : "开通极享会员");
            // The upgrade text becomes visible only when content arrives, so an empty or failed
            // response keeps its earlier visibility.
            cover.updateHdrVipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
    }
}
