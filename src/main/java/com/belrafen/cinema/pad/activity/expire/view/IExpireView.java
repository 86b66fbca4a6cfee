/*
 * Results the presenter delivers to the expiry screen: the list page, the trailer play URL, or a
 * failure of either request.
 */
package com.belrafen.cinema.pad.activity.expire.view;

import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;

public interface IExpireView {
    void getExpireListSuccess(ExpireResult result);

    void onFailure();

    void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result);
}
