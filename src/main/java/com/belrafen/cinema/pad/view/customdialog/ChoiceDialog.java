/*
 * Static helpers that show sheet dialogs anchored to the bottom of the screen: a three-wheel date
 * picker and a two-option chooser. The date picker writes its starting selection into the static
 * selectedYear, selectedMonth and selectedDay strings, with month and day padded to two digits. It
 * hands the wheels to change listeners built with those same wheels. updateDays rebuilds the day
 * wheel's range from the selected year and month. Because the selection lives in static fields,
 * opening a second picker overwrites the first one's values.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.view.library.wheelview.WheelView;
import com.common.view.library.wheelview.adapters.NumericWheelAdapter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.Log;

import java.util.Calendar;

public class ChoiceDialog {


    /**
     * Null until showDateWheel first runs; each later call overwrites them.
     */
    static String selectedYear = null;
    static String selectedMonth = null;
    static String selectedDay = null;


    public interface OnItemClickListener {
        void onOneClick();

        void onTwoClick();
    }

    public interface PositiveOnClick {
        void onPositiveClick(String value);
    }


    /**
     * The current* arguments are 1-based values; 0 means "use today". The year wheel covers 1900
     * to 2025, or to the current year if that is later.
     */
    public static void showDateWheel(Context context,int currentYear,int currentMonth,int currentDay, final PositiveOnClick listener) {

        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        View myDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_date_wheel_item, null);
        final WheelView year = (WheelView) myDialogView.findViewById(R.id.year);
        year.setVisibleItems(3);
        year.setWheelBackground(R.drawable.wheel_bg_holo);
        year.setWheelForeground(R.drawable.wheel_val_holo);
        year.setShadowColor(0x252525, 0x252525, 0x252525);

        final WheelView month = (WheelView) myDialogView.findViewById(R.id.month);
        month.setVisibleItems(3);
        month.setWheelBackground(R.drawable.wheel_bg_holo);
        month.setWheelForeground(R.drawable.wheel_val_holo);
        month.setShadowColor(0x252525, 0x252525, 0x252525);

        final WheelView day = (WheelView) myDialogView.findViewById(R.id.day);
        day.setVisibleItems(3);
        day.setWheelBackground(R.drawable.wheel_bg_holo);
        day.setWheelForeground(R.drawable.wheel_val_holo);
        day.setShadowColor(0x252525, 0x252525, 0x252525);


        TextView txtConfirm = (TextView) myDialogView.findViewById(R.id.txt_confirm);

        Calendar calendar = Calendar.getInstance();
        int fullYear = calendar.get(Calendar.YEAR);
        // Wheel index of the current year, since item 0 is 1900; for 2024 it is 124.
        int curYear = fullYear - 1900;
        DateWheelAdapter dateWheelAdapter = new DateWheelAdapter(context, 1900, Math.max(2025, fullYear), curYear, year);
        year.setViewAdapter(dateWheelAdapter);

        if (currentYear != 0) {
            // A caller year of 1990 selects item 90; the value is not range-checked against the
            // wheel's 1900 start.
            year.setCurrentItem(currentYear - 1900);
            selectedYear = String.valueOf(currentYear);
        } else {
            year.setCurrentItem(curYear);
            selectedYear = String.valueOf(fullYear);
        }
        year.addChangingListener(new ChoiceYearChangedListener(year, context, month, day, fullYear));


        // Calendar.MONTH is 0-based, so it is already the wheel index: March gives 2.
        int curMonth = calendar.get(Calendar.MONTH);
        month.setViewAdapter(new DateWheelAdapter(context, 1, 12, curMonth, month));
        if (currentMonth != 0) {
            month.setCurrentItem(currentMonth - 1);
        } else {
            month.setCurrentItem(curMonth);
            // Converted to 1-based so the padding below sees the same form as a caller-supplied
            // month.
            currentMonth = curMonth + 1;
        }
        // Single-digit months are zero-padded, so 3 becomes "03"; days are padded the same way
        // below.
        if (currentMonth < 10) {
            selectedMonth = "0" + String.valueOf(currentMonth);
        } else {
            selectedMonth = String.valueOf(currentMonth);
        }
        month.addChangingListener(new MonthWheelChangedListener(month, context, year, day, fullYear, curMonth, calendar));

        // Builds the day adapter for the chosen year and month before the day item is set.
        updateDays(context,year, month, day);
        if (currentDay == 0) {
            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            day.setCurrentItem(currentDay - 1);
        }
        if(currentDay<10){
            selectedDay = "0"+String.valueOf(currentDay);
        }else{
            selectedDay = String.valueOf(currentDay);
        }
        day.addChangingListener(new DayWheelChangedListener(context,year,month, day,curMonth,calendar, fullYear));

        // The confirm listener receives the caller's callback and the dialog.
        txtConfirm.setOnClickListener(new DatePickerConfirmClickListener(listener, dialog));


        dialog.setContentView(myDialogView);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();


        // Full width, wrapped height and bottom gravity make the dialog a bottom sheet, with
        // PopupAnimation used for its window animations.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;


        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        dialog.show();

    }

    /**
     * Sets the day to 1 before changing year and month so the calendar cannot roll over: on
     * January 31, setting February without this would give March 3.
     */
    public static void updateDays(Context context,WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, 1900 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // For year item 124 (2024) and month item 1 the maximum is 29, so the day wheel covers 1
        // to 29.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        DateWheelAdapter dayWheelAdapter = new DateWheelAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1, day);
        day.setViewAdapter(dayWheelAdapter);
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
    }

    /**
     * title, one and two are string resource ids; each option listener gets the caller's callback
     * and the dialog.
     */
    public static void choiceItem(Context context, int title, int one, int two, final OnItemClickListener listener) {

        final Dialog dialog = new Dialog(context, R.style.dialog_style);


        View myDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_layout, null);
        TextView txtTile = (TextView) myDialogView.findViewById(R.id.txt_title);
        TextView txtOne = (TextView) myDialogView.findViewById(R.id.txt_one);
        TextView txtTwo = (TextView) myDialogView.findViewById(R.id.txt_two);
        txtTile.setText(context.getString(title));
        txtOne.setText(context.getString(one));
        txtTwo.setText(context.getString(two));
        txtOne.setOnClickListener(new ChoiceOneClickListener(listener,dialog));
        txtTwo.setOnClickListener(new ChoiceTwoClickListener(listener,dialog));

        dialog.setContentView(myDialogView);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();


        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;


        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);
        dialog.show();

    }

    /**
     * Package-private access to the year string last set by the picker or its listeners; it is
     * null before any picker has run.
     */
    static String getSelectedYear(){
       return ChoiceDialog.selectedYear;
    }




    /**
     * Numeric adapter that highlights the row whose index equals the wheel's current item: red at
     * 17 sp, others grey at 15 sp.
     */
    static class DateWheelAdapter extends NumericWheelAdapter {
        int initialValue;
        int currentItem;
        WheelView wheel;

        /**
         * initialValue is stored but does not affect which row is highlighted; only the wheel's
         * current item does.
         */
        public DateWheelAdapter(Context context, int minValue, int maxValue, int initialValue, WheelView wheel) {
            super(context, minValue, maxValue);
            this.initialValue = initialValue;
            this.wheel = wheel;
        }


        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            Log.i("FFFF","currentItem:"+currentItem+" wheel.getCurrentItem():"+wheel.getCurrentItem());
            // currentItem holds the index of the row being built, which getItem records before
            // delegating.
            if(wheel.getCurrentItem()==currentItem){
                view.setTextColor(0xFFF42C2C);
                view.setTextSize(17f);
            }else{
                view.setTextColor(0xFF6C6C6C);
                view.setTextSize(15f);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Recorded before calling super so that configureTextView, when the superclass invokes
            // it for this row, compares the right index.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }






}
