/*
 * Keeps a year, month and day wheel date picker consistent when the year wheel moves. It rebuilds
 * the year adapter around the new selection, has ChoiceDialog recompute the days, and caps the
 * choice at maxYear. The chosen year goes into the static ChoiceDialog.selectedYear, which other
 * code shares.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.content.Context;

import com.common.view.library.wheelview.OnWheelChangedListener;
import com.common.view.library.wheelview.WheelView;
import com.belrafen.cinema.pad.utils.Log;

import java.util.Calendar;

final class ChoiceYearChangedListener implements OnWheelChangedListener {
    final WheelView yearView;
    final Context context;
    final WheelView monthView;
    final WheelView dayView;
    final int maxYear;

    ChoiceYearChangedListener(WheelView year, Context context, WheelView month, WheelView day, int maxYear) {
        this.yearView = year;
        this.context = context;
        this.monthView = month;
        this.dayView = day;
        this.maxYear = maxYear;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Log.i("AAAA", "oldValue:" + oldValue + "  newValue:" + newValue);

        // Wheel index 0 is 1900. The adapter is rebuilt with the new selection, covering 1900 to
        // 2025, or to maxYear if that is later.
        yearView.setViewAdapter(new ChoiceDialog.DateWheelAdapter(context, 1900, Math.max(2025, maxYear), newValue + 1900, yearView));
        // Days are recomputed before the clamp below, so they follow the year and month as they
        // were before any clamping.
        ChoiceDialog.updateDays(context, yearView, monthView, dayView);

        // Wheel index maps to year by adding 1900, so newValue 125 gives 2025. With maxYear 2024
        // that reaches the cap, so the wheel is set back to index 124 and selectedYear becomes
        // "2024".
        int year = newValue + 1900;
        if (year >= maxYear) {
            yearView.setCurrentItem(maxYear - 1900);

            Log.i("AAAA", "month.getCurrentItem():" + monthView.getCurrentItem() + "  Calendar.DAY_OF_MONTH:" + Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12. The month wheel also
            // counts from zero: if today is in March (3) and the wheel shows June (index 5, 5+1=6
            // > 3), it is moved to index 2.
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            if (monthView.getCurrentItem() + 1 > currentMonth) {
                monthView.setCurrentItem(currentMonth - 1);
            }
            ChoiceDialog.selectedYear = String.valueOf(maxYear);
        } else {
            ChoiceDialog.selectedYear = String.valueOf(year);
        }
    }
}
