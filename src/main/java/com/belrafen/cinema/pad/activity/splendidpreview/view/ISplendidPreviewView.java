/*
 * Screen-side receiver for preview results: the presenter calls one success method per request,
 * and onFailed with the error text for either request.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.view;

import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;

public interface ISplendidPreviewView {

    void onFailed(String error);

    void getCategoryValueByIdSuccess(PreviewPlayListItemResult result);

    void getTraillerPlayUrlSuccess(TraillerPlayUrlResultNew result);
}
