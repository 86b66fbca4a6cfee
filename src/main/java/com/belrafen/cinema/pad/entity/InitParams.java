/*
 * Serializable set of arguments for opening a movie. It holds movie, season and series ids, type,
 * episode number and download state. It also holds diagnosis mode with its URL and Android Bundle,
 * trailer and seed-movie data, a seek position and a shake flag. Each constructor fills only its
 * own subset and leaves the rest at Java defaults, so new InitParams(42, 1) yields season 0,
 * series 0 and a null trailer id. Only setTrailerId, setMovieSeriesId, setNeed_seed_number_str and
 * setSeed_movie_status_int return this, so those four are the only setters that can be chained
 * after a constructor.
 */
package com.belrafen.cinema.pad.entity;

import android.os.Bundle;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import java.io.Serializable;

/**
 * 参数传递的bean
 */

public class InitParams implements Serializable {

    /**
     * 电影id
     */
    private int movieId;

    /**
     * 电影季id
     */
    private int movieSeasonId;

    /**
     * 电影剧集id
     */
    private int movieSeriesId;

    /**
     * 电影类型  0为电影，1为集锦，2为综艺
     */
    private int movieType;

    /**
     * 电影集数
     */
    private int movieNum;

    /**
     * Passed in by the six- and nine-argument constructors; it stays 0 when any other constructor
     * is used.
     */
    private int movieDownloadState;

    /**
     * Set together with diagnosisUrl and bundle by the three-argument constructor, which leaves
     * every movie id at 0.
     */
    private boolean diagnosisMode;

    private Bundle bundle;

    private String diagnosisUrl;

    /**
     * '电影播放seek位置'
     */
    private int play_length;

    private boolean isShakeMovie;

    private String trailerId;

    private String need_seed_number_str;

    /**
     * Read by isSmallVideo, where only the value 1 marks a seed movie.
     */
    private int seed_movie_status_int;

    /**
     * Leaves every field at its default so the caller sets only what it needs.
     */
    public InitParams() {
    }


    public InitParams(int movieId, int movieType) {
        this.movieId = movieId;
        this.movieType = movieType;
    }

    public InitParams(boolean diagnosisMode, String diagnosisUrl, Bundle bundle) {
        this.diagnosisMode = diagnosisMode;
        this.diagnosisUrl = diagnosisUrl;
        this.bundle = bundle;
    }

    /**
     * Takes the same movie fields as the nine-argument form but no trailer or seed data, so
     * isSmallVideo returns false.
     */
    public InitParams(int movieId, int movieSeasonId, int movieSeriesId, int movieType, int movieNum,int downloadState) {
        this.movieId = movieId;
        this.movieSeasonId = movieSeasonId;
        this.movieSeriesId = movieSeriesId;
        this.movieType = movieType;
        this.movieNum = movieNum;
        this.movieDownloadState=downloadState;
    }


    /**
     * 构造方法
     * @param trailer_id_int            预告片id
     * @param need_seed_number_str      求片提示种子影片数量
     * @param seed_movie_status_int     0:正常电影,1:种子影片
     */
    public InitParams(String trailer_id_int, String need_seed_number_str ,int seed_movie_status_int ,
                      int movieId,int movieSeasonId,int movieSeriesId,int movieType,int movieNum,
                      int downloadStatus) {
        // Logs the three ids before any field is assigned, so the log shows the arguments exactly
        // as passed.
        BelrafenLogUtil.d("nihao","---InitParams  movieId--->"+movieId+"---movieSeasonId--->"+movieSeasonId+"---movieSeriesId--->"+movieSeriesId);
        this.movieId = movieId;
        this.movieSeasonId = movieSeasonId;
        this.movieSeriesId = movieSeriesId;
        this.movieType = movieType;
        this.movieNum = movieNum;
        this.movieDownloadState=downloadStatus;
        // trailer_id_int is a String and is stored unchanged as trailerId.
        this.trailerId = trailer_id_int;
        this.need_seed_number_str = need_seed_number_str;
        this.seed_movie_status_int = seed_movie_status_int;
    }

    public int getMovieId() {
        return movieId;
    }

    /**
     * Returns this so the call can be chained, as in new InitParams(id, type).setTrailerId(t).
     */
    public InitParams setTrailerId(String trailerId) {
        this.trailerId = trailerId;
        return this;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public int getMovieSeasonId() {
        return movieSeasonId;
    }

    public void setMovieSeasonId(int movieSeasonId) {
        this.movieSeasonId = movieSeasonId;
    }

    public int getMovieSeriesId() {
        return movieSeriesId;
    }

    /**
     * Chainable like setTrailerId, unlike the void setters for movie id, season and type.
     */
    public InitParams setMovieSeriesId(int movieSeriesId) {
        this.movieSeriesId = movieSeriesId;
        return this;
    }

    public int getMovieType() {
        return movieType;
    }

    public void setMovieType(int movieType) {
        this.movieType = movieType;
    }

    public int getMovieNum() {
        return movieNum;
    }

    public void setMovieNum(int movieNum) {
        this.movieNum = movieNum;
    }

    public int getMovieDownloadState() {
        return movieDownloadState;
    }

    public void setMovieDownloadState(int movieDownloadState) {
        this.movieDownloadState = movieDownloadState;
    }

    public boolean isDiagnosisMode() {
        return diagnosisMode;
    }

    public void setDiagnosisMode(boolean diagnosisMode) {
        this.diagnosisMode = diagnosisMode;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getDiagnosisUrl() {
        return diagnosisUrl;
    }

    public void setDiagnosisUrl(String diagnosisUrl) {
        this.diagnosisUrl = diagnosisUrl;
    }

    public String getNeed_seed_number_str() {
        return need_seed_number_str;
    }

    public InitParams setNeed_seed_number_str(String need_seed_number_str) {
        this.need_seed_number_str = need_seed_number_str;
        return this;
    }

    /**
     * 判断是否是 种子影片
     * 0:正常电影,1:种子影片
     */
    public boolean isSmallVideo() {

        // Only exactly 1 gives true; 0, 2 or a negative value all give false.
        if (seed_movie_status_int == 1) {
            return true;
        } else {
            return false;
        }
    }

    public int getSeed_movie_status_int() {
        return seed_movie_status_int;
    }

    public InitParams setSeed_movie_status_int(int seed_movie_status_int) {
        this.seed_movie_status_int = seed_movie_status_int;
        return this;
    }

    public String getTrailerId() {
        return trailerId;
    }

    /**
     * Defaults to false, since no constructor sets it and only setShakeMovie changes it.
     */
    public boolean isShakeMovie() {
        return isShakeMovie;
    }

    public void setShakeMovie(boolean shakeMovie) {
        isShakeMovie = shakeMovie;
    }

    /**
     * Seek position, which stays 0 unless setPlay_length is called because no constructor takes
     * it.
     */
    public int getPlay_length() {
        return play_length;
    }

    public void setPlay_length(int play_length) {
        this.play_length = play_length;
    }

    @Override
    public String toString() {
        // Covers every field except play_length and isShakeMovie, and prints the Bundle through
        // its own toString.
        return "InitParams{" +
                "movieId=" + movieId +
                ", movieSeasonId=" + movieSeasonId +
                ", movieSeriesId=" + movieSeriesId +
                ", movieType=" + movieType +
                ", movieNum=" + movieNum +
                ", movieDownloadState=" + movieDownloadState +
                ", diagnosisMode=" + diagnosisMode +
                ", bundle=" + bundle +
                ", diagnosisUrl='" + diagnosisUrl + '\'' +
                ", trailerId='" + trailerId + '\'' +
                ", need_seed_number_str='" + need_seed_number_str + '\'' +
                ", seed_movie_status_int=" + seed_movie_status_int +
                '}';
    }
}
