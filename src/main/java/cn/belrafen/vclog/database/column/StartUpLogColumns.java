/*
 * Builds the CREATE TABLE text for the start-up log table once, at class initialization, from the
 * name constants below it. They are compile-time constants inlined by the compiler, so the forward
 * references work; a non-constant value would insert the text null. IF NOT EXISTS means an
 * existing table is left untouched.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 启动日志表 StartUpInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class StartUpLogColumns implements BaseColumns {
	public static final StringBuffer startUpInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(StartUpLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(StartUpLogColumns.tag).append(" TEXT, ")
			.append(StartUpLogColumns.status).append(" TEXT, ")
			.append(StartUpLogColumns.actionType).append(" TEXT, ")
			.append(StartUpLogColumns.logRecordTime).append(" TEXT, ")
			.append(StartUpLogColumns.startKind).append(" TEXT, ")
			.append(StartUpLogColumns.startTime).append(" TEXT, ")
			.append(StartUpLogColumns.pushId).append(" TEXT, ")
			.append(StartUpLogColumns.ip).append(" TEXT, ")
			.append(StartUpLogColumns.networkType).append(" TEXT, ")
			.append(StartUpLogColumns.gps).append(" TEXT, ")
			.append(StartUpLogColumns.totalMemory).append(" TEXT, ")
			.append(StartUpLogColumns.freeMemory).append(" TEXT, ")
			.append(StartUpLogColumns.cpuInfo).append(" TEXT, ")
			.append(StartUpLogColumns.packageNames).append(" TEXT ")
			.append(")");

	public static final String tableName = "StartUpInfo";
	/**
	 * tag is the only filter StartUpLogOperator uses to read or delete rows, so all rows sharing a
	 * tag are sent or removed together.
	 */
	public static final String tag = "tag";
	public static final String status = "status";
	/**
	 * Codes run a_t and then a_0 through a_10, so 13 TEXT data columns sit beside _id.
	 */
	public static final String actionType = "a_t";
	public static final String logRecordTime = "a_0";
	public static final String startKind = "a_1";
	public static final String startTime = "a_2";
	public static final String pushId = "a_3";
	public static final String ip = "a_4";
	public static final String networkType = "a_5";
	public static final String gps = "a_6";
	public static final String totalMemory = "a_7";
	public static final String freeMemory = "a_8";
	public static final String cpuInfo = "a_9";
	public static final String packageNames = "a_10";
}
