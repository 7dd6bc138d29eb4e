/*
 * Fragment for the details tab: it logs a named event through PrefUtils when it is created and
 * inflates a fixed layout, with no other logic of its own.
 */
package app.metal.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.PrefUtils;

public class DetailsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per new instance, and the tab listener builds a new instance on every
        // click, so each visit to the tab logs the event again.
        PrefUtils.logEvent(this.getContext(), "detail_open_information");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.fragment_details,
                container,
                false
        );
    }
}
