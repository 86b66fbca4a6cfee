/*
 * Extends the player's DataSource with what the providers need before playback: movie and play
 * ids, the chosen rate, a default play URL, and an Aliyun secret video id with its play auth key.
 * HomeVideoDataProvider fills these from the selected rate entry, and both it and LiveDataProvider
 * use a non-empty secret video id to pass that id through setTag and the auth key through
 * setExtraStr. The String getters return "" instead of null.
 */
package com.belrafen.cinema.pad.player;

import com.belrafen.base.player.entity.DataSource;

public class DataSourcePad extends DataSource {


    private int movieId;


    /**
     * Starts false and changes only through setDataSourceComplete.
     */
    private boolean dataSourceComplete = false;//是否第二步完结

    public boolean isSeries;


    private String rate;


    private String aliyunSecretVideoId;

    public String defaultPlayUrl;

    public void updateAliParams(String playerKeyId){

    }


    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    /**
     * Public and also exposed through getPlayId; HomeVideoDataProvider sends it with the play URL
     * request.
     */
    public int playId;




    public String getDefaultPlayUrl() {
        return defaultPlayUrl == null ? "" : defaultPlayUrl;
    }

    public void setDefaultPlayUrl(String defaultPlayUrl) {
        this.defaultPlayUrl = defaultPlayUrl;
    }

    public String getAliyun_secret_video_id() {
        return aliyunSecretVideoId == null ? "" : aliyunSecretVideoId;
    }

    public void setAliyun_secret_video_id(String aliyun_secret_video_id) {
        this.aliyunSecretVideoId = aliyun_secret_video_id;
    }


    private String playAuthKey;

    public String getPlay_auth_key() {
        return playAuthKey == null ? "" : playAuthKey;

    }


    public void setPlay_auth_key(String play_auth_key) {
        this.playAuthKey = play_auth_key;
    }

    public boolean isDataSourceComplete() {
        return dataSourceComplete;
    }

    public void setDataSourceComplete(boolean dataSourceComplete) {
        this.dataSourceComplete = dataSourceComplete;
    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }



    @Override
    public void setData(String data) {
        //data  是人为添加的播放完整地址
        super.setData(data);
    }


    public String getRate() {
        return rate == null ? "" : rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isSeries() {
        // isSeries is also a public field, so it can be changed without setSeries.
        return isSeries;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }
}
