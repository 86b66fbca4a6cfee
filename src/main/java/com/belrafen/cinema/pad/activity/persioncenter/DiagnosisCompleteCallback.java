/*
 * Receives the finished network-quality check and passes its JSON result on through the
 * DiagnosisProcessActivity that the handler references. It sets progress to 50, keeps the raw JSON
 * as the diagnosis log and starts an async task to upload it. It then parses the same JSON into an
 * UploadDiagnosisResult and submits that for network analysis.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.fastjson.JSON;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.NetDiagUtils;

class DiagnosisCompleteCallback implements NetDiagUtils.Callback{

    final DiagnosisProcessActivity.DiagnosisHandler holder;

    DiagnosisCompleteCallback(DiagnosisProcessActivity.DiagnosisHandler holder){
        this.holder = holder;
    }

    /**
     * 网络质量检测完成回调函数
     * @param _result 返回的检测结果
     * @param _flag 返回标志位
     */
    @Override
    public void completeDiag(String _result, boolean _flag) {

        //更新完成百分比
        holder.mActivity.get().mProgress.setProgress(50);
        BelrafenLogUtil.d("DiagnosisProcessActivity", "jsonStr:" + _result);
         //检测完成时携带的结果为json结构
        holder.mActivity.get().diagnosisLog = _result;
        //上传诊断日志
        holder.mActivity.get().new SubmitDiagnosisLogTask().execute();

        // The typed result is stored on the activity as well as passed to submitNetworkAnalysis
        // below.
        holder.mActivity.get().mDiagnosisResult = JSON.parseObject(_result, UploadDiagnosisResult.class);
        BelrafenLogUtil.d("DiagnosisProcessActivity", " mDiagnosisResult.getUserID():" + holder.mActivity.get().mDiagnosisResult.getUserID());

        holder.mActivity.get().submitNetworkAnalysis(holder.mActivity.get().mDiagnosisResult);
    }
}
