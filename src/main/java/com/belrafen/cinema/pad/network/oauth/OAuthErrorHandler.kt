/*
 * Turns an error code into UI actions by letting DealErrorCode decide what to do and relaying each
 * decision as a local broadcast. process hands the code to DealErrorCode only when it has 12
 * characters. DealErrorCode then calls back one of the listener methods, and each of them maps to
 * a fixed action name with up to three string extras. sendBroadCast drops every action except
 * show_toast when checkTag("ObserverCallback") is true, and sends nothing when PumpkinGlobal has
 * no current activity. Receivers must register with LocalBroadcastManager for these action names
 * and read the extras string1 to string3.
 */
package com.belrafen.cinema.pad.network.oauth

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.utils.error_code.DealErrorCode
import com.belrafen.cinema.pad.utils.error_code.ErrorCodeCheckUtil
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal

/**
 * 客户端认证或者通用的错误处理
 */
class OAuthErrorHandler(private val errorCode: String, private val errorMsg: String) :
    DealErrorCode.ErrorCodeListener {

    override fun toWebView(webViewContent: String) {
        sendBroadCast("to_web_view", webViewContent, "", "")
    }

    override fun updateApp() {
        sendBroadCast("update_app", "", "", "")

    }

    override fun dialogOneButton(content: String, actionCode: String, terminacode: String) {
        sendBroadCast("dialog_one_button", content, actionCode, terminacode)

    }

    override fun killApp() {
        sendBroadCast("kill_app", "", "", "")
    }

    override fun dialogTwoButton(content: String) {
        sendBroadCast("dialog_two_button", content, "", "")
    }

    override fun showToast(toastMessage: String) {
        sendBroadCast("show_toast", toastMessage, "", "")
    }

    override fun goToPubulicWebView(code: String) {
        sendBroadCast("go_to_public_webview", code, "", "")

    }

    override fun exitLogin() {
        sendBroadCast("exit_login", "", "", "")
    }

    /**
     * Built at construction with this handler as its listener, so DealErrorCode's decisions come
     * back through the overrides in this class.
     */
    private val dealError: DealErrorCode = DealErrorCode(this)


    private fun sendBroadCast(action: String, param1: String, param2: String, param3: String) {
        // show_toast is never filtered. For example, kill_app while the ObserverCallback check is
        // true is only logged with "return" and is not sent.
        if (!action.equals("show_toast") && ErrorCodeCheckUtil.checkTag("ObserverCallback")) {
            BelrafenLogUtil.i(DealErrorCode.TAG,"---sendBroadCast--->" + action + "--->return")
        } else {
            if (PumpkinGlobal.getInstance().mActivity != null) {
                val intent = Intent(action)
                // An empty string is treated as absent and no extra is added, so a receiver
                // reading that key gets null rather than "".
                if (param1 != "") {
                    intent.putExtra("string1", param1)
                }
                if (param2 != "") {
                    intent.putExtra("string2", param2)
                }
                if (param3 != "") {
                    intent.putExtra("string3", param3)
                }
                // Uses the current activity as the context, and LocalBroadcastManager delivers
                // only within this app's process.
                LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mActivity).sendBroadcast(intent)
                BelrafenLogUtil.i(DealErrorCode.TAG,"---sendBroadCast--->" + action + "--->success")
            }
        }
    }


    /**
     * 仅处理12位的错误码
     */
    fun process() {
        // Codes of any other length, including empty ones, are ignored and produce no broadcast.
        if (errorCode.length == 12) {
            dealError.dealString(errorCode, errorMsg)
        }
    }


    override fun dealErrorCode(terminalCode: String, code: String, error_info: String) {
        // terminalCode goes into string1, code into string2 and error_info into string3.
        sendBroadCast("deal_error_code", terminalCode, code, error_info);
    }
}
