/*
 * Model contract that fetches young-mode model data for a uuid and reports the outcome through the
 * given callback.
 */
package com.belrafen.cinema.pad.activity.youngmodel.model;

public interface IYoungSelectModelModel {
    void getYoungSelectModelData(String uuid, YoungSelectModelCallback callback);
}
