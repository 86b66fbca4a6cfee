/*
 * Sends one prebuilt JSON diagnosis report to the log server in a blocking request on whatever
 * thread runs it; DiagnosisProcessHandler starts it on a new thread. Failures are logged and
 * collected, never thrown.
 */
package com.belrafen.cinema.pad.service.pumpkinplayer;

import cn.belrafen.terminal.compress.Gzip;
import cn.belrafen.terminal.security.Encrypt;
import cn.belrafen.vclog.request.RequestManage;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.Token;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：执行上报数据的功能
 */

final class DiagnosisUploadTask implements Runnable {

    final String content;

    DiagnosisUploadTask(String content) {
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // The UTF-8 bytes are gzip-compressed first, and the compressed bytes are then passed
            // to the encryption step; that result is what goes in the request body.
            byte[] compress = Encrypt.encryptionLogInfoByByte(Gzip.compressByByte(content.getBytes("UTF-8")));
            String login_token = Token.getToken();
            String deviceid = UserInfoGlobal.getInstance().getmDeviceId();
            String userid = UserInfoGlobal.getInstance().getUserId() + "";
            String vers = "doras";
            Call caller = RequestManage.getRequest(Network.getLogBaseUrl()).submitDiagnosisLog(login_token, deviceid, userid, vers, compress);
            // execute blocks until the response arrives, which is why this runs on a worker thread
            // instead of the main thread.
            Response response = caller.execute();
            // Both outcomes are logged at error level, and a failed status only logs its code,
            // with no retry.
            if (response.isSuccessful()) {
                BelrafenLogUtil.e(DiagnosisProcessHandler.getTag(), "response.isSuccessful()");
            } else {
                BelrafenLogUtil.e(DiagnosisProcessHandler.getTag(), "fail:" + response.code());
            }
        } catch (Exception e) {
            //打印错误异常信息
            BelrafenLogUtil.d(DiagnosisProcessHandler.getTag(), e + "");
            //收集错误日志信息
            ExceptionErrorCollectManager.getInstance().collectError(e);
            // The exception has already been logged and handed to the collector, and nothing is
            // rethrown, so the thread simply ends on failure.
            e.printStackTrace();
        }
    }
}
