/*
 * Handles key events on the search input. Every event trims the text and records the time, but
 * only Enter does work, at most once per 3 seconds. Enter logs the query, passes it to
 * EnvChangeUtil, and drops focus and the keyboard. It then warns about the network, sends message
 * 10001 to the fragment's handler, or warns once about empty input. Every path returns false, so
 * the event is never marked consumed.
 */
package com.belrafen.cinema.pad.activity.search

import cn.belrafen.vclog.VCLogGlobal
import com.belrafen.cinema.pad.R
import com.belrafen.cinema.pad.utils.EnvChangeUtil
import com.belrafen.cinema.pad.utils.ToastUtil
import com.belrafen.vcinemalibrary.utils.NetworkUtil

/**
 * 搜索推荐页面：输入框按键监听。
 * 回车时（3 秒内只处理一次）用去掉首尾空白的输入内容发起搜索，内容为空时提示一次。
 */
class SearchNewKeyListener(private val fragment: SearchNewFragment) : android.view.View.OnKeyListener {
    override fun onKey(v: android.view.View?, keyCode: Int, event: android.view.KeyEvent?): Boolean {
        val key_value = fragment.editText.getContentText().toString()
        // For empty input pos is -1, so the loop is skipped and subSequence(0, 0) yields an empty
        // key.
        val pos = key_value.length - 1
        // 逐字符去掉首尾空白字符（<= ' '）
        var i = 0
        var j = pos
        var started = false
        // For example, with "  ab " i stops at 2 and j at 3, so the key is "ab".
        while (i <= j) {
            val pick = if (!started) i else j
            var space = key_value.get(pick) <= ' '
            if (!started) {
                if (!space) {
                    started = true
                } else {
                    i++
                }
            } else {
                if (!space) {
                    break
                } else {
                    j--
                }
            }
        }
        val key = key_value.subSequence(i, j + 1).toString()
        // Enter arrives as both a down and an up event; the 3-second window lets only the first of
        // them act.
        fragment.mCurrentTime = System.currentTimeMillis()
        if (keyCode == 66) { // 仅处理 Enter
            if (fragment.mCurrentTime - fragment.mLasttime > 3000) {
                // The timestamp is stored before the network and empty checks, so an Enter that
                // only shows a toast still blocks the next 3 seconds.
                fragment.mLasttime = fragment.mCurrentTime
                VCLogGlobal.getInstance().setActionLog("ZF6", key)
                EnvChangeUtil.setCurEnvState(key)
                EnvChangeUtil.setCurLogState(key)
                fragment.editText.clearFocus()
                fragment.hideKeyboard(fragment.editText)
                if (!NetworkUtil.isNetworkValidate(fragment.getActivity())) {
                    ToastUtil.showToast(R.string.text_no_network, 2000)
                    return false
                } else {
                    if (key != "") {
                        fragment.showProgressDialog(fragment.getActivity())
                        // Clearing isTip on a non-empty search lets the empty-input toast show
                        // again later.
                        fragment.isTip = 0
                        val enterKeyMsg = fragment.handler.obtainMessage()
                        // The fragment's handler, not this listener, carries out the search for
                        // this message.
                        enterKeyMsg.what = 10001
                        fragment.handler.sendMessage(enterKeyMsg)
                    } else {
                        // isTip lets the empty-input toast appear once until a non-empty search
                        // resets it.
                        if (fragment.isTip == 0) {
                            fragment.isTip = 1
                            ToastUtil.showToast(R.string.search_notnull, 2000)
                        }
                        return false
                    }
                }
                return false
            }
        }
        return false
    }
}
