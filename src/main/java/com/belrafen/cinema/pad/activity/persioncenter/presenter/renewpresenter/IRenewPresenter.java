package com.belrafen.cinema.pad.activity.persioncenter.presenter.renewpresenter;

/**
 * Renewal requests; results reach the IRenewView.
 */
public interface IRenewPresenter {

    /**
     * 可购买的会员类型
     */
    void availableMemberType();

    /**
     * 会员类型下的套餐
     */
    void getRenewPayType(String pageCode, int platform, String channel, String productType, String memberType);

    /**
     * 续费二维码
     */
    void getRenewQRCode(String pageCode, int userId, String deviceId);
}
