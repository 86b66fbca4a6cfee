/*
 * Base RxJava observer that turns server responses and request errors into calls of the onSuccess
 * and onFailed hooks that subclasses implement. onNext reads the response's error code and chooses
 * success, failure, or a local broadcast asking the UI to jump to another screen; onError maps
 * exceptions to readable messages. Longer server codes are handed to a DealErrorCode instance,
 * whose listener turns each decision into a local broadcast through sendBroadCast. Both paths
 * share the timestamps mCallbackCurrentTime and mCallbackLastTime in PumpkinGlobal, so a jump or
 * error-code step is skipped when the previous one ran less than 3000 ms earlier.
 */
package com.belrafen.cinema.pad.network;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.home.HomeNewFragment;
import com.belrafen.cinema.pad.activity.home.YoungModelHomeActivity;
import com.belrafen.cinema.pad.activity.splash.entity.GetClientIdResult;
import com.belrafen.cinema.pad.entity.GetTokenResult;
import com.belrafen.cinema.pad.entity.config.ConfigResult;
import com.belrafen.cinema.pad.entity.favorite.FavoriteEntity;
import com.belrafen.cinema.pad.entity.history.HistoryEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.live.LivePlayUrlEntity;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.error_code.DealErrorCode;
import com.belrafen.cinema.pad.utils.error_code.ErrorCodeCheckUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.base.BaseEntity;
import com.belrafen.vcinemalibrary.request.ApiException;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络层接口回调
 */

public abstract class ObserverCallback<T extends BaseEntity> implements Observer<T> {

  /**
   * Kept from onSubscribe so the owner can dispose the subscription and stop further callbacks.
   */
  public Disposable mDisposable;

  private Activity activity;
  private Object flag;
  /**
   * Starts empty so the tag.equals checks in onError and onNext work when the String constructor
   * is not used; the values "conf" and "refresh_user_session_id" change how failures are reported.
   */
  private String tag = "";
  /**
   * Built in each constructor around errorCodeListener; onError and onNext hand longer codes to it
   * only when it is non-null.
   */
  private DealErrorCode dealErrorCode;

  /**
   * 错误码处理监听器
   */
  DealErrorCode.ErrorCodeListener errorCodeListener = new DealErrorCode.ErrorCodeListener() {
    // Each listener method only forwards to sendBroadCast with its own action name; unused
    // parameters are passed as empty strings, which sendBroadCast leaves out of the intent.
    @Override
    public void updateApp() {
      sendBroadCast("update_app", "", "", "");
    }

    @Override
    public void exitLogin() {
      sendBroadCast("exit_login", "", "", "");
    }

    @Override
    public void killApp() {
      sendBroadCast("kill_app", "", "", "");
    }

    @Override
    public void showToast(String string) {
      sendBroadCast("show_toast", string, "", "");
    }

    // The only callback that forwards all three values; they arrive as the extras string1, string2
    // and string3 when non-empty.
    @Override
    public void dealErrorCode(String terminalCode, String code, String error_info) {
      sendBroadCast("deal_error_code", terminalCode, code, error_info);
    }

    @Override
    public void dialogOneButton(String errorCode, String title, String content) {
      sendBroadCast("dialog_one_button", errorCode, title, content);
    }

    @Override
    public void dialogTwoButton(String si) {
      sendBroadCast("dialog_two_button", si, "", "");
    }

    @Override
    public void toWebView(String tip) {
      sendBroadCast("to_web_view", tip, "", "");
    }

    @Override
    public void goToPubulicWebView(String url) {
      sendBroadCast("go_to_public_webview", url, "", "");
    }
  };

  /**
   * Sends the action as a LocalBroadcastManager intent through the current global activity, so
   * receivers registered there carry out the update, logout, dialog or web-view step; when
   * mActivity is null nothing is sent.
   */
  private void sendBroadCast(String action, String param1, String param2, String param3) {
    BelrafenLogUtil.i(DealErrorCode.TAG, "---sendBroadCast---action--->" + action + "\n" +
            "---param1--->" + param1 + "\n" +
            "---param2--->" + param2 + "\n" +
            "---param3--->" + param3);
    // Toasts always pass; every other action is dropped when ErrorCodeCheckUtil.checkTag returns
    // true for the "ObserverCallback" tag.
    if (!action.equals("show_toast")) {
      if (ErrorCodeCheckUtil.checkTag("ObserverCallback")) {
        BelrafenLogUtil.i(DealErrorCode.TAG, "---sendBroadCast--->" + action + "--->return");
        return;
      }
    }
    if (null != PumpkinGlobal.getInstance().mActivity) {
      Intent intent = new Intent(action);
      // Extras are added only for non-null, non-empty values, so a receiver reading string2 after
      // showToast gets null rather than an empty string.
      if (null != param1 && !param1.equals("")) {
        intent.putExtra("string1", param1);
      }
      if (null != param2 && !param2.equals("")) {
        intent.putExtra("string2", param2);
      }
      if (null != param3 && !param3.equals("")) {
        intent.putExtra("string3", param3);
      }
      LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity).sendBroadcast(intent);
      BelrafenLogUtil.i(DealErrorCode.TAG, "---sendBroadCast--->" + action + "--->success");
    }
  }

  /**
   * 错误回调
   */
  @Override
  public void onError(Throwable e) {
    // Every path ends in at least one onFailed call; for ApiException both overloads run and the
    // method returns before the network check at the end.
    BelrafenLogUtil.d("4444", "net --- onError---" + e);
    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      String errorCode = apiException.getErrorCode();
      String errorInfo = apiException.getMessage();
      // Stores the latest server code in the static ResponseJSUtils.errorCode, which onNext also
      // updates.
      ResponseJSUtils.errorCode = errorCode;
      // onError only ever sets these flags to true; onNext resets HomeNewFragment.isDeviceLimit
      // when a HomeResult arrives.
      if (errorCode.equals("131501900009")) {
        HomeNewFragment.isDeviceLimit = true;
        YoungModelHomeActivity.isDeviceLimit = true;
      }
      // The server text is replaced by a local string resource before it reaches onFailed and
      // DealErrorCode.
      if (errorCode.equals("190410000000")) {
        errorInfo = PumpkinManager.mContext.getResources().getString(R.string.network_oauth_error_msg);
      }
      if (errorCode.equals("270100000000")) {
        errorInfo = "无需刷新";
      }
      // A failed request with tag "conf" is kept out of the error-code step below, unless no step
      // has run yet.
      boolean isFailedConfig = tag.equals("conf"); //是否为失败的初始化接口请求
      onFailed(errorInfo);
      onFailed(errorCode, errorInfo);

      // The current time is written even when the window check fails, while mCallbackLastTime
      // moves only when the step actually runs.
      PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
      BelrafenLogUtil.d("4444", " current time = " + PumpkinGlobal.getInstance().mCallbackCurrentTime + " >> last request time = " + PumpkinGlobal.getInstance().mCallbackLastTime + " >>  diff = " + (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime));
      //两次跳转延时3s失效(此时间段内所有页面不能跳转),时间为0（初始化接口请求失败不进行跳转动作）
      if ((!isFailedConfig && PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) || PumpkinGlobal.getInstance().mCallbackLastTime == 0) {
        // Example: a last step at 10000 ms and this error at 12000 give 2000, so nothing runs; at
        // 13500 the gap is 3500, so last becomes 13500 and DealErrorCode may run. A last time of 0
        // means no step has run yet, which lets even a "conf" failure through once.
        PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
        // Only 12-character codes are handed over, and never for the "refresh_user_session_id"
        // request.
        if (null != dealErrorCode && !tag.equals("refresh_user_session_id") && errorCode.length() == 12) {
          dealErrorCode.dealString(errorCode, errorInfo);
        }
      }
      return;
    } else if (e instanceof SocketTimeoutException) {
      // Transport exceptions map to fixed messages that go only to the one-argument onFailed,
      // never to DealErrorCode or the shared time window.
      BelrafenLogUtil.e("4444", "onError--SocketTimeoutException--网络请求超时，请重试");
      onFailed("网络请求超时，请重试");
    } else if (e instanceof ConnectException) {
      BelrafenLogUtil.e("4444", "onError--ConnectException--网络中断，请检查您的网络状态");
      onFailed("网络中断，请检查您的网络状态");
    } else if (e instanceof NullPointerException) {
      BelrafenLogUtil.e("4444", "onError--NullPointerException--错误，请重试");
      onFailed("网络错误，请重试");
    } else if (e instanceof HttpException) {
      BelrafenLogUtil.e("4444", "onError--HttpException--网络中断，请检查您的网络状态");
      onFailed("网络中断，请检查您的网络状态");
    } else if (e instanceof UnknownHostException) {
      BelrafenLogUtil.e("4444", "onError--UnknownHostException--网络错误，请检查您的网络后重试");
      onFailed("网络中断，网络错误，请检查您的网络后重试");
    } else {
      BelrafenLogUtil.e("4444", "onError---系统错误，请重试");
      onFailed("系统错误，请重试");
    }
    // 检查网络是否连接
    if (null != PumpkinGlobal.getInstance().mActivity) {
      // When the device also reports no connection, onFailed runs a second time with the
      // no-network tip, so a subclass can receive two messages for one error.
      if (!NetworkUtil.isNetworkAvailable(PumpkinGlobal.getInstance().mActivity)) {
        onFailed(PumpkinGlobal.getInstance().mActivity.getResources().getString(R.string.no_net_tip));
      }
    }
  }

  /**
   * Required failure hook that receives a readable message, sometimes twice for one error as
   * described in onError.
   */
  public abstract void onFailed(String msg);

  /**
   * Optional hook that also receives the server code; the default does nothing, so only subclasses
   * that override it see codes.
   */
  public void onFailed(String errorCode, String msg) {

  }

  /**
   * Required success hook, also called by onNext for several non-zero codes where the response is
   * still passed on.
   */
  public abstract void onSuccess(T result);


  /**
   * Called instead of onSuccess(T) only for the live play-url code in onNext; the default does
   * nothing.
   */
  public void onSuccess(T result, boolean state) {

  }

  @Override
  public void onSubscribe(Disposable d) {
    mDisposable = d;
  }

  public ObserverCallback setTag(Activity activity) {
    this.activity = activity;
    return this;
  }

  /**
   * 成功回调
   */
  @Override
  public void onNext(T value) {
    // Merges the two response formats: a missing error_code or error_info is taken from code or
    // message, so the checks below read only error_code and error_info.
    BelrafenLogUtil.i("4444", "value.error_code:" + value.error_code + "---value。name---" + value.getClass().getName().toString());
    if (value.error_code == null) {
      value.error_code = value.code;
    }
    if (value.error_info == null) {
      value.error_info = value.message;
    }
    // The overseas marker wins over every other check: the global isOverseas flag is set and the
    // response goes straight to onSuccess, whatever the rest of the code says.
    String str = value.international_code;
    if ((null != str && str.equals(HttpErrorCode.OVERSEAS)) || value.error_code.equals(HttpErrorCode.OVERSEAS)) {
      PumpkinGlobal.getInstance().isOverseas = true;
      BelrafenLogUtil.i("4444", "海外用户");
      onSuccess(value);
      return;
    } else {
      BelrafenLogUtil.i("4444", "非海外用户");
    }
    // Both "0" and "0000" count as success; any other code is split by length, with five-character
    // codes handled in the branches below and any other length in the else branch.
    if (!value.error_code.equals(HttpErrorCode.CODE_0) && !value.error_code.equals("0000")) {
      if (value.error_code.length() == 5) {
        // 99999 asks the UI to open the login screen, except for HomeResult, HistoryEntity,
        // FavoriteEntity and UserResult responses, and only outside the shared 3000 ms window; the
        // ERROR_CODE preference records the code. The response still reaches onSuccess.
        if (value.error_code.equals(HttpErrorCode.CODE_99999)) {
          BelrafenLogUtil.i("DDDD", "mCurrentTime:" + PumpkinGlobal.getInstance().mCallbackCurrentTime + "  mLastTime:" + PumpkinGlobal.getInstance().mCallbackLastTime);
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000 && null != PumpkinGlobal.getInstance().mActivity && !(value instanceof HomeResult) && !(value instanceof HistoryEntity) && !(value instanceof FavoriteEntity) && !(value instanceof UserResult)) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            SPUtils.getInstance().saveString("ERROR_CODE", "99999");
            Intent intent = new Intent("JUMP_TO_LOGINACTIVITY");
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity)
                    .sendBroadcast(intent);
          }
          onSuccess(value);
        } else if (value.error_code.equals(HttpErrorCode.CODE_31001)) {
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          if (!(value instanceof ConfigResult) && !(value instanceof GetTokenResult) && !(value instanceof GetClientIdResult) && PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000 && null != PumpkinGlobal.getInstance().mActivity) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            Intent intent = new Intent("JUMP_TO_OVERSEASACTIVITY");
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity)
                    .sendBroadcast(intent);
          }

          onSuccess(value);
        } else if (value.error_code.equals(HttpErrorCode.CODE_25009)) {
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000 && null != PumpkinGlobal.getInstance().mActivity && value instanceof UserResult) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            SPUtils.getInstance().saveString("ERROR_CODE", "25009");
            Intent intent = new Intent("JUMP_TO_LOGINACTIVITY");
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity)
                    .sendBroadcast(intent);
          }
          onSuccess(value);
        } else if (value.error_code.equals(HttpErrorCode.CODE_50007)) {
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000 && null != PumpkinGlobal.getInstance().mActivity) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            Intent intent = new Intent("JUMP_TO_MUTIFUNCTION_ACTIVITY");
            intent.putExtra("SESSION_ERROR", true);
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity)
                    .sendBroadcast(intent);
          }
          return;
        } else if (value.error_code.equals(HttpErrorCode.CODE_60001)) {
          // 60001 不做处理
        } else if (value.error_code.equals(HttpErrorCode.CODE_17004)) {
          // Works like 50007 without the extra, but the response still goes to onSuccess.
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000 && null != PumpkinGlobal.getInstance().mActivity) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            Intent intent = new Intent("JUMP_TO_NOEXITACTIVITY");
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity)
                    .sendBroadcast(intent);
          }
          onSuccess(value);
        } else {
          //其它错误码
          if (null != value) {
            String msg;
            // Other five-character codes fail with the server text; when error_info is also null,
            // no callback is made.
            if (null != value.error_info) {
              msg = value.error_info;
              onFailed(msg);
            }
          }
        }
      } else {
        // This single code from the live play-url request counts as success but goes only to the
        // two-argument onSuccess with false, so the one-argument hook is not called.
        if (value instanceof LivePlayUrlEntity && value.error_code.equals("250500000000")) {//直播播放地址接口的此错误码按成功回调处理
            onSuccess(value, false);
        } else {
          String msg = value.error_info;
            // For HomeResult the device-limit flag is set or cleared on every non-success response
            // of this length.
            if (value instanceof HomeResult) {
                HomeNewFragment.isDeviceLimit = value.error_code.equals("131501900009");
            }
          if (value.error_code.equals("190410000000")) {
            msg = PumpkinManager.mContext.getResources().getString(R.string.network_oauth_error_msg);
          }
          // Codes starting with 1203 still go to onSuccess; any other code goes to onFailed unless
          // the tag is "conf", which gets no one-argument failure call here.
          if (value.error_code.startsWith("1203")) {
            onSuccess(value);
          } else if (!tag.equals("conf")) {
            onFailed(msg);
          }
          // From here every code of this length is recorded and may reach DealErrorCode, including
          // the 1203 codes and "conf" failures.
          ResponseJSUtils.errorCode = value.error_code;
          PumpkinGlobal.getInstance().mCallbackCurrentTime = System.currentTimeMillis();
          // There is no bypass for a last time of 0 here, but clock values are far above 3000, so
          // the first check passes anyway.
          if (PumpkinGlobal.getInstance().mCallbackCurrentTime - PumpkinGlobal.getInstance().mCallbackLastTime > 3000) {
            PumpkinGlobal.getInstance().mCallbackLastTime = PumpkinGlobal.getInstance().mCallbackCurrentTime;
            if (null != dealErrorCode) {
              // The two-argument onFailed gets error_info, or message when that is null, while
              // DealErrorCode gets msg, which may be the replaced string resource.
              onFailed(value.error_code, null == value.error_info ? value.message : value.error_info);
              dealErrorCode.dealString(value.error_code, msg);
            }
          }
        }
      }
    } else {
      onSuccess(value);
    }
  }

  @Override
  public void onComplete() {
  }


  /**
   * onNext compares codes as strings, so "00000" is not CODE_0 and goes to the five-character
   * branches instead; only OVERSEAS has twelve characters.
   */
  public static class HttpErrorCode {
    public static final String CODE_0 = "0";
    public static final String CODE_99999 = "99999";
    public static final String CODE_31001 = "31001";
    public static final String CODE_25009 = "25009";
    public static final String CODE_60001 = "60001";
    public static final String CODE_60002 = "60002";
    public static final String CODE_60003 = "60003";
    public static final String CODE_60004 = "60004";
    public static final String CODE_60005 = "60005";
    public static final String CODE_60006 = "60006";
    public static final String CODE_60007 = "60007";
    public static final String CODE_60008 = "60008";
    public static final String CODE_50007 = "50007";
    public static final String CODE_17003 = "17003";
    public static final String CODE_17004 = "17004";
    public static final String CODE_19003 = "19003";
    public static final String CODE_19004 = "19004";
    public static final String CODE_19009 = "19009";
    public static final String CODE_19908 = "19908";
    public static final String CODE_26003 = "26003";

    //存放海外用户接口返回错误码
    public static final String OVERSEAS = "122501000000";
  }

  /**
   * A String passed here only sets flag, because overload resolution picks this method; the tag
   * that onError and onNext check can be set only through the String constructor.
   */
  public ObserverCallback setTag(Object flag) {
    this.flag = flag;
    return this;
  }

  /**
   * A String argument selects this constructor over the Object one, so new
   * ObserverCallback("conf") sets the tag rather than the flag.
   */
  public ObserverCallback(String tag) {
    this.tag = tag;
    // Field initializers run before the constructor body, so errorCodeListener is already assigned
    // when DealErrorCode receives it.
    dealErrorCode = new DealErrorCode(errorCodeListener);
  }

  public ObserverCallback(Activity activity) {
    this.activity = activity;
    dealErrorCode = new DealErrorCode(errorCodeListener);
  }

  public ObserverCallback(Object flag) {
    this.flag = flag;
    dealErrorCode = new DealErrorCode(errorCodeListener);
  }

  /**
   * Leaves the tag empty, so neither the "conf" nor the session-refresh special case applies.
   */
  public ObserverCallback() {
    dealErrorCode = new DealErrorCode(errorCodeListener);
  }
}
