/*
 * Contract through which the find screen receives its list and category-type results, with
 * onFailure for an unsuccessful request.
 */
package com.belrafen.cinema.pad.activity.find.view;

import com.belrafen.cinema.pad.entity.shortmovie.RenewCategoryTypeEntity;
import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityResult;

public interface IFindView {

    void getFindListSuccess(SplendidEntityResult splendidListResult);

    void getFindTypeListSuccess(RenewCategoryTypeEntity renewCategoryType);

    void onFailure();
}
