/*
 * Builds the CREATE TABLE text for the movie play log table once, at class initialization, from
 * the name constants below it. Those constants are inlined compile-time constants, which lets the
 * builder use them before they are declared. Every data column is TEXT, so numbers are stored as
 * strings.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 影片播放日志表 MoviePlayerInfo，列名与日志收集类字段名下划线后的部分一致
 */
public class MoviePlayerLogColumns implements BaseColumns {
	public static final StringBuffer moviePlyaerInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(MoviePlayerLogColumns.tableName).append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(MoviePlayerLogColumns.tag).append(" TEXT, ")
			.append(MoviePlayerLogColumns.movieTag).append(" TEXT, ")
			.append(MoviePlayerLogColumns.status).append(" TEXT, ")
			.append(MoviePlayerLogColumns.actionType).append(" TEXT, ")
			.append(MoviePlayerLogColumns.cdnIp).append(" TEXT, ")
			.append(MoviePlayerLogColumns.ispName).append(" TEXT, ")
			.append(MoviePlayerLogColumns.ip).append(" TEXT, ")
			.append(MoviePlayerLogColumns.networkType).append(" TEXT, ")
			.append(MoviePlayerLogColumns.viewMode).append(" TEXT, ")
			.append(MoviePlayerLogColumns.viewSource).append(" TEXT, ")
			.append(MoviePlayerLogColumns.movieId).append(" TEXT, ")
			.append(MoviePlayerLogColumns.movieUrl).append(" TEXT, ")
			.append(MoviePlayerLogColumns.aliPcdn).append(" TEXT ")
			.append(")");

	public static final String tableName = "MoviePlayerInfo";
	public static final String tag = "tag";
	/**
	 * movieTag groups rows by film; MoviePlayerLogOperator.getAllMovieTagsToSend and
	 * getAllLogByMovieTag filter on it together with tag.
	 */
	public static final String movieTag = "movieTag";
	public static final String status = "status";
	public static final String actionType = "a_t";
	/**
	 * Codes start at a_1, and this table has no a_0 column, unlike the other a_ tables shown.
	 */
	public static final String cdnIp = "a_1";
	public static final String ispName = "a_2";
	public static final String ip = "a_3";
	public static final String networkType = "a_4";
	public static final String viewMode = "a_5";
	public static final String viewSource = "a_6";
	public static final String movieId = "a_7";
	public static final String movieUrl = "a_8";
	public static final String aliPcdn = "a_9";
}
