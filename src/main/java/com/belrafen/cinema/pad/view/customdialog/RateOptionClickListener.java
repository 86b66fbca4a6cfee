package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;

import java.util.List;

/**
 * One quality row of the reminder. The first tap counts a new task, marks the row and hands the
 * chosen quality to the host; the reminder then closes after 3000 ms.
 */
class RateOptionClickListener implements View.OnClickListener {
    final TextView cacheCountTextView;
    final LinearLayout rateLayout;
    final Context context;
    final ReminderDialog.DialogInterface listener;
    final List<MovieDownloadEntity> downloadEntityList;
    final Handler handler;

    RateOptionClickListener(TextView cacheCountTextView, LinearLayout rateLayout, Context context,
                            ReminderDialog.DialogInterface listener,
                            List<MovieDownloadEntity> downloadEntityList, Handler handler) {
        this.cacheCountTextView = cacheCountTextView;
        this.rateLayout = rateLayout;
        this.context = context;
        this.listener = listener;
        this.downloadEntityList = downloadEntityList;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // noticeFlag is cleared each time a reminder is shown, so one quality is taken per reminder.
        if (ReminderDialog.noticeFlag) {
            return;
        }
        ReminderDialog.noticeFlag = true;
        int index = (int) v.getTag();
        for (int i = 0; i < rateLayout.getChildCount(); i++) {
            View child = rateLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(context.getResources().getColor(
                        child == v ? R.color.color_f42c2c : R.color.color_efefef));
            }
        }
        ReminderDialog.taskCount = ReminderDialog.taskCount + 1;
        cacheCountTextView.setText(ReminderDialog.taskCount + "");
        cacheCountTextView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.OnRateClick(downloadEntityList.get(index), false);
        }
        if (handler != null) {
            handler.postDelayed(new DismissRunnable(), 3000);
        }
    }
}
