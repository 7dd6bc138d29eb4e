/*
 * Click handler that sets the sheet's pending theme to GRAY; nothing is saved until
 * ThemeSaveListener runs.
 */
package app.ui.sheets;

import android.view.View;

import app.theme.MetalTheme;

public class GrayThemeListener implements View.OnClickListener {

    public final ThemeBottomSheet sheet;

    public GrayThemeListener(ThemeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        ThemeBottomSheet themeBottomSheet = this.sheet;
        themeBottomSheet.themeViewModel.color.setValue(MetalTheme.GRAY);
    }
}
