/*
 * Stores user action log rows and reads them back in batches by tag. saveToDB maps the fields of a
 * UserActionLogCollect to columns by name; getAllLogByTag turns each row of a tag, in saved order,
 * into an ActionLog through createLog; deleteByTag removes that tag's rows. Locks are per
 * instance, so two operators do not exclude each other.
 */
package cn.belrafen.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.database.DataBaseHelper;
import cn.belrafen.vclog.database.column.UserActionLogColumns;
import cn.belrafen.vclog.entity.logmodel.ActionLog;
import cn.belrafen.vclog.logCollect.UserActionLogCollect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 用户操作日志数据库操作类
 */
public class UserActionLogOperator {
	/**
	 * Every operator owns a separate helper, and each call opens the database through it.
	 */
	private DataBaseHelper mDBOpenHelper;
	public static final String TAG = "cn.belrafen.vclog.database.operator.UserActionLogOperator";
	public UserActionLogOperator(Context context) {
		mDBOpenHelper = new DataBaseHelper(context);
	}

	/**
	 * Fills each String field of ActionLog through its setter from the column of the same name.
	 */
	private synchronized ActionLog createLog(Cursor cursor) {
		ActionLog log = new ActionLog();
		// Only ActionLog's own declared fields, private ones included, are filled; order does not
		// matter because each is set on its own.
		Field[] fields = ActionLog.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (field.getType() != String.class) {
				continue;
			}
			try {
				String upperCharat = field.getName().substring(0, 1).toUpperCase();
				String other = field.getName().substring(1);
				// e.g. field a_4 is filled through a public setA_4(String) from column a_4.
				Method method = ActionLog.class.getMethod("set" + upperCharat + other, String.class);
				String clumnString = null;
				// With no same-named column, the setter still runs and receives null.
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
			// If the database cannot be opened, nothing is removed; delete errors themselves are
			// not caught.
			return;
		}
		database.delete(UserActionLogColumns.tableName, UserActionLogColumns.tag + "=?", new String[] { tag });
	}

	/**
	 * 根据tag获得所有数据
	 */
	public synchronized ArrayList<ActionLog> getAllLogByTag(String tag) {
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
			cursor = database.query(UserActionLogColumns.tableName, null, UserActionLogColumns.tag + "=?",
					new String[] { tag }, null, null, UserActionLogColumns._ID);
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
	public synchronized void saveToDB(UserActionLogCollect logCollect) {
		ContentValues values = new ContentValues();
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		Field[] fields = UserActionLogCollect.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			// All other declared fields, static ones included, are written, so a field added to
			// UserActionLogCollect needs a matching column.
			if (field.isSynthetic() || field.getName().contains("$change") || field.getName().contains("serialVersionUID")) {
				continue;
			}
			field.setAccessible(true);
			try {
				// e.g. x_a_5 maps to a_5; with no underscore, indexOf is -1 and the full name,
				// such as status, is used.
				int position = field.getName().indexOf("_");
				Object value = field.get(logCollect);
				// Values are written through toString; fields that share a column name overwrite
				// each other.
				values.put(field.getName().substring(position + 1), value == null ? "" : value.toString());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Each key must be a UserActionInfo column, or SQLite rejects the row.
		database.insert(UserActionLogColumns.tableName, null, values);
	}
}
