/*
 * Implements the profile-update contract by handing each call to RequestManager: update_user for
 * the fields and update_photo for the image body. Each request gets its own callback around the
 * given listener, and no state is held between calls.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;

import okhttp3.RequestBody;

public class PersonalInformationModeImpl implements PersonalInformatiionMode {

    @Override
    public void UpdatePersonalInformation(String userID, UserInfo requestEntity, final OnPersonalInformationListener monPersonalInformationListener) {
        RequestManager.update_user(userID, requestEntity, new PersonalInfoCallback(this,monPersonalInformationListener));
    }

    @Override
    public void UpdatePersonalHeadImage(String userID, RequestBody requestBody, final OnPersonalInformationListener monPersonalInformationListener) {
        RequestManager.update_photo(userID, requestBody, new PersonalHeadImageCallback(this,monPersonalInformationListener));
    }
}
