/*
 * Stores movie play log rows and reads them back, mapping objects to columns by reflection in both
 * directions. saveToDB turns one MoviePlayerLogCollect into a row; getAllMovieTagsToSend lists the
 * films under a tag; getAllLogByMovieTag turns each row of one film into an ActionLog through
 * createLog; deleteByTag removes the tag's rows. Every method locks only this instance, so two
 * operators on the same database do not serialize against each other.
 */
package cn.belrafen.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.database.DataBaseHelper;
import cn.belrafen.vclog.database.column.MoviePlayerLogColumns;
import cn.belrafen.vclog.entity.logmodel.ActionLog;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 影片播放日志数据库操作类
 */
public class MoviePlayerLogOperator {
	/**
	 * Each operator owns its own helper, and every call opens the database through it.
	 */
	private DataBaseHelper mDBOpenHelper;
	public static final String TAG = "cn.belrafen.vclog.database.operator.MoviePlayerLogOperator";
	public MoviePlayerLogOperator(Context context) {
		mDBOpenHelper = new DataBaseHelper(context);
	}

	/**
	 * Fills each String field of ActionLog through its setter from the column of the same name.
	 */
	private synchronized ActionLog createLog(Cursor cursor) {
		ActionLog log = new ActionLog();
		// getDeclaredFields covers ActionLog's own fields, private ones included, but not
		// inherited ones; each field is set independently, so their order does not matter.
		Field[] fields = ActionLog.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (field.getType() != String.class) {
				continue;
			}
			try {
				String upperCharat = field.getName().substring(0, 1).toUpperCase();
				String other = field.getName().substring(1);
				// The setter name is set plus the capitalized field name, e.g. field a_0 needs a
				// public setA_0(String).
				Method method = ActionLog.class.getMethod("set" + upperCharat + other, String.class);
				String clumnString = null;
				// When no column has the field's name, the setter still runs and receives null.
				if (cursor.getColumnIndex(field.getName()) != -1) {
					clumnString = cursor.getString(cursor.getColumnIndex(field.getName()));
				}
				method.invoke(log, clumnString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return log;
	}

	/**
	 * 根据tag删除数据
	 */
	public synchronized void deleteByTag(String tag) {
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			// If the database cannot be opened, nothing is deleted; exceptions from delete itself
			// reach the caller.
			return;
		}
		database.delete(MoviePlayerLogColumns.tableName, MoviePlayerLogColumns.tag + "=?", new String[] { tag });
	}

	/**
	 * 该tag下所有影片的movieTag（去重，按记录顺序）
	 */
	public synchronized ArrayList<String> getAllMovieTagsToSend(String tag) {
		ArrayList<String> tagsList = new ArrayList<String>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = mDBOpenHelper.getReadableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return tagsList;
		}
		try {
			cursor = database.query(MoviePlayerLogColumns.tableName, new String[] { MoviePlayerLogColumns.movieTag },
					MoviePlayerLogColumns.tag + "=?", new String[] { tag }, null, null, MoviePlayerLogColumns._ID);
			// e.g. rows with movieTag A, B, A, null, C give [A, B, C]; contains scans the whole
			// list for each row.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String movieTag = cursor.getString(0);
					if (movieTag != null && !tagsList.contains(movieTag)) {
						tagsList.add(movieTag);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tagsList;
	}

	/**
	 * 根据tag和影片movieTag获得影片记录
	 */
	public synchronized ArrayList<ActionLog> getAllLogByMovieTag(String tag, String movieTag) {
		ArrayList<ActionLog> list = new ArrayList<ActionLog>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = mDBOpenHelper.getReadableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return list;
		}
		try {
			// A null column list selects every column, so createLog can find each field's column
			// by name.
			cursor = database.query(MoviePlayerLogColumns.tableName, null, MoviePlayerLogColumns.tag + "=? and " + MoviePlayerLogColumns.movieTag + "=?",
					new String[] { tag, movieTag }, null, null, MoviePlayerLogColumns._ID);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					list.add(createLog(cursor));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 保存日志到表格：字段名第一个下划线后的部分为列名，空值存为空字符串
	 */
	public synchronized void saveToDB(MoviePlayerLogCollect logCollect) {
		ContentValues values = new ContentValues();
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		Field[] fields = MoviePlayerLogCollect.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			// Every other declared field, static ones included, becomes a value, so a new field in
			// MoviePlayerLogCollect needs a matching column.
			if (field.isSynthetic() || field.getName().contains("$change") || field.getName().contains("serialVersionUID")) {
				continue;
			}
			field.setAccessible(true);
			try {
				// e.g. x_a_0 maps to a_0; a name without an underscore gives -1, so the whole
				// name, such as tag, becomes the column.
				int position = field.getName().indexOf("_");
				Object value = field.get(logCollect);
				// Non-String values are stored through toString; two fields that name the same
				// column leave only the value read last.
				values.put(field.getName().substring(position + 1), value == null ? "" : value.toString());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		database.insert(MoviePlayerLogColumns.tableName, null, values);
	}
}
