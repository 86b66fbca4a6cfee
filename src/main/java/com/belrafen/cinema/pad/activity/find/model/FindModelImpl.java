/*
 * Implements IFindModel for the find list screen. Each method starts a RequestManager request and
 * attaches a callback that reports to the given listener. submitPlayShortLog takes no listener, so
 * its outcome never reaches the caller.
 */
package com.belrafen.cinema.pad.activity.find.model;

import com.belrafen.cinema.pad.entity.shortmovie.SplendidEntityRespon;
import com.belrafen.cinema.pad.network.RequestManager;

public class FindModelImpl implements IFindModel {
    @Override
    public void loadFindDataList(String type, int startRecord, int recordSum, final OnCallBackFindListener onCallBackIListener) {
        RequestManager.get_short_video(type, startRecord, recordSum, new FindListCallback(this, onCallBackIListener));
    }

    @Override
    public void loadFindTypeDataList(String sortType, final OnCallBackFindListener onCallBackIListener) {
        RequestManager.getFindTypeList(sortType, new FindTypeListCallback(this, onCallBackIListener));
    }

    @Override
    public void submitPlayShortLog(String currentPosition, SplendidEntityRespon splendidEntityRespon) {
        RequestManager.add_short_video_play_log(currentPosition, splendidEntityRespon, new PlayShortLogCallback(this));
    }

}
