/*
 * Fragment for the fun-fact tab: it logs a named event through PrefUtils when it is created and
 * inflates its layout, and has no state or view logic of its own.
 */
package app.metal.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.PrefUtils;

public class FunFactFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext returns the host here because onCreate runs after the fragment is attached.
        // Each new instance logs once.
        PrefUtils.logEvent(this.getContext(), "funfact_show_fun_fact");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing false lets the fragment manager attach the view to the container.
        return inflater.inflate(R.layout.fragment_fun_fact, container, false);
    }
}
