package com.belrafen.cinema.pad.activity.main.presenter;

/**
 * Contract the main view calls; results come back through MainView callbacks.
 */
public interface MainPresenter {
    /**
     * 获取最新的CDN状态
     * @param env
     */
    void getDispatchCdnStatus(String env);

    /**
     * 新版本信息
     * @param version_code
     * @param apkType
     */
    void getNewApp(String env, int version_code,int apkType);
}
