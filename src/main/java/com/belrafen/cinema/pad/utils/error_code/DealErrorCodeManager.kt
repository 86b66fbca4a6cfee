/*
 * Turns error codes into local broadcasts for the current screen. dealError passes the code and
 * message to a DealErrorCode built around errorCodeListener. Each listener callback maps to one
 * action string plus up to three string extras, all sent through sendBroadcastEvent. Broadcasts go
 * out only while PumpkinGlobal holds an activity. While the "ObserverCallback" tag check passes,
 * every action except show_toast is dropped.
 */
package com.belrafen.cinema.pad.utils.error_code

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.belrafen.base.util_lib.LogUtil
import cn.belrafen.vclog.utils.BelrafenLogUtil

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal

/**
 * @desc: 异常码处理类
 */
object DealErrorCodeManager {

    private var tag : String = "DealErrorCodeManager"

    /**
     * Callback arguments fill the extras in order, as string1 to string3, and empty strings are
     * left out. For example, dialogTwoButton("x") sends only string1, so receivers must handle
     * missing extras.
     */
    var errorCodeListener: DealErrorCode.ErrorCodeListener = object : DealErrorCode.ErrorCodeListener {
        override fun dealErrorCode(terminalCode: String, code: String, error_info: String) {
            sendBroadcastEvent("deal_error_code", terminalCode, code, error_info)
        }

        override fun dialogOneButton(content: String, actionCode: String, code: String) {
            sendBroadcastEvent("dialog_one_button", content, actionCode, code)
        }

        override fun dialogTwoButton(content: String) {
            sendBroadcastEvent("dialog_two_button", content, "", "")
        }

        override fun exitLogin() {
            sendBroadcastEvent("exit_login", "", "", "")
        }

        override fun goToPubulicWebView(code: String) {
            sendBroadcastEvent("go_to_public_webview", code, "", "")
        }

        override fun killApp() {
            sendBroadcastEvent("kill_app", "", "", "")
        }

        override fun showToast(toastMessage: String) {
            sendBroadcastEvent("show_toast", toastMessage, "", "")
        }

        override fun toWebView(webViewContent: String) {
            sendBroadcastEvent("to_web_view", webViewContent, "", "")
        }

        override fun updateApp() {
            sendBroadcastEvent("update_app", "", "", "")
        }

    }

    /**
     * dealer is built once, when the object is initialized, and keeps the listener object it
     * received. Assigning a new errorCodeListener later does not change which listener dealer
     * calls.
     */
    private var dealer = DealErrorCode(errorCodeListener)

    private fun sendBroadcastEvent(action: String, string1: String, string2: String, string3: String) {
        // 除 toast 外，标记存在时不发送广播
        if(action != "show_toast" && ErrorCodeCheckUtil.checkTag("ObserverCallback")) {
            BelrafenLogUtil.i(DealErrorCode.TAG, "---sendBroadCast--->" + action + "--->return")
            return
        }
        // With no current activity the event is dropped silently; the broadcast itself is sent
        // through mContext, not the activity.
        if (PumpkinGlobal.getInstance().mActivity != null) {
            val intent = Intent(action)
            if (string1 != "") {
                intent.putExtra("string1", string1)
            }
            if (string2 != "") {
                intent.putExtra("string2", string2)
            }
            if (string3 != "") {
                intent.putExtra("string3", string3)
            }
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent)

            BelrafenLogUtil.i(DealErrorCode.TAG, "---sendBroadCast--->" + action + "--->success")
        }
    }

    /**
     * url is only logged; how the error is routed depends on errorCode and errorMessage alone.
     */
    fun dealError(errorCode: String, errorMessage: String, url : String? = null) {
        url?.let {
            LogUtil.d(tag, "jump:" + it)
        }
        dealer.dealString(errorCode, errorMessage)
    }
}
