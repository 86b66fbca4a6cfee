/*
 * Receives broadcasts for one PumpkinNoSwipBaseActivity and maps each action to a toast, a dialog,
 * a logout, an update check, a web page or a screen jump, with the same order of checks as
 * BaseActivityReceiver. FINISH_ACTIVITY naming this activity finishes it. Any other action is only
 * logged unless the activity is on top, and a pending splash jump consumes broadcasts whose
 * string1 is 900001. Screens start from the activity's activity field, and the debounce times live
 * in its startTime and endTime fields.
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

class NoSwipActivityReceiver extends BroadcastReceiver {
    final PumpkinNoSwipBaseActivity activity;

    NoSwipActivityReceiver(PumpkinNoSwipBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent it) {
        final String action = it.getAction();
        if (action.equals("FINISH_ACTIVITY")
                && activity.simpleName.equals(it.getStringExtra("ROUTER_BEFORE_ACTIVITY_NAME"))) {
            activity.finish();
        } else {
            BelrafenLogUtil.i(DealErrorCode.TAG, activity.simpleName + "---receive action--->" + action);
            if (!activity.isTopActivity(activity.simpleName)) {
                BelrafenLogUtil.i(DealErrorCode.TAG, "---action--->" + action + "---activity is not at top return");
            } else {
                // string1 is logged before the splash check, so the value that decides it is in
                // the log.
                BelrafenLogUtil.i(DealErrorCode.TAG, activity.simpleName+"i.getStringExtra(STRING1)： "+it.getStringExtra("string1"));
                if (PumpkinGlobal.getInstance().isHaveSplashJumpInfo() && "900001".equals(it.getStringExtra("string1"))) {
                    BelrafenLogUtil.i(DealErrorCode.TAG, activity.simpleName+"    vip is not overdue ， and have splash jump action");
                    ErrorCodeCheckUtil.resetTimer();
                    PumpkinGlobal.getInstance().setMainIntent(null);
                } else {

                    Intent intent;
                    String nameString;
                    switch (action) {
                        case "show_toast":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>吐司");
                            ToastUtil.showToast(it.getStringExtra("string1"), 1);
                            break;
                        case "dialog_one_button":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>一个按钮的dialog");
                            // The extras are kept on the application singleton because
                            // NoSwipActivityDialogClickListener.enter reads the action code and
                            // dialog code from there when the user confirms.
                            PumpkinApplication.getInstance().oneDialogContent = it.getStringExtra("string1");
                            PumpkinApplication.getInstance().oneDialogActionCode = it.getStringExtra("string2");
                            PumpkinApplication.getInstance().oneDialogCode = it.getStringExtra("string3");
                            BelrafenLogUtil.i(DealErrorCode.TAG, "---DIALOG_ONE_BUTTON--->\n---content--->" + PumpkinApplication.getInstance().oneDialogContent + "\n---actionCode--->" + PumpkinApplication.getInstance().oneDialogActionCode + "\n---dialogCode--->" + PumpkinApplication.getInstance().oneDialogCode);
                            this.activity.showOneButtonDialog();
                            break;
                        case "dialog_two_button":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>两个按钮的dialog");
                            // The content is stored on the singleton before the dialog is shown.
                            PumpkinApplication.getInstance().twoDialogContentInfo = it.getStringExtra("string1");
                            this.activity.showForbidLoginDialog();
                            break;
                        case "update_app":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>更新app");
                            // The same flag and update check as action code 4 of the dialog
                            // listener.
                            activity.isUpdateErrorCode = true;
                            (new CheckAppUtil()).checkUpdate(true, this.activity.activity);
                            break;
                        case "go_to_public_webview":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>公共报错页面");
                            nameString = it.getStringExtra("string1");
                            intent = new Intent(activity.activity, WebViewActivity.class);
                            // The URL comes from getErrorCodeUrl, the same as in the to_web_view
                            // case.
                            intent.putExtra("WEB_H5", activity.getErrorCodeUrl());
                            activity.activity.startActivity(intent);
                            break;
                        case "exit_login":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>退出登录");
                            activity.logoutUser();
                            break;
                        case "to_web_view":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>web页面api传参");
                            nameString = it.getStringExtra("string1");
                            intent = new Intent(activity.activity, WebViewActivity.class);
                            intent.putExtra("WEB_H5", activity.getErrorCodeUrl());
                            activity.activity.startActivity(intent);
                            break;
                        case "kill_app":
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>杀死app");
                            PumpkinApplication.getInstance().exit();
                            break;
                        case "deal_error_code": {
                            BelrafenLogUtil.i(DealErrorCode.TAG, "------>终端码跳转" + activity.simpleName);
                            nameString = it.getStringExtra("string1");
                            // extraText is taken from string2 before the "000000" test, so it
                            // changes even when no jump follows.
                            activity.extraText = it.getStringExtra("string2");
                            String curToken = it.getStringExtra("string3");
                            // "000000" only logs and leaves the switch, so no route is taken. The
                            // other values go to jumpRouterActivity with string3 as the second
                            // argument.
                            if (nameString.equals("000000")) {
                                BelrafenLogUtil.d(DealErrorCode.TAG, "处理终端错误码跳转----000000");
                            } else {
                                activity.jumpRouterActivity(nameString, curToken);
                            }
                            break;
                        }
                        case "JUMP_TO_LOGINACTIVITY":
                            // startTime is updated on every broadcast, and endTime only on an
                            // accepted jump. With endTime 20000, broadcasts at 21000 and 22500 are
                            // dropped and one at 23100 passes, because 3100 is more than 3000. The
                            // listed screens never update endTime.
                            activity.startTime = SystemClock.elapsedRealtime();
                            // Ignore repeated login jumps within 3 seconds
                            if (!(activity.activity instanceof PlayActivityNewPlayer) &&
                                    !(activity.activity instanceof SplashActivity) &&
                                    !(activity.activity instanceof PayWebActivity) &&
                                    !(activity.activity instanceof LoginActivity) &&
                                    !(activity.activity instanceof MultifunctionActivity)
                                    && activity.startTime - activity.endTime > 3000L) {
                                activity.endTime = activity.startTime;
                                // vipStatus becomes 3 for any accepted broadcast, but only
                                // MainActivity goes on to start a screen.
                                PumpkinGlobal.getInstance().vipStatus = 3;
                                if (activity.activity instanceof MainActivity) {

                                    nameString = SPUtils.getInstance().getString("ERROR_CODE");
                                    // TextUtils.isEmpty covers both a null and an empty
                                    // ERROR_CODE. These cases, like any code other than 25009,
                                    // open NewExpireActivity.
                                    if (!TextUtils.isEmpty(nameString) && nameString.equals("25009")) {
                                        intent = new Intent(activity.activity, MultifunctionActivity.class);
                                    } else {
                                        intent = new Intent(activity.activity, NewExpireActivity.class);
                                    }
                                    // MainActivity stays open under the new screen. The other jump
                                    // cases finish the current activity.
                                    activity.activity.startActivity(intent);
                                }
                            }
                            break;
                        case "JUMP_TO_NOEXITACTIVITY":
                            // The current activity finishes after NoMovieExistActivity starts, so
                            // it leaves the back stack.
                            intent = new Intent(activity.activity, NoMovieExistActivity.class);
                            activity.activity.startActivity(intent);
                            activity.activity.finish();
                            break;
                        case "JUMP_TO_OVERSEASACTIVITY":
                            // Skipped when already on OverseasActivity, so repeated broadcasts do
                            // not restart it. isOverseas is set only when the jump happens.
                            if (!(activity.activity instanceof OverseasActivity)) {
                                PumpkinGlobal.getInstance().isOverseas = true;
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing OverseasActivity in
                                // the task forward by closing the activities above it, and the
                                // current screen also finishes.
                                intent = new Intent(activity.activity, OverseasActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.activity.startActivity(intent);
                                activity.activity.finish();
                            }
                            break;
                        case "JUMP_TO_MUTIFUNCTION_ACTIVITY":
                            intent = new Intent(activity.activity, MultifunctionActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // SESSION_ERROR is passed through and defaults to false when absent.
                            // No check guards against already being on MultifunctionActivity.
                            intent.putExtra("SESSION_ERROR", it.getBooleanExtra("SESSION_ERROR", false));
                            activity.activity.startActivity(intent);
                            activity.activity.finish();
                            break;

                    }
                }
            }
        }
    }
}
