/*
 * Reacts to a report reason being chosen in a RadioGroup. It maps the checked radio id to an entry
 * of the share dialog's reportReasons, stores it in reportContent and logs action FY8 with it. The
 * tip view becomes the confirm button by getting a ConfirmClickListener and a red-corner
 * background.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;

final class ReportReasonCheckedListener implements RadioGroup.OnCheckedChangeListener{
    final TextView equipmentTipView;
    final PrivateLiveShareDialog dialog;
    /*
     * 选中某一个举报原因
     */
    @Override
    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        // A fresh ConfirmClickListener replaces the previous one on each change, so the tip view
        // does nothing when clicked until a reason has been checked.
        this.equipmentTipView.setOnClickListener(new ConfirmClickListener(this));
        switch (paramInt) {
            case R.id.report_content_one:
                dialog.reportContent = dialog.reportReasons[0];
                break;
            case R.id.report_content_two:
                dialog.reportContent = dialog.reportReasons[1];
                break;
            case R.id.report_content_three:
                dialog.reportContent = dialog.reportReasons[2];
                break;
            case R.id.report_content_four:
                dialog.reportContent = dialog.reportReasons[3];
                break;
            case R.id.report_content_five:
                dialog.reportContent = dialog.reportReasons[4];
                break;
            // Any id other than the five listed, including -1 when the group's check is cleared,
            // takes reportReasons[5], so the array needs at least six entries.
            default:
                dialog.reportContent = dialog.reportReasons[5];
                break;
        }
        VCLogGlobal.getInstance().setActionLog("FY8", dialog.reportContent);
        this.equipmentTipView.setBackgroundResource(R.drawable.corners_2dp_f42c2c_bg);
    }

    ReportReasonCheckedListener(PrivateLiveShareDialog parent, TextView tipView){
        dialog = parent;
        equipmentTipView = tipView;
    }
}
