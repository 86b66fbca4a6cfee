/*
 * Receives the results of personal-center requests: one success method for each request type, each
 * taking the parsed result, and onFailed, which takes an error message.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;

public interface OnMineListener {
    void getUserInfoSuccess(UserResult result);
    void getUserPointsSuccess(UserPointsResult pointsResult);
    void getCustomerConfigSuccess(AboutMeResult result);
    void onGetInternationalDataSuccess(UserResult result);
    void onFailed(String msg);

}
