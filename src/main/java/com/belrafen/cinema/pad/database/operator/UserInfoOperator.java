/*
 * Keeps the signed-in user's profile in "userinfo_table". getUserInfo walks every row and keeps
 * the last one it reads. saveOrUpdateUserInfo compares that stored user_id with the incoming one:
 * a matching id updates the row in place, a different id clears the table and then inserts, and no
 * stored user simply inserts. Unlike the other operators, errors here are only printed, not sent
 * to ExceptionErrorCollectManager, and every public method is synchronized on the instance.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.belrafen.cinema.pad.database.DataBaseHelper;
import com.belrafen.cinema.pad.entity.user.UserInfo;

public class UserInfoOperator {

    private DataBaseHelper dbHelper;
    private Context context;

    public UserInfoOperator(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * Maps every column of the cursor's current row onto a new UserInfo and leaves the cursor
     * where it is.
     */
    private synchronized UserInfo readUserInfo(Cursor tCursor) {

        UserInfo tUserInfo = new UserInfo();
        tUserInfo._id = tCursor.getInt(tCursor.getColumnIndex("_id"));
        tUserInfo.user_id = tCursor.getInt(tCursor.getColumnIndex("user_id"));
        tUserInfo.user_nickname = tCursor.getString(tCursor.getColumnIndex("user_nickname"));
        tUserInfo.user_phone = tCursor.getString(tCursor.getColumnIndex("user_phone"));
        tUserInfo.user_photo = tCursor.getString(tCursor.getColumnIndex("user_photo"));
        tUserInfo.user_gender = tCursor.getString(tCursor.getColumnIndex("user_gender"));
        tUserInfo.user_date_of_birth = tCursor.getString(tCursor.getColumnIndex("user_date_of_birth"));
        tUserInfo.user_is_first_start = tCursor.getInt(tCursor.getColumnIndex("user_is_first_start"));
        tUserInfo.user_vip_start_date = tCursor.getString(tCursor.getColumnIndex("user_vip_start_date"));
        tUserInfo.user_vip_end_date = tCursor.getString(tCursor.getColumnIndex("user_vip_end_date"));
        tUserInfo.user_vip_state = tCursor.getInt(tCursor.getColumnIndex("user_vip_state"));
        return tUserInfo;

    }

    // 获取用户信息（取最后一条记录）
    public synchronized UserInfo getUserInfo() {
        // Stays null when the table is empty, the database cannot be opened or the query fails
        // before any row is read.
        UserInfo tUserInfo = null;
        Cursor mCursor = null;
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
        try {
            mCursor = db.query("userinfo_table", null, null, null, null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {

                // Each pass overwrites tUserInfo, so the last row the cursor returns wins. For
                // example, rows for users 5 and then 7 yield user 7.
                do {

                    // 在这里去读取一条记录并且赋值给自己写的类
                    tUserInfo = readUserInfo(mCursor);

                } while (mCursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return tUserInfo;
    }

    // 删除所有
    public synchronized void deleteUserInfo() {

        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        // A null where clause removes every stored user row.
        db.delete("userinfo_table", null, null);

    }


    // 保存
    public synchronized void saveOrUpdateUserInfo(UserInfo tDBInfo) {
        UserInfo tUserInfo = getUserInfo();
        boolean isUpdate = false;
        // A stored user_id of 0 counts as no user. For example, stored 12 with incoming 12 takes
        // the update path, and incoming 15 deletes and then inserts. A stored 0, or no row at all,
        // goes straight to insert, and any existing row is kept.
        if (tUserInfo != null && tUserInfo.user_id != 0) {
            //当之前存储用户id与请求时的用户id相同时，不需要删除用户信息；否则，需要删除用户信息
            if (tUserInfo.user_id != tDBInfo.user_id)
                deleteUserInfo();
            else
                isUpdate = true;
        }
        ContentValues values = new ContentValues();
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return;
        }
        values.put("user_id", tDBInfo.user_id);
        values.put("user_nickname", tDBInfo.user_nickname);
        values.put("user_phone", tDBInfo.user_phone);
        values.put("user_photo", tDBInfo.user_photo);
        values.put("user_gender", tDBInfo.user_gender);
        values.put("user_date_of_birth", tDBInfo.user_date_of_birth);
        values.put("user_is_first_start", tDBInfo.user_is_first_start);
        values.put("user_vip_start_date", tDBInfo.user_vip_start_date);
        values.put("user_vip_end_date", tDBInfo.user_vip_end_date);
        values.put("user_vip_state", tDBInfo.user_vip_state);
        // The insert path is taken both after a delete and when no usable user was stored.
        if (!isUpdate) {
            db.insert("userinfo_table", null, values);
        } else {
            String[] paramas = {tDBInfo.user_id + ""};//注意这里一定要是String类型的
            // The update matches on user_id, so every row holding that id receives the new values.
            db.update("userinfo_table", values, "user_id=?", paramas);
        }


    }

}
