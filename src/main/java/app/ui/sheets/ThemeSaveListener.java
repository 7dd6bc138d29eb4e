/*
 * Commits the sheet's pending theme to the application's ColorLiveViewModel, stores its index
 * under key_theme_index, logs the theme name, and closes the sheet.
 */
package app.ui.sheets;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.theme.MetalTheme;
import app.ui.PrefUtils;

import app.ui.StoredSettings;

public class ThemeSaveListener implements View.OnClickListener {

    public final ThemeBottomSheet sheet;

    public ThemeSaveListener(ThemeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ThemeBottomSheet themeBottomSheet = this.sheet;
        if (themeBottomSheet.themeHolder != null) {
            MetalTheme selectedTheme = themeBottomSheet.themeViewModel.color.getValue();
            MutableLiveData<MetalTheme> updateTheme = themeBottomSheet.themeHolder.colorState;
            // If the holder has no LiveData yet, a new one is created already holding the selected
            // theme.
            if (updateTheme == null) {
                themeBottomSheet.themeHolder.colorState = new MutableLiveData<>(selectedTheme);
            } else {
                updateTheme.setValue(selectedTheme);
            }
            if (sheet.getContext() != null) {
                Context context = sheet.getContext();
                int selectedThemeIndex = 0;

                // The index is found by matching titleRes against the first four constants. The
                // first match wins, and if nothing matches, 0 is stored; for example, a unique
                // match at the third constant stores 2.
                for (int index = 0; index < 4; index++) {
                    if (MetalTheme.values()[index].titleRes == selectedTheme.titleRes) {
                        selectedThemeIndex = index;
                        break;
                    }
                }

                StoredSettings.putInt(context, "key_theme_index", selectedThemeIndex);
            }
            PrefUtils.logEventWithParams(themeBottomSheet.requireActivity(), "settings_set_theme_successful", "theme", selectedTheme.name());
        } else {
            // Without a holder, nothing is saved or logged; the sheet is still dismissed after the
            // toast.
            Toast.makeText(themeBottomSheet.getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
        themeBottomSheet.dismiss();
    }
}
