// Stand-in for the host's date wheel: year, month and day pickers with cancel and confirm.
package com.cyrotec.app.plugin.common.view.PickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class DatePickerView extends LinearLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(DatePickerView view, int year, int month, int day, Date date);

        void onCancel();

        void onConfirm(DatePickerView view, int year, int month, int day, Date date);
    }

    private final NumberPicker year, month, day;
    private OnDateSelectedListener listener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        year = add(1, 9999);
        month = add(1, 12);
        day = add(1, 31);
        for (String text : new String[]{"取消", "确定"}) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener == null) return;
                if (text.equals("取消")) listener.onCancel();
                else listener.onConfirm(this, year.getValue(), month.getValue(), day.getValue(), date());
            });
            addView(button);
        }
    }

    private NumberPicker add(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, o, n) -> {
            if (listener != null) listener.onDateSelected(this, year.getValue(), month.getValue(), day.getValue(), date());
        });
        addView(picker);
        return picker;
    }

    private Date date() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setYearRange(int from, int to) {
        year.setMinValue(from);
        year.setMaxValue(to);
    }

    public void setSelectedYear(int value, boolean... smooth) {
        year.setValue(value);
    }

    public void setSelectedMonth(int value, boolean... smooth) {
        month.setValue(value);
    }

    public void setSelectedDay(int value, boolean... smooth) {
        day.setValue(value);
    }

    public void setShowAfter(Date date) {
    }

    public void setLayoutWH(int width, int height) {
        setMinimumHeight(height);
    }

    public void setDividerColor(int color) {
    }

    public void setSelectedItemTextColor(int color) {
    }

    public void setNormalItemTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
