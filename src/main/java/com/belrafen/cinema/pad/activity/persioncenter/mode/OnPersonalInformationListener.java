/*
 * Receives the outcomes of the two profile updates, with a success and a failure method each for
 * the profile fields and the head image.
 */
package com.belrafen.cinema.pad.activity.persioncenter.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;

public interface OnPersonalInformationListener {
    void updatePersonalInformationSuccess(ResponseEntity resultBean);
    void onPersonalInformationFailure(String msg);
    void updatePersonalHeadImage(ResponseEntity resultBean);
    void onPersonalHeadFailure(String msg);
}
