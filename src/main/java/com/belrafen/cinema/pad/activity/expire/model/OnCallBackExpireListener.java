/*
 * Receives model results: one success method per request and one onFailure shared by both, which
 * doesn't say which request failed.
 */
package com.belrafen.cinema.pad.activity.expire.model;

import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public interface OnCallBackExpireListener {
    void getExpireListSuccess(ExpireResult result);
    void onFailure();

    void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result);
}
