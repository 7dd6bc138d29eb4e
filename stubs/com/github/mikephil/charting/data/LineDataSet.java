/** Stand-in for the chart library's line data set: a list of entries with line styling. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entries in the given list. Unlike the library, the mode and cubic intensity are stored
 * but never read, so cubic sets are drawn as straight lines.
 */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private float lineWidth = 1f;
    private int color = Color.rgb(140, 234, 255);
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;

    public LineDataSet(List<Entry> values, String label) {
        this.entries = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public boolean addEntry(Entry entry) {
        return entry != null && entries.add(entry);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
