// Stand-in for LitePal (org.litepal.LitePal), which no registry serves.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.async.UpdateOrDeleteExecutor;

/**
 * The LitePal ORM entry point over one SQLite database. Each entity class has the
 * table named after its simple class name.
 */
public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";
    private static final int DATABASE_VERSION = 1;

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Deletes every row of the entity's table in the background; a table that was never created
     * counts as 0 rows.
     */
    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass));
    }

    private static synchronized int deleteAll(Class<?> modelClass) {
        SQLiteDatabase db = getDatabase();
        String table = modelClass.getSimpleName();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                new String[]{table});
        try {
            if (!cursor.moveToFirst()) {
                return 0;
            }
        } finally {
            cursor.close();
        }
        return db.delete(table, null, null);
    }

    private static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
