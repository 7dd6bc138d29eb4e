package app.viewmodel;

import d.q.h0;
import d.q.u;

public class ToggleViewModel extends h0 {
    /**
     * Starts enabled, so it can be read before setEnabled runs.
     */
    public u<Boolean> enabled = new u<>(Boolean.TRUE);

    public void setEnabled(boolean enabled) {
        if (this.enabled == null) {
            this.enabled = new u<>(enabled);
        } else {
            this.enabled.i(enabled);
        }
    }
}
