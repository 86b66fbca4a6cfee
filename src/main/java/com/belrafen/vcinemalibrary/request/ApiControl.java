/*
 * Holds the base addresses that the request code reads. HTTP_SERVER, HTTP_UPDATE_SERVER, POST_LOG,
 * OAUTH_BASE_URL and SLS_LOG stay null until initEnvironment fills them, so it must run before
 * Network builds any Retrofit from them. Each checkout method overwrites the whole set at once
 * from its own group of constants. initEnvironment always applies the on-line set first; a local
 * server then overwrites only the five addresses and leaves MQTT_RUN_MODEL as the on-line set put
 * it.
 */
package com.belrafen.vcinemalibrary.request;

public class ApiControl
{
	private static final int ON_LINE_ENVIRONMENT = 2;//正式环境
	
	private static final int BETA_ENVIRONMENT = 1;//灰度环境
	
	private static final int DEBUG_ENVIRONMENT = 0;//debug环境
	
	private static int ENVIRONMENT;
	
	/** 请求接口服务器地址*/
	public static String HTTP_SERVER;

	/**app更新地址，获取APP版本*/
	public static String HTTP_UPDATE_SERVER;
	
	/**版本更新错误日志上传地址*/
	public static String POST_LOG;

	/** 认证服务器地址*/
	public static String  OAUTH_BASE_URL;

	/** 终端行为日志上传地址*/
	public static String  SLS_LOG;

	/** MQTT运行模式：0调试环境 1其他环境*/
	public static int MQTT_RUN_MODEL = 1;

	/**灰度环境地址*/
	private static final String HTTP_SERVER_FOR_BETA = "https://beta-api.service.example/v5.0/";
	private static final String OAUTH_BASE_URL_ON_BETA = "https://beta-oauth-api.service.example/";
	
	/**正式环境地址*/
	private static final String HTTP_SERVER_FOR_ON_LINE = "https://api.service.example/v5.0/";
	private static final String OAUTH_BASE_URL_ON_LINE = "https://oauth-api.service.example/"; //认证服务器地址
	private static final String POST_LOG_FOR_ON_LINE = "https://log.service.example/";//线上日志服务器
	private static final String SLS_LOG_FOR_ON_LINE = "https://behavior-log.service.example/";
	
	private static final String HTTP_UPDATE_SERVER_FOR_ON_LINE = "https://upgrade-api.service.example:2020/software/rest/";//线上app版本更新

	/**测试环境地址*/
	private static final String HTTP_SERVER_FOR_DEBUG = "https://dev.service.example:1005/v5.0/";
	private static final String OAUTH_BASE_URL_DEBUG = "https://dev.service.example:8077/";
	private static final String POST_LOG_FOR_DEBUG = "https://dev.service.example:8888/";//测试环境日志上传地址
	private static final String SLS_LOG_FOR_DEBUG = "https://dev.service.example:8619/";
	private static final String HTTP_UPDATE_SERVER_FOR_DEBUG = "https://dev.service.example:8720/software/rest/";//测试环境app更新环境
	
	private static final String TAG = "ApiControl";
	
	public ApiControl()

	{

	}

	/** 初始化为正式环境地址*/
	public static void initEnvironment() {
		// Selects the on-line set, unless a server is set for this machine (system property
		// cinema.server, e.g. http://127.0.0.1:8080/): then every address points at it.
		checkoutOnLine();
		String local = System.getProperty("cinema.server");
		if (local != null) {
			checkoutLocal(local);
		}
	}

	private static void checkoutLocal(String base) {
		HTTP_SERVER = base + "v5.0/";

		HTTP_UPDATE_SERVER = base + "software/rest/";

		POST_LOG = base + "log/";

		OAUTH_BASE_URL = base + "oauth/";

		SLS_LOG = base + "sls/";
	}

	/**
	 * Mixes sets: the API and OAuth addresses point at beta hosts, while the update, log and
	 * behavior-log addresses stay on the on-line hosts.
	 */
	private static void checkoutBeta() {
		HTTP_SERVER = HTTP_SERVER_FOR_BETA;

		HTTP_UPDATE_SERVER =  HTTP_UPDATE_SERVER_FOR_ON_LINE;

		POST_LOG = POST_LOG_FOR_ON_LINE;

		OAUTH_BASE_URL = OAUTH_BASE_URL_ON_BETA;

		MQTT_RUN_MODEL = 1;

		SLS_LOG = SLS_LOG_FOR_ON_LINE;
	}

	/**
	 * Only checkout that sets MQTT_RUN_MODEL to 0; the beta and on-line checkouts set it back to
	 * 1.
	 */
	private static void checkoutDebug() {
		HTTP_SERVER = HTTP_SERVER_FOR_DEBUG;

		HTTP_UPDATE_SERVER = HTTP_UPDATE_SERVER_FOR_DEBUG;

		POST_LOG = POST_LOG_FOR_DEBUG;

		OAUTH_BASE_URL = OAUTH_BASE_URL_DEBUG;

		MQTT_RUN_MODEL = 0;

		SLS_LOG = SLS_LOG_FOR_DEBUG;

	}

	private static void checkoutOnLine() {
		HTTP_SERVER = HTTP_SERVER_FOR_ON_LINE;

		HTTP_UPDATE_SERVER = HTTP_UPDATE_SERVER_FOR_ON_LINE;

		POST_LOG = POST_LOG_FOR_ON_LINE;

		OAUTH_BASE_URL = OAUTH_BASE_URL_ON_LINE;

		MQTT_RUN_MODEL = 1;

		SLS_LOG = SLS_LOG_FOR_ON_LINE;
	}

}
