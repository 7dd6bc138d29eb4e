/*
 * Turns each reading broadcast into screen updates for one of two detector activities. onReceive
 * picks the activity's class by the code fixed at construction and passes that screen's views to
 * show. show parses the value extra, fills the texts, progress and chart, then compares the
 * reading with the trigger held by the application's triggerViewModel. The chart data that show
 * returns is stored back on the screen, and a code other than 8 or 9 leaves everything unchanged.
 */
package com.gartavo.detector.metaldetector.metalscanner.detector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The readings receiver of the detector screens (8: the gold detector, 9: the metal detector). It
 * shows each reading as the home screen does: value, axes, progress, a chart point, and the
 * detected text at or above the trigger value.
 */
public class ReadingsReceiver extends BroadcastReceiver {
    public final Activity activity;
    public final int which;

    public ReadingsReceiver(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The code must match the activity's real class, or the cast throws ClassCastException.
        if (which == 9) {
            MetalDetectorActivity screen = (MetalDetectorActivity) activity;
            screen.chartData = show(intent, screen.valueText, screen.xyzText, screen.progressCircular, screen.doneText, screen.chart);
        } else if (which == 8) {
            GoldDetectorActivity screen = (GoldDetectorActivity) activity;
            screen.chartData = show(intent, screen.valueText, screen.xyzText, screen.progressCircular, screen.doneText, screen.chart);
        }
    }

    /**
     * Returns the chart's current data, which is null while the chart has none; in that case the
     * texts and progress still update but no point is added.
     */
    private LineData show(Intent intent, TextView valueText, TextView xyzText, ProgressBar progressBar,
                          TextView doneText, LineChart chart) {
        // The reading is truncated, so 45.8 shows as 45.
        int reading = (int) Double.parseDouble(intent.getStringExtra("value"));
        // Shows the truncated whole number, not the raw extra string.
        valueText.setText(String.valueOf(reading));
        // The axis extras are shown exactly as sent; readings of 30, 40 and 0 give "x=30, y=40,
        // z=0".
        xyzText.setText("x=" + intent.getStringExtra("x") + ", y=" + intent.getStringExtra("y") + ", z=" + intent.getStringExtra("z"));
        // The bar takes the same truncated value, and ProgressBar clamps it to its own range.
        progressBar.setProgress(reading);
        LineData data = chart.getData();
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            // The first reading finds no data set at index 0, so a thin cubic line is created and
            // added once; later readings reuse it.
            if (set == null) {
                LineDataSet newSet = new LineDataSet(null, "Dynamic Data");
                newSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                newSet.setLineWidth(0.05f);
                newSet.setColor(activity.getColor(R.color.chart));
                newSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                newSet.setCubicIntensity(0.05f);
                data.addDataSet(newSet);
                set = newSet;
            }
            // The x position is the set's entry count before adding, so points land at 0, 1, 2 and
            // onward in arrival order.
            data.addEntry(new Entry(set.getEntryCount(), reading), 0);
            chart.notifyDataSetChanged();
            // At most 300 x units stay visible, and the view then scrolls to the newest point.
            chart.setVisibleXRangeMaximum(300);
            chart.moveViewToX(data.getEntryCount());
        }
        // The trigger is read anew for each reading; with a trigger of 40, a reading of 40 shows
        // the text and 39 hides it.
        if (reading >= ((MyApp) activity.getApplication()).triggerViewModel.getProgress().getValue()) {
            doneText.setVisibility(View.VISIBLE);
            doneText.setText(R.string.meta_deleted);
        } else {
            doneText.setText("");
            doneText.setVisibility(View.GONE);
        }
        return data;
    }
}
