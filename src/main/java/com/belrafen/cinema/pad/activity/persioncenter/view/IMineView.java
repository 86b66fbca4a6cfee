package com.belrafen.cinema.pad.activity.persioncenter.view;

import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;

/**
 * Results of the person centre requests; each success method matches one presenter request.
 */
public interface IMineView {

    /**
     * 用户信息
     */
    void getUserInfoSuccess(UserResult result);

    /**
     * 用户积分
     */
    void getUserPointsSuccess(UserPointsResult result);

    /**
     * 联系我们配置
     */
    void getCustomerConfigSuccess(AboutMeResult result);

    /**
     * 国际会员信息
     */
    void getInternationalUserDataSuccess(UserResult result);

    void onFailed(String message);
}
