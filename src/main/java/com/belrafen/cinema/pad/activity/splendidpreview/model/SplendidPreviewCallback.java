/*
 * Receives the outcome of preview requests: one success method per request type, and a shared
 * onFailed that carries the error text for either request.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.model;

import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;

public interface SplendidPreviewCallback {

    void onFailed(String errormsg);

    void getCategoryValueByIdSuccess(PreviewPlayListItemResult result);

    void getTraillerPlayUrlSuccess(TraillerPlayUrlResultNew result);
}
