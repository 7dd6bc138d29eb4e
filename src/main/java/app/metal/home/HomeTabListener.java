/*
 * Click handler for the home tab. It gives the home tab background the selection border, clears
 * the details and fun-fact backgrounds, sets the three tab icons, and shows a new
 * MetalDetectorFragment through the activity. Each of the three tab listeners sets all three
 * backgrounds, so together they keep exactly one tab bordered.
 */
package app.metal.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class HomeTabListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    public HomeTabListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Copying the field into a local only shortens the calls below.
        HomeNewActivity activity = this.activity;

        // UI background
        activity.homeTabBackground.setBackgroundDrawable(
                activity.getDrawable(R.drawable.border_select_item_home)
        );
        activity.detailTabBackground.setBackgroundDrawable(null);
        activity.funTabBackground.setBackgroundDrawable(null);

        // UI icons
        activity.homeIcon.setImageDrawable(
                activity.getResources().getDrawable(R.drawable.ic_home_select)
        );
        activity.detailIcon.setImageDrawable(
                activity.getResources().getDrawable(R.drawable.ic_detail_select)
        );
        activity.funIcon.setImageDrawable(
                activity.getResources().getDrawable(R.drawable.ic_fun_fact_select)
        );

        // Load Home
        Fragment fragment = new MetalDetectorFragment();
        // An empty Bundle is attached rather than none, so getArguments on this fragment returns a
        // non-null bundle.
        fragment.setArguments(new Bundle());
        activity.showFragment(fragment);
    }
}
