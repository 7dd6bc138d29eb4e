/** Stand-in for the chart library's line chart: keeps its data and draws each set as a polyline. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as straight segments between the entries inside the visible x window, scaled
 * only against the left axis. Unlike the library, it draws no legend, description, grid, right
 * axis or x labels, and it plots every set against the left axis whatever its axis dependency.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private LineData data;
    private float visibleXRange = Float.NaN;
    private float windowStart = Float.NaN;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        // The view handles no touch, drag or zoom.
    }

    public void setDragEnabled(boolean enabled) {
        // The view handles no touch, drag or zoom.
    }

    public void setScaleEnabled(boolean enabled) {
        // The view handles no touch, drag or zoom.
    }

    public void setDrawGridBackground(boolean enabled) {
        // No grid background is drawn.
    }

    public void setPinchZoom(boolean enabled) {
        // The view handles no touch, drag or zoom.
    }

    public void setData(LineData data) {
        this.data = data;
        windowStart = Float.NaN;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    /** Scrolls so that x is shown at the right end, the window kept within the data as the library does. */
    public void moveViewToX(float x) {
        float xMin = data == null ? 0f : data.getXMin();
        float xMax = data == null ? 0f : data.getXMax();
        float range = visibleRange();
        windowStart = Math.max(xMin, Math.min(x, xMax) - range);
        invalidate();
    }

    private float visibleRange() {
        float dataRange = data == null ? 0f : data.getXMax() - data.getXMin();
        float range = Float.isNaN(visibleXRange) ? dataRange : Math.min(visibleXRange, dataRange);
        return range > 0f ? range : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        float span = max > min ? max - min : 1f;
        if (data != null && width > 0 && height > 0) {
            float range = visibleRange();
            float start = Float.isNaN(windowStart) ? data.getXMin() : windowStart;
            for (int s = 0; s < data.getDataSetCount(); s++) {
                ILineDataSet set = data.getDataSetByIndex(s);
                path.reset();
                boolean first = true;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() < start || e.getX() > start + range) {
                        continue;
                    }
                    // Values outside the left axis range are clamped to its edge. That range stays
                    // 0..100 unless it is set, whereas the library computes it from the data.
                    float y = Math.max(min, Math.min(max, e.getY()));
                    float px = (e.getX() - start) / range * width;
                    float py = height - (y - min) / span * height;
                    if (first) {
                        path.moveTo(px, py);
                        first = false;
                    } else {
                        path.lineTo(px, py);
                    }
                }
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(set.getLineWidth());
                canvas.drawPath(path, linePaint);
            }
        }
        if (axisLeft.isEnabled()) {
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTypeface(axisLeft.getTypeface());
            canvas.drawText(format(max), 0, textPaint.getTextSize(), textPaint);
            canvas.drawText(format(min), 0, height - textPaint.descent(), textPaint);
        }
    }

    private static String format(float value) {
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }
}
