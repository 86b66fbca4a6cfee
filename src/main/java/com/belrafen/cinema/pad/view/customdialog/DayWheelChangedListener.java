/*
 * Handles a turn of the day wheel. It first rebuilds the day list through ChoiceDialog.updateDays.
 * If the current year and month are selected, it stops the user from picking a day later than
 * today. It then stores the chosen day as a two-digit string in ChoiceDialog.selectedDay, where
 * the confirm listener reads it.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;

import com.common.view.library.wheelview.OnWheelChangedListener;
import com.common.view.library.wheelview.WheelView;
import com.belrafen.cinema.pad.utils.Log;

import java.util.Calendar;

final class DayWheelChangedListener implements OnWheelChangedListener {

    final Context context;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;
    final int curMonth;
    final Calendar calendar;
    final int curYear;

    DayWheelChangedListener(Context context, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel, int curMonth, Calendar calendar, int curYear) {
        this.context = context;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
        this.curMonth = curMonth;
        this.calendar = calendar;
        this.curYear = curYear;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.i("AAAA", "oldValue:" + oldValue + "  newValue:" + newValue);
        ChoiceDialog.updateDays(context, yearWheel, monthWheel, dayWheel);
        Log.i("AAAA", "month.getCurrentItem():" + monthWheel.getCurrentItem() + "  curMonth:" + curMonth + "    calendar.get(Calendar.DAY_OF_MONTH):" + calendar.get(Calendar.DAY_OF_MONTH));
        // Year items are offset from 1900 and month items count from zero; if today is day 14,
        // picking item 19 (day 20) in the current month is pulled back to item 13, and that
        // clamped value is stored.
        if (yearWheel.getCurrentItem() + 1900 == curYear && monthWheel.getCurrentItem() == curMonth && newValue + 1 > calendar.get(Calendar.DAY_OF_MONTH)) {
            dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            newValue = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        }

        // Days 1 to 9 get a leading zero, so item 4 stores "05".
        if (newValue + 1 < 10) {
            ChoiceDialog.selectedDay = "0" + String.valueOf(newValue + 1);
        } else {
            ChoiceDialog.selectedDay = String.valueOf(newValue + 1);
        }
    }
}
