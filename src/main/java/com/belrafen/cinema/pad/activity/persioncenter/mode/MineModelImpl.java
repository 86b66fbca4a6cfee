/*
 * Implements IMineModel by forwarding each call to a matching RequestManager request. The caller's
 * OnMineListener is wrapped in a new callback for each request, and that callback routes the
 * result back to it. No state is kept between calls, so they may be made in any order, and each
 * result arrives through its own callback.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.network.RequestManager;

public class MineModelImpl implements IMineModel {

    @Override
    public void getUserInfo(String userId, final OnMineListener listener) {
        RequestManager.user(userId, new UserInfoCallback(this,listener));
    }

    @Override
    public void getUserPoints(String userId, final OnMineListener listener) {
        RequestManager.get_user_seed(userId, new UserPointsCallback(this, listener));
    }

    @Override
    public void getCustomerConfig(String userId, final OnMineListener listener) {
        RequestManager.get_customer_config(userId, new CustomerConfigCallback(this, listener));
    }

    @Override
    public void getInternationalUserData(String code, final OnMineListener listener) {
        RequestManager.get_international_user(new InternationalUserCallback(this, listener));
    }
}
