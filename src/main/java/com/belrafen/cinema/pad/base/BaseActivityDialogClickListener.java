/*
 * Handles the buttons of the single-button dialog held in PumpkinBaseActivity's oneButtonDialog
 * field. Cancel only dismisses the dialog. Enter dismisses it, then acts on the action code and
 * dialog code that BaseActivityReceiver stored on the application singleton: "1" routes by the
 * dialog code, "2" logs out, "3" kills the process and "4" starts an update check.
 */
package com.belrafen.cinema.pad.base;

import android.os.Process;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.CheckAppUtil;
import com.belrafen.cinema.pad.utils.error_code.CopyrightTipDialogErrorCode;

class BaseActivityDialogClickListener implements CopyrightTipDialogErrorCode.OnClickListener {
    final PumpkinBaseActivity activity;

    BaseActivityDialogClickListener(PumpkinBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        activity.oneButtonDialog.dismiss();
    }

    @Override
    public void enter() {
        activity.oneButtonDialog.dismiss();
        int actionType;
        // Maps the string action code to an int; any code other than "1" to "4" becomes 0, and the
        // dialog is only dismissed. A null action code makes this String switch throw
        // NullPointerException.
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
                // The full dialog code is stored on the activity even when its length rules out
                // routing.
                activity.extraMessage = PumpkinApplication.getInstance().oneDialogCode;
                // Only a 12-character dialog code is routed, and the router code is its last six
                // characters.
                if (PumpkinApplication.getInstance().oneDialogCode.length() == 12) {
                    String routerCode = PumpkinApplication.getInstance().oneDialogCode.substring(6);
                    if (!routerCode.equals("000000")) {
                        // Parsing drops leading zeros: "ABCDEF001234" gives "001234", then "1234".
                        // "000000" is kept as it is rather than becoming "0". The suffix must be
                        // digits, or Integer.valueOf throws NumberFormatException.
                        routerCode = String.valueOf(Integer.valueOf(routerCode));
                    }

                    // The whole 12-character code goes in the second argument, the slot the
                    // receiver fills from string3.
                    activity.jumpRouterActivity(routerCode, PumpkinApplication.getInstance().oneDialogCode);
                }
                break;
            case 2:
                activity.logout();
                break;
            case 3:
                Process.killProcess(Process.myPid());
            case 4:
                // Sets isUpdateErrorCode before the check starts, the same step the receiver's
                // update_app branch takes.
                activity.isUpdateErrorCode = true;
                (new CheckAppUtil()).checkUpdate(true, activity.currentActivity);

        }

    }
}
