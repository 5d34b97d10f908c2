/*
 * Stands in for cn.addapp.pickers.picker.DateTimePicker of the cn.addapp "pickers" library, which
 * no registry reachable here serves. Only the members the app calls, and only the one layout it
 * asks for (date mode 2, month and day; time mode 3, 24-hour): a dialog with four number wheels,
 * month, day, hour and minute, in the current year.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {
    private Activity activity;
    private boolean canLoop = true;
    private boolean weightEnable = false;
    private int topPadding;
    private int startMonth = 1;
    private int startDay = 1;
    private int endMonth = 12;
    private int endDay = 31;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private OnMonthDayTimePickListener onDateTimePickListener;

    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    /**
     * dateMode and timeMode are taken as month/day (2) and 24-hour (3), the only ones the app uses.
     */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Kept for the callers; the wheels are always shown.
     */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    /**
     * Top padding of the wheel row, in pixels.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * With weight the four wheels share the dialog width equally; without, each wraps its content.
     */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setTimeRangeStart(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    public void setTimeRangeEnd(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * In month/day mode the wheels cover the current year only, so the year is not used; month is
     * 1 to 12.
     */
    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    /**
     * Month is 1 to 12.
     */
    public void setDateRangeStart(int startMonth, int startDay) {
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setOnDateTimePickListener(OnMonthDayTimePickListener onDateTimePickListener) {
        this.onDateTimePickListener = onDateTimePickListener;
    }

    /**
     * Opens at the start of the ranges. "确定" hands the picked values to the listener as two-digit
     * strings, e.g. "03", "07", "09", "05".
     */
    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, topPadding, 0, 0);
        monthWheel = addWheel(layout);
        dayWheel = addWheel(layout);
        hourWheel = addWheel(layout);
        minuteWheel = addWheel(layout);

        fill(monthWheel, startMonth, endMonth, startMonth);
        fillDays(startDay);
        fill(hourWheel, startHour, endHour, startHour);
        fillMinutes(startMinute);

        // Days and minutes depend on the month and hour, e.g. the first month starts at startDay.
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(read(dayWheel));
            }
        });
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillMinutes(read(minuteWheel));
            }
        });

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDateTimePickListener != null) {
                            onDateTimePickListener.onDateTimePicked(text(monthWheel), text(dayWheel),
                                    text(hourWheel), text(minuteWheel));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams params = weightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(wheel, params);
        return wheel;
    }

    private void fillDays(int selected) {
        int month = read(monthWheel);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(dayWheel, month == startMonth ? startDay : 1, month == endMonth ? Math.min(endDay, last) : last, selected);
    }

    private void fillMinutes(int selected) {
        int hour = read(hourWheel);
        fill(minuteWheel, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59, selected);
    }

    /**
     * Shows from..to as two-digit texts and selects the value nearest to selected.
     */
    private void fill(NumberPicker wheel, int from, int to, int selected) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.CHINA, "%02d", from + i);
        }
        // Displayed values are cleared first: a shorter array than the old range would not fit.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(from, Math.min(to, selected)) - from);
        wheel.setWrapSelectorWheel(canLoop);
    }

    private static String text(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static int read(NumberPicker wheel) {
        return Integer.parseInt(text(wheel));
    }

    /**
     * Told the picked month, day, hour and minute, each as two digits.
     */
    public interface OnMonthDayTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }
}
