/*
 * Opens the SQLite log database through SQLiteOpenHelper, which calls onCreate for a new database
 * file and onUpgrade when the stored version is lower than DATABASE_VERSION. onCreate builds the
 * seven log tables from the CREATE statements kept in the column classes. onUpgrade adds the
 * columns introduced by later versions to databases created earlier.
 */
package cn.belrafen.vclog.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.belrafen.vclog.database.column.ADLogColumns;
import cn.belrafen.vclog.database.column.CommonLogColumns;
import cn.belrafen.vclog.database.column.DownloadLogColumns;
import cn.belrafen.vclog.database.column.MoviePlayerLogColumns;
import cn.belrafen.vclog.database.column.PlayerActionLogColumns;
import cn.belrafen.vclog.database.column.StartUpLogColumns;
import cn.belrafen.vclog.database.column.UserActionLogColumns;

public class DataBaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, so every
	 * bump needs a matching step there. The CREATE statements must also carry the new columns so
	 * that new installs get them without any upgrade.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "BelrafenLog2.db";

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All seven statements share one try. An exception from any of them skips the remaining
		// tables and is only printed, so onCreate still returns normally.
		try {
			db.execSQL(ADLogColumns.adInfoTable.toString());
			db.execSQL(CommonLogColumns.commonInfoTable.toString());
			db.execSQL(DownloadLogColumns.downloadInfoTable.toString());
			db.execSQL(MoviePlayerLogColumns.moviePlyaerInfoTable.toString());
			db.execSQL(PlayerActionLogColumns.playActionInfoTable.toString());
			db.execSQL(StartUpLogColumns.startUpInfoTable.toString());
			db.execSQL(UserActionLogColumns.userActionInfoTable.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Apply every step between the old and the new version
		if (oldVersion < 2 && newVersion >= 2) {
			// These columns also appear in the CREATE statements; t_12 is CommonLogColumns.userId.
			db.execSQL("ALTER TABLE UserActionInfo ADD a_5 TEXT ");
			db.execSQL("ALTER TABLE CommonInfo ADD t_12 TEXT ");
			db.execSQL("ALTER TABLE PlayerActionInfo ADD p_9 TEXT ");
		}
		// Trace: a version 1 database opened at version 3 runs both blocks in order, while one at
		// version 2 runs only this block, adding t_13 (oaId).
		if (oldVersion < 3 && newVersion >= 3) {
			db.execSQL("ALTER TABLE CommonInfo ADD t_13 TEXT ");
		}
	}
}
