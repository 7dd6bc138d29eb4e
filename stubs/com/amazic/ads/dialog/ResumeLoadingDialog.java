/** Stand-in for the ad library's resume loading dialog: a plain "Loading ad…" text. */
package com.amazic.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ResumeLoadingDialog extends Dialog {
    public ResumeLoadingDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("Loading ad…");
        text.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        setCancelable(false);
    }
}
