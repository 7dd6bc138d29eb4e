/*
 * Holds a boolean flag as LiveData. The field stays null until setEnabled is first called, which
 * creates it with that value. Later calls update it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class FlagViewModel extends ViewModel {
    public MutableLiveData<Boolean> enabled;

    public void setEnabled(boolean enabled) {
        if (this.enabled == null) {
            this.enabled = new MutableLiveData<>(enabled);
        } else {
            this.enabled.setValue(enabled);
        }
    }
}
