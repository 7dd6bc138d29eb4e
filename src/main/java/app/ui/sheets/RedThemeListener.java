/*
 * Click handler that sets the sheet's pending theme to RED; nothing is saved until
 * ThemeSaveListener runs.
 */
package app.ui.sheets;

import android.view.View;

import app.theme.MetalTheme;

public class RedThemeListener implements View.OnClickListener {

    public final ThemeBottomSheet sheet;

    public RedThemeListener(ThemeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ThemeBottomSheet themeBottomSheet = this.sheet;
        themeBottomSheet.themeViewModel.color.setValue(MetalTheme.RED);
    }
}
