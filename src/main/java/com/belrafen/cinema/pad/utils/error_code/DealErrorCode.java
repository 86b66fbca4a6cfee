/*
 * Dispatches a 12-digit server error code to one ErrorCodeListener method, chosen by the handling
 * type in the fifth and sixth digits. dealString first validates the code. Depending on the type,
 * it then passes the message text, the full code, or a route code derived from the last six
 * digits. Unknown types, including "00", do nothing.
 */
package com.belrafen.cinema.pad.utils.error_code;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

/**
 * 12位错误码的统一处理。错误码由三段组成：前4位为服务与模块，第5、6位为客户端的处理方式，
 * 后6位为终端码（路由码，000000 表示无需跳转）。处理方式：
 * 00 不处理，01 按终端码跳转，02~05 一个按钮的提示框（确定后分别为：按终端码跳转、退出登录、结束应用、更新应用），
 * 06 禁止登录的两个按钮提示框，07 更新应用，08 退出登录，09 结束应用，10 吐司提示，
 * 11 网页展示错误信息，12 公共错误码页面。
 */
public class DealErrorCode {

    public static final String TAG = "DealErrorCode";

    /**
     * 错误码的处理结果回调
     */
    public interface ErrorCodeListener {
        void updateApp();

        void exitLogin();

        void killApp();

        void showToast(String toastMessage);

        /**
         * @param terminalCode 终端码（路由码）
         * @param code         完整错误码
         * @param error_info   错误信息
         */
        void dealErrorCode(String terminalCode, String code, String error_info);

        /**
         * @param content    提示内容
         * @param actionCode 确定后的动作：1 跳转，2 退出登录，3 结束应用，4 更新应用
         * @param code       完整错误码
         */
        void dialogOneButton(String content, String actionCode, String code);

        void dialogTwoButton(String content);

        void toWebView(String webViewContent);

        void goToPubulicWebView(String code);
    }

    /**
     * If the listener is null, dealString only logs.
     */
    private final ErrorCodeListener listener;

    public DealErrorCode(ErrorCodeListener listener) {
        this.listener = listener;
    }

    /**
     * 按错误码的处理方式回调监听器，非12位的错误码不处理
     */
    public void dealString(String errorCode, String errorInfo) {
        BelrafenLogUtil.i(TAG, "---dealString--->" + errorCode + " " + errorInfo);
        // Codes that are null, not exactly 12 characters, or contain non-digits are dropped after
        // logging; this guarantees routerCode a parsable input.
        if (listener == null || errorCode == null || errorCode.length() != 12 || !TextUtils.isDigitsOnly(errorCode)) {
            return;
        }
        // A null message is replaced by an empty string, so listeners never receive null text.
        String info = errorInfo == null ? "" : errorInfo;
        // For example, "123401025009" gives handleType "01" and terminalCode "025009", so
        // dealErrorCode receives route code "25009".
        String handleType = errorCode.substring(4, 6);
        String terminalCode = errorCode.substring(6);
        switch (handleType) {
            case "01":
                listener.dealErrorCode(routerCode(terminalCode), errorCode, info);
                break;
            case "02":
                // Types 02 to 05 share one dialog and differ only in actionCode "1" to "4", the
                // action that runs after confirmation.
                listener.dialogOneButton(info, "1", errorCode);
                break;
            case "03":
                listener.dialogOneButton(info, "2", errorCode);
                break;
            case "04":
                listener.dialogOneButton(info, "3", errorCode);
                break;
            case "05":
                listener.dialogOneButton(info, "4", errorCode);
                break;
            case "06":
                listener.dialogTwoButton(info);
                break;
            case "07":
                listener.updateApp();
                break;
            case "08":
                listener.exitLogin();
                break;
            case "09":
                listener.killApp();
                break;
            case "10":
                // An empty message shows no toast.
                if (!TextUtils.isEmpty(info)) {
                    listener.showToast(info);
                }
                break;
            case "11":
                listener.toWebView(info);
                break;
            case "12":
                listener.goToPubulicWebView(errorCode);
                break;
            default:
                break;
        }
    }

    /**
     * 终端码去掉前导0（000000 保持不变），如 025009 为 25009
     */
    private static String routerCode(String terminalCode) {
        if ("000000".equals(terminalCode)) {
            return terminalCode;
        }
        // The input is always six digits, so parseInt cannot overflow. "000000" is kept as it is
        // rather than becoming "0".
        return String.valueOf(Integer.parseInt(terminalCode));
    }
}
