/*
 * Contract for updating a user's profile: one call sends UserInfo fields, the other sends an
 * okhttp RequestBody for the head image, and results come back through the listener.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.user.UserInfo;

import okhttp3.RequestBody;

public interface PersonalInformatiionMode {
    void UpdatePersonalInformation(String userID, UserInfo requestEntity,  final OnPersonalInformationListener monPersonalInformationListener);
    void UpdatePersonalHeadImage(String userID, RequestBody requestBody,  final OnPersonalInformationListener monPersonalInformationListener);
}
