package com.belrafen.cinema.pad.activity.persioncenter.view;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;

/**
 * Outcome of the profile update and of the photo upload, each with its own failure method.
 */
public interface PersonalInformationView {

    /**
     * 头像上传结果
     */
    void UpdatePersonalHeadImage(ResponseEntity responseEntity);

    /**
     * 个人信息修改结果
     */
    void UpdatePersonalInformation(ResponseEntity responseEntity);

    void updatePersonalHeadFailed(String message);

    void updatePersonalInformationFailed(String message);
}
