/*
 * Stores the description from the not-supported-HDR response under the NOT_SUPPORT_HDR_PIC_CACHE
 * preference key.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.videodetail.NotSupportHdrEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class HdrSupportCallback extends ObserverCallback<NotSupportHdrEntity> {
    final PlayActivityNewPlayer player;

    HdrSupportCallback(PlayActivityNewPlayer player) {
        this.player = player;
    }

    /**
     * Failures are ignored, which leaves any earlier cached value in place.
     */
    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onSuccess(NotSupportHdrEntity entity) {
        // A null entity, null content or empty description also leaves the stored value unchanged.
        if (entity != null && entity.getContent() != null && !TextUtils.isEmpty(entity.getContent().getDesc())) {
            SPUtils.getInstance().saveString("NOT_SUPPORT_HDR_PIC_CACHE", entity.getContent().getDesc());
        }

    }
}
