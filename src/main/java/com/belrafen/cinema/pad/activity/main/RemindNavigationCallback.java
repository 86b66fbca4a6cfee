/*
 * Receives the reminder-navigation list and publishes its total count. It stores the count in
 * PumpkinGlobal, then asks the mine fragment and the activity badge to refresh when they exist.
 * Errors are ignored, and failures show the message as a toast.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcmessage.lib_message.entity.GetRemindNavigationListResult;
import com.belrafen.vcmessage.lib_message.listener.DisposeDataListener;

class RemindNavigationCallback implements DisposeDataListener {

    final MainActivity activity;
    RemindNavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The object must be a GetRemindNavigationListResult, or this cast throws
        // ClassCastException.
        GetRemindNavigationListResult entity = (GetRemindNavigationListResult) object;
        // An empty reminder list leaves the stored count and the badge unchanged, even if
        // total_num is present.
        if (entity != null && entity.content != null && entity.content.reminds != null && entity.content.reminds.size() != 0) {
            int navigationTotalNum = entity.content.total_num;
            PumpkinGlobal.getInstance().mNavigationTotalNum = navigationTotalNum;
            if (activity.mineFragment != null) {
                activity.mineFragment.refreshMessageNum();
            }
            // The badge is updated only once the messageNumText view exists. It takes its value
            // from the global field set just above.
            if (activity.messageNumText != null) {
                activity.updateMessageBadge(PumpkinGlobal.getInstance().mNavigationTotalNum);
            }
        }

    }

    @Override
    public void onError(String reason, String code) {
    }

    @Override
    public void onFailure(String errMessage){
        // The raw failure text is shown to the user for 2000 ms.
        ToastUtil.showToast(errMessage, 2000);

    }
}
