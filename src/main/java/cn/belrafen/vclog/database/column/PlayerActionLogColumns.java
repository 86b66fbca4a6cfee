/*
 * Builds the CREATE TABLE text for the player action log table once, at class initialization, from
 * the inlined name constants below it, which is why they can be used before their declarations.
 * The last column has no trailing comma, so a column added at the end needs one on the previous
 * line. Every data column is TEXT.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 播放操作日志表 PlayerActionInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class PlayerActionLogColumns implements BaseColumns {
	public static final StringBuffer playActionInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(PlayerActionLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(PlayerActionLogColumns.tag).append(" TEXT, ")
			.append(PlayerActionLogColumns.movieTag).append(" TEXT, ")
			.append(PlayerActionLogColumns.status).append(" TEXT, ")
			.append(PlayerActionLogColumns.logRecordTime).append(" TEXT, ")
			.append(PlayerActionLogColumns.decodeType).append(" TEXT, ")
			.append(PlayerActionLogColumns.operateType).append(" TEXT, ")
			.append(PlayerActionLogColumns.isPlayStatus).append(" TEXT, ")
			.append(PlayerActionLogColumns.bufferStartTime).append(" TEXT, ")
			.append(PlayerActionLogColumns.bufferEndTime).append(" TEXT, ")
			.append(PlayerActionLogColumns.startPosition).append(" TEXT, ")
			.append(PlayerActionLogColumns.endPosition).append(" TEXT, ")
			.append(PlayerActionLogColumns.playTotalTime).append(" TEXT, ")
			.append(PlayerActionLogColumns.errorCode).append(" TEXT ")
			.append(")");

	public static final String tableName = "PlayerActionInfo";
	public static final String tag = "tag";
	/**
	 * movieTag, together with tag, is the filter PlayerActionLogOperator.getAllLogByMovieTag uses
	 * to pick one film's actions.
	 */
	public static final String movieTag = "movieTag";
	public static final String status = "status";
	/**
	 * Codes use a p_ prefix, p_0 to p_9, not the a_ prefix of the other tables; a field saved by
	 * PlayerActionLogOperator must split to exactly one of these names.
	 */
	public static final String logRecordTime = "p_0";
	public static final String decodeType = "p_1";
	public static final String operateType = "p_2";
	public static final String isPlayStatus = "p_3";
	public static final String bufferStartTime = "p_4";
	public static final String bufferEndTime = "p_5";
	public static final String startPosition = "p_6";
	public static final String endPosition = "p_7";
	public static final String playTotalTime = "p_8";
	public static final String errorCode = "p_9";
}
