/*
 * BaseEntity subclass whose content field holds one DiagnosisPlayEntity, without logic.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class DiagnosisPlayInfo extends BaseEntity{

    public DiagnosisPlayEntity content;
}
