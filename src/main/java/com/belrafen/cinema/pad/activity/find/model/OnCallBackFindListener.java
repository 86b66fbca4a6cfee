/*
 * Receives the results of the find list and category type requests. Both kinds of failure come
 * through the single onFailure method.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;

public interface OnCallBackFindListener {
    void getFindListSuccess(SplendidEntityResult splendidEntityResult);

    void getFindTypeListSuccess(RenewCategoryTypeEntity renewCategoryTypeEntity);

    void onFailure();
}
