/*
 * Names the two columns of the search history table and holds its CREATE TABLE text, which
 * DataBaseHelper runs on a new database and on an upgrade from version 1.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

public class SearchHistoryInfoColumns implements BaseColumns {

    // 搜索历史;
    public static final String TABLE = "search_history_tab";

    public static final String SEARCH_TEXT = "search_text";
    public static final String SEARCH_TYPE = "search_type";

    /**
     * Unlike the other statements, this one ends with a semicolon, which execSQL accepts as the
     * terminator of one statement.
     */
    public static final StringBuffer searchHistoryInfoTable = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(")
            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(SEARCH_TEXT).append(" TEXT, ")
            .append(SEARCH_TYPE).append(" TEXT ")  // 如果是1： 代表是影片名称搜索; 如果是2：代表是影片演员的搜索
            .append(");");
}
