/*
 * Serializable holder carrying one string field, play_url, with no logic.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import java.io.Serializable;

public class DiagnosisPlayEntity implements Serializable{

    public String play_url;
}
