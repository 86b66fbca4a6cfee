/*
 * Names the columns of the favourite-film table and holds its CREATE TABLE text, which
 * DataBaseHelper runs when it creates a new database. onUpgrade has no step for this table.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

public class FavoriteInfoColumns implements BaseColumns {

    // 收藏影片
    public static final String TABLE = "favorite_movie_tab";

    /**
     * The film id is INTEGER defaulting to 0 and has no unique constraint, so nothing in the
     * schema stops the same film being stored twice.
     */
    public static final String FAVORITE_MOVIE_ID = "movie_id";
    public static final String FAVORITE_MOVIE_NAME = "movie_name";
    public static final String FAVORITE_MOVIE_IMAGE_URL = "movie_image_url";
    public static final String FAVORITE_MOVIE_NAME_ENGLISH = "movie_name_english";
    public static final String FAVORITE_MOVIE_TITLE = "movie_title";
    public static final String FAVORITE_MOVIE_DIRECTOR = "movie_director";
    public static final String FAVORITE_MOVIE_ACTOR = "movie_actor";
    public static final String FAVORITE_MOVIE_DARK = "movie_dark";
    public static final String FAVORITE_MOVIE_COUNTRY = "movie_country";
    public static final String FAVORITE_MOVIE_YEAR = "movie_year";
    public static final String FAVORITE_MOVIE_DESC = "movie_desc";
    public static final String FAVORITE_MOVIE_LOGO_IMAGE_URL = "movie_logo_image_url";
    /**
     * Kept as TEXT, unlike the numeric counters below it.
     */
    public static final String FAVORITE_MOVIE_INDEX = "movie_index";
    /**
     * Duration, total count, type and update count are INTEGER columns that default to 0 when an
     * insert leaves them out.
     */
    public static final String FAVORITE_MOVIE_MOVIE_DURATION = "movie_duration";
    public static final String FAVORITE_MOVIE_TOTAL_NUMBER = "movie_total_number";
    public static final String FAVORITE_MOVIE_TYPE = "movie_type";
    public static final String FAVORITE_MOVIE_UPDATE_NUMBER = "movie_update_number";


    /**
     * Evaluated once at class load. The last column has no trailing comma before the closing
     * bracket, so a column added after it must move that comma.
     */
    public static final StringBuffer favoriteInfoTable = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(")
            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(FAVORITE_MOVIE_ID).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_NAME).append(" TEXT, ")
            .append(FAVORITE_MOVIE_IMAGE_URL).append(" TEXT, ")
            .append(FAVORITE_MOVIE_NAME_ENGLISH).append(" TEXT, ")
            .append(FAVORITE_MOVIE_TITLE).append(" TEXT, ")
            .append(FAVORITE_MOVIE_DIRECTOR).append(" TEXT, ")
            .append(FAVORITE_MOVIE_ACTOR).append(" TEXT, ")
            .append(FAVORITE_MOVIE_DARK).append(" TEXT, ")
            .append(FAVORITE_MOVIE_COUNTRY).append(" TEXT, ")
            .append(FAVORITE_MOVIE_YEAR).append(" TEXT, ")
            .append(FAVORITE_MOVIE_DESC).append(" TEXT, ")
            .append(FAVORITE_MOVIE_LOGO_IMAGE_URL).append(" TEXT, ")
            .append(FAVORITE_MOVIE_INDEX).append(" TEXT, ")
            .append(FAVORITE_MOVIE_MOVIE_DURATION).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_TOTAL_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_TYPE).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_UPDATE_NUMBER).append(" INTEGER DEFAULT 0 ")
            .append(")");

}
