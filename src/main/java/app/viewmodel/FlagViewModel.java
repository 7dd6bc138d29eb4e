package app.viewmodel;

import d.q.h0;
import d.q.u;

public class FlagViewModel extends h0 {
    /**
     * Stays null until setEnabled first runs, so read it only after that.
     */
    public u<Boolean> enabled;

    public void setEnabled(boolean enabled) {
        if (this.enabled == null) {
            this.enabled = new u<>(enabled);
        } else {
            this.enabled.i(enabled);
        }
    }
}
