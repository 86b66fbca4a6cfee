/*
 * Receives the outcome of a model fetch, which is either the parsed GetModelsResult or an error
 * message.
 */
package com.belrafen.cinema.pad.activity.youngmodel.model;

import com.belrafen.cinema.pad.entity.youngmodel.GetModelsResult;

public interface YoungSelectModelCallback {
    void getYoungSelectModelSuccess(GetModelsResult result);
    void onFail(String error);
}
