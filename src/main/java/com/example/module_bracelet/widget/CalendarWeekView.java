/*
 * Overrides the haibin WeekView drawing callbacks to paint one row of day cells, where x is the
 * cell's left edge. onDrawSelected and onDrawScheme each centre a mipmap icon in the cell as a
 * background. onDrawText draws the day number on top, with its own icon for an unselected current
 * day. The three paints are built once in the constructor and shared by all cells.
 */
package com.example.module_bracelet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.module_bracelet.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CalendarWeekView extends WeekView {

    /**
     * 自定义画笔
     */
    private Paint customPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * White text for day numbers that sit on a filled icon: selected days and the unselected
     * current day.
     */
    private Paint selectedPaint;
    /**
     * Carries only the anti-alias flag; it is used for every icon draw in this view.
     */
    private Paint bitmapPaint;

    public CalendarWeekView(Context context) {
        super(context);


        // 15dp is converted to pixels through dipToPx, so the numbers keep the same physical size
        // on any screen density.
        customPaint.setTextSize(dipToPx(getContext(),15));
        customPaint.setColor(Color.parseColor("#333333"));
        customPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(dipToPx(getContext(),15));
        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setTextAlign(Paint.Align.CENTER);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // 选中了的日期的背景
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_selected);
        // Centres the icon in the cell. With x 200, mItemWidth 100 and a 60px icon, this gives 200
        // + 50 - 30 = 220. Vertically only mItemHeight is used, because this single row starts at
        // the canvas top.
        int cx = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
        int cy = mItemHeight / 2 - (bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap,cx,cy,bitmapPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // 标记的日期的背景
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_scheme);
        // Uses the same centring as the selected background, so scheme and selection icons occupy
        // the same spot.
        int cx = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
        int cy = mItemHeight / 2 - (bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap,cx,cy,bitmapPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // 所有的日期
        float baselineY = mTextBaseLine - dipToPx(getContext(),1);

        // Horizontal centre of the cell; because the paints use Align.CENTER, the number is
        // centred on it.
        int cx = x + mItemWidth / 2 ;

        // A selected current day falls through to the isSelected branch. It then shows only the
        // selection background and never the current-day icon.
        if (calendar.isCurrentDay() && !isSelected) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_current);
            int cx2 = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
            int cy = mItemHeight / 2 - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap,cx2,cy,bitmapPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectedPaint);
        } else if(isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectedPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, customPaint);
        }
    }

    /**
     * Adds 0.5 before truncating to round the result. For example, 15dp at density 2.75 gives
     * 41.25 + 0.5 = 41.75, which becomes 41.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
