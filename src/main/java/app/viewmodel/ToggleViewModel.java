/*
 * Holds an on/off flag as LiveData that starts as true.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ToggleViewModel extends ViewModel {
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>(Boolean.TRUE);

    public void setEnabled(boolean enabled) {
        // Reached only if the public field has been set to null from outside.
        if (this.enabled == null) {
            this.enabled = new MutableLiveData<>(enabled);
        } else {
            this.enabled.setValue(enabled);
        }
    }
}
