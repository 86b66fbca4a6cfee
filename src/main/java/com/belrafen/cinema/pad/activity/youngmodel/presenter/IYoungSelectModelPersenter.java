/*
 * Presenter contract that starts loading the young-mode model data for a uuid.
 */
package com.belrafen.cinema.pad.activity.youngmodel.presenter;

public interface IYoungSelectModelPersenter {
    void getYoungSelectModelData(String uuid);
}
