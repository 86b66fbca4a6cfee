package com.belrafen.cinema.pad.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录用户在播放中对片头片尾跳过的选择（按影片）
 */
public class MovieSkipUtils {

    private static MovieSkipUtils instance;

    //影片ID -> 是否跳过片头
    private final Map<String, Boolean> skipMovies = new HashMap<>();
    //影片ID -> 是否选择了不跳过
    private final Map<String, Boolean> noSkipMovies = new HashMap<>();

    private MovieSkipUtils() {
    }

    public static synchronized MovieSkipUtils getInstance() {
        if (instance == null) {
            instance = new MovieSkipUtils();
        }
        return instance;
    }

    public void clickSkipMovie(boolean isCheck, String movieId) {
        skipMovies.put(movieId, isCheck);
    }

    public void clickNoSkipMovie(boolean isCheck, String movieId) {
        noSkipMovies.put(movieId, isCheck);
    }

    public void updateMovie(boolean isSkip, String movieId) {
        skipMovies.put(movieId, isSkip);
        noSkipMovies.remove(movieId);
    }
}
