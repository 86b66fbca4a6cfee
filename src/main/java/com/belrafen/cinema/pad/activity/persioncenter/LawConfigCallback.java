/*
 * Caches the fetched legal-system configuration locally: on success the content object is
 * serialized to JSON with Gson and saved as a string under the LOCAL_LAW_CONFIG key through
 * SPUtils. A failure does nothing.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.live.LawSystemResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class LawConfigCallback extends ObserverCallback<LawSystemResult> {

    final MineFragment outerFragment;

    LawConfigCallback(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onSuccess(LawSystemResult result) {
        LawSystemResult.LawSystemConfig content = result.content;
        String configStr = new Gson().toJson(content);
        SPUtils.getInstance().saveString("LOCAL_LAW_CONFIG", configStr);
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
