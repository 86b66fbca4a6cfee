/*
 * Handles a turn of the month wheel. It rebuilds the month adapter around the new item and
 * refreshes the day list through ChoiceDialog.updateDays. If the current year is selected, it
 * forbids months after the current one, snapping the month back and the day too when needed. The
 * chosen month is stored as a two-digit string in ChoiceDialog.selectedMonth, where the confirm
 * listener reads it.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;

import com.common.view.library.wheelview.OnWheelChangedListener;
import com.common.view.library.wheelview.WheelView;
import com.belrafen.cinema.pad.utils.Log;

import java.util.Calendar;

class MonthWheelChangedListener implements OnWheelChangedListener {

    final WheelView monthWheel;
    final Context context;
    final WheelView yearWheel;
    final WheelView dayWheel;
    final int curYear;
    final int curMonth;
    final Calendar calendar;

    MonthWheelChangedListener(WheelView monthWheel, Context context, WheelView yearWheel, WheelView dayWheel, int curYear, int curMonth, Calendar calendar) {
        this.monthWheel = monthWheel;
        this.context = context;
        this.yearWheel = yearWheel;
        this.dayWheel = dayWheel;
        this.curYear = curYear;
        this.curMonth = curMonth;
        this.calendar = calendar;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.i("AAAA", "oldValue:" + oldValue + "  newValue:" + newValue);
        WheelView month = monthWheel;
        // The adapter gets the new item plus one, the 1-based month, so item 0 passes 1.
        month.setViewAdapter(new ChoiceDialog.DateWheelAdapter(context, 1, 12,
                newValue + 1, month));
        ChoiceDialog.updateDays(context, yearWheel, monthWheel, dayWheel);

        Log.i("AAAA", "year.getCurrentItem():" + yearWheel.getCurrentItem() + "  curYear:" + curYear);
        // curMonth is used as a zero-based item here; with curMonth 4, picking item 7 in the
        // current year gives 8 > 4, so the wheel returns to item 4 and "05" is stored.
        if (yearWheel.getCurrentItem() + 1900 == curYear && newValue + 1 > curMonth) {

            monthWheel.setCurrentItem(curMonth);
            Log.i("AAAA", "day.getCurrentItem():" + dayWheel.getCurrentItem() + "  calendar.get(Calendar.DAY_OF_MONTH):" + calendar.get(Calendar.DAY_OF_MONTH));
            // A day that fitted the later month may lie past today, so it is pulled back to
            // today's day of the month.
            if (dayWheel.getCurrentItem() + 1 > calendar.get(Calendar.DAY_OF_MONTH)) {
                dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }
            if (curMonth + 1 < 10) {
                ChoiceDialog.selectedMonth = "0" + String.valueOf(curMonth + 1);
            } else {
                ChoiceDialog.selectedMonth = String.valueOf(curMonth + 1);
            }
            return;
        }

        // Months 1 to 9 get a leading zero, so item 2 stores "03".
        if (newValue + 1 < 10) {
            ChoiceDialog.selectedMonth = "0" + String.valueOf(newValue + 1);
        } else {
            ChoiceDialog.selectedMonth = String.valueOf(newValue + 1);
        }
    }
}
