/*
 * Builds the CREATE TABLE text for the ad log table once, at class initialization, from the name
 * constants declared below it. The builder can use them before their declarations only because
 * each is a compile-time constant inlined by the compiler; a non-constant value there would append
 * the text null. Every data column is TEXT.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 广告日志表 ADInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class ADLogColumns implements BaseColumns {
	public static final StringBuffer adInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(ADLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(ADLogColumns.id).append(" TEXT, ")
			.append(ADLogColumns.tag).append(" TEXT, ")
			.append(ADLogColumns.status).append(" TEXT, ")
			.append(ADLogColumns.actionType).append(" TEXT, ")
			.append(ADLogColumns.logRecordTime).append(" TEXT, ")
			.append(ADLogColumns.adSource).append(" TEXT, ")
			.append(ADLogColumns.adNumber).append(" TEXT, ")
			.append(ADLogColumns.adUrl).append(" TEXT, ")
			.append(ADLogColumns.displayPosition).append(" TEXT, ")
			.append(ADLogColumns.openStatus).append(" TEXT, ")
			.append(ADLogColumns.adActionDetail).append(" TEXT ")
			.append(")");

	public static final String tableName = "ADInfo";
	/**
	 * A plain text id column, separate from the _id autoincrement key that BaseColumns names.
	 */
	public static final String id = "id";
	public static final String tag = "tag";
	public static final String status = "status";
	public static final String actionType = "a_t";
	public static final String logRecordTime = "a_0";
	public static final String adSource = "a_1";
	public static final String adNumber = "a_2";
	public static final String adUrl = "a_3";
	public static final String displayPosition = "a_4";
	public static final String openStatus = "a_5";
	public static final String adActionDetail = "a_6";
}
