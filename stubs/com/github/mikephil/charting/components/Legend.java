/** Stand-in for the chart library's legend (only its on/off switch and text style are kept). */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
