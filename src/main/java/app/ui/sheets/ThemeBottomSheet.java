/*
 * Keeps a pending theme choice apart from the application's theme until save. The four option rows
 * write the choice into a fragment-scoped ColorViewModel, and ThemeSelectionObserver draws a
 * border around whichever theme is pending. onCreateView must find all four border views before it
 * registers the observer, because the observer changes all of them. The pending value starts from
 * the application's current theme, so opening the sheet highlights the theme that is active.
 */
package app.ui.sheets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.theme.MetalTheme;
import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.ColorViewModel;

import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;

import androidx.lifecycle.ViewModelProvider;

import app.ui.StoredSettings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet listing four themes; option clicks change themeViewModel, and ThemeSaveListener
 * copies the choice into the ColorLiveViewModel from MyApp.themeViewModel.
 */
public class ThemeBottomSheet extends BottomSheetDialogFragment {
    public LinearLayout grayOption;
    public LinearLayout blueOption;
    public LinearLayout goldOption;
    public LinearLayout redOption;

    public Button saveButton;

    public ImageView grayBorder;
    public ImageView blueBorder;
    public ImageView goldBorder;
    public ImageView redBorder;
    /**
     * Pending selection, private to this sheet; it holds a theme the user has picked but not yet
     * saved.
     */
    public ColorViewModel themeViewModel;
    /**
     * Stays null if there is no activity when the view is created; ThemeSaveListener then shows an
     * error instead of saving.
     */
    public ColorLiveViewModel themeHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        StoredSettings.applyLanguage(this.requireActivity());
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_bottom_sheet_dialog_layout, container, false);

        grayOption = view.findViewById(R.id.ll_choose_gray);
        blueOption = view.findViewById(R.id.ll_choose_blue);
        goldOption = view.findViewById(R.id.ll_choose_gold);
        redOption = view.findViewById(R.id.ll_choose_red);

        grayBorder = view.findViewById(R.id.gray_card_border);
        blueBorder = view.findViewById(R.id.blue_card_border);
        goldBorder = view.findViewById(R.id.gold_card_border);
        redBorder = view.findViewById(R.id.red_card_border);

        saveButton = view.findViewById(R.id.save_button);

        // ViewModelProvider(this) scopes the model to this fragment, so the pending choice is not
        // shared with other screens.
        this.themeViewModel = new ViewModelProvider(this).get(ColorViewModel.class);
        // The fragment is the lifecycle owner, so LiveData delivers the value set below once the
        // fragment has started and the border views exist.
        this.themeViewModel.color.observe(this, new ThemeSelectionObserver(this));


        if (getActivity() != null) {
            themeHolder = ((MyApp) getActivity().getApplication()).themeViewModel;
            // Copies the application's current theme into the pending selection, so the matching
            // border is highlighted on open.
            themeViewModel.color.setValue((MetalTheme) themeHolder.getColorState().getValue());
        }

        if (this.themeViewModel == null) {
            Log.e("ThemeBottomSheet", "Theme selected view model can't be null");
            return view;
        }

        // Listeners are attached only after the view model check passes.
        grayOption.setOnClickListener(new GrayThemeListener(this));
        blueOption.setOnClickListener(new BlueThemeListener(this));
        goldOption.setOnClickListener(new GoldThemeListener(this));
        redOption.setOnClickListener(new RedThemeListener(this));
        saveButton.setOnClickListener(new ThemeSaveListener(this));

        return view;
    }
}
