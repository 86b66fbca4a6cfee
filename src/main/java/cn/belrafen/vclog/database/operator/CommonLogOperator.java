/*
 * Manages CommonInfo rows, whose status column tracks whether each tag's logs have been sent.
 * saveTODB inserts a row built from a CommonLogCollect by reflection. updateStatus moves all rows
 * of a tag to a new status. The getAllTags queries pick tags by status, and getLogListByTag
 * rebuilds CommonLog objects for one tag. All public methods are synchronized on the instance and
 * use this operator's own DataBaseHelper. When opening the database throws SQLiteException, reads
 * return an empty list and writes do nothing.
 */
package cn.belrafen.vclog.database.operator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.belrafen.vclog.database.DataBaseHelper;
import cn.belrafen.vclog.database.column.CommonLogColumns;
import cn.belrafen.vclog.entity.logmodel.CommonLog;
import cn.belrafen.vclog.logCollect.CommonLogCollect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 表名CommonInfo数据库操作
 */
public class CommonLogOperator {
	private DataBaseHelper mDBOpenHelper;
	public static final String TAG = "cn.belrafen.vclog.database.operator.CommonLogOperator";
	private Context mContext;
	public CommonLogOperator(Context context) {
		this.mContext = context;
		mDBOpenHelper = new DataBaseHelper(context);
	}

	//CommonLog 自动创建
	private synchronized CommonLog createLog(Cursor cursor) {
		CommonLog commonLog = new CommonLog();
		Field[] comnonInfoFields = CommonLog.class.getDeclaredFields();
		for (int i = 0; i < comnonInfoFields.length; i++) {
			Field field = comnonInfoFields[i];
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			try {
				String upperCharat = field.getName().substring(0, 1).toUpperCase();
				String other = field.getName().substring(1);
				Method method = CommonLog.class.getMethod("set" + upperCharat + other, field.getType());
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

	/**
	 * 根据tag 删除对应行
	 */
	public synchronized void deleteByTag(String tag) {
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		// Deletes every row carrying the tag. A tag that matches no row deletes nothing.
		database.delete(CommonLogColumns.tableName, CommonLogColumns.tag + "=?", new String[] { tag });
	}

	/**
	 * 获得所有发送失败的tag信息（状态3）
	 */
	public synchronized ArrayList<String> getAllTagsSendFailed() {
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
			// Only the tag column is fetched, from rows whose text status equals "3". There is no
			// DISTINCT, so a tag stored on several failed rows appears once per row.
			cursor = database.query(CommonLogColumns.tableName,
					new String[] { CommonLogColumns.tag }, CommonLogColumns.status + "=?",
					new String[] { "3" },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// The tag column is the only one selected, so getColumnIndex finds it. Null
					// tags are skipped.
					String tag = cursor.getString(cursor.getColumnIndex(CommonLogColumns.tag));
					if (tag != null) {
						tagsList.add(tag);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return tagsList;
	}

	/**
	 * 获得所有待移除的tag信息（状态2）
	 */
	public synchronized ArrayList<String> getAllTagsToRemove() {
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
			// The query is the same as the failed-tag one, filtered on "2" instead. Duplicates are
			// kept here as well.
			cursor = database.query(CommonLogColumns.tableName,
					new String[] { CommonLogColumns.tag }, CommonLogColumns.status + "=?",
					new String[] { "2" },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String tag = cursor.getString(cursor.getColumnIndex(CommonLogColumns.tag));
					if (tag != null) {
						tagsList.add(tag);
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
	 * 需要发送的日志tag（状态不为0和2）
	 */
	public synchronized ArrayList<String> getAllTagsToSend() {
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
			// Rows pass unless their status is "0" or "2", so "1" and "3" both qualify. In SQL a
			// NULL status makes both != tests NULL rather than true, so rows with a null status
			// are left out.
			cursor = database.query(CommonLogColumns.tableName,
					new String[] { CommonLogColumns.tag },
					CommonLogColumns.status + "!=? and " + CommonLogColumns.status + "!=?",
					new String[] { "0", "2"},
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String tag = cursor.getString(cursor.getColumnIndex(CommonLogColumns.tag));
					if (tag != null) {
						tagsList.add(tag);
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
	 * 获得所有状态不为2的tag信息列表
	 */
	public synchronized ArrayList<String> getAllTagsWithoutSent() {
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
			// Rows with status "0", "1" or "3" pass, while rows with "2" and rows with a NULL
			// status do not.
			cursor = database.query(CommonLogColumns.tableName,
					new String[] { CommonLogColumns.tag },
					CommonLogColumns.status + "!=?",
					new String[] {"2"},
					null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					String tag = cursor.getString(cursor.getColumnIndex(CommonLogColumns.tag));
					if (tag != null) {
						tagsList.add(tag);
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
	 * 根据标签号获得日志信息
	 */
	public synchronized ArrayList<CommonLog> getLogListByTag(String tag) {
		ArrayList<CommonLog> logList = new ArrayList<CommonLog>();
		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = mDBOpenHelper.getReadableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return logList;
		}
		try {
			// A null column list returns the whole row, so createLog can match every field that
			// has a same-named column. A read error is printed and the logs gathered so far are
			// returned.
			cursor = database.query(CommonLogColumns.tableName, null,
					CommonLogColumns.tag + "=?",
					new String[] { tag },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					CommonLog commonLog = createLog(cursor);
					if (commonLog != null) {
						logList.add(commonLog);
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
		return logList;
	}

	/**
	 * 存入到表中
	 */
	public synchronized void saveTODB(CommonLogCollect commonLogCollect) {
		ContentValues values = new ContentValues();
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		Field[] commmFields = CommonLogCollect.class.getDeclaredFields();
		for (int i = 0; i < commmFields.length; i++) {
			Field field = commmFields[i];
			field.setAccessible(true);
			try {
				// The column is the name after the first underscore, or the whole name when there
				// is none. So a field xx_t_5 writes t_5 and a field tag writes tag. Fields
				// containing $change or serialVersionUID are skipped.
				int position = field.getName().indexOf("_");
				if (field.getName().contains("$change") || field.getName().contains("serialVersionUID")) {
					continue;
				}
				// A null field is written as an empty string, not as SQL NULL.
				if (field.get(commonLogCollect) == null) {
					values.put(field.getName().substring(position + 1),"");
				} else {
					values.put(field.getName().substring(position + 1),
							field.get(commonLogCollect).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		database.insert(CommonLogColumns.tableName, null, values);
	}

	/**
	 * 更新状态
	 */
	public synchronized void updateStatus(String tag, String status) {
		SQLiteDatabase database = null;
		try {
			database = mDBOpenHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
			return;
		}
		ContentValues values = new ContentValues();
		// The new status is written to every row with this tag. For example, updateStatus(tag,
		// "3") makes that tag appear in getAllTagsSendFailed, getAllTagsToSend and
		// getAllTagsWithoutSent.
		values.put(CommonLogColumns.status, status);
		database.update(CommonLogColumns.tableName, values,
						CommonLogColumns.tag + "=?",
						new String[] { tag });
	}
}
