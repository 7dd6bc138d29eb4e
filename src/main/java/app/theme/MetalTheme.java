/*
 * Defines four colour themes, each bundling the resource ids for one colour: a title string, a
 * screen background, a metal image, a detector background and a chart background. Every constant
 * passes six ids in the same order, and the constructor keeps five of them. ThemeObserver reads
 * backgroundRes when a theme is emitted.
 */
package app.theme;

import com.gartavo.detector.metaldetector.metalscanner.R;

public enum MetalTheme {
    /**
     * The arguments are, in order: title, circle, background, image, detector background and chart
     * background. The constructor maps them by position.
     */
    GRAY(
            R.string.gray,
            R.drawable.gray_circle,
            R.drawable.bg_main,
            R.drawable.img_metal_main,
            R.drawable.bg_detector_main,
            R.drawable.bg_chart),

    BLUE(
            R.string.blue,
            R.drawable.blue_circle,
            R.drawable.blue_background,
            R.drawable.img_metal_blue,
            R.drawable.bg_detector_blue,
            R.drawable.bg_chart_blue),

    GOLD(
            R.string.gold,
            R.drawable.gold_circle,
            R.drawable.gold_background,
            R.drawable.img_metal_gold,
            R.drawable.bg_detector_gold,
            R.drawable.bg_chart_gold),

    RED(
            R.string.red,
            R.drawable.red_circle,
            R.drawable.red_background,
            R.drawable.img_metal_red,
            R.drawable.bg_detector_red,
            R.drawable.bg_chart_red);

    /**
     * These ids are public ints that callers read directly, as ThemeObserver does with
     * backgroundRes.
     */
    public int titleRes;
    public int backgroundRes;
    public int imageRes;
    public int detectorBackgroundRes;
    public int chartBackgroundRes;

    // The second argument (circle drawable) is not stored.
    MetalTheme(
            int titleRes,
            int backgroundRes,
            int glassEffectRes,
            int imageRes,
            int detectorBackgroundRes,
            int chartBackgroundRes
    ) {
        this.titleRes = titleRes;
        // The field backgroundRes receives the third argument, so GRAY stores bg_main and BLUE
        // stores blue_background.
        this.backgroundRes = glassEffectRes;
        this.imageRes = imageRes;
        this.detectorBackgroundRes = detectorBackgroundRes;
        this.chartBackgroundRes = chartBackgroundRes;
    }
}
