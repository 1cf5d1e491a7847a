package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the haibin CalendarView library (not served by Maven Central), written from this
 * app's calls: what MonthView and WeekView share. It lays its days out seven to a row and draws
 * each through the subclass's hooks: the selected background (whose answer says whether the mark
 * goes on it too), the mark of a day in CalendarView's scheme map, then the number. A tap on a day
 * selects it.
 */
abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    CalendarView calendarView;
    /** The days in their cells; null leaves a cell empty. */
    final List<Calendar> items = new ArrayList<>();

    BaseView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (46 * density);
        Paint paint = new Paint();
        paint.setTextSize(15 * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
    }

    /** Called before each drawing. */
    protected void onPreviewHook() {
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mItemWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * ((items.size() + 6) / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            if (c == null) {
                continue;
            }
            int x = i % 7 * mItemWidth;
            int y = i / 7 * mItemHeight;
            boolean hasScheme = calendarView.schemes.containsKey(c.toString());
            boolean isSelected = c.toString().equals(String.valueOf(calendarView.selected));
            if ((!isSelected || drawSelected(canvas, c, x, y, hasScheme)) && hasScheme) {
                drawScheme(canvas, c, x, y);
            }
            drawText(canvas, c, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int i = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (i >= 0 && i < items.size() && items.get(i) != null) {
                calendarView.select(items.get(i));
            }
        }
        return true;
    }
}
