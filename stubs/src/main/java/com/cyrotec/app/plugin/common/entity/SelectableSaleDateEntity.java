package com.cyrotec.app.plugin.common.entity;

import java.util.ArrayList;
import java.util.Calendar;

/** Stand-in for the host's sale-date entity: a month with its three periods (上旬/中旬/下旬); text form "yyyy-MMp". */
public class SelectableSaleDateEntity implements Comparable<SelectableSaleDateEntity> {
    private static final String[] PERIODS = {"", "上旬", "中旬", "下旬"};
    public int year;
    public int month;
    public int minPeriodOfMonth = 1;
    public int maxPeriodOfMonth = 3;
    public int selectedPeriod;

    public static String convert2Str(int month, int period) {
        return month + "月" + (period > 0 && period < 4 ? PERIODS[period] : "");
    }

    public static String convert2Str(String yearMonth) {
        SelectableSaleDateEntity e = convert2Obj(yearMonth);
        return e == null ? "" : e.year + "年" + convert2Str(e.month, e.selectedPeriod);
    }

    public static SelectableSaleDateEntity convert2Obj(String yearMonth) {
        if (yearMonth == null || !yearMonth.matches("\\d{4}-\\d{2}\\d?")) return null;
        SelectableSaleDateEntity e = new SelectableSaleDateEntity();
        e.year = Integer.parseInt(yearMonth.substring(0, 4));
        e.month = Integer.parseInt(yearMonth.substring(5, 7));
        e.selectedPeriod = yearMonth.length() > 7 ? yearMonth.charAt(7) - '0' : 0;
        return e;
    }

    /** Months from offset `from` to `to`, 1 being the calendar's month; that month starts at today's period. */
    public static ArrayList<SelectableSaleDateEntity> getSelectableDatesBy(Calendar calendar, int from, int to) {
        int day = calendar.get(Calendar.DATE);
        return datesFrom(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, day == 31 ? 3 : (day - 1) / 10 + 1, from, to);
    }

    /** Months from offset `from` to `to`, 1 being the start's month; that month starts at its chosen period. */
    public static ArrayList<SelectableSaleDateEntity> getSelectableDatesBy(SelectableSaleDateEntity start, int from, int to) {
        return datesFrom(start.year, start.month, Math.max(1, start.selectedPeriod), from, to);
    }

    private static ArrayList<SelectableSaleDateEntity> datesFrom(int year, int month, int firstPeriod, int from, int to) {
        ArrayList<SelectableSaleDateEntity> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            int m = year * 12 + month - 1 + i - 1;
            SelectableSaleDateEntity e = new SelectableSaleDateEntity();
            e.year = m / 12;
            e.month = m % 12 + 1;
            if (i == 1) e.minPeriodOfMonth = firstPeriod;
            out.add(e);
        }
        return out;
    }

    @Override
    public int compareTo(SelectableSaleDateEntity o) {
        int d = (year * 12 + month) - (o.year * 12 + o.month);
        return d != 0 ? d : selectedPeriod - o.selectedPeriod;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SelectableSaleDateEntity && ((SelectableSaleDateEntity) o).year == year && ((SelectableSaleDateEntity) o).month == month;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }
}
