// Stand-in for loper7's DateTimePicker (library not served): five number wheels (year, month, day, hour, minute)
// that pick a time in milliseconds, limited by a maximum, and report each change.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends LinearLayout {
    public static final int GLOBAL_LOCAL = 0;
    public static final int GLOBAL_CHINA = 1;
    public static final int GLOBAL_US = 2;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final Calendar calendar = Calendar.getInstance();
    private long maxMillisecond = Long.MAX_VALUE;
    private int global = GLOBAL_LOCAL;
    private Function1<? super Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker view, int oldVal, int newVal) {
                onPicked();
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    // The labelling style of the wheels (local, China or US); kept for the caller, the wheels show plain numbers.
    public void setGlobal(int global) {
        this.global = global;
    }

    public void setMaxMillisecond(long time) {
        maxMillisecond = time;
        if (calendar.getTimeInMillis() > maxMillisecond) {
            calendar.setTimeInMillis(maxMillisecond);
        }
        refresh();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        yearPicker.setWrapSelectorWheel(wrap);
        monthPicker.setWrapSelectorWheel(wrap);
        dayPicker.setWrapSelectorWheel(wrap);
        hourPicker.setWrapSelectorWheel(wrap);
        minutePicker.setWrapSelectorWheel(wrap);
    }

    public void setDefaultMillisecond(long time) {
        calendar.setTimeInMillis(Math.min(time, maxMillisecond));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    public void setOnDateTimeChangedListener(Function1<? super Long, Unit> callback) {
        listener = callback;
    }

    private void onPicked() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        probe.set(year, month, 1);
        int day = Math.min(dayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(year, month, day, hourPicker.getValue(), minutePicker.getValue(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() > maxMillisecond) {
            calendar.setTimeInMillis(maxMillisecond);
        }
        refresh();
        if (listener != null) {
            listener.invoke(calendar.getTimeInMillis());
        }
    }

    // Sets each wheel's range (nothing after the maximum) and value from the picked time.
    private void refresh() {
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillisecond == Long.MAX_VALUE ? Long.MAX_VALUE / 2 : maxMillisecond);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        boolean maxYear = year >= max.get(Calendar.YEAR);
        boolean maxMonth = maxYear && month >= max.get(Calendar.MONTH) + 1;
        boolean maxDay = maxMonth && day >= max.get(Calendar.DAY_OF_MONTH);
        boolean maxHour = maxDay && hour >= max.get(Calendar.HOUR_OF_DAY);
        setRange(yearPicker, 1970, Math.max(year, Math.min(max.get(Calendar.YEAR), 2100)), year);
        setRange(monthPicker, 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12, month);
        setRange(dayPicker, 1, maxMonth ? max.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(hourPicker, 0, maxDay ? max.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(minutePicker, 0, maxHour ? max.get(Calendar.MINUTE) : 59, calendar.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int maxValue, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, maxValue));
        picker.setValue(Math.max(min, Math.min(value, maxValue)));
    }
}
