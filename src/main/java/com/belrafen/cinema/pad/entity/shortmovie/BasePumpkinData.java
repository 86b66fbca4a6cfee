/*
 * Abstract base for playable items. It stores the PumpkinDataSource and supplies default answers
 * for the interface's type checks. Id, name, duration and movie type are left to subclasses.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public abstract   class BasePumpkinData extends BaseEntity implements PumpkinDataInterface{
    private static final String TAG = "HorizontalActivity - " + BasePumpkinData.class.getSimpleName();
    /**
     * 播放链接
     */
    private PumpkinDataSource dataSource;

    /**
     * 获取播放的链接
     */
    @Override
    public PumpkinDataSource getPumpkinDataSource() {
        return dataSource;
    }

    /**
     * Every movie type except 1 counts as a series, so types 0, 2 and 3 all return true.
     */
    @Override
    public boolean isSeries() {
        // 电影类型
        // 0电影，1预告添，2vip个人中心
        return getMovieType() != 1;
    }

    /**
     * Both small-video checks default to false, so a subclass must override them to report
     * small-video data.
     */
    @Override
    public boolean isSmallVideoData() {
        return false;
    }

    @Override
    public boolean isSmallVideoDataAndHasMovie() {
        return false;
    }

    public void setPumpkinDataSource(PumpkinDataSource dataSource) {
        BelrafenLogUtil.d(TAG, "更新 PumpkinDataSource ");
        this.dataSource = dataSource;
    }
}
