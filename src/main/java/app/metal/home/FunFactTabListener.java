/*
 * Click handler for the fun-fact tab. It moves the selection border to the fun-fact tab
 * background, clears the home and details backgrounds, sets all three tab icons, and passes a new
 * FunFactFragment to the activity's showFragment. The other two tab listeners work the same way
 * and differ only in which background gets the border and which fragment is built.
 */
package app.metal.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class FunFactTabListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    public FunFactTabListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeNewActivity activity = this.activity;
        activity.homeTabBackground.setBackgroundDrawable(null);
        activity.detailTabBackground.setBackgroundDrawable(null);
        // Context.getDrawable needs API 21 or later, while the icon lines use the Resources form.
        activity.funTabBackground.setBackgroundDrawable(activity.getDrawable(R.drawable.border_select_item_home));
        activity.homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_home_select));
        activity.detailIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_detail_select));
        activity.funIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_fun_fact_select));
        // A new fragment with an empty bundle is built on every click, so repeated taps rebuild
        // it.
        Fragment fragment = new FunFactFragment();
        fragment.setArguments(new Bundle());
        activity.showFragment(fragment);
    }
}
