/*
 * Listens for broadcasts on behalf of one PumpkinBaseActivity and turns each action into a UI
 * step: a toast, a dialog, a logout, an update check, a web page or a jump to another screen. A
 * FINISH_ACTIVITY broadcast naming this activity finishes it. Any other action is acted on only
 * while isTopActivity reports this activity on top, so other instances only log it. Extras for the
 * one-button dialog are kept on the application singleton, where BaseActivityDialogClickListener
 * reads them on confirm. Screen jumps start from the activity's currentActivity field.
 */
package com.belrafen.cinema.pad.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.activity.expire.NewExpireActivity;
import com.belrafen.cinema.pad.activity.login.LoginActivity;
import com.belrafen.cinema.pad.activity.login.MultifunctionActivity;
import com.belrafen.cinema.pad.activity.login.OverseasActivity;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviesnoexist.NoMovieExistActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.web.PayWebActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.error_code.DealErrorCode;
import com.belrafen.cinema.pad.utils.error_code.ErrorCodeCheckUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class BaseActivityReceiver extends BroadcastReceiver {
    /**
     * The activity this receiver serves. Its fields are both read and written here, including
     * extraMessage, isUpdateErrorCode and the two debounce timestamps.
     */
    final PumpkinBaseActivity activity;

    BaseActivityReceiver(PumpkinBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every branch except a matching FINISH_ACTIVITY logs the action under DealErrorCode.TAG
     * first, so there is a trace even when the activity is not on top.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // FINISH_ACTIVITY is matched against the simple class name in ROUTER_BEFORE_ACTIVITY_NAME
        // and skips the top-of-stack check. A FINISH_ACTIVITY naming another screen falls into the
        // else branch and matches no case in the switch.
        if (action.equals("FINISH_ACTIVITY")
                && this.activity.simpleClassName.equals(intent.getStringExtra("ROUTER_BEFORE_ACTIVITY_NAME"))) {
            this.activity.finish();
        } else {
            BelrafenLogUtil.i(DealErrorCode.TAG, this.activity.simpleClassName + "---receive action--->" + action);
            // Only the activity on top acts on a broadcast. Others just log it, so one broadcast
            // does not open the same dialog or screen several times.
            if (!this.activity.isTopActivity(this.activity.simpleClassName)) {
                BelrafenLogUtil.i(DealErrorCode.TAG, "---action--->" + action + "---activity is not at top return");
            } else {
                // While splash jump info is pending, a broadcast whose string1 is 900001 is
                // consumed whatever its action: the error-code timer is reset, the stored main
                // intent is cleared, and no case below runs.
                if (PumpkinGlobal.getInstance().isHaveSplashJumpInfo() && "900001".equals(intent.getStringExtra("string1"))) {
                    BelrafenLogUtil.i(DealErrorCode.TAG, this.activity.simpleClassName + "    vip is not overdue ， and have splash jump action");
                    ErrorCodeCheckUtil.resetTimer();
                    PumpkinGlobal.getInstance().setMainIntent(null);
                } else {
                    Intent webIntent;
                    String serverCode;
                    SPUtils utils;
                    // The extras string1 to string3 are generic, and their meaning depends on the
                    // action, as read in each case.
                    switch (action) {
                        case "show_toast":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>吐司");
                            ToastUtil.showToast(intent.getStringExtra("string1"), 1);
                            break;
                        case "dialog_one_button":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>一个按钮的dialog");
                            // The three extras are stored on the application singleton rather than
                            // passed to the dialog. BaseActivityDialogClickListener.enter reads
                            // oneDialogActionCode and oneDialogCode from there after the user
                            // confirms.
                            PumpkinApplication.getInstance().oneDialogContent = intent.getStringExtra("string1");
                            PumpkinApplication.getInstance().oneDialogActionCode = intent.getStringExtra("string2");
                            PumpkinApplication.getInstance().oneDialogCode = intent.getStringExtra("string3");
                            BelrafenLogUtil.i(DealErrorCode.TAG, "---DIALOG_ONE_BUTTON--->\n---content--->" + PumpkinApplication.getInstance().oneDialogContent + "\n---actionCode--->" + PumpkinApplication.getInstance().oneDialogActionCode + "\n---dialogCode--->" + PumpkinApplication.getInstance().oneDialogCode);
                            this.activity.showOneButtonDialog();
                            break;
                        case "dialog_two_button":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>两个按钮的dialog");
                            // The content is stored on the singleton before the dialog is shown.
                            PumpkinApplication.getInstance().twoDialogContentInfo = intent.getStringExtra("string1");
                            this.activity.showForbidLoginDialog();
                            break;
                        case "update_app":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>更新app");
                            // Sets the same flag that action code 4 of the dialog listener sets,
                            // before the same update check.
                            this.activity.isUpdateErrorCode = true;
                            (new CheckAppUtil()).checkUpdate(true, this.activity.currentActivity);
                            break;
                        case "go_to_public_webview":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>公共报错页面");
                            serverCode = intent.getStringExtra("string1");
                            // The page URL comes from the activity's getErrorCodeUrl, the same as
                            // in the to_web_view case.
                            webIntent = new Intent(this.activity.currentActivity, WebViewActivity.class);

                            webIntent.putExtra("WEB_H5", this.activity.getErrorCodeUrl());
                            this.activity.currentActivity.startActivity(webIntent);
                            break;
                        case "exit_login":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>退出登录");
                            this.activity.logout();
                            break;
                        case "to_web_view":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>web页面api传参");
                            serverCode = intent.getStringExtra("string1");
                            webIntent = new Intent(this.activity.currentActivity, WebViewActivity.class);
                            webIntent.putExtra("WEB_H5", this.activity.getErrorCodeUrl());
                            this.activity.currentActivity.startActivity(webIntent);
                            break;
                        case "kill_app":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>杀死app");
                            PumpkinApplication.getInstance().exit();
                            break;
                        case "deal_error_code":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>终端码跳转" + this.activity.simpleClassName);
                            serverCode = intent.getStringExtra("string1");
                            this.activity.extraMessage = intent.getStringExtra("string2");
                            String curToken = intent.getStringExtra("string3");
                            // "000000" means no route, so the method returns without jumping. By
                            // then extraMessage has already been overwritten from string2.
                            if (serverCode.equals("000000")) {
                                return;
                            }
                            this.activity.jumpRouterActivity(serverCode, curToken);
                            break;
                        case "JUMP_TO_LOGINACTIVITY":
                            // lastClickTime is refreshed on every broadcast, but lastActiveTime
                            // only when a jump is accepted. The window therefore counts from the
                            // last accepted jump: with lastActiveTime 10000, broadcasts at 12000
                            // and 12900 are dropped and one at 13500 passes. Broadcasts that
                            // arrive on the listed screens never move lastActiveTime.
                            this.activity.lastClickTime = SystemClock.elapsedRealtime();
                            // Ignore repeated login jumps within 3 seconds
                            if (!(this.activity.currentActivity instanceof PlayActivityNewPlayer) &&
                                    !(this.activity.currentActivity instanceof SplashActivity) &&
                                    !(this.activity.currentActivity instanceof PayWebActivity) &&
                                    !(this.activity.currentActivity instanceof LoginActivity) &&
                                    !(this.activity.currentActivity instanceof MultifunctionActivity)
                                    && this.activity.lastClickTime - this.activity.lastActiveTime > 3000L) {
                                this.activity.lastActiveTime = this.activity.lastClickTime;
                                // vipStatus becomes 3 on every accepted broadcast, but a screen is
                                // started only from MainActivity. On other screens the status
                                // change is the whole effect.
                                PumpkinGlobal.getInstance().vipStatus = 3;
                                if (this.activity.currentActivity instanceof MainActivity) {
                                    utils = SPUtils.getInstance();
                                    String errorCode = utils.getString("ERROR_CODE");
                                    Intent loginIntent;
                                    // The stored ERROR_CODE picks the target: 25009 opens
                                    // MultifunctionActivity, and an empty or any other code opens
                                    // NewExpireActivity.
                                    if (!TextUtils.isEmpty(errorCode)) {
                                        if (errorCode.equals("25009")) {
                                            loginIntent = new Intent(this.activity.currentActivity, MultifunctionActivity.class);
                                        } else {
                                            loginIntent = new Intent(this.activity.currentActivity, NewExpireActivity.class);
                                        }
                                    } else {
                                        loginIntent = new Intent(this.activity.currentActivity, NewExpireActivity.class);
                                    }

                                    // Unlike the other jump cases, MainActivity is not finished
                                    // after starting the target.
                                    this.activity.currentActivity.startActivity(loginIntent);
                                }
                            }
                            break;
                        case "JUMP_TO_NOEXITACTIVITY":
                            // The current screen finishes after NoMovieExistActivity starts, so it
                            // leaves the back stack.
                            webIntent = new Intent(this.activity.currentActivity, NoMovieExistActivity.class);
                            this.activity.currentActivity.startActivity(webIntent);
                            this.activity.currentActivity.finish();
                            break;
                        case "JUMP_TO_OVERSEASACTIVITY":
                            // Skipped when OverseasActivity is already current, so repeated
                            // broadcasts do not stack it. isOverseas is set only when the jump
                            // happens.
                            if (!(this.activity.currentActivity instanceof OverseasActivity)) {
                                PumpkinGlobal.getInstance().isOverseas = true;
                                webIntent = (new Intent(this.activity.currentActivity, OverseasActivity.class)).setFlags(67108864);
                                this.activity.currentActivity.startActivity(webIntent);
                                this.activity.currentActivity.finish();
                            }
                            break;
                        case "JUMP_TO_MUTIFUNCTION_ACTIVITY":
                            webIntent = (new Intent(this.activity.currentActivity, MultifunctionActivity.class)).setFlags(67108864);
                            // SESSION_ERROR is copied through and defaults to false when the
                            // broadcast leaves it out. Unlike the overseas case, there is no check
                            // for already being on MultifunctionActivity.
                            webIntent.putExtra("SESSION_ERROR", intent.getBooleanExtra("SESSION_ERROR", false));
                            this.activity.currentActivity.startActivity(webIntent);
                            this.activity.currentActivity.finish();
                            break;
                    }

                }
            }
        }
    }
}
