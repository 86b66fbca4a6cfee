/*
 * Names the columns of the user information table and holds its CREATE TABLE text, which
 * DataBaseHelper runs first when it builds a new database. Its table name constant is
 * USERINFO_TABLE, not TABLE as in the other column classes.
 */
package com.belrafen.cinema.pad.database.column;

import android.provider.BaseColumns;

public class UserInfoColumns implements BaseColumns {


    public static final String USERINFO_TABLE = "userinfo_table";

    /**
     * user_id is an INTEGER defaulting to 0 and is kept apart from the autoincrement _id key.
     */
    public static final String USERINFO_ID = "user_id";
    public static final String USERINFO_NICKNAME = "user_nickname";
    public static final String USERINFO_PHONE = "user_phone";
    public static final String USERINFO_PHOTO = "user_photo";
    public static final String USERINFO_GENDER = "user_gender";
    /**
     * Birth date and the VIP start and end dates are TEXT, so any comparison on them is a string
     * comparison.
     */
    public static final String USERINFO_BIRTH_DATE = "user_date_of_birth";
    public static final String USERINFO_FIRST_START = "user_is_first_start"; // 是否是第一次启动
    public static final String USERINFO_VIP_START_DATE = "user_vip_start_date";
    public static final String USERINFO_VIP_END_DATE = "user_vip_end_date";
    /**
     * Gender, first start and VIP state all default to 0 when they are not supplied.
     */
    public static final String USERINFO_VIP_STATE = "user_vip_state";

    public static final StringBuffer userInfoTable = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(USERINFO_TABLE).append("(")
            .append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(USERINFO_ID).append(" INTEGER DEFAULT 0, ")
            .append(USERINFO_NICKNAME).append(" TEXT, ")
            .append(USERINFO_PHONE).append(" TEXT, ")
            .append(USERINFO_PHOTO).append(" TEXT, ")
            .append(USERINFO_GENDER).append(" INTEGER DEFAULT 0, ")
            .append(USERINFO_BIRTH_DATE).append(" TEXT, ")
            .append(USERINFO_FIRST_START).append(" INTEGER DEFAULT 0, ")
            .append(USERINFO_VIP_START_DATE).append(" TEXT, ")
            .append(USERINFO_VIP_END_DATE).append(" TEXT, ")
            .append(USERINFO_VIP_STATE).append(" INTEGER DEFAULT 0 ")
            .append(")");

}
