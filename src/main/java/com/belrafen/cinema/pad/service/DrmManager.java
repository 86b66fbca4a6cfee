package com.belrafen.cinema.pad.service;

import android.content.Context;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

/**
 * DRM session for one protected title. The play token the server issued for the title is its
 * licence, and the content id names the stream of the chosen rate. Without both there is no
 * licence and nothing is handed to the player.
 */
public class DrmManager {

    private final String token;
    private final String contentId;

    public DrmManager(Context context, String token, String contentId) {
        this.token = token;
        this.contentId = contentId;
    }

    /**
     * @return the address the player opens for url, or null when the title has no licence
     */
    public String startVideo(String url, String contentType, String extras, int startPosition) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token) || TextUtils.isEmpty(contentId)) {
            BelrafenLogUtil.e("DrmManager", "no licence for content " + contentId);
            return null;
        }
        return url;
    }
}
