/*
 * Describes the CommonInfo table. It is a CREATE TABLE IF NOT EXISTS statement that
 * DataBaseHelper.onCreate executes, plus constants that give readable names to the stored column
 * names tag, status and t_1 to t_13. CommonLogOperator builds all its queries from these
 * constants. The column strings must stay in step with the ALTER statements in
 * DataBaseHelper.onUpgrade, which add t_12 and t_13 to older databases.
 */
package cn.belrafen.vclog.database.column;

import android.provider.BaseColumns;

public class CommonLogColumns implements BaseColumns {
	/**
	 * The statement is built once into a static StringBuffer and read with toString. Every column
	 * is TEXT except _ID, which comes from BaseColumns and autoincrements. The String constants
	 * declared below are compile-time constants, so they are inlined here and are not null even
	 * though they come later in the class.
	 */
	public static final StringBuffer commonInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append("CommonInfo").append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append(CommonLogColumns.tag).append(" TEXT, ") // 记录表的单独tag，用来发送时候区分
			.append(CommonLogColumns.status).append(" TEXT, ") // 表示该日志的发送状态，默认0，1表示成功发送 2为待移除状态 ,3表示发送失败(3应该是从其它状态变过来
			.append(CommonLogColumns.terminalCategory).append(" TEXT, ") // 0:接机顶盒硬件,标识号固定为100001；1：具体的款型，标识号固定为100002，2：浏览器客户端，标识号固定为100003；3：手机客户端，标识号固定为100004；4：手机客户端（iOS），标识号固定为100005；5：pad客户端，标识号固定为100006；6：pad客户端（iOS），标识号固定为100007
			.append(CommonLogColumns.deviceInfo).append(" TEXT, ") // 盒子安卓机丰富信息
			.append(CommonLogColumns.deviceType).append(" TEXT, ") // 1：接机顶盒硬件时，type为IPTV机型；2，接具体款型时，type为TVOS机型；3：接浏览器客户端时，type为WEB类型；4：接手机客户端时，type为移动终端硬件机型；5：pad客户端；6：pad客户端（iOS）
			.append(CommonLogColumns.osVersion).append(" TEXT, ") // WEB项目版本号
			.append(CommonLogColumns.channelId).append(" TEXT, ") // 渠道号
			.append(CommonLogColumns.uid).append(" TEXT, ") // 注册用户ID,没登陆也获取,跟登陆用户ID不是同一个 对应stb_sn_num
			.append(CommonLogColumns.userPhone).append(" TEXT, ") // 用户手机号
			.append(CommonLogColumns.userStatus).append(" TEXT, ") // 会员状态 0 普通会员 1 普通包月 2 unicom高级包月
			.append(CommonLogColumns.appVersion).append(" TEXT, ") // 版本号
			.append(CommonLogColumns.deviceVersion).append(" TEXT, ") // 机顶盒的固件版本号，对应的是Build.DISPLAY
			.append(CommonLogColumns.boxNumber).append(" TEXT, ") // 盒子号
			.append(CommonLogColumns.userId).append(" TEXT, ") // 登陆用户ID
			.append(CommonLogColumns.oaId).append(" TEXT ") // oaId
			.append(")");

	public static final String tableName = "CommonInfo";
	/**
	 * Groups rows that belong together. The operators delete, read and update rows by matching
	 * this value exactly.
	 */
	public static final String tag = "tag"; // 记录表的单独tag，用来发送时候区分
	/**
	 * Stored as text. CommonLogOperator filters on it by comparing against the strings "2" and
	 * "3", and against the pair "0" and "2".
	 */
	public static final String status = "status";
	public static final String terminalCategory = "t_1"; // 0:接机顶盒硬件,标识号固定为100001；1：具体的款型，标识号固定为100002，2：浏览器客户端，标识号固定为100003；3：手机客户端，标识号固定为100004；4：手机客户端（iOS），标识号固定为100005；5：pad客户端，标识号固定为100006；6：pad客户端（iOS），标识号固定为100007
	public static final String deviceInfo = "t_2"; // 盒子安卓机丰富信息
	public static final String deviceType = "t_3"; // 1：接机顶盒硬件时，type为IPTV机型；2，接具体款型时，type为TVOS机型；3：接浏览器客户端时，type为WEB类型；4：接手机客户端时，type为移动终端硬件机型；5：pad客户端；6：pad客户端（iOS）
	public static final String osVersion = "t_4"; // WEB项目版本号
	public static final String channelId = "t_5"; // 渠道号
	public static final String uid = "t_6"; // 注册用户ID,没登陆也获取,跟登陆用户ID不是同一个 对应stb_sn_num
	public static final String userPhone = "t_7"; // 用户手机号
	public static final String userStatus = "t_8"; // 会员状态 0 普通会员 1 普通包月 2
													// unicom高级包月
	public static final String appVersion = "t_9"; // 版本号
	public static final String deviceVersion = "t_10"; // 机顶盒的固件版本号，对应的是Build.DISPLAY
	public static final String boxNumber = "t_11"; // 盒子号
	/**
	 * Both of these columns reach older databases only through the version 2 and version 3 steps
	 * in onUpgrade.
	 */
	public static final String userId = "t_12"; // 登陆用户ID
	public static final String oaId = "t_13"; // oaId
}
