/*
 * Observer that keeps the theme sheet's highlight on the pending choice: on each change it hides
 * all four borders and then shows the one for the delivered theme.
 */
package app.ui.sheets;

import android.view.View;

import androidx.lifecycle.Observer;

import app.theme.MetalTheme;

public class ThemeSelectionObserver implements Observer<MetalTheme> {
    public final ThemeBottomSheet sheet;

    public ThemeSelectionObserver(ThemeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(MetalTheme theme) {
        // A null value makes the enum switch throw NullPointerException.
        ThemeBottomSheet themeBottomSheet = this.sheet;

        // Hiding all four first means an earlier highlight never stays on; a theme not named in
        // the switch leaves no border visible.
        themeBottomSheet.grayBorder.setVisibility(View.GONE);
        themeBottomSheet.blueBorder.setVisibility(View.GONE);
        themeBottomSheet.goldBorder.setVisibility(View.GONE);
        themeBottomSheet.redBorder.setVisibility(View.GONE);

        switch (theme) {
            case GRAY:
                themeBottomSheet.grayBorder.setVisibility(View.VISIBLE);
                break;
            case BLUE:
                themeBottomSheet.blueBorder.setVisibility(View.VISIBLE);
                break;
            case GOLD:
                themeBottomSheet.goldBorder.setVisibility(View.VISIBLE);
                break;
            case RED:
                themeBottomSheet.redBorder.setVisibility(View.VISIBLE);
                break;
        }
    }
}
