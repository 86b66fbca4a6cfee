/*
 * Sits between the personal information view and PersonalInformationModeImpl. Both update methods
 * pass the page code and the payload to the model, with this presenter as the listener. The four
 * listener callbacks route each success or failure to its own view method. Only the model and view
 * from the constructor are held.
 */
package com.belrafen.cinema.pad.activity.persioncenter.presenter;

import com.belrafen.cinema.pad.activity.persioncenter.mode.OnPersonalInformationListener;
import com.belrafen.cinema.pad.activity.persioncenter.mode.PersonalInformatiionMode;
import com.belrafen.cinema.pad.activity.persioncenter.mode.PersonalInformationModeImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.PersonalInformationView;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.user.UserInfo;

import okhttp3.RequestBody;

/**
 * Passes profile and photo updates to PersonalInformationModeImpl and each outcome to the view.
 */
public class PersonalInformationPresenterImpl implements PersonalInformationPresenter, OnPersonalInformationListener {

    private PersonalInformatiionMode mode;
    private PersonalInformationView view;

    public PersonalInformationPresenterImpl(PersonalInformationView view) {
        // Each presenter builds its own model instead of receiving one.
        mode = new PersonalInformationModeImpl();
        this.view = view;
    }

    @Override
    public void UpdatePersonalInformation(String pageCode, UserInfo userInfo) {
        mode.UpdatePersonalInformation(pageCode, userInfo, this);
    }

    @Override
    public void UpdatePersonalHeadImage(String pageCode, RequestBody requestBody) {
        mode.UpdatePersonalHeadImage(pageCode, requestBody, this);
    }

    @Override
    public void updatePersonalInformationSuccess(ResponseEntity resultBean) {
        // The names cross over here: the listener's lower-case success method maps to the view's
        // upper-case UpdatePersonalInformation.
        view.UpdatePersonalInformation(resultBean);
    }

    @Override
    public void onPersonalInformationFailure(String msg) {
        view.updatePersonalInformationFailed(msg);
    }

    /**
     * Photo results are kept apart from profile results, so a failed upload is reported only
     * through updatePersonalHeadFailed.
     */
    @Override
    public void updatePersonalHeadImage(ResponseEntity resultBean) {
        view.UpdatePersonalHeadImage(resultBean);
    }

    @Override
    public void onPersonalHeadFailure(String msg) {
        view.updatePersonalHeadFailed(msg);
    }
}
