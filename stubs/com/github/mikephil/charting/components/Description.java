/** Stand-in for the chart library's description label (only its on/off switch and text style are kept). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
