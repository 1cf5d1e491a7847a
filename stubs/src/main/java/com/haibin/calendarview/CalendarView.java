package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the haibin CalendarView library (not served by Maven Central), written from this
 * app's calls: a month calendar. The layout names the app's MonthView and WeekView classes in
 * app:month_view and app:week_view; the month view shows the month, moved by scrollToPre/Next, which
 * report the new month; a tapped day becomes the selected one and is reported. The week view (the
 * selected day's week) is what the library shows when a CalendarLayout around it folds the month;
 * no layout of the app has one, so it stays hidden, as there.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    final Map<String, Calendar> schemes = new HashMap<>();
    Calendar selected;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    /** The month shown. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final BaseView monthView;
    private final BaseView weekView;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        selected = day(today);
        monthView = view(context, attrs, "month_view");
        weekView = view(context, attrs, "week_view");
        weekView.setVisibility(GONE);
        update();
    }

    /** A new instance of the view class the layout names in the attribute. */
    private BaseView view(Context context, AttributeSet attrs, String attribute) {
        String name = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attribute.equals(attrs.getAttributeName(i))) {
                name = attrs.getAttributeValue(i);
            }
        }
        try {
            BaseView view = (BaseView) Class.forName(name).getConstructor(Context.class).newInstance(context);
            view.calendarView = this;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return view;
        } catch (Exception e) {
            throw new IllegalStateException("app:" + attribute + " must name a view class: " + name, e);
        }
    }

    private Calendar day(java.util.Calendar date) {
        Calendar c = new Calendar();
        c.setYear(date.get(java.util.Calendar.YEAR));
        c.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        c.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        c.currentDay = c.year == getCurYear() && c.month == getCurMonth() && c.day == getCurDay();
        return c;
    }

    /** Lays out the shown month (blank cells before its first weekday) and the selected day's week. */
    private void update() {
        monthView.items.clear();
        java.util.Calendar d = (java.util.Calendar) shown.clone();
        for (int i = 1; i < d.get(java.util.Calendar.DAY_OF_WEEK); i++) {
            monthView.items.add(null);
        }
        for (int month = d.get(java.util.Calendar.MONTH); d.get(java.util.Calendar.MONTH) == month; d.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            monthView.items.add(day(d));
        }
        weekView.items.clear();
        d = new java.util.GregorianCalendar(selected.year, selected.month - 1, selected.day);
        d.add(java.util.Calendar.DAY_OF_MONTH, 1 - d.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++, d.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            weekView.items.add(day(d));
        }
        monthView.requestLayout();
        monthView.invalidate();
        weekView.invalidate();
    }

    void select(Calendar calendar) {
        selected = calendar;
        update();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private void moveMonth(int by) {
        shown.add(java.util.Calendar.MONTH, by);
        update();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    /** Shows the previous month (at once: there is no page animation here). */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Marks the days of the map (keyed by Calendar.toString()). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        update();
    }

    public void clearSchemeDate() {
        schemes.clear();
        update();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }
}
