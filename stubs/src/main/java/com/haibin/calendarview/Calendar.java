package com.haibin.calendarview;

/**
 * Stand-in for the haibin CalendarView library's Calendar (the library is not served by Maven
 * Central), written from this app's calls: one day of the calendar, and the mark set on it.
 */
public class Calendar {
    int year;
    int month;
    int day;
    private int schemeColor;
    private String scheme;
    boolean currentDay;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** Whether this day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The day as yyyyMMdd: the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return String.format("%d%02d%02d", year, month, day);
    }
}
