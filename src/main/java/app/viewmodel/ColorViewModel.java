/*
 * Holds the chosen MetalTheme as observable state, starting at GRAY.
 */
package app.viewmodel;

import app.theme.MetalTheme;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ColorViewModel extends ViewModel {
    public final MutableLiveData<MetalTheme> color = new MutableLiveData<>(MetalTheme.GRAY);
}
