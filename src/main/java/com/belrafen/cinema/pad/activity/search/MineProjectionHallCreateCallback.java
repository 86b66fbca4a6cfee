/*
 * Handles the check for whether a screening hall may be created. Any success logs Q50 and opens
 * ChoiceMovieActivity with the hall screen's liveViewSource, without reading the entity. Failures
 * are ignored and show nothing.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.privatelive.IsCouldCreateHallEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class MineProjectionHallCreateCallback extends ObserverCallback<IsCouldCreateHallEntity> {
    final MineProjectionHallActivity activity;

    @Override
    public void onSuccess(IsCouldCreateHallEntity entity) {
        VCLogGlobal.getInstance().setActionLog("Q50");

        //跳转到选择影片页面去选择电影进行创建放映厅
        activity.startActivity(new Intent(activity, ChoiceMovieActivity.class).putExtra("LIVE_VIEW_SOURCE", activity.liveViewSource));
    }

    @Override
    public void onFailed(String message) {

    }

    MineProjectionHallCreateCallback(MineProjectionHallActivity activity) {
        this.activity = activity;
    }
}
