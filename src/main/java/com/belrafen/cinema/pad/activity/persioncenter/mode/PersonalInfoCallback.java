/*
 * Relays a profile-field update response to an OnPersonalInformationListener. On success the
 * ResponseEntity goes to updatePersonalInformationSuccess; on failure the message goes to
 * onPersonalInformationFailure, so these outcomes stay apart from head-image ones.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class PersonalInfoCallback extends ObserverCallback<ResponseEntity> {
    final PersonalInformationModeImpl model;
    final OnPersonalInformationListener listener;

    PersonalInfoCallback(PersonalInformationModeImpl aModel, final OnPersonalInformationListener listener){
        model = aModel;
        this.listener  = listener;
    }

    @Override
    public void onSuccess(ResponseEntity mResult) {
        listener.updatePersonalInformationSuccess(mResult);
    }

    @Override
    public void onFailed(String message) {
        listener.onPersonalInformationFailure(message);
    }
}
