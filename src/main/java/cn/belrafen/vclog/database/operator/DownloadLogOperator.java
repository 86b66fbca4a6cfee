/*
 * Stores download logs in the DownloadLogInfo table and reads them back by tag. saveToDB writes a
 * DownloadLogCollect as one row by reflection over its declared fields. getAllLogByTag turns the
 * rows of one tag into ActionLog objects through createLog, and deleteByTag removes them. Every
 * public method is synchronized on the instance and uses this operator's own DataBaseHelper. When
 * opening the database throws SQLiteException, a method returns early, or returns an empty list
 * for reads.
 */
package cn.belrafen.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.database.DataBaseHelper;
import cn.belrafen.vclog.database.column.CommonLogColumns;
import cn.belrafen.vclog.entity.logmodel.ActionLog;
import cn.belrafen.vclog.logCollect.DownloadLogCollect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 下载日志
 */
public class DownloadLogOperator {
	private DataBaseHelper mDBOpenHelper;
	public static final String TAG = "cn.belrafen.vclog.database.operator.DownloadLogOperator";
	private Context mContext;

	public DownloadLogOperator(Context context) {
		this.mContext = context;
		mDBOpenHelper = new DataBaseHelper(context);
	}

	/**
	 * For each ActionLog field, it calls the setter named "set" plus the capitalised field name,
	 * passing the text of the same-named column, or null when the row lacks that column. A field
	 * without such a setter is skipped after its exception is printed.
	 */
	private synchronized ActionLog createLog(Cursor cursor) {
		ActionLog commonLog = new ActionLog();
		Field[] comnonInfoFields = ActionLog.class.getDeclaredFields();
		for (int i = 0; i < comnonInfoFields.length; i++) {
			// 遍历字段
			Field field = comnonInfoFields[i];
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			try {
				String upperCharat = field.getName().substring(0, 1).toUpperCase();
				String other = field.getName().substring(1);
				// 获取set 方法，该为为实体类的set方法
				Method method = ActionLog.class.getMethod("set" + upperCharat + other, field.getType());

				String clumnString = null;

				if (cursor.getColumnIndex(field.getName()) != -1) {
					clumnString = cursor.getString(cursor.getColumnIndex(field.getName()));
				}
				if (!method.isAccessible()) {
					method.setAccessible(true);
				}
				method.invoke(commonLog, clumnString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return commonLog;
	}

	public synchronized void deleteByTag(String tag) {
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		// The where clause reuses the shared column name "tag" from CommonLogColumns.
		database.delete("DownloadLogInfo", CommonLogColumns.tag + "=?", new String[] { tag });
	}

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
			// A null column list returns the whole row for createLog. A read error is printed and
			// the list built so far is returned; the finally block closes the cursor.
			cursor = database.query("DownloadLogInfo", null, CommonLogColumns.tag
					+ "=?", new String[] { tag }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ActionLog commonLog = createLog(cursor);
					if (commonLog != null) {
						list.add(commonLog);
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
		return list;
	}

	/**
	 * The parameter has the same name as its class. DownloadLogCollect.class still names the type
	 * because a class literal needs a type name, while field.get(DownloadLogCollect) reads from
	 * the parameter.
	 */
	public synchronized void saveToDB(DownloadLogCollect DownloadLogCollect) {
		ContentValues values = new ContentValues();
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		}catch (SQLiteException e){
			e.printStackTrace();
			return;
		}
		Field[] commmFields = DownloadLogCollect.class.getDeclaredFields();
		for (int i = 0; i < commmFields.length; i++) {
			// 遍历字段
			Field field = commmFields[i];
			field.setAccessible(true);
			try {
				// The column name is the text after the first underscore, or the whole name when
				// there is none, so a field foo_bar writes column bar. The $change and
				// serialVersionUID fields are never stored.
				int position = field.getName().indexOf("_");
				if (field.getName().contains("$change") || field.getName().contains("serialVersionUID")) {
					continue;
				}
				// A null value is stored as an empty string.
				if (field.get(DownloadLogCollect) == null) {
					values.put(field.getName().substring(position + 1),"");
				} else {
					values.put(field.getName().substring(position + 1),field.get(DownloadLogCollect).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		database.insert("DownloadLogInfo", null, values);
	}
}
