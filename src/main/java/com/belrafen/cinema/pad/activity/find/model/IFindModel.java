/*
 * Contract for the find list model: loading a page of short videos, loading category types and
 * submitting a play log for one entry.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;

public interface IFindModel {
    void loadFindDataList(String recordSum, int startRecord, int typePosition, OnCallBackFindListener onCallBackIListener);
    void loadFindTypeDataList(String sortType, OnCallBackFindListener onCallBackIListener);
    void submitPlayShortLog(String i, SplendidEntityRespon splendidEntityRespon);
}
