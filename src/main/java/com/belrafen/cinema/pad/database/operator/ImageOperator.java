/*
 * Stores splash-image records in the "splashimage" table through a DataBaseHelper owned by each
 * instance, with img_path used as the lookup key for single-row queries, deletes and updates.
 * readSplashInfo turns the current cursor row into a SplashInfo, and both getSplashInfoList and
 * getSplashInfo build their results with it. save reads the whole table first and inserts only
 * when no stored row has the same img_path, while update, updateState and updateSaveFile rewrite
 * the rows that match an img_path. Every public method is synchronized on the instance, so calls
 * through one ImageOperator run one at a time. When the database cannot be opened, the error is
 * reported to ExceptionErrorCollectManager and the method returns early.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.activity.splash.entity.SplashInfo;
import com.belrafen.cinema.pad.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageOperator {

    /**
     * Each operator builds its own helper in the constructor, so every method here opens the
     * database through this instance's helper.
     */
    private DataBaseHelper dbHelper;
    private Context context;

    public ImageOperator(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * Copies each column of the row the cursor is currently on; the caller must have positioned
     * the cursor already, and this method neither moves nor closes it. _id is read back here, but
     * this class never writes it.
     */
    private synchronized SplashInfo readSplashInfo(Cursor tCursor) {
        SplashInfo tLocationInfo = new SplashInfo();

        tLocationInfo._id = tCursor.getInt(tCursor.getColumnIndex("_id"));
        tLocationInfo.id = tCursor.getInt(tCursor.getColumnIndex("id"));
        tLocationInfo.img_path = tCursor.getString(tCursor.getColumnIndex("img_path"));
        tLocationInfo.md5 = tCursor.getString(tCursor.getColumnIndex("md5"));
        tLocationInfo.channel = tCursor.getString(tCursor.getColumnIndex("channel"));
        tLocationInfo.state = tCursor.getInt(tCursor.getColumnIndex("state"));
        tLocationInfo.fileName = tCursor.getString(tCursor.getColumnIndex("fileName"));
        return tLocationInfo;

    }

    // 获取所有记录
    public synchronized ArrayList<SplashInfo> getSplashInfoList() {
        // An empty table yields this empty list, while null is returned only when the database
        // cannot be opened; save relies on that difference.
        ArrayList<SplashInfo> tSearchHistoryList = new ArrayList<>();

        Cursor mCursor = null;
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return null;
        }
        try {
            mCursor = db.query("splashimage", null, null, null, null, null, null);

            // moveToFirst returns false on an empty result, so the do-while loop is skipped and no
            // row is read.
            if (mCursor != null && mCursor.moveToFirst()) {

                do {
                    mCursor.getString(mCursor.getColumnIndex("id"));

                    // 在这里去读取一条记录并且赋值给自己写的类
                    SplashInfo mSearchHistoryInfo = readSplashInfo(mCursor);
                    // 将这个记录的类添加到数组
                    tSearchHistoryList.add(mSearchHistoryInfo);
                } while (mCursor.moveToNext());

            }


        } catch (Exception e) {
            // A failure while reading is logged and swallowed, so the caller receives whatever
            // rows were added before the failure.
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            // Runs on both the normal and the failing path, so the cursor is closed even after a
            // read error.
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return tSearchHistoryList;
    }

    // 根据tag删除
    public synchronized void deleteInfoByTag(String id) {

        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // The argument is matched against img_path, not the id column, so every row with that path
        // is removed.
        db.delete("splashimage", "img_path=?", new String[]{id});
    }

    // 删除所有
    public synchronized void deleteAllInfo() {

        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // A null where clause makes SQLite delete every row in the table.
        db.delete("splashimage", null, null);
    }

    // 查询
    public synchronized SplashInfo getSplashInfo(String tag) {
        // Stays null when no row matches the path or the query throws.
        SplashInfo tSearchHistoryInfo = null;
        Cursor mCursor = null;
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return null;
        }
        try {
            mCursor = db.query("splashimage", null, "img_path=?", new String[]{tag}, null, null, null);

            // Only the first matching row is read; any further rows with the same img_path are
            // ignored.
            if (mCursor != null && mCursor.moveToFirst()) {
                tSearchHistoryInfo = readSplashInfo(mCursor);
            }

        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return tSearchHistoryInfo;
    }


    // 保存
    public synchronized void save(SplashInfo tState) {
        // 根据img_path查询下数据库里面有木有这个
        ArrayList<SplashInfo> tList = getSplashInfoList();
        // A null list means the database could not be read, so nothing is inserted.
        if (tList == null) {
            return;
        }
        Iterator<SplashInfo> iterator = tList.iterator();
        while (iterator.hasNext()) {
            // This is a linear scan over every stored row. For example, if "a.png" is already
            // stored, saving another record with img_path "a.png" returns without writing, even
            // when its md5 or state differ; changing those fields takes update instead.
            if (iterator.next().img_path.equals(tState.img_path)) {
                return;
            }
        }
        // 数据库中没有则插入
        ContentValues values = new ContentValues();
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }

        // _id is left out, so the table has to supply it on insert.
        values.put("id", tState.id);
        values.put("img_path", tState.img_path);
        values.put("md5", tState.md5);
        values.put("channel", tState.channel);
        values.put("state", tState.state);
        values.put("fileName", tState.fileName);
        db.insert("splashimage", null, values);


    }

    // 更改
    public synchronized void update(SplashInfo map) {
        ContentValues values = new ContentValues();
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        values.put("id", map.id);
        values.put("img_path", map.img_path);
        values.put("md5", map.md5);
        values.put("channel", map.channel);
        values.put("state", map.state);
        values.put("fileName", map.fileName);
        // The row is found by the new record's own img_path, so this method cannot change a row's
        // path, and nothing is written when no row matches.
        db.update("splashimage", values, "img_path=?", new String[]{map.img_path});
    }

    //更新状态
    // 更改
    public synchronized void updateState(String tId, int tState) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("state", tState);
        // Only the state column changes; tId is compared with img_path.
        db.update("splashimage", values, "img_path=?", new String[]{tId});
    }

    //更新是否保存图片
    // 更改
    public synchronized void updateSaveFile(String tIdName, String tFileName) {
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("fileName", tFileName);
        // Only fileName changes, on the rows whose img_path equals tIdName.
        db.update("splashimage", values, "img_path=?", new String[]{tIdName});
    }
}
