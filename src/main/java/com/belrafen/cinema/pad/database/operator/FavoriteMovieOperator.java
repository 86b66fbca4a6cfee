/*
 * Keeps favorite movies in the SQLite table favorite_movie_tab, turning each row into a Favorite
 * through buildFavorite and each Favorite back into ContentValues when saving. Every database
 * method first asks DataBaseHelper for a readable or writable database; if that throws
 * SQLiteException, the error is reported to ExceptionErrorCollectManager and the method returns at
 * once. saveOrUpdateFavoriteInfo reads the whole table through getFavoriteInfoList to choose
 * between insert and update by movie_id, and saveMultFavoriteList repeats that for each list
 * element. The methods that touch the database lock this instance, so calls through one operator
 * run one at a time.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.database.DataBaseHelper;
import com.belrafen.cinema.pad.entity.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏影片
 */
public class FavoriteMovieOperator {
    //上下文
    private Context context;
    //数据库操作类成员变量
    private DataBaseHelper dbHelper;

    /**
     * Each operator builds its own DataBaseHelper here; the database is only opened later, inside
     * each method, through getReadableDatabase or getWritableDatabase.
     */
    public FavoriteMovieOperator(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * 创建Favorite对象
     */
    private synchronized Favorite buildFavorite(Cursor cur) {
        // Reads the row the cursor currently points at, so the caller must have moved it onto a
        // valid row first. Columns are found by name, so every column listed must come back from
        // the query; the callers pass a null projection, which returns all columns.
        Favorite favorite = new Favorite();
        favorite._id = cur.getInt(cur.getColumnIndex("_id"));
        favorite.movie_id = cur.getInt(cur.getColumnIndex("movie_id"));
        favorite.movie_name = cur.getString(cur.getColumnIndex("movie_name"));
        favorite.movie_image_url = cur.getString(cur.getColumnIndex("movie_image_url"));
        favorite.movie_name_english = cur.getString(cur.getColumnIndex("movie_name_english"));
        favorite.movie_title = cur.getString(cur.getColumnIndex("movie_title"));
        favorite.movie_director = cur.getString(cur.getColumnIndex("movie_director"));
        favorite.movie_actor = cur.getString(cur.getColumnIndex("movie_actor"));
        favorite.movie_dark = cur.getString(cur.getColumnIndex("movie_dark"));
        favorite.movie_country = cur.getString(cur.getColumnIndex("movie_country"));
        favorite.movie_year = cur.getString(cur.getColumnIndex("movie_year"));
        favorite.movie_desc = cur.getString(cur.getColumnIndex("movie_desc"));
        favorite.movie_logo_image_url = cur.getString(cur.getColumnIndex("movie_logo_image_url"));
        favorite.movie_duration = cur.getInt(cur.getColumnIndex("movie_duration"));
        favorite.movie_total_number = cur.getInt(cur.getColumnIndex("movie_total_number"));
        favorite.movie_type = cur.getInt(cur.getColumnIndex("movie_type"));
        favorite.movie_update_number = cur.getInt(cur.getColumnIndex("movie_update_number"));
        favorite.movie_index = cur.getString(cur.getColumnIndex("movie_index"));
        return favorite;
    }

    /**
     * 删除全部收藏信息
     */
    public synchronized void deleteAllFavoriteInfo() {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return;
        }
        // A null where clause with null arguments removes every row in the table.
        db.delete("favorite_movie_tab", null, null);
    }

    /**
     * 根据movie_id从收藏列表“删除”
     */
    public synchronized void deleteFavoriteInfoByTag(int movie_id)
    {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return;
        }
        // The id is bound as a string argument, for example 42 becomes "42", and every row with
        // that movie_id is deleted, not only the first.
        db.delete("favorite_movie_tab", "movie_id=?", new String[]{movie_id + ""});
    }

    /**
     * 根据info从收藏列表“删除”
     */
    public void deleteFavoriteInfoByinfo(Favorite info)
    {
        // Only movie_id is read from info; the delete and its locking happen in
        // deleteFavoriteInfoByTag.
        deleteFavoriteInfoByTag(info.movie_id);
    }

    /**
     * 根据movie_id获取收藏信息实体类
     */
    public synchronized Favorite getFavorite(int movie_id) {
        Favorite Favorite = null;
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return null;
        }

        Cursor cur = null;
        try {
            // If several rows share the movie_id, only the first row the cursor returns becomes
            // the result.
            cur = db.query("favorite_movie_tab", null, "movie_id=?", new String[]{movie_id+""}, null, null, null);
            if (cur != null && cur.moveToFirst()){
                Favorite = buildFavorite(cur);
            }
        } catch (Exception ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // Stays null when the database could not be opened, when no row matches, or when the query
        // threw.
        return Favorite;
    }

    /**
     * 获取全部实体类列表
     */
    public synchronized ArrayList<Favorite> getFavoriteInfoList() {
        ArrayList<Favorite> listArr = new ArrayList<Favorite>();
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            // This path returns null, but a failed query further down returns an empty list, so
            // callers have to handle both.
            return null;
        }
        Cursor cur = null;
        try {
            cur = db.query("favorite_movie_tab", null, null, null, null, null,
                    null);
            if (cur != null && cur.moveToFirst()) {
                do {
                    Favorite favorite = buildFavorite(cur);
                    // Adding each row at index 0 reverses cursor order: rows A, B, C come back as
                    // the list C, B, A.
                    listArr.add(0 ,favorite);
                } while (cur.moveToNext());
            }
        } catch (Exception ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return listArr;
    }

    /**
     * 批量保存收藏列表
     */
    public void saveMultFavoriteList(List<Favorite> list) {
        // Elements are saved from last to first. Because getFavoriteInfoList prepends each row,
        // reading newly inserted rows back in insertion order gives the input list's own order.
        for(int i = list.size() - 1; i >= 0; i--) {
            saveOrUpdateFavoriteInfo(list.get(i));
        }
    }

    /**
     * 保存或更新一条收藏数据
     */
    public synchronized void saveOrUpdateFavoriteInfo(Favorite favoriteInfo) {
        boolean bund = false;
        // Every stored row is compared by movie_id; the loop does not stop at the first match, and
        // the flag only records that at least one match exists.
        List<Favorite> listArr = getFavoriteInfoList();
        for (Favorite info : listArr) {
            if (info.movie_id == favoriteInfo.movie_id) {
                bund = true;
            }
        }
        ContentValues values = new ContentValues();
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return;
        }
        values.put("movie_id", favoriteInfo.movie_id);
        values.put("movie_name", favoriteInfo.movie_name);
        values.put("movie_image_url", favoriteInfo.movie_image_url);
        values.put("movie_name_english", favoriteInfo.movie_name_english);
        values.put("movie_title", favoriteInfo.movie_title);
        values.put("movie_director", favoriteInfo.movie_director);
        values.put("movie_actor", favoriteInfo.movie_actor);
        values.put("movie_dark", favoriteInfo.movie_dark);
        values.put("movie_country", favoriteInfo.movie_country);
        values.put("movie_year", favoriteInfo.movie_year);
        values.put("movie_desc", favoriteInfo.movie_desc);
        values.put("movie_logo_image_url", favoriteInfo.movie_logo_image_url);
        // movie_duration is stored through the Long overload; the other integer fields use the int
        // overload.
        values.put("movie_duration", Long.valueOf(favoriteInfo.movie_duration));
        values.put("movie_total_number", favoriteInfo.movie_total_number);
        values.put("movie_type", favoriteInfo.movie_type);
        values.put("movie_update_number", favoriteInfo.movie_update_number);
        values.put("movie_index", favoriteInfo.movie_index);
        // With no stored row for this movie_id a new row is inserted; otherwise every row with
        // that movie_id is overwritten with these values. _id is never written here.
        if (!bund) {
            db.insert("favorite_movie_tab", null, values);
        } else {
            db.update("favorite_movie_tab", values, "movie_id=?", new String[]{favoriteInfo.movie_id + ""});
        }
    }
}
