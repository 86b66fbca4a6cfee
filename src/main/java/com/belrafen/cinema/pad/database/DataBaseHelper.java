/*
 * Opens the app's SQLite database and builds or migrates its schema from the CREATE TABLE text
 * held by the column classes. Android calls onCreate on a fresh database to create the six tables,
 * and calls onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.belrafen.cinema.pad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrafen.cinema.pad.database.column.DownloadInfoColumns;
import com.belrafen.cinema.pad.database.column.FavoriteInfoColumns;
import com.belrafen.cinema.pad.database.column.HistoryInfoColumns;
import com.belrafen.cinema.pad.database.column.ImageColumns;
import com.belrafen.cinema.pad.database.column.SearchHistoryInfoColumns;
import com.belrafen.cinema.pad.database.column.UserInfoColumns;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vcinempad.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, so each bump needs a matching
     * branch there.
     */
    private static final int DATABASE_VERSION =3;
    public DataBaseHelper(Context context) {
        this(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If one statement throws, the exception is only printed, and the tables later in this
        // list are not created.
        try {
            db.execSQL(UserInfoColumns.userInfoTable.toString());
            db.execSQL(DownloadInfoColumns.dowloadinfoTable.toString());
            db.execSQL(ImageColumns.imagDownloadTable.toString());
            db.execSQL(HistoryInfoColumns.historyInfoTable.toString());
            db.execSQL(FavoriteInfoColumns.favoriteInfoTable.toString());
            db.execSQL(SearchHistoryInfoColumns.searchHistoryInfoTable.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both steps are checked in order, so a version 1 database upgraded to 3 gets the search
        // table first and then the two score columns.
        if (oldVersion == 1 && newVersion >= 2) {
            db.execSQL(SearchHistoryInfoColumns.searchHistoryInfoTable.toString());
        }

        if (oldVersion <= 2 && newVersion >= 3) {
            db.execSQL("ALTER TABLE " + HistoryInfoColumns.TABLE + " ADD " + HistoryInfoColumns.HISTORY_MOVIE_SCORE + " TEXT ");
            db.execSQL("ALTER TABLE " + DownloadInfoColumns.TABLE + " ADD " + DownloadInfoColumns.MOVIE_SCORE + " TEXT ");
        }
    }
}
