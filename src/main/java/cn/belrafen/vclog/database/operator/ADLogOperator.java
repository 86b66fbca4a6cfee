/*
 * Stores ad logs in the ADInfo table and reads them back grouped by tag. saveToDB flattens an
 * ADLogCollect into one row by reflection over its declared fields. getAllLogByTag rebuilds
 * ActionLog objects from rows through createLog, which matches each field name to a column and
 * calls that field's setter. Every public method is synchronized on the instance and uses this
 * operator's own DataBaseHelper. When opening the database throws SQLiteException, a method
 * returns early, or returns an empty list for reads.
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
import cn.belrafen.vclog.logCollect.ADLogCollect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 广告日志数据库操作类
 */
public class ADLogOperator {
	private DataBaseHelper mDBOpenHelper;
	public static final String TAG = "cn.belrafen.vclog.database.operator.ADLogOperator";
	public ADLogOperator(Context context) {
		mDBOpenHelper = new DataBaseHelper(context);
	}

	/**
	 * For each declared field of ActionLog, it builds the setter name by capitalising the first
	 * letter, so field tag gives setTag. It then invokes that setter with the column's text, or
	 * with null when the cursor has no column of that name. A field without such a setter throws;
	 * the error is printed and the field is skipped, so a partly filled object is returned, never
	 * null.
	 */
	private synchronized ActionLog createLog(Cursor cursor) {
		ActionLog commonLog = new ActionLog();
		Field[] comnonInfoFields = ActionLog.class.getDeclaredFields();
		for (int i = 0; i < comnonInfoFields.length; i++) {
			Field field = comnonInfoFields[i];
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			try {
				String upperCharat = field.getName().substring(0, 1)
						.toUpperCase();
				String other = field.getName().substring(1);
				Method method = ActionLog.class.getMethod("set" + upperCharat
						+ other, field.getType());
				String clumnString = null;
				if (cursor.getColumnIndex(field.getName()) != -1) {
					clumnString = cursor.getString(cursor.getColumnIndex(field
							.getName()));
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
	/**
	 * 删除广告表中所有数据
	 */
	public synchronized void deleteAllData() {
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		// A null where clause deletes every row in the table.
		database.delete("ADInfo", null, null);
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
			return;
		}
		database.delete("ADInfo", CommonLogColumns.tag + "=?",
				new String[] { tag });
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
			// A null column list selects every column, so createLog can fill each field that has a
			// matching column. An exception while reading is printed and the rows gathered so far
			// are returned. The finally block closes the cursor in both cases.
			cursor = database.query("ADInfo", null, CommonLogColumns.tag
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
	 * 保存日志到表格
	 */
	public synchronized void saveToDB(ADLogCollect adLogCollect) {
		ContentValues values = new ContentValues();
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		}catch (SQLiteException e){
			e.printStackTrace();
			return;
		}
		Field[] adLogFields = ADLogCollect.class.getDeclaredFields();
		for (int i = 0; i < adLogFields.length; i++) {
			Field field = adLogFields[i];
			field.setAccessible(true);
			try {
				// The column name is the part after the first underscore. When there is no
				// underscore, indexOf gives -1, so substring(0) keeps the whole name. For example,
				// a field foo_bar writes column bar and a field tag writes column tag.
				int position = field.getName().indexOf("_");
				// Fields whose names contain $change or serialVersionUID are never written as
				// columns.
				if (field.getName().contains("$change") || field.getName().contains("serialVersionUID")) {
					continue;
				}
				// A null field is stored as an empty string, so it reads back as "" rather than
				// null.
				if (field.get(adLogCollect) == null) {
					values.put(field.getName().substring(position + 1),"");
				} else {
					values.put(field.getName().substring(position + 1),field.get(adLogCollect).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		database.insert("ADInfo", null, values);
	}
}
