/*
 * Builds and shows a fresh rating dialog on each tap from the home screen: it inflates the layout,
 * sizes the window and wires the "not now" text to DismissDialogListener and the rate button to
 * RatingSubmitNoExitListener, which reads the star bar and receives the dialog so it can close it
 * later.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.R;

import java.util.Objects;

public final class RatingDialogListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        Objects.requireNonNull(homeActivity);
        Dialog dialog = new Dialog(homeActivity);
        View inflate = LayoutInflater.from(homeActivity).inflate(R.layout.dialog_rating, null, false);
        dialog.requestWindowFeature(1);
        dialog.setContentView(inflate);
        // Not cancelable, so back presses and outside taps leave it open; closing is left to the
        // wired handlers.
        dialog.setCancelable(false);
        // Color 0 is fully transparent, so the layout's own background shows instead of the
        // default window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width is 80% of the screen, truncated to int: a 1080-pixel display gives 864 px; the
        // height wraps the content.
        dialog.getWindow().setLayout((int) (((double) homeActivity.getResources().getDisplayMetrics().widthPixels) * 0.8d), -2);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_notnow);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.btn_rate);
        RatingBar ratingBar = (RatingBar) inflate.findViewById(R.id.rtb);
        textView.setOnClickListener(new DismissDialogListener(homeActivity, dialog));
        relativeLayout.setOnClickListener(new RatingSubmitNoExitListener(homeActivity, ratingBar, dialog));
        dialog.show();
    }

    public RatingDialogListener(HomeNewActivity homeActivity) {
        this.activity = homeActivity;
    }
}
