/*
 * Relays a head-image upload response to an OnPersonalInformationListener. On success the
 * ResponseEntity goes to updatePersonalHeadImage; on failure the message goes to
 * onPersonalHeadFailure, so image outcomes stay apart from profile-field outcomes.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PersonalHeadImageCallback extends ObserverCallback<ResponseEntity> {
    final PersonalInformationModeImpl model;
    final OnPersonalInformationListener listener;

    PersonalHeadImageCallback(PersonalInformationModeImpl aModel, final OnPersonalInformationListener listener){
        model = aModel;
        this.listener  = listener;
    }


    @Override
    public void onSuccess(ResponseEntity mResult) {
        listener.updatePersonalHeadImage(mResult);
    }

    @Override
    public void onFailed(String message) {
        listener.onPersonalHeadFailure(message);
    }
}
