/*
 * Overrides the haibin MonthView drawing callbacks to paint a grid of day cells, where (x, y) is
 * each cell's top-left corner. Backgrounds come from centred mipmap icons for selected and scheme
 * days. onDrawText then draws the day number, white over an icon and dark grey otherwise. The
 * paints are created in onPreviewHook rather than the constructor, so the draw callbacks depend on
 * that hook having run first.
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
import com.haibin.calendarview.MonthView;

public class CalenderMonthView extends MonthView {

    /**
     * Remains null until onPreviewHook runs; the same is true of the two paints below.
     */
    private Paint customPaint;
    private Paint selectedPaint;
    private Paint bitmapPaint;


    public CalenderMonthView(Context context) {
        super(context);
    }

    /**
     * Each call replaces all three paints with freshly configured ones. The text uses 15dp, centre
     * alignment, and either dark grey or white.
     */
    @Override
    protected void onPreviewHook() {

        customPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // 选中了的日期的背景
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_selected);
        int cx = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
        // Adds y, the top of the cell's row. For example, y 300, mItemHeight 120 and a 60px icon
        // give 300 + 60 - 30 = 330.
        int cy = y + mItemHeight / 2 - (bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap,cx,cy,bitmapPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // 标记的日期的背景
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_scheme);
        int cx = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
        // Uses the same centring as onDrawSelected, so the two backgrounds cover the same area of
        // the cell.
        int cy = y + mItemHeight / 2 - (bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap,cx,cy,bitmapPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // 所有的日期
        float baselineY = mTextBaseLine + y - dipToPx(getContext(),1);
        int cx = x + mItemWidth / 2 ;

        // Only an unselected current day gets the current-day icon. A selected current day takes
        // the next branch and keeps the selection background.
        if (calendar.isCurrentDay() && !isSelected) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.ico_calender_current);
            int cx2 = x + mItemWidth / 2 - (bitmap.getWidth() / 2);
            int cy = y + mItemHeight / 2 - (bitmap.getHeight() / 2);
            canvas.drawBitmap(bitmap,cx2,cy,bitmapPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectedPaint);
        } else if(isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, selectedPaint);
        } else {
            // Days that are neither selected nor current use the dark grey paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, customPaint);
        }
    }

    /**
     * Rounds dp to px by adding 0.5 before truncation. For example, 15dp at density 3 gives 45.5,
     * which becomes 45.
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
