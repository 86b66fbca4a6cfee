/*
 * Receives a sub-category page on success, or a failure with no detail.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.subclassify.SubClassifyResult;

public interface OnSubClassifyCallback {
    void getSubClassifyDataSuccess(SubClassifyResult subClassifyResult);

    void onFailed();
}
