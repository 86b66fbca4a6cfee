/*
 * Handles the single-button dialog of PumpkinNoSwipBaseActivity in the same way
 * BaseActivityDialogClickListener does for PumpkinBaseActivity. It reads the action and dialog
 * codes from the application singleton, where NoSwipActivityReceiver stores them. Here the dialog
 * code goes to extraText, logout runs through logoutUser, and the update check uses the activity's
 * activity field.
 */
package com.belrafen.cinema.pad.base;

import android.os.Process;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.error_code.CopyrightTipDialogErrorCode;

class NoSwipActivityDialogClickListener implements CopyrightTipDialogErrorCode.OnClickListener {
    final PumpkinNoSwipBaseActivity activity;

    NoSwipActivityDialogClickListener(PumpkinNoSwipBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        this.activity.oneButtonDialog.dismiss();
    }

    @Override
    public void enter() {
        this.activity.oneButtonDialog.dismiss();
        int actionType;
        // Any code other than "1" to "4" maps to 0, which only dismisses the dialog. A null action
        // code makes the String switch throw NullPointerException.
        switch (PumpkinApplication.getInstance().oneDialogActionCode) {
            case "1":
                actionType = 1;
                break;
            case "2":
                actionType = 2;
                break;
            case "3":
                actionType = 3;
                break;
            case "4":
                actionType = 4;
                break;
            default:
                actionType = 0;
        }

        switch (actionType) {
            case 0:
            default:
                break;
            case 1:
                // extraText is set before the length test, so it changes even when no routing
                // follows.
                this.activity.extraText = PumpkinApplication.getInstance().oneDialogCode;
                if (PumpkinApplication.getInstance().oneDialogCode.length() == 12) {
                    String routerCode = PumpkinApplication.getInstance().oneDialogCode.substring(6);
                    if (!routerCode.equals("000000")) {
                        // The last six characters lose their leading zeros, as in "ABCDEF000042"
                        // giving "000042", then "42". "000000" is passed on unchanged. A non-digit
                        // suffix makes Integer.valueOf throw NumberFormatException.
                        routerCode = String.valueOf(Integer.valueOf(routerCode));
                    }

                    activity.jumpRouterActivity(routerCode, PumpkinApplication.getInstance().oneDialogCode);
                }
                break;
            case 2:
                this.activity.logoutUser();
                break;
            case 3:
                Process.killProcess(Process.myPid());
            case 4:
                // The flag is set before the check, the same as in the receiver's update_app case.
                activity.isUpdateErrorCode = true;
                (new CheckAppUtil()).checkUpdate(true, this.activity.activity);

        }

    }
}
