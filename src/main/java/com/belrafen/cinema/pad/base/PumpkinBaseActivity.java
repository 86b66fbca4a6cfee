/*
 * Abstract activity base that connects each screen to app-wide events. onCreate registers a local
 * broadcast receiver for the action names below and adds the activity as a network observer, and
 * onDestroy undoes both. jumpRouterActivity starts RouterActivity for result with request code
 * 200, and a result of 201 opens the error-code web page. The class also keeps the screen on while
 * the floating player runs, records itself in PumpkinGlobal on resume, and provides
 * loading-dialog, keyboard, teen-mode time, one-button dialog and logout helpers.
 */
package com.belrafen.cinema.pad.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouterActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.moviedetail.MoviePersonDetailActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.network.oauth.OAuthManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.error_code.CopyrightTipDialogErrorCode;
import com.belrafen.cinema.pad.utils.error_code.DealErrorCode;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ForbidLoginDialog;
import com.belrafen.cinema.pad.view.customdialog.LoadingDialog;
import com.belrafen.cinema.pad.view.customdialog.RetryStartExceptionDialog;
import com.belrafen.cinema.pad.view.customdialog.SupportYoungModelTipDialog;
import com.belrafen.vcinemalibrary.base.BaseActivity;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;
import java.util.Locale;

public abstract class PumpkinBaseActivity extends BaseActivity {

	private final String TAG = PumpkinBaseActivity.class.getSimpleName();

	/**
	 * Request code used by jumpRouterActivity; onActivityResult acts only on results carrying this
	 * code.
	 */
	public static final int DEAL_ERROR_REQUEST_CODE_INT = 200;

	/**
	 * Result code that makes onActivityResult open the error-code page in a WebViewActivity.
	 */
	public static final int DEAL_ERROR_RESULT_CODE_INT = 201;

	public static final int DEAL_ERROR_RESULT_IS_FINISH_INT = 202;

	long lastClickTime;

	long lastActiveTime;

	/**
	 * Set to this in onCreate; jumpRouterActivity and onActivityResult read it.
	 */
	Activity currentActivity;

	CopyrightTipDialogErrorCode oneButtonDialog;

	protected ProgressDialog progressDialog;

	/**
	 * Handed to each ForbidLoginDialog built in showForbidLoginDialog.
	 */
	RetryStartExceptionDialog.OnRetryStartExceptionListener retryStartListener = new ForbidLoginRetryListener(this);

	private LoadingDialog loadingDialog = null;

	/**
	 * Fallback used by getErrorCodeUrl when the saved ERROR_CODE_URL value is empty.
	 */
	private final String errorCodeUrl = "https://pad-help.example/common/error-code.html";

	String extraMessage = "";

	public boolean isUpdateErrorCode = false;

	/**
	 * getClass gives the runtime subclass, so RouterActivity receives the concrete screen's name
	 * as ROUTER_BEFORE_ACTIVITY_NAME.
	 */
	String simpleClassName = getClass().getSimpleName();


	/**
	 * Action names for local broadcasts; a name takes effect only if registerBoradcastReceiver
	 * also adds it to the filter.
	 */
	public static final String JUMP_TO_LOGINACTIVITY = "JUMP_TO_LOGINACTIVITY";
	public static final String JUMP_TO_MUTIFUNCTION_ACTIVITY = "JUMP_TO_MUTIFUNCTION_ACTIVITY";
	public static final String JUMP_TO_OVERSEASACTIVITY = "JUMP_TO_OVERSEASACTIVITY";
	public static final String JUMP_TO_NOEXITACTIVITY = "JUMP_TO_NOEXITACTIVITY";
	public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";
	public static  final String GO_TO_PUBLIC_WEBVIEW = "go_to_public_webview";
	public static final String SHOW_TOAST = "show_toast";
	/**
	 * Unlike the names above, these three are not added to the intent filter.
	 */
	public static  final String STRING1 = "string1";
	public static  final String STRING2 = "string2";
	public static  final String STRING3 = "string3";

	public static final String TO_WEB_VIEW = "to_web_view";

	public static final String UPDATE_APP = "update_app";

	public static final String DIALOG_ONE_BUTTON = "dialog_one_button";

	public static final String DIALOG_TWO_BUTTON = "dialog_two_button";

	public static final String EXIT_LOGIN = "exit_login";

	public static final String KILL_APP = "kill_app";

	public static final String DEAL_ERROR_CODE = "deal_error_code";

	/**
	 * Set to null in unregisterBoradcastReceiver after it is unregistered in onDestroy.
	 */
	private BroadcastReceiver actionReceiver = new BaseActivityReceiver(this);

	/**
	 * Does nothing while the current activity is the splash screen. Otherwise it passes the action
	 * as TO_KEY and the runtime class name, and adds the video id only when it is non-empty. The
	 * result returns to onActivityResult under request code 200.
	 */
	final void jumpRouterActivity(String actionName,String videoId){
		if(currentActivity instanceof SplashActivity){
			return;
		}
		Intent intent = new Intent(this, RouterActivity.class);
		intent.putExtra("TO_KEY",actionName);
		intent.putExtra("ROUTER_BEFORE_ACTIVITY_NAME",simpleClassName);
		if(!TextUtils.isEmpty(videoId)) {
			intent.putExtra("id", videoId);
		}
		startActivityForResult(intent,DEAL_ERROR_REQUEST_CODE_INT);
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(JUMP_TO_LOGINACTIVITY);
		myIntentFilter.addAction(JUMP_TO_OVERSEASACTIVITY);
		myIntentFilter.addAction(JUMP_TO_NOEXITACTIVITY);
		myIntentFilter.addAction(JUMP_TO_MUTIFUNCTION_ACTIVITY);
		myIntentFilter.addAction(FINISH_ACTIVITY);
		myIntentFilter.addAction(GO_TO_PUBLIC_WEBVIEW);
		myIntentFilter.addAction(SHOW_TOAST);
		myIntentFilter.addAction(TO_WEB_VIEW);
		myIntentFilter.addAction(UPDATE_APP);
		myIntentFilter.addAction(DIALOG_ONE_BUTTON);
		myIntentFilter.addAction(DIALOG_TWO_BUTTON);
		myIntentFilter.addAction(EXIT_LOGIN);
		myIntentFilter.addAction(KILL_APP);
		myIntentFilter.addAction(DEAL_ERROR_CODE);
		// LocalBroadcastManager delivers only broadcasts sent within this app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, myIntentFilter);
	}

	private void unregisterBoradcastReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
		actionReceiver = null;
	}

	public void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void hideKeyboard(View view) {
		if(view == null){
			return;
		}
		InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
		try {
			// Exceptions are caught and printed, so hiding does not throw to the caller.
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Performs the same steps as hideKeyboard.
	 */
	public void hideSoftInput(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
		try {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing unless IS_YOUNG_MODEL is saved as true. The allowed window defaults to hours 6
	 * to 22. When both configured times are non-empty, only the hour before the first colon is
	 * used, so "07:30" to "21:00" gives 7 to 21, with minutes passed as 0. Outside the window a
	 * SupportYoungModelTipDialog is shown.
	 */
	public void checkYoungModelWatchTime(){
		if(SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")){
			int startTime = 6;
			int endTime = 22;
			String starTimeStr = PumpkinAppGlobal.teen_mode_begin_time ;
			String endTimeStr = PumpkinAppGlobal.teen_mode_end_time;
			if(!TextUtils.isEmpty(starTimeStr) && !TextUtils.isEmpty(endTimeStr)){
				String[] startParts = starTimeStr.split(":");
				if(startParts != null  && startParts.length >0){
					if(startParts.length >= 1){
						// Integer.valueOf throws NumberFormatException if the text before the
						// colon is not a whole number.
						startTime = Integer.valueOf(startParts[0]);
					}
				}
				String[] endParts = endTimeStr.split(":");
				if(endParts != null && endParts.length >0){
					if(endParts.length >=1){
						endTime = Integer.valueOf(endParts[0]);
					}
				}
			}
			if(!TimeUtil.isCurrentInTimeScope(startTime,0,endTime,0)){
				// The tip shows the configured time strings as they are, not the parsed hours.
				String toastContent = getResources().getString(R.string.support_young_model_tip,""+PumpkinAppGlobal.teen_mode_begin_time,""+PumpkinAppGlobal.teen_mode_end_time);
				SupportYoungModelTipDialog supportYoungModelTipDialog = new SupportYoungModelTipDialog(this,toastContent);
				supportYoungModelTipDialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == DEAL_ERROR_REQUEST_CODE_INT){
			if(resultCode == DEAL_ERROR_RESULT_CODE_INT){
				BelrafenLogUtil.i(DealErrorCode.TAG,"------>终端码不能识别");
				Intent intent = new Intent(currentActivity, WebViewActivity.class);
				intent.putExtra("WEB_H5", getErrorCodeUrl());
				currentActivity.startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentActivity = this;
		// While the floating player service runs, MoviePersonDetailActivity shows a 2000 ms toast
		// and stops the service; any other subclass keeps the screen on instead.
		if (currentActivity instanceof MoviePersonDetailActivity && FloatPlayerService.serviceStatus){
			ToastUtil.showToast(R.string.close_float_player,2000);
			Intent intent = new Intent(currentActivity, FloatPlayerService.class);
			stopService(intent);
		}else if(FloatPlayerService.serviceStatus){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Paired with unregistering the receiver and removing the observer in onDestroy.
		registerBoradcastReceiver();
		PumpkinNetObserved.getInstance().addNetObserver(this);
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null){
			progressDialog = null;
		}
		unregisterBoradcastReceiver();
		super.onDestroy();
		PumpkinNetObserved.getInstance().removeNetObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (FloatPlayerService.serviceStatus){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Records this as the app's current activity each time it comes to the front.
		PumpkinGlobal.getInstance().mActivity = this;
		// isBackground is inherited from BaseActivity; resuming clears it.
		if (isBackground) {
			isBackground = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the loading dialog once the activity is no longer visible.
		dismissProgressDialog();
	}

	public void showKeyboard(View view){
		if(view == null){
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			view.requestFocus();
			imm.showSoftInput(view,0);
		}
	}

	/**
	 * Keeps the existing dialog only when it exists with exactly one button; otherwise it builds a
	 * new one with the shared click listener. It is shown with a fixed title and the application's
	 * oneDialogContent, and is not shown again while already showing.
	 */
	public void showOneButtonDialog() {
		if(oneButtonDialog == null || (oneButtonDialog != null && oneButtonDialog.getButtonNum() != 1)){
			oneButtonDialog = new CopyrightTipDialogErrorCode(this, R.style.pumpkin_vod_dialog_style);
			oneButtonDialog.setOnclickListener(new BaseActivityDialogClickListener(this));
		}
		if (!oneButtonDialog.isShowing()){
			oneButtonDialog.show("提示",PumpkinApplication.getInstance().oneDialogContent,1);
		}
	}

	/**
	 * Closes any showing loading dialog first, so only the new one stays open.
	 */
	public void showProgressDialog(Context context) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(context, 0);
		loadingDialog.show();
	}

	/**
	 * Each call builds a new dialog from the application's twoDialogContentInfo, with
	 * retryStartListener attached.
	 */
	final void showForbidLoginDialog(){
		ForbidLoginDialog forbidLoginDialog = new ForbidLoginDialog(this, PumpkinApplication.getInstance().twoDialogContentInfo);
		forbidLoginDialog.setmListener(retryStartListener);
		forbidLoginDialog.show();
	}

	/**
	 * Changes the locale in the shared Resources configuration object and applies it through
	 * updateConfiguration.
	 */
	private void setAppLocale(Locale locale){
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		configuration.locale = locale;
		resources.updateConfiguration(configuration,displayMetrics);
	}

	/**
	 * Asks for one running task and compares its top activity's class name by substring, so a
	 * short cmdName such as "Activity" matches most names. get(0) throws if the returned list is
	 * empty.
	 */
	boolean isTopActivity(String cmdName) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		String cmpType = runningTaskInfos.get(0).topActivity.getClassName();
		BelrafenLogUtil.i(DealErrorCode.TAG,"---top--->" + cmpType + "\n---now--->" + cmdName);
		return cmpType.contains(cmdName);
	}

	/**
	 * Returns the saved ERROR_CODE_URL, or errorCodeUrl when the saved value is the empty string.
	 */
	String getErrorCodeUrl(){
		String url = SPUtils.getInstance().getString("ERROR_CODE_URL");
		BelrafenLogUtil.d(TAG,"getErrorCodeUrl------" + url);
		if(url.equals("")){
			url = errorCodeUrl;
		}
		return url;
	}

	/**
	 * Clears the session, local history and favorites, the user info in memory and preferences,
	 * the teen-mode flag, the user id and the phone. It then logs the change, stops P2P when
	 * enabled, opens MultifunctionActivity and finishes this activity.
	 */
	final void logout() {
		OAuthManager.deleteSession();
		// 4: logged-out status
		PumpkinGlobal.getInstance().vipStatus = 4;
		PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
		PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteAllFavoriteInfo();
		LoginUserManager.getInstance().headUrl = "";
		LoginUserManager.getInstance().setUserInfo(null);
		SPUtils.getInstance().deleteData("USERINFO");
		SPUtils.getInstance().saveBoolean("IS_YOUNG_MODEL",false);
		UserInfoGlobal.getInstance().setUserId(0);
		UserInfoGlobal.getInstance().setPhone("");
		// checkAndSend(true) runs before the logged-out values are written to the log state.
		VCLogGlobal.getInstance().checkAndSend(true);
		PumpkinGlobal.getInstance().setCommonLog(4,"0");
		VCLogGlobal.getInstance().setActionLog("S4");

		if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
			PcdnManager.stop("vod");
		}
		Intent intent = new Intent(this, MultifunctionActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MultifunctionActivity
		// in the task rather than stacking on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
