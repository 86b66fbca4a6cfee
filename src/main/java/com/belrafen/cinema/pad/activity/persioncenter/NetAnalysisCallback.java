/*
 * Handles the reply that supplies the test video URL at the end of network diagnosis. On success
 * it sets the DiagnosisProcessActivity progress to 95. If the result and its content are present,
 * it stores the play URL on the activity and posts FINISH_DIACNOSIS_MESSAGE to its handler. A
 * missing result or content shows a toast and closes the activity, while a request failure is only
 * logged.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.widget.Toast;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.DiagnosisPlayEntity;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.DiagnosisPlayInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;

/*
 * 获取播放测试视频回调
 */
class NetAnalysisCallback extends ObserverCallback<DiagnosisPlayInfo> {

    private final DiagnosisProcessActivity outerActivity;

    NetAnalysisCallback(DiagnosisProcessActivity outer) {
        outerActivity = outer;
    }

    @Override
    public void onSuccess(DiagnosisPlayInfo result) {

        BelrafenLogUtil.e("DiagnosisProcessActivity", "netWorkAnalysisInfo onSuccess:");
        DiagnosisPlayEntity diagnosisPlayEntity;

        // Progress moves to 95 before any check, so it is updated even on the paths that finish
        // the activity.
        outerActivity.mProgress.setProgress(95);

        if (null == result) {
            Toast.makeText(outerActivity, R.string.fail_get_diagnosis_play_url, Toast.LENGTH_SHORT).show();
            outerActivity.finish();
            return;
        }

        diagnosisPlayEntity = result.content;

        if (null == diagnosisPlayEntity) {
            Toast.makeText(outerActivity, R.string.fail_get_diagnosis_play_url, Toast.LENGTH_SHORT).show();
            outerActivity.finish();
        } else {
            outerActivity.diagnosisPlayUrl = diagnosisPlayEntity.play_url;
            outerActivity.mHandler.sendEmptyMessage(DiagnosisProcessActivity.FINISH_DIACNOSIS_MESSAGE);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        BelrafenLogUtil.e("DiagnosisProcessActivity", "netWorkAnalysisInfo onFailed:");
    }
}
