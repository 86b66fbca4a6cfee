/*
 * Builds the CREATE TABLE text for the download log table once, at class initialization, from the
 * name constants below it. The builder can read them before their declarations because they are
 * compile-time constants inlined by the compiler; a computed value would append the text null. All
 * 18 data columns are TEXT, beside the _id key.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 下载日志表 DownloadLogInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class DownloadLogColumns implements BaseColumns {
	/**
	 * IF NOT EXISTS leaves an existing table as it is, so a column added here does not reach a
	 * table that is already there. Append order sets column order, and the last column has no
	 * trailing comma, so a new column must go before storagePath or that line must gain a comma.
	 */
	public static final StringBuffer downloadInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(DownloadLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(DownloadLogColumns.tag).append(" TEXT, ")
			.append(DownloadLogColumns.status).append(" TEXT, ")
			.append(DownloadLogColumns.actionType).append(" TEXT, ")
			.append(DownloadLogColumns.logRecordTime).append(" TEXT, ")
			.append(DownloadLogColumns.cdnIp).append(" TEXT, ")
			.append(DownloadLogColumns.ispName).append(" TEXT, ")
			.append(DownloadLogColumns.ip).append(" TEXT, ")
			.append(DownloadLogColumns.networkType).append(" TEXT, ")
			.append(DownloadLogColumns.downloadMode).append(" TEXT, ")
			.append(DownloadLogColumns.downloadSource).append(" TEXT, ")
			.append(DownloadLogColumns.movieId).append(" TEXT, ")
			.append(DownloadLogColumns.movieUrl).append(" TEXT, ")
			.append(DownloadLogColumns.downloadStartTime).append(" TEXT, ")
			.append(DownloadLogColumns.downloadEndTime).append(" TEXT, ")
			.append(DownloadLogColumns.isDownloadStatus).append(" TEXT, ")
			.append(DownloadLogColumns.downloadDataAmount).append(" TEXT, ")
			.append(DownloadLogColumns.downloadAverageSpeed).append(" TEXT, ")
			.append(DownloadLogColumns.storagePath).append(" TEXT ")
			.append(")");

	public static final String tableName = "DownloadLogInfo";
	public static final String tag = "tag";
	public static final String status = "status";
	public static final String actionType = "a_t";
	public static final String logRecordTime = "a_0";
	public static final String cdnIp = "a_1";
	public static final String ispName = "a_2";
	public static final String ip = "a_3";
	public static final String networkType = "a_4";
	public static final String downloadMode = "a_5";
	public static final String downloadSource = "a_6";
	public static final String movieId = "a_7";
	public static final String movieUrl = "a_8";
	public static final String downloadStartTime = "a_9";
	public static final String downloadEndTime = "a_10";
	public static final String isDownloadStatus = "a_11";
	public static final String downloadDataAmount = "a_12";
	public static final String downloadAverageSpeed = "a_13";
	public static final String storagePath = "a_14";
}
