/*
 * Names the columns of the splash image table and holds its CREATE TABLE text, which
 * DataBaseHelper runs on a new database.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

/**
 * description：存放图片列表的数据库结构
 */

public class ImageColumns implements BaseColumns {
    public static final String TABLE = "splashimage";
    /**
     * This column is named id and is separate from the _id primary key, so every row has both.
     */
    public static final String IMAGE_ID = "id";  //大数据中图片的ID
    public static final String IMAGE_URL = "img_path";
    public static final String IMAGE_MD5 = "md5";
    public static final String IMAGE_STATE = "state";
    public static final String IMAGE_FILENAME = "fileName"; //文件名
    public static final String IMAGE_CHANNEL = "channel"; //广告展示的页面

    /**
     * Image id and state default to 0, and the text columns are NULL unless they are supplied.
     */
    public static final StringBuffer imagDownloadTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(")
            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(IMAGE_ID).append(" INTEGER DEFAULT 0, ")
            .append(IMAGE_URL).append(" TEXT, ")
            .append(IMAGE_MD5).append(" TEXT, ")
            .append(IMAGE_STATE).append(" INTEGER DEFAULT 0, ")
            .append(IMAGE_FILENAME).append(" TEXT, ")
            .append(IMAGE_CHANNEL).append(" TEXT ")
            .append(")");

}
