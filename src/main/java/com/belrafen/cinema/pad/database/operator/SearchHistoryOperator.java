/*
 * Persists search-history entries, each a search text and a type, in "search_history_tab".
 * getSearchHistoryInfoList reads every row and builds its list in reverse cursor order.
 * saveAllSearchHistoryInfos clears the table and inserts a list from last to first, so when rows
 * come back in insertion order, a later read returns the list in its original order. Single
 * entries are deleted by _id, and every public method is synchronized on the instance.
 */
package com.belrafen.cinema.pad.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;

import com.belrafen.cinema.pad.database.DataBaseHelper;
import com.belrafen.cinema.pad.entity.searchhistory.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryOperator {

    private DataBaseHelper dbHelper;
    private Context context;

    public SearchHistoryOperator(Context context) {
        this.context = context;
        dbHelper = new DataBaseHelper(context);
    }

    // 读取数据
    private synchronized SearchHistory readSearchHistory(Cursor tCursor) {

        // A null or empty search_type is not copied, which leaves searchType at whatever value
        // SearchHistory starts with.
        SearchHistory tSearchHistoryInfo = new SearchHistory();
        tSearchHistoryInfo._id = tCursor.getInt(tCursor.getColumnIndex("_id"));
        tSearchHistoryInfo.searchText = tCursor.getString(tCursor.getColumnIndex("search_text"));
        // 标签
        String tType = tCursor.getString(tCursor.getColumnIndex("search_type"));
        if (tType != null && !tType.equals("")) {
            tSearchHistoryInfo.searchType = tType;
        }
        return tSearchHistoryInfo;
    }

    // 获取所有记录
    public synchronized ArrayList<SearchHistory> getSearchHistoryInfoList() {
        // An empty table gives an empty list; null is returned only when the database cannot be
        // opened.
        ArrayList<SearchHistory> tSearchHistoryList = new ArrayList<>();

        Cursor mCursor = null;
        SQLiteDatabase db;
        try {
            db = dbHelper.getReadableDatabase();
        } catch (SQLException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return null;
        }
        try {
            mCursor = db.query("search_history_tab", null, null, null, null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {

                do {
                    // 在这里去读取一条记录并且赋值给自己写的类

                    SearchHistory mSearchHistoryInfo = readSearchHistory(mCursor);

                    //反过来添加
                    tSearchHistoryList.add(0, mSearchHistoryInfo);
                } while (mCursor.moveToNext());

            }


        } catch (Exception e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        return tSearchHistoryList;
    }

    // 删除
    public synchronized void deleteSearchHistoryInfoByTag(int tId) {

        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        // Selection arguments must be strings, so the int id is turned into text before it is
        // matched against _id.
        String[] paramas = {tId + ""};//注意这里一定要是String类型的
        db.delete("search_history_tab", "_id=?", paramas);
    }

    // 删除所有
    public synchronized void deleteAllSearchHistoryInfo() {

        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            // The delete sits inside the same try as the open, so a failure in either is caught
            // here; SQLiteException is a subclass of SQLException.
            db.delete("search_history_tab", null, null);
        } catch (SQLException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }


    }


    // 保存
    public synchronized void saveSearchHistoryInfo(SearchHistory tState) {

        ContentValues values = new ContentValues();
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
            return;
        }
        values.put("search_text", tState.searchText);
        values.put("search_type", tState.searchType);
        // Only text and type are written; _id is left for the table to fill in.
        db.insert("search_history_tab", null, values);


    }

    /**
     * 保存所有搜索历史记录
     */
    public synchronized void saveAllSearchHistoryInfos(List<SearchHistory> allHisToByLocal) {
        // 先删除再保存
        if (getSearchHistoryInfoList() != null)
            deleteAllSearchHistoryInfo();

        // 从后向前保存，因为我们在读取的时候，是从第一条开始读的
        for (int i = allHisToByLocal.size() - 1; i >= 0; i--) {
            // Iterating backwards undoes the reversal in the read. For example, the list [X, Y, Z]
            // is inserted as Z, Y, X and read back as X, Y, Z. If the earlier read returned null,
            // the old rows are not deleted, yet these inserts are still attempted.
            SearchHistory history = allHisToByLocal.get(i);
            saveSearchHistoryInfo(history);
        }
    }

}
