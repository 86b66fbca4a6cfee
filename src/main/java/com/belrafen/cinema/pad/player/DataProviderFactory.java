/*
 * Maps an int type to one of three provider subclasses, creating each lazily on first request and
 * returning that same instance on every later request, so state such as mDataSource and cancelGet
 * carries over between uses of a type. The lazy getters are not synchronized.
 */
package com.belrafen.cinema.pad.player;

/**
 * DataProvider 的生产工厂
 */
public class DataProviderFactory {

    private static HomeVideoDataProvider homeVideoProvider;
    private static PreviewDataProvider previewProvider;
    private static LiveDataProvider liveProvider;

    private static HomeVideoDataProvider getHomeVideoProvider() {
        if (homeVideoProvider == null) {
            homeVideoProvider = new HomeVideoDataProvider();
        }
        return homeVideoProvider;
    }

    private static PreviewDataProvider getPreviewProvider() {
        if (previewProvider == null) {
            previewProvider = new PreviewDataProvider();
        }
        return previewProvider;
    }
    private static LiveDataProvider getLiveProvider(){
        if(liveProvider ==null){
            liveProvider = new LiveDataProvider();
        }
        return liveProvider;
    }

    /**
     * Has no members and no retention or IntDef, so it does not limit which ints may be passed.
     */
    public @interface DataProviderType {
    }

    public static final int NULL_TYPE = 0;
    public static final int PREVUE_ID_TYPE = 1;
    public static final int MOVIE_ID_TYPE = 2;
    public static final int LIVE_TYPE = 3;

    /**
     * PREVUE_ID_TYPE gives the preview provider, MOVIE_ID_TYPE the home video provider and
     * LIVE_TYPE the live provider; NULL_TYPE and any unknown value return null, so callers must
     * check.
     */
    public static BelrafenDataProvider getDataProvider(@DataProviderType int type) {
        BelrafenDataProvider belrafenDataProvider;
        switch (type) {

            case PREVUE_ID_TYPE:
                belrafenDataProvider = getPreviewProvider();
                break;
            case MOVIE_ID_TYPE:
                belrafenDataProvider = getHomeVideoProvider();
                break;
            case LIVE_TYPE:
                belrafenDataProvider = getLiveProvider();
                break;
            case NULL_TYPE:
                default:
                belrafenDataProvider = null;
                break;
        }
        return belrafenDataProvider;
    }
}
