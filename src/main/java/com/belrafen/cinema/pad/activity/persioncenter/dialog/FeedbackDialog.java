/*
 * Shows the feedback web page inside a dialog sized to the screen and connects the page's actions
 * to app behaviour. initView, run from onCreate, inflates the layout, tags the web view's user
 * agent, loads the feedback URL and registers handlers with the shared PumpkinBaseManager instance
 * for closing, submitting, navigation, customer service, update checks, opening other apps and the
 * pay page. Upload callbacks are held in fields behind setters and getters, while openImageChooser
 * sends the picker result to the hosting Activity under request code 10000. The context passed in
 * must be an Activity, since it is cast and kept.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcbase.lib_base.PumpkinBaseManager;
import com.belrafen.vcbase.lib_base.basewebview.PumpkinBaseWebView;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.StringUtils;

/**
 * 意见反馈
 */

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    /**
     * Request code for the file picker; the result arrives in the hosting Activity's
     * onActivityResult, not in this dialog, so whatever handles it there has to test for this
     * value.
     */
    private static final int IMAGE_REQUEST_CODE = 10000;

	private Context context;
	/**
	 * Same object as context, cast in the constructor; it is kept because startActivityForResult
	 * exists only on Activity.
	 */
	private Activity activity;

    /**
     * Web upload callbacks, the Uri[] form and the single-Uri form; in this class they are only
     * stored by the setters and returned by the getters below.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;
    ValueCallback<Uri> uploadMessage;
    /**
     * Address opened by aboutMe when aboutMeMode is 0; no method in this class assigns it, so it
     * stays null unless set from outside.
     */
    String h5Url;

	/** 0：打开网页页面；其他值：显示关于我们弹窗 **/
	int aboutMeMode = 1;

	/**
	 * The cast throws ClassCastException if the context is not an Activity, such as an application
	 * context.
	 */
	public FeedbackDialog(@NonNull Context context) {
		super(context, R.style.presonal_dialog_style);
		this.context = context;
		activity = (Activity) context;
	}

	/**
	 * Also re-run by the pay-page handler at the end, which rebuilds the content view and
	 * registers every handler on the shared manager again.
	 */
	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_feedback, null);
		setContentView(view);


        TextView titleText = ((TextView) view.findViewById(R.id.title));
        /** 关闭 **/
        ((ImageView) view.findViewById(R.id.image_close_feedback)).setOnClickListener(this);

		PumpkinBaseWebView webView = (PumpkinBaseWebView) view.findViewById(R.id.webview);
		webView.setBackgroundColor(context.getResources().getColor(R.color.main_color));
		WebSettings webSettings = webView.getSettings();
		String oldUA = webSettings.getUserAgentString();
		// Appends ";PumpkinFilm;AndroidPad" to the web view's stock user agent, so requests from
		// this dialog carry that marker after the default string.
		webSettings.setUserAgentString(oldUA + ";" + "PumpkinFilm;AndroidPad");
		webView.init(titleText);
		webView.loadUrl(Constants.FEEDBACKURL);

		Window window = getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width is 80% of the screen; height scales 600 px of a 768 px-tall screen, multiplied
		// before dividing so integer division does not give 0. Example: 1920x1200 gives 1536 by
		// 937 (720000 / 768 = 937.5, truncated).
		wlp.width = (int) (dm.widthPixels * 0.8);
		wlp.height = (600 * dm.heightPixels / 768);
		window.setAttributes(wlp);


		/********************************************   意见反馈回调*********************************************************/
        //关闭：隐藏软键盘并关闭对话框
		PumpkinBaseManager.getInstance().setOnCloseThisPageListener(() ->
		{
			//隐藏软键盘
			hideSoftInput(webView);
			//关闭对话框
			dismiss();
		});

        /** 设置随机字符串 **/
		PumpkinBaseManager.getInstance().setSignatureNonce(StringUtils.genNonceStr());

        /** 设置用户信息 **/
		String beautifulSnowUser = ResponseJSUtils.setBeautifulSnowUser(webView);
		// The user string built from the web view is handed to the shared manager once here; the
		// listener below re-runs the same helper on refresh and returns an empty string rather
		// than the new value.
		PumpkinBaseManager.getInstance().setBeautifulSnowUser(beautifulSnowUser);

        /*** 刷新数据后，重新获取beautifulSnowUser信息 ***/
		PumpkinBaseManager.getInstance().setOnGetBeautifulSnowUserListener(() -> {
			ResponseJSUtils.setBeautifulSnowUser(webView);
			return "";
		});

		//设定当前登录用户的昵称
		String nickName = LoginUserManager.getInstance().getUserInfo().user_nickname;
		// Expects the login manager to hold user info at this point; a null user info would throw
		// here.
		PumpkinBaseManager.getInstance().setNickName(nickName);


		//页面加载完成的回调
		PumpkinBaseManager.getInstance().setOnPageFinishedListener((finished) -> { });

        /** 提交成功后，更新用户信息并跳转至首页 **/
        PumpkinBaseManager.getInstance().setOnSubmitSuccessListener(() -> {
			// On a successful submit: logs action "CH", sets the user's first-start flag to 1,
			// stores the user both in the login manager and in shared preferences under
			// "USERINFO", then opens MainActivity and closes the dialog.
			VCLogGlobal.getInstance().setActionLog("CH");
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            userInfo.user_is_first_start = 1;
            LoginUserManager.getInstance().setUserInfo(userInfo);
            SPUtils.getInstance().saveObject("USERINFO", userInfo);
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            dismiss();
        });
        /** 页面跳转 **/
		PumpkinBaseManager.getInstance().setOnJumpOtherPageListener((action) -> {
			// Null or empty actions are ignored; every other action gets a fresh
			// PumpkinHandleServiceManager to carry out the page jump.
			if (TextUtils.isEmpty(action)) {
				return;
			}
			PumpkinHandleServiceManager pumpkinHandleServiceManager = new PumpkinHandleServiceManager();
			pumpkinHandleServiceManager.jumpPage(context, action);
		});
        //客服回调
		PumpkinBaseManager.getInstance().setOnContactCustomerListener((customer) -> {
			//联系客服
			if (customer==1)
				getCustomerConfig();
		});
        /** 版本更新 **/
		PumpkinBaseManager.getInstance().setOnCheckNewAppVersionListener(() -> {
			// Each request builds a new CheckAppUtil and runs the update check with the flag true
			// and this dialog's context.
			CheckAppUtil checkAppUtil=new CheckAppUtil();
			checkAppUtil.checkUpdate(true,context);
		});

		// The open-able listener is given this dialog, a reference through which the
		// package-visible upload fields and openImageChooser can be reached.
		PumpkinBaseManager.getInstance().setOnBaseOpenAbleListener(new FeedbackWebOpenListener(this));


		/** 跳转到其他APP **/
		PumpkinBaseManager.getInstance().setOnJumpOtherAppListener(action -> {
			if (TextUtils.isEmpty(action)) {
				return;
			}
			// The action string is used as the URI as is. If no app handles it, the
			// ActivityNotFoundException is caught and printed.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(action));
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		});

		/** 进入支付页面 **/
		PumpkinBaseManager.getInstance().setOnGoPayWebPageListener(() -> initView());
	}

	/**
	 * Every click first hides the soft keyboard through the clicked view's window; only the close
	 * icon has a case.
	 */
	@Override
	public void onClick(View v) {
		hideSoftInput(v);

		switch (v.getId()) {
			/** 关闭 **/
		case R.id.image_close_feedback:
			dismiss();
			break;
		}
	}

    /** Web上传图片 **/
    final void openImageChooser() {
        String[] mimeTypes = {"video/*", "image/*"};
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        getContentIntent.setType("*/*");
        Intent chooserIntent = Intent.createChooser(getContentIntent, "Image Chooser");
        activity.startActivityForResult(chooserIntent, IMAGE_REQUEST_CODE);
    }

	/** 联系我们 **/
	public void aboutMe() {
		// aboutMeMode starts at 1, so the about-me dialog is shown unless the mode was set to 0,
		// in which case the web activity opens h5Url under the "WEB_H5" extra.
		if (aboutMeMode == 0) {
			Intent intent = new Intent(context, NewWebViewActivity.class);
			intent.putExtra("WEB_H5", h5Url);
			context.startActivity(intent);
		} else {
			AboutMeDialog share = new AboutMeDialog(context);
			share.show();
		}
	}

	/** 获取客服配置数据 **/
	public void getCustomerConfig(){
		// Requests the customer configuration with an empty type; AboutMeCallback receives the
		// reply together with a reference to this dialog.
		String type = "";
		RequestManager.get_customer_config(type, new AboutMeCallback(this));
	}

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built in onCreate, so the page loads and the handlers are registered on
		// first show, not when the dialog is constructed.
		initView();
	}

	/**
	 * 隐藏软键盘
	 *
	 * @param v 用于获取窗口令牌的view
	 */
	public void hideSoftInput(View v) {
		// A null view returns at once; any exception from the input manager call, including one
		// from a null manager, is caught and printed, so onClick and the close handler are not
		// interrupted.
		if (v == null) return;
		InputMethodManager imm = PumpkinGlobal.getInstance().getInputMethodManager();
		try {
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			//隐藏发生异常，打印异常信息
			e.printStackTrace();
		}
	}
}
