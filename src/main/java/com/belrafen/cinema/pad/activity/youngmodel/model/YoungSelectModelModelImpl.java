/*
 * Fetches the model list by calling RequestManager.get_models with the uuid. The caller's callback
 * is wrapped in GetModelsObserverCallback, so the network result comes back as
 * YoungSelectModelCallback calls.
 */
package com.belrafen.cinema.pad.activity.youngmodel.model;

import com.belrafen.cinema.pad.network.RequestManager;

public class YoungSelectModelModelImpl implements IYoungSelectModelModel{

    @Override
    public void getYoungSelectModelData(String uuid ,YoungSelectModelCallback callback) {

        RequestManager.get_models(uuid, new GetModelsObserverCallback(this,callback));
    }


}
