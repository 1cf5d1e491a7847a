/*
 * Draws a radar chart, one axis per entry spaced evenly clockwise from straight up. onDraw finds
 * the largest value, draws four concentric grid polygons and the spokes, fills the value polygon
 * and places the labels beyond the outer ring. shape and the x/y helpers turn an axis index and a
 * radius into points, always using the current entries' count.
 */
package com.example.module_article;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one axis per entry, a web of four rings, the entries' values as a filled shape
 * (the largest value reaches the outer ring) and each entry's label at the end of its axis.
 */
public class CustomRadarChart extends View {

    public static class RadarEntry {
        final String label;
        final float value;

        public RadarEntry(String label, float value) {
            this.label = label;
            this.value = value;
        }
    }

    private List<RadarEntry> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRadarEntries(List<RadarEntry> entries) {
        // The list is kept as given, and invalidate makes the next onDraw use it.
        this.entries = entries;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = entries.size();
        // A polygon needs at least three axes, so fewer entries draw nothing at all.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Using 0.65 of the shorter half leaves room for the labels drawn at 1.25 times this
        // radius, about 0.81 of the half size.
        float radius = Math.min(cx, cy) * 0.65f;
        // Starting at 1 keeps the divisor non-zero, and values all at or below 1 are scaled
        // against 1. For values 2, 4 and 8, max is 8 and the value 4 reaches half the radius.
        float max = 1;
        for (RadarEntry e : entries) {
            max = Math.max(max, e.value);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int ring = 1; ring <= 4; ring++) {
            // Rings sit at 1/4, 2/4, 3/4 and 4/4 of the radius, and a null values list makes each
            // one a regular polygon.
            canvas.drawPath(shape(cx, cy, radius * ring / 4, null, 0), paint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i), y(cy, radius, i), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // An alpha of 0x80 leaves the fill half transparent, so the grid shows through.
        paint.setColor(0x80C8161D);
        canvas.drawPath(shape(cx, cy, radius, entries, max), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            // Labels are centred horizontally on a point 1.25 radii out along their axis, with
            // that point's y as the text baseline.
            canvas.drawText(entries.get(i).label, x(cx, radius * 1.25f, i), y(cy, radius * 1.25f, i), paint);
        }
    }

    /** The polygon through the axes at the given radius, or at each entry's share of it. */
    private Path shape(float cx, float cy, float radius, List<RadarEntry> values, float max) {
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            // With values, each vertex sits at its entry's share of max along its axis, otherwise
            // at the full radius.
            float r = values == null ? radius : radius * values.get(i).value / max;
            if (i == 0) {
                path.moveTo(x(cx, r, i), y(cy, r, i));
            } else {
                path.lineTo(x(cx, r, i), y(cy, r, i));
            }
        }
        path.close();
        return path;
    }

    private float x(float cx, float r, int i) {
        // The angle is 2πi/n from the top: axis 0 has sin 0 = 0, so it stays on cx; with n = 4,
        // axis 1 lies at π/2, straight to the right.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / entries.size()));
    }

    private float y(float cy, float r, int i) {
        // Subtracting moves axis 0 upward, since screen y grows downward.
        return (float) (cy - r * Math.cos(2 * Math.PI * i / entries.size()));
    }
}
