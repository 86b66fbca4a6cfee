/*
 * Adapts the network callback for a category-value request to the preview callback. A successful
 * PreviewPlayListItemResult goes unchanged to getCategoryValueByIdSuccess, and an error message
 * goes unchanged to onFailed.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.model;

import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class CategoryValueCallback extends ObserverCallback<PreviewPlayListItemResult> {
    /**
     * Stored by the constructor but not read by either callback method.
     */
    final SplendidPreviewModelImpl model;
    final SplendidPreviewCallback callback;

    CategoryValueCallback(SplendidPreviewModelImpl model, SplendidPreviewCallback splendidPreviewCallback) {
        this.model = model;
        this.callback = splendidPreviewCallback;

    }

    @Override
    public void onSuccess(PreviewPlayListItemResult result) {
        callback.getCategoryValueByIdSuccess(result);

    }

    @Override
    public void onFailed(String errorMsg) {
        callback.onFailed(errorMsg);
    }
}
