/** Stand-in for the chart library's axis base: the axis range (0..100 until set). */
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private float axisMinimum = 0f;
    private float axisMaximum = 100f;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
