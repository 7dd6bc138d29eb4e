/*
 * Click handler for the details tab. It moves the selection border to the details tab background,
 * clears the other two backgrounds, sets all three tab icons, and hands a newly built
 * DetailsFragment to the activity's showFragment. No fragment state carries over between
 * selections.
 */
package app.metal.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class DetailsTabListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    public DetailsTabListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeNewActivity activity = this.activity;
        // Only one tab background keeps the selection border at a time, because the other two are
        // set to null.
        activity.homeTabBackground.setBackgroundDrawable(null);
        activity.detailTabBackground.setBackgroundDrawable(activity.getDrawable(R.drawable.border_select_item_home));
        activity.funTabBackground.setBackgroundDrawable(null);
        activity.homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_home_select));
        activity.detailIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_detail_select));
        activity.funIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_fun_fact_select));
        // A fresh instance with an empty argument bundle is built on every click.
        Fragment fragment = new DetailsFragment();
        fragment.setArguments(new Bundle());
        activity.showFragment(fragment);
    }
}
