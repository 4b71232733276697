/*
 * Draws a line chart from x labels, y labels and a map from x index to y index. Each setter stores
 * the reference and invalidates, so onDraw works out the whole layout again from the current view
 * size every time: a left margin wide enough for the longest y label, one horizontal grid line per
 * y label from the bottom up, x labels centered in equal columns, then the data points joined in
 * ascending x order.
 */
package com.selsavik.usmle1.thirdparty.polyline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Stands in for the bundled third-party polyline chart, with only the calls StudyReportAct makes.
 * A line chart. The x labels run along the bottom and the y labels up the left side. Each data
 * entry maps an x index to a y index, so the value 3 sits on the fourth y label.
 */
public class PolyLineView extends View {
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private HashMap<Integer, Integer> data = new HashMap<>();

    public PolyLineView(Context context) {
        this(context, null);
    }

    public PolyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        linePaint.setColor(Color.parseColor("#2299DD"));
        linePaint.setStrokeWidth(2 * density);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setXItem(String[] items) {
        xItems = items;
        invalidate();
    }

    public void setYItem(String[] items) {
        yItems = items;
        invalidate();
    }

    public void setData(HashMap<Integer, Integer> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every margin comes from pad; 10dp text at density 2 is 20px, so pad is 10px.
        float pad = textPaint.getTextSize() / 2;
        float left = pad;
        for (String y : yItems) {
            // The left margin is the widest y label plus a pad on each side, and at least one pad.
            left = Math.max(left, textPaint.measureText(y) + 2 * pad);
        }
        float top = pad * 2;
        // Leaves room under the plot for the x label row and two pads.
        float bottom = getHeight() - textPaint.getTextSize() - 2 * pad;
        float width = getWidth() - left - pad;
        // Kept at least 1 so one or no y label cannot divide by zero; five labels give four gaps.
        int yCount = Math.max(yItems.length - 1, 1);
        float yStep = (bottom - top) / yCount;
        // The point of x index i sits at the center of column i; width 300 and six labels give
        // xStep 50, so index 2 lands at left + 125.
        float xStep = width / Math.max(xItems.length, 1);

        for (int j = 0; j < yItems.length; j++) {
            float y = bottom - j * yStep;
            canvas.drawLine(left, y, left + width, y, gridPaint);
            // The baseline sits a little below the grid line, so the label roughly centers on it.
            canvas.drawText(yItems[j], pad, y + pad / 2, textPaint);
        }
        for (int i = 0; i < xItems.length; i++) {
            float x = left + (i + 0.5f) * xStep;
            canvas.drawText(xItems[i], x - textPaint.measureText(xItems[i]) / 2, getHeight() - pad, textPaint);
        }

        // Points in x order, each clamped to the y range.
        Path path = new Path();
        boolean first = true;
        // Dots are drawn filled, and the style goes back to STROKE before drawPath so the line is
        // not drawn as a filled shape.
        linePaint.setStyle(Paint.Style.FILL);
        // A TreeMap copy sorts the HashMap by x index, so the line runs left to right.
        for (java.util.Map.Entry<Integer, Integer> e : new TreeMap<>(data).entrySet()) {
            float x = left + (e.getKey() + 0.5f) * xStep;
            // Clamped to [0, yCount]: with five y labels, a value of 7 sits on the top line and a
            // negative one on the bottom.
            float y = bottom - Math.max(0, Math.min(e.getValue(), yCount)) * yStep;
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            // The dot radius is 1.5 times the stroke width, 3dp.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
    }
}
