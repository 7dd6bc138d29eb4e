/*
 * Page transformer that shrinks and fades ViewPager2 pages by their distance from the centre. It
 * keeps no state, so one shared INSTANCE is enough.
 */
package app.ui.intro;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {
    public static final DepthPageTransformer INSTANCE = new DepthPageTransformer();

    @Override
    public final void transformPage(View page, float position) {
        // Read of the activity's static state; the value is not used
        int startPage = IntroActivityNew.startPage;

        float absPosition = Math.abs(position);

        // Only the height is scaled: position 0 gives scale 1 and alpha 1, ±0.5 gives 0.9 and
        // 0.65, ±1 gives 0.8 and 0.3.
        float scale = 0.8f + (1 - absPosition) * 0.2f;
        page.setScaleY(scale);

        float alpha = 1 - 0.7f * absPosition;
        page.setAlpha(alpha);
    }
}
