/*
 * Receiver for the outcome of a category movie request: either a result or a failure.
 */
package com.belrafen.cinema.pad.activity.commonclassify.mode;

import com.belrafen.cinema.pad.entity.home.HomeResult;

public interface OnCallBackCommonClassifyListener {

    void onMovieClassifySuccess(HomeResult homeResult);

    void onFailure();
}
