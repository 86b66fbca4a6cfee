/*
 * Builds the CREATE TABLE text for the user action log table once, at class initialization, from
 * the inlined name constants below, which may therefore be used before their declarations. Every
 * data column is TEXT, and existing tables are left unchanged.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 用户操作日志表 UserActionInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class UserActionLogColumns implements BaseColumns {
	public static final StringBuffer userActionInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(UserActionLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(UserActionLogColumns.tag).append(" TEXT, ")
			.append(UserActionLogColumns.status).append(" TEXT, ")
			.append(UserActionLogColumns.actionType).append(" TEXT, ")
			.append(UserActionLogColumns.logRecordTime).append(" TEXT, ")
			.append(UserActionLogColumns.actionDetail).append(" TEXT, ")
			.append(UserActionLogColumns.actionStartTime).append(" TEXT, ")
			.append(UserActionLogColumns.actionEndTime).append(" TEXT, ")
			.append(UserActionLogColumns.actionStatus).append(" TEXT, ")
			.append(UserActionLogColumns.actionSecondaryStatus).append(" TEXT ")
			.append(")");

	public static final String tableName = "UserActionInfo";
	/**
	 * tag is the key UserActionLogOperator uses both to read rows in batches and to delete them
	 * afterwards.
	 */
	public static final String tag = "tag";
	public static final String status = "status";
	public static final String actionType = "a_t";
	public static final String logRecordTime = "a_0";
	public static final String actionDetail = "a_1";
	public static final String actionStartTime = "a_2";
	public static final String actionEndTime = "a_3";
	public static final String actionStatus = "a_4";
	public static final String actionSecondaryStatus = "a_5";
}
