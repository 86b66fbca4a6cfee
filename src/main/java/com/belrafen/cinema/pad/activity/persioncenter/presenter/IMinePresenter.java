package com.belrafen.cinema.pad.activity.persioncenter.presenter;

/**
 * Every request takes the page code sent as refer; results reach the IMineView.
 */
public interface IMinePresenter {

    void getUserInfo(String pageCode);

    void getUserPoints(String pageCode);

    void getCustomerConfig(String pageCode);

    void getInternationalUserData(String pageCode);

    /**
     * Reloads the user info so the new photo and profile are shown.
     */
    void updateUserPhoto(String pageCode);
}
