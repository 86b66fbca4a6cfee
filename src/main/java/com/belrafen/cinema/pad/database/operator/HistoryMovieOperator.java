/*
 * Keeps watch history in the SQLite table history_movie_tab, turning rows into History objects
 * through buildHistory and History objects back into ContentValues when saving. Every database
 * method first asks DataBaseHelper for a readable or writable database; if that throws
 * SQLiteException, the error is reported to ExceptionErrorCollectManager and the method returns at
 * once. Saving deletes any rows for the same movie_id and then inserts one new row. Lookups by
 * movie id, season id or series id return the first matching row, and the small getters built on
 * them return 0, or 1 for the episode index, when nothing matches. Every method except the
 * constructor locks this instance, and because Java locks are reentrant, these methods can call
 * one another freely.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.database.DataBaseHelper;
import com.belrafen.cinema.pad.entity.history.History;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录类
 */
public class HistoryMovieOperator {
    //上下文
    private Context context;
    //数据库操作类成员变量
    private DataBaseHelper dbHelper;

    /**
     * Each operator builds its own DataBaseHelper here; the database is only opened later, inside
     * each method.
     */
    public HistoryMovieOperator(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * 创建History对象
     */
    private synchronized History buildHistory(Cursor cur) {
        // Reads the row the cursor currently points at, so the caller must have moved it onto a
        // valid row first. play_length and movie_duration are read as long and isNeedUpload as an
        // int flag. All columns must be present, which the callers' null projections provide.
        History history = new History();
        history._id = cur.getInt(cur.getColumnIndex("_id"));
        history.user_id = cur.getInt(cur.getColumnIndex("user_id"));
        history.movie_id = cur.getInt(cur.getColumnIndex("movie_id"));
        history.play_length = cur.getLong(cur.getColumnIndex("play_length"));
        history.movie_season_index = cur.getInt(cur.getColumnIndex("movie_season_index"));
        history.movie_season_id = cur.getInt(cur.getColumnIndex("movie_season_id"));
        history.movie_season_series_id = cur.getInt(cur.getColumnIndex("movie_season_series_id"));
        history.movie_season_series_index = cur.getInt(cur.getColumnIndex("movie_season_series_index"));
        history.movie_name = cur.getString(cur.getColumnIndex("movie_name"));
        history.movie_image_url = cur.getString(cur.getColumnIndex("movie_image_url"));
        history.movie_type = cur.getInt(cur.getColumnIndex("movie_type"));
        history.movie_country = cur.getString(cur.getColumnIndex("movie_country"));
        history.movie_year = cur.getString(cur.getColumnIndex("movie_year"));
        history.movie_total_number = cur.getInt(cur.getColumnIndex("movie_total_number"));
        history.movie_update_number = cur.getInt(cur.getColumnIndex("movie_update_number"));
        history.isNeedUpload = cur.getInt(cur.getColumnIndex("isNeedUpload"));
        history.play_time = cur.getString(cur.getColumnIndex("play_time"));
        history.movie_index = cur.getString(cur.getColumnIndex("movie_index"));
        history.movie_season_index_str = cur.getString(cur.getColumnIndex("movie_season_index_str"));
        history.movie_season_series_index_str = cur.getString(cur.getColumnIndex("movie_season_series_index_str"));
        history.movie_season_is_show = cur.getInt(cur.getColumnIndex("movie_season_is_show"));
        history.movie_duration = cur.getLong(cur.getColumnIndex("movie_duration"));
        history.movie_score = cur.getString(cur.getColumnIndex("movie_score"));
        return history;
    }

    /**
     * 删除全部观看记录
     */
    public synchronized void deleteAllHistoryInfo() {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return;
        }
        // A null where clause removes every history row.
        db.delete("history_movie_tab", null, null);
    }

    /**
     * 根据movie_id删除对应影片的观看记录
     */
    public synchronized void deleteHistoryInfoByTag(int movie_id) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            return;
        }
        // Removes every row with this movie_id. The id is bound as a string, for example 7 becomes
        // "7".
        db.delete("history_movie_tab", "movie_id=?", new String[]{movie_id + ""});
    }

    /**
     * 根据info删除对应影片的观看记录
     */
    public synchronized void deleteHistoryInfoByinfo(History info) {
        // Only movie_id is read from info, so any History with the same movie_id removes the same
        // rows.
        deleteHistoryInfoByTag(info.movie_id);
    }

    /**
     * 根据movie_id获取对应影片的观看记录
     */
    public synchronized History getHistory(int movie_id) {
        History history = null;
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
            // If several rows share the movie_id, only the first row the cursor returns is used.
            cur = db.query("history_movie_tab", null, "movie_id=?", new String[]{movie_id + ""}, null, null, null);
            if (cur != null && cur.moveToFirst()) {
                history = buildHistory(cur);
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
        return history;
    }

    /**
     * 获取观看记录列表
     */
    public synchronized ArrayList<History> getHistoryInfoList() {
        ArrayList<History> listArr = new ArrayList<History>();
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
            // This path returns null, but a failed query below returns an empty list, so callers
            // have to handle both.
            return null;
        }
        Cursor cur = null;
        try {
            cur = db.query("history_movie_tab", null, null, null, null, null, null);
            if (cur != null && cur.moveToFirst()) {
                do {
                    History History = buildHistory(cur);
                    // Adding each row at index 0 reverses cursor order: rows A, B, C come back as
                    // C, B, A.
                    listArr.add(0, History);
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
     * 获取某一部影片的观看时长
     */
    public synchronized long getMoviePlayLength(int movie_id) {
        // getHistory runs once for the check and again for the value, so two queries are made. A
        // result of 0 can mean there is no record, the database could not be opened, or a stored
        // length of 0.
        if (getHistory(movie_id) != null) {
            return getHistory(movie_id).play_length;
        }
        return 0;
    }

    /**
     * 获取需要上传服务端的观看记录列表
     */
    public synchronized ArrayList<History> getNeedSubmitHistoryInfoList() {
        ArrayList<History> listArr = new ArrayList<History>();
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
            // Only rows whose isNeedUpload column holds 0 are selected; the value is bound as the
            // string "0".
            cur = db.query("history_movie_tab", null, "isNeedUpload=?", new String[]{"0"}, null, null,
                    null);
            if (cur != null && cur.moveToFirst()) {
                do {
                    History History = buildHistory(cur);
                    listArr.add(0, History);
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
     * 获取某部电视剧的观看季id
     */
    public synchronized int getSeasonId(int movie_id) {
        // Two queries, as in getMoviePlayLength. A result of 0 means no record was found or a
        // stored season id of 0.
        if (getHistory(movie_id) != null) {
            return getHistory(movie_id).movie_season_id;
        }
        return 0;
    }

    /**
     * 根据季id获取在该季观看记录
     */
    public synchronized History getTeleplayHistoryBySeasonId(int season_id)
    {
        History history = null;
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
            // Matches on movie_season_id, and the first matching row is returned whichever movie
            // it belongs to.
            cur = db.query("history_movie_tab", null, "movie_season_id=?", new String[]{season_id+""}, null, null, null);
            if (cur != null && cur.moveToFirst()){
                history = buildHistory(cur);
            }
        } catch (Exception ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return history;
    }

    /**
     * 根据系列id获取在该系列观看记录
     */
    public synchronized History getTeleplayHistoryBySeriesId(int series_id)
    {
        History history = null;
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
            // Same pattern as the season lookup, but it matches movie_season_series_id.
            cur = db.query("history_movie_tab", null, "movie_season_series_id=?", new String[]{series_id+""}, null, null, null);
            if (cur != null && cur.moveToFirst()){
                history = buildHistory(cur);
            }
        } catch (Exception ex) {
            ExceptionErrorCollectManager.getInstance().collectError(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return history;
    }

    /**
     * 根据季id获取电视剧的观看集数(默认为第一集)
     */
    public synchronized int getTeleplayIndex(int movie_id) {
        // The argument is matched against movie_season_id, not movie_id. With no matching row the
        // result is 1; otherwise it is the stored movie_season_series_index.
        if (getTeleplayHistoryBySeasonId(movie_id) != null) {
            return getTeleplayHistoryBySeasonId(movie_id).movie_season_series_index;
        }
        return 1;
    }

    /**
     * 根据系列id获取电视剧的观看时长
     */
    public synchronized long getTeleplayPlayLength(int series_id) {
        // Returns play_length from the first row whose movie_season_series_id matches, or 0 when
        // none does. The lookup is run twice.
        if (getTeleplayHistoryBySeriesId(series_id) != null) {
            return getTeleplayHistoryBySeriesId(series_id).play_length;
        }
        return 0;
    }

    /**
     * 批量保存观看列表
     */
    public synchronized void saveMultHistoryList(List<History> list) {
        // Items are saved from last to first. Each save reads the whole table again, so a batch of
        // n items makes n full-table reads.
        for (int i = list.size() - 1; i >= 0; i--) {
            saveOrUpdateHistoryInfo(list.get(i));
        }
    }

    /**
     * 保存或更新一条观看记录数据
     */
    public synchronized void saveOrUpdateHistoryInfo(History historyInfo) {
        boolean bund = false;
        // Every stored row is compared by movie_id; the flag only records that at least one match
        // exists.
        List<History> listArr = getHistoryInfoList();
        for (History info : listArr) {
            if (info.movie_id == historyInfo.movie_id) {
                bund = true;
            }
        }
        // An existing record is replaced rather than updated: every row with this movie_id is
        // deleted, and the insert below adds a single fresh row.
        if (bund) {
            deleteHistoryInfoByinfo(historyInfo);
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
        // _id is never written here; all other columns that buildHistory reads are written.
        values.put("user_id", historyInfo.user_id);
        values.put("movie_id", historyInfo.movie_id);
        values.put("play_length", historyInfo.play_length);
        values.put("movie_season_index", historyInfo.movie_season_index);
        values.put("movie_season_id", historyInfo.movie_season_id);
        values.put("movie_season_series_id", historyInfo.movie_season_series_id);
        values.put("movie_season_series_index", historyInfo.movie_season_series_index);
        values.put("movie_name", historyInfo.movie_name);
        values.put("movie_image_url", historyInfo.movie_image_url);
        values.put("movie_type", historyInfo.movie_type);
        values.put("movie_country", historyInfo.movie_country);
        values.put("movie_year", historyInfo.movie_year);
        values.put("movie_total_number", historyInfo.movie_total_number);
        values.put("movie_update_number", historyInfo.movie_update_number);
        values.put("isNeedUpload", historyInfo.isNeedUpload);
        values.put("movie_index", historyInfo.movie_index);
        values.put("movie_season_index_str", historyInfo.movie_season_index_str);
        values.put("movie_season_series_index_str", historyInfo.movie_season_series_index_str);
        values.put("movie_season_is_show", historyInfo.movie_season_is_show);
        values.put("movie_duration", historyInfo.movie_duration);
        values.put("movie_score", historyInfo.movie_score);
        // A null play_time is stored as an empty string, so rows saved here never hold NULL in
        // play_time.
        if (historyInfo.play_time != null) {
            values.put("play_time", historyInfo.play_time);
        } else {
            values.put("play_time", "");
        }
        // Always inserts, because any earlier rows for this movie_id were already removed above.
        db.insert("history_movie_tab", null, values);
    }
}
