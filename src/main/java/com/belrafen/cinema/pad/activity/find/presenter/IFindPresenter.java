/*
 * Requests the find list screen makes of its presenter: load a page of videos, load category types
 * and submit a play log.
 */
package com.belrafen.cinema.pad.activity.find.presenter;

import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;

public interface IFindPresenter {
    void loadFindList(String recordSum, int startRecord, int typePosition);
    void loadFindTypeList(String sortType);
    void submitPlayShortLog(String i, SplendidEntityRespon splendidEntityRespon);
}
