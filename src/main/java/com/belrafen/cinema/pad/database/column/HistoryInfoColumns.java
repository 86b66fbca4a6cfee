/*
 * Names the columns of the playback history table and holds its CREATE TABLE text, which
 * DataBaseHelper runs on a new database. Each row pairs a film id, and a user id when one is set,
 * with the play position, season and episode details and display data. New installs get the score
 * column from this text, and older databases get it from ALTER TABLE when they are upgraded to
 * version 3.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

public class HistoryInfoColumns implements BaseColumns {

    // 记录当前播放的 id 以及播放的位置
    public static final String TABLE = "history_movie_tab";

    /**
     * INTEGER defaulting to 0, so a row saved without a user holds 0.
     */
    public static final String HISTORY_USER_ID = "user_id"; // 用户的id, 只有用户登录了后才有效
    public static final String HISTORY_MOVIE_ID = "movie_id";
    /**
     * Declared with the type name Long, which SQLite matches without regard to case and gives
     * numeric affinity; defaults to 0.
     */
    public static final String HISTORY_PLAY_LENGTH = "play_length";

    public static final String HISTORY_MOVIE_NAME = "movie_name";
    public static final String HISTORY_MOVIE_IMAGE_URL = "movie_image_url";
    public static final String HISTORY_MOVIE_INDEX = "movie_index";
    public static final String HISTORY_MOVIE_TYPE = "movie_type";
    public static final String HISTORY_MOVIE_COUNTRY = "movie_country";
    public static final String HISTORY_MOVIE_YEAR = "movie_year";
    public static final String HISTORY_MOVIE_TOTAL_NUMBER = "movie_total_number"; // 总集数
    public static final String HISTORY_MOVIE_UPDATE_NUMBER = "movie_update_number";

    /**
     * Stored as INTEGER defaulting to 0, so new rows start at 0 unless it is set.
     */
    public static final String HISTORY_IS_NEED_UPLOAD = "isNeedUpload";

    /**
     * Season id, season index, series id and series index are INTEGER columns defaulting to 0, and
     * the two _STR columns below hold TEXT forms of the indexes.
     */
    public static final String HISTORY_MOVIE_SEASON_ID = "movie_season_id";
    public static final String HISTORY_MOVIE_SEASON_INDEX = "movie_season_index";
    public static final String HISTORY_MOVIE_SEASON_SERIES_ID = "movie_season_series_id";
    public static final String HISTORY_MOVIE_SEASON_SERIES_INDEX = "movie_season_series_index";
    public static final String HISTORY_MOVIE_SEASON_INDEX_STR = "movie_season_index_str";
    public static final String HISTORY_MOVIE_SEASON_SERIES_INDEX_STR = "movie_season_series_index_str";
    /**
     * Defaults to 1, the only non-zero default in this table.
     */
    public static final String HISTORY_MOVIE_SEASON_IS_SHOW = "movie_season_is_show"; //影片类型, 连续剧是否是显示 季 还是 集
    public static final String HISTORY_MOVIE_DURATION = "movie_duration";
    /**
     * Play time is TEXT, not a number, so ordering rows by it compares strings.
     */
    public static final String HISTORY_PLAY_TIME = "play_time";
    /**
     * The version 3 ALTER TABLE uses this same name and adds the column with TEXT type, which
     * matches the definition below.
     */
    public static final String HISTORY_MOVIE_SCORE = "movie_score";

    /**
     * Columns are laid out in this order, not in the order of the constants above. movie_score
     * comes last, which is also where ALTER TABLE adds it on upgrade.
     */
    public static final StringBuffer historyInfoTable = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(")
            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(HISTORY_USER_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_PLAY_LENGTH).append(" Long DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_INDEX).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_SERIES_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_SERIES_INDEX).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_NAME).append(" TEXT, ")
            .append(HISTORY_MOVIE_IMAGE_URL).append(" TEXT, ")
            .append(HISTORY_MOVIE_INDEX).append(" TEXT, ")
            .append(HISTORY_MOVIE_TYPE).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_COUNTRY).append(" TEXT, ")
            .append(HISTORY_MOVIE_YEAR).append(" TEXT, ")
            .append(HISTORY_MOVIE_TOTAL_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_UPDATE_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_IS_NEED_UPLOAD).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_INDEX_STR).append(" TEXT, ")
            .append(HISTORY_MOVIE_SEASON_SERIES_INDEX_STR).append(" TEXT, ")
            .append(HISTORY_MOVIE_SEASON_IS_SHOW).append(" INTEGER DEFAULT 1, ")
            .append(HISTORY_MOVIE_DURATION).append(" LONG DEFAULT 0, ")
            .append(HISTORY_PLAY_TIME).append(" TEXT, ")
            .append(HISTORY_MOVIE_SCORE).append(" TEXT ")
            .append(")");

}
