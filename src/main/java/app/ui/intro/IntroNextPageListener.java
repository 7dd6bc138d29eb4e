/*
 * Click handler that moves the intro pager one page forward from the position it was created with.
 */
package app.ui.intro;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;

public final class IntroNextPageListener implements View.OnClickListener {
    public final IntroActivityNew.PageCallback host;
    public final int position;

    public IntroNextPageListener(IntroActivityNew.PageCallback host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Uses the position captured at construction, not the pager's current item, so the target
        // is fixed when the listener is made.
        host.activity.viewPager.setCurrentItem(position + 1);
    }
}
