package com.belrafen.cinema.pad.activity.persioncenter.presenter;

import com.belrafen.cinema.pad.entity.user.UserInfo;

import okhttp3.RequestBody;

/**
 * Profile update and photo upload; the page code is sent as refer.
 */
public interface PersonalInformationPresenter {

    void UpdatePersonalInformation(String pageCode, UserInfo userInfo);

    void UpdatePersonalHeadImage(String pageCode, RequestBody requestBody);
}
