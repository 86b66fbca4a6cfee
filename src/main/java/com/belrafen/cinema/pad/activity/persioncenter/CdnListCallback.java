/*
 * Handles the reply carrying the test node URLs during network diagnosis. On success it moves the
 * DiagnosisProcessActivity progress bar to 30, stores the node list on the activity and posts
 * START_DIAGNOSIS_MESSAGE to its handler, so the next step runs there. A missing result or content
 * only shows a toast. A failure is only logged, so no diagnosis message is sent and progress stays
 * where it was.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.widget.Toast;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.TestCdnEntity;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.TestCdnResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/*
 * 获取测试节点列表结果处理回调
 */
class CdnListCallback extends ObserverCallback<TestCdnResult> {

    private final DiagnosisProcessActivity outerActivity;

    CdnListCallback(DiagnosisProcessActivity outer) {
        outerActivity = outer;
    }

    @Override
    public void onSuccess(TestCdnResult result) {

        BelrafenLogUtil.d("DiagnosisProcessActivity", "getCdnLists() onSuccess ");

        // Progress is raised before the content check, so it reaches 30 even when no node list
        // arrives.
        outerActivity.mProgress.setProgress(30);

        if (result != null && result.content != null) {

            TestCdnEntity testCdnEntity = result.content;

            if (null != testCdnEntity) {

                outerActivity.mCdnList = testCdnEntity.network_test_url_list;
                // mCdnList is stored before message 2000 is sent, so the handler reads the new
                // list.
                outerActivity.mHandler.sendEmptyMessage(DiagnosisProcessActivity.START_DIAGNOSIS_MESSAGE);

            } else {
                Toast.makeText(outerActivity, R.string.no_new_cdn_data, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(outerActivity, R.string.no_new_cdn_data, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        BelrafenLogUtil.d("DiagnosisProcessActivity", "getCdnLists() failed ");
    }
}
