/*
 * Sets up the app process in two stages. onCreate initializes storage, logging, the manager
 * singleton, lifecycle and foreground tracking, the API environment, networking and the push
 * factory. initOtherChannelSDK, called separately, initializes analytics, sharing, global config,
 * OAID, the player, shortcuts, messages, thumbnails and push registration. The class keeps a
 * static instance for getInstance, holds dialog and intent state read by other screens, and offers
 * exit and activity-lookup helpers.
 */
package com.belrafen.cinema.pad.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import cn.belrafen.base.util_lib.LogUtil;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.base.library.NetLibrary;
import com.belrafen.base.player.config.PlayerLibrary;
import com.belrafen.base.player.log.PLog;
import com.belrafen.cinema.pad.activity.alipush.ActivityShowingManager;
import com.belrafen.cinema.pad.activity.home.YoungModelHomeNewActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.utils.HttpHeadersSaver;
import com.belrafen.cinema.pad.utils.manager.DynamicShortCutManagerKt;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.request.ApiControl;
import com.belrafen.vcinemalibrary.request.OkHttpRequestClient;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class PumpkinApplication extends BaseApplication {

	private static final String CLASS_NAME = "com.belrafen.cinema.pad.application.PumpkinApplication";

	/**
	 * Assigned first in onCreate, even before super.onCreate, so code that runs during base
	 * initialization can already use getInstance. It is null before onCreate.
	 */
	static PumpkinApplication instance = null;
	public Intent intent;
	//第一次启动app的标识
	public boolean isFirst = true;
	public boolean isNeedShowOneDialog = false;
	public boolean isNeedShowTwoDialog = false;
	public String oneDialogCode;
	public String oneDialogActionCode;
	public String oneDialogContent;
	public String twoDialogContentInfo;
	private boolean isTerminated = false;

	/**
	 * Stays null until onCreate replaces it with a synchronized list. exit finishes and empties
	 * it.
	 */
	List<Activity> activityList = null;
	private boolean isFirstLaunch = true;

	public PumpkinApplication() {
		// Share platform credentials are set in the constructor, before onCreate, so they are in
		// place before UMShareAPI.get runs in initOtherChannelSDK.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://www.wandoujia.com/apps/cn.belrafen.cinema");
	}

	/**
	 * On Android 8.0 (API 26) and later, creates the high-importance notification channel "101"
	 * with lights and vibration. Earlier versions have no channels, so nothing is done there.
	 */
	private void createNotificationChannel() {
		// 创建NotificationChannel
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			NotificationManager notificationManager =
				(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			CharSequence name = "notification channel";
			String description = "notification description";
			NotificationChannel mChannel = null;
			int importance = NotificationManager.IMPORTANCE_HIGH;
			mChannel = new NotificationChannel("101", name, importance);
			mChannel.setDescription(description);
			mChannel.enableLights(true);
			mChannel.setLightColor(Color.RED);
			// The pattern below lists alternating off and on times in milliseconds, starting with
			// a 100 ms delay before the first vibration.
			mChannel.enableVibration(true);
			//设置自定义的振动效果
			mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(mChannel);
			}
		}
	}

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		LitePal.initialize(this);
		VCLogGlobal.getInstance().setContext(instance);//设置全局上下文
		BelrafenLogUtil.setDEBUG(false);
		PLog.LOG_OPEN = false;
		PumpkinManager.getInstance().init(this);
		// A synchronized wrapper is used so that single add and remove calls from different
		// threads do not corrupt the list.
		activityList = Collections.synchronizedList(new ArrayList<Activity>());

		// Activity生命周期监听事件
		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				// The ActivityLifecycleAdapter base of the tracker registered below records the
				// current activity as well.
				ActivityShowingManager.getInstance().setCurrentActivity(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});

		// AppForegroundListener uses isFirst and pauseOtherMediaer from this class when the
		// foreground state flips.
		AppStateTracker.track(this, new AppForegroundListener(this));

		initApiEnvironment(); //请求环境配置

		//网络请求上的配置
		LogUtil.INSTANCE.setENABLE_LOG(false); // 用该开关控制日志
		// getInstance() is valid here because instance was set at the start of onCreate.
		NetLibrary.Companion.init(PumpkinApplication.getInstance(), new NetLibrarySetterImp());
		// 初始化阿里云推送
		PushServiceFactory.init(this);
	}

	@Override
	public void onTerminate() {
		// The guard makes the base termination run at most once, even if onTerminate is called
		// again.
		if (isTerminated) return;
		isTerminated = true;
		super.onTerminate();
	}

	public void exit() {
		// Removing through the iterator lets each activity be finished and dropped while the loop
		// runs. System.exit(0) then ends the process, so callers never continue past exit.
		Iterator<Activity> iterator = activityList.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			activity.finish();
			iterator.remove();
		}
		activityList.clear();
		System.exit(0);
	}

	/**
	 * 获取当前最顶层Activity的类名
	 * @return 最顶层Activity类名
	 */
	public static String getRunningActivityName(){
		// Asks for at most one task. With no task the result is the empty string, and otherwise it
		// is the class name of that task's top activity.
		ActivityManager activityManager=(ActivityManager)instance.getSystemService(Context.ACTIVITY_SERVICE);
		String runningActivity  = "";
		if (activityManager.getRunningTasks(1).size() > 0) {
			runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		}
		return runningActivity;
    }

	public static PumpkinApplication getInstance() {
		return instance;
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * 判断界面中是否有YoungModelHomeNewActivity
	 */
	public boolean hasYoungModelHomeActivity () {

		boolean has = false;
		// Scans BaseApplication.activities, not activityList, and stops at the first match.
		// instanceof also matches subclasses, and an empty list gives false.
		for (int i = 0;i < BaseApplication.activities.size();i++) {

			Activity activity = BaseApplication.activities.get(i);
			if (activity instanceof YoungModelHomeNewActivity) {

				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * 判断界面中是否有MainActivity
	 */
	public boolean hasMainActivity () {

		boolean has = false;
		// Uses the same scan as hasYoungModelHomeActivity but looks for MainActivity.
		for (int i = 0;i < BaseApplication.activities.size();i++) {

			Activity activity = BaseApplication.activities.get(i);
			if (activity instanceof MainActivity) {

				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * init 友盟统计、分享等第三方SDK
	 */
	public void initOtherChannelSDK() {

		// 关闭调试模式
		MobclickAgent.setDebugMode(false);
		MultiDex.install(this);
		// Creates the share API instance after the constructor has registered the platform
		// credentials.
		UMShareAPI.get(this);
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",UMConfigure.DEVICE_TYPE_PHONE, "");
		//初始化全局配置类
		PumpkinGlobal.getInstance().init(this);
		//初始化OAID获取
		HttpHeadersSaver.ERROR_CODE_OAID = initIdentifierSdk(this);

		//初始化播放器类
		PlayerLibrary.init(this);
		// 初始化全局类
		PumpkinAppGlobal.getInstance().init(this);

		/*** 动态创建快捷方式*/
		DynamicShortCutManagerKt.addShortcuts(this);

		//初始化消息
		PumpkinMessagesManager.getInstance().init(this);
		// The message host follows the main API host; config answers only update it later.
		PumpkinMessagesManager.getInstance().setHost(OkHttpRequestClient.getBaseUrl());

		//初始化缩略图预览
		PreviewImageController.getInstance().init(getApplicationContext().getFilesDir().getAbsolutePath());

		// Push setup comes last and is wrapped, so an exception from it is only logged and does
		// not propagate out of initOtherChannelSDK.
		try {
			//阿里云推送初始化
			initPushService(this);
		} catch (Exception e) {
			BelrafenLogUtil.d("ali_push_tag","ALI_PUSH_INIT_EXCEPTION " + e);
		}
	}

	private int initIdentifierSdk(Context context) {
		// Returns InitSdk's status code immediately. The OAID itself arrives later through
		// OaidIdentifierListener.
		return MdidSdkHelper.InitSdk(context, true, new OaidIdentifierListener(this));
	}

	/**
	 * 初始化阿里云推送
	 */
	private void initPushService(Context context) {
		// The channel is created before push registration, so push notifications have a channel on
		// Android 8.0 and later.
		createNotificationChannel();
		CloudPushService mPushService = PushServiceFactory.getCloudPushService();
		//设置日志标签
		mPushService.setDebug(true);
		//初始化推送
		mPushService.register(context, new CloudPushInitCallback(this, mPushService));

		//小米推送注册
		MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		//华为推送注册
		HuaWeiRegister.register(this);

		//自定义通知消息到来提示
		CustomNotificationBuilder builder = CustomNotificationBuilder.getInstance();
		//设置自定义提示
		BasicCustomPushNotification basicCustomPushNotification = new BasicCustomPushNotification();
		//设置是否优先服务器端设置
		basicCustomPushNotification.setServerOptionFirst(true);
		// Notifications built with this custom style are not built while the app is in the
		// foreground.
		basicCustomPushNotification.setBuildWhenAppInForeground(false);
		//设置自定义的提醒方式
		basicCustomPushNotification.setRemindType(3);
		//添加自定义通知
		builder.setCustomNotification(2, basicCustomPushNotification);
	}

	/**
	 * Both audio fields are filled lazily on the first pauseOtherMediaer call and hold the same
	 * AUDIO_SERVICE manager.
	 */
	private AudioManager audioManager = null;
	private AudioManager audioFocusManager = null;

	/**
	 * pause=true requests transient music-stream focus, which asks other players to pause.
	 * pause=false abandons that focus, and both calls pass a null listener. Any exception is
	 * printed and sent to ExceptionErrorCollectManager instead of being thrown.
	 */
	public void pauseOtherMediaer(boolean pause) {

		try {
			if ((audioManager == null) || (audioFocusManager == null)) {
				audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				audioFocusManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			}
			if (pause) {
				audioFocusManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			}
			else {
				audioFocusManager.abandonAudioFocus(null);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			ExceptionErrorCollectManager.getInstance().collectError(e);
		}
	}

	/**
	 * 初始化环境
	 */
	private void initApiEnvironment() {
		ApiControl.initEnvironment();
	}

	/**
	 * Static holder of the app's foreground or background state. Only ActivityStateTracker writes
	 * it, and anyone can read it through getCurrentState.
	 */
	public static class AppStateTracker {

		public final static int STATE_FOREGROUND = 0; //前台
		public final static int STATE_BACKGROUND = 1; //后台
		/**
		 * Starts at 0, which equals STATE_FOREGROUND, so getCurrentState reports foreground before
		 * any activity has started.
		 */
		static int currentState;

		public static int getCurrentState() {
			return currentState;
		}

		/**
		 * 注册Activity生命周期 监听
		 */
		public static void track(Application application, AppStateChangeListener listener) {
			// Each call registers another tracker with its own started count. Calling it twice
			// would report every transition to both listeners.
			application.registerActivityLifecycleCallbacks(new ActivityStateTracker(listener));
		}

		public interface AppStateChangeListener {
			/*应用从后台转到前台*/
			void appTurnIntoForeground();

			/*应用从前台转到后台*/
			void appTurnIntoBackGround();
		}

		/**
		 * Lifecycle callbacks that do nothing except onActivityResumed, which records the current
		 * activity. Subclasses such as ActivityStateTracker keep that behavior unless they
		 * override it.
		 */
		static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
				ActivityShowingManager.getInstance().setCurrentActivity(activity);
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		}

	}
}
