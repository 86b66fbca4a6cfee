/*
 * Loads the reminder background into the HdrCover from the response's source_image, passing
 * hdr_default for both drawable arguments. An empty url, a missing payload or a failed request
 * leaves the current image unchanged.
 */
package com.belrafen.cinema.pad.player.cover;

import android.text.TextUtils;

import com.belrafen.base.library.util.GlideUtil;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.player.HdrRemindEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * 提醒弹窗接口回调。
 */
class HdrRemindCallback extends ObserverCallback<HdrRemindEntity> {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HdrRemindCallback(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void onSuccess(HdrRemindEntity remindEntity) {
        if (remindEntity != null && remindEntity.getContent() != null && !TextUtils.isEmpty(remindEntity.getContent().getSource_image())) {
            GlideUtil.INSTANCE.loadUrl(cover.remindBgImage, remindEntity.getContent().getSource_image(), R.drawable.hdr_default, R.drawable.hdr_default);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
    }
}
