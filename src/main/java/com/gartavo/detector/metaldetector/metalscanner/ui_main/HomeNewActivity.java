/*
 * Hosts the main screen: a bottom bar of three tabs whose listeners receive this activity, with
 * the metal detector fragment shown first in frame_layout. onCreate builds everything only when
 * the static allowRecreate flag is set and the screen is not in reverse portrait; a cleared flag
 * makes one creation skip setup and re-arm it. Theme and bottom-bar state come from view models
 * held by MyApp and are watched through observers that receive this activity. Back opens either an
 * exit dialog or a rating dialog, and onStart and onResume raise shared MyApp flags.
 */
package com.gartavo.detector.metaldetector.metalscanner.ui_main;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.manager.banner.BannerBuilder;
import com.amazic.ads.util.manager.banner.BannerManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseActivity;
import app.ui.PrefUtils;
import app.metal.home.DetailsTabListener;
import app.metal.home.DialogDismissListener;
import app.metal.home.ExitConfirmListener;
import app.metal.home.FeedbackRatingListener;
import app.metal.home.FunFactTabListener;
import app.metal.home.HomeTabListener;
import app.metal.home.BottomBarObserver;
import app.metal.home.MetalDetectorFragment;
import app.metal.home.StopServiceExitListener;
import app.metal.home.ThemeObserver;
import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.ToggleViewModel;

import app.ui.StoredSettings;

public class HomeNewActivity extends BaseActivity {
    public LinearLayout homeTab, detailTab, funTab, bottomBar;
    public RelativeLayout homeTabBackground, detailTabBackground, funTabBackground;
    public ImageView homeIcon, detailIcon, funIcon;
    public ColorLiveViewModel themeViewModel;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public ToggleViewModel appState;
    public BannerManager bannerManager;
    public RelativeLayout rootLayout;
    public FrameLayout bannerContainer;
    /**
     * Replaces whatever fragment sits in frame_layout. commit is asynchronous, and committing
     * after the activity has saved its state throws IllegalStateException.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Shared by every instance. When allowRecreate is false, the next onCreate skips all setup and
     * sets it back to true, so only one creation is skipped. homeInitialized is set true whenever
     * setup runs.
     */
    public static boolean allowRecreate = true;
    public static boolean homeInitialized = true;

    /**
     * Turns the display rotation into an ActivityInfo orientation constant, using the current
     * width and height to tell a portrait-natural device from a landscape-natural one. A phone
     * turned to ROTATION_90 measures wider than tall, so the first branch gives LANDSCAPE. A
     * tablet at ROTATION_0 measuring wider than tall fails both tests, and the second branch gives
     * LANDSCAPE. A square screen always lands in the second branch.
     */
    public final int getRotationCode() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();

        // Metrics are read only to compare width with height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Builds the exit confirmation dialog with no title bar, a transparent window background so
     * only the inflated layout shows, and a width of 80% of the screen truncated to whole pixels
     * (1080 px gives 864). Yes goes to ExitConfirmListener with this activity; Cancel only
     * dismisses the dialog.
     */
    public void showExitDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_app, null, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout btnYes = view.findViewById(R.id.btn_yes);
        RelativeLayout btnNo = view.findViewById(R.id.btn_cancel);
        btnYes.setOnClickListener(new ExitConfirmListener(this));
        btnNo.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * Overrides back without calling super, so back alone never closes the screen. Before the user
     * has rated, the stored intro count picks the dialog. At 1, 4, 6 or 8 the rating dialog
     * appears, and at any other value (for example 0, 5 or 9) the exit dialog does. After rating,
     * back always shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if(!StoredSettings.isRated(this))
        {
            int state = StoredSettings.getIntroCount(this);
            Log.e("TAG", "onBackPressed: "+state );
            if (state != 1 && state != 4 && state != 6 && state != 8)
            {
                showExitDialog();
            }
            else
            {
                // Rating dialog, sized and styled like the exit dialog. Not now goes to
                // StopServiceExitListener; Rate hands the rating bar and the dialog to
                // FeedbackRatingListener.
                Dialog dialog = new Dialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_rating, null, false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tvNotnow = view.findViewById(R.id.tv_notnow);
                RelativeLayout btnRate = view.findViewById(R.id.btn_rate);
                RatingBar rtb = view.findViewById(R.id.rtb);
                tvNotnow.setOnClickListener(new StopServiceExitListener(this));
                btnRate.setOnClickListener(new FeedbackRatingListener(this, rtb, dialog));
                dialog.show();

            }
        }
        else if(StoredSettings.isRated(this))
        {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("zzzzz", "onCreate Home");
        PrefUtils.logEvent(this, "home_view");
        // getRotationCode is evaluated here for logging and again below for the layout decision.
        Log.d("CHECK_FLOW", "orientation: " + getRotationCode());
        if (allowRecreate) {
            homeInitialized = true;
            // In reverse portrait no layout is set and none of the view and model fields below are
            // assigned, so they stay null for this instance.
            if (getRotationCode() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                setContentView(R.layout.activity_home_new);
                MyApp myApp = (MyApp) getApplication();
                // The theme view model lives on the application object, so its state is shared
                // across activity instances; ThemeObserver receives this activity and is tied to
                // this lifecycle.
                themeViewModel = myApp.themeViewModel;
                themeViewModel.getColorState().observe(this, new ThemeObserver(this));
                homeTab = findViewById(R.id.ll_home);
                detailTab = findViewById(R.id.ll_detail);
                funTab = findViewById(R.id.ll_fun);
                homeTabBackground = findViewById(R.id.rl_home);
                detailTabBackground = findViewById(R.id.rl_detail);
                funTabBackground = findViewById(R.id.rl_fun);
                TextView tvHome = findViewById(R.id.tv_home);
                TextView tvDetail = findViewById(R.id.tv_detail);
                TextView tvFunfact = findViewById(R.id.tv_fun);
                homeIcon = findViewById(R.id.iv_home);
                detailIcon = findViewById(R.id.iv_detail);
                funIcon = findViewById(R.id.iv_fun_fact);
                bottomBar = findViewById(R.id.ll_bottom);
                rootLayout = findViewById(R.id.root);
                bannerContainer = findViewById(R.id.fr_banner);

                // A banner is built only when the banner_all flag and consent are both on, with a
                // builder given this activity twice and switched by isIdApi. Otherwise the banner
                // container is emptied and bannerManager stays null.
                if (PrefUtils.getRemoteBoolean(this, "banner_all") && AdsConsentManager.getConsentResult(this)) {
                    BannerBuilder bannerBuilder = new BannerBuilder(this, this).isIdApi();
                    bannerManager = new BannerManager(bannerBuilder);
                } else {
                    bannerContainer.removeAllViews();
                }
                // Home starts selected: its background gets the selection border and the other two
                // tabs lose theirs, matching the MetalDetectorFragment shown next with an empty
                // argument bundle.
                homeTabBackground.setBackgroundResource(R.drawable.border_select_item_home);
                detailTabBackground.setBackground(null);
                funTabBackground.setBackground(null);
                Fragment fragment = new MetalDetectorFragment();
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
                showFragment(fragment);

                homeTab.setOnClickListener(new HomeTabListener(this));
                detailTab.setOnClickListener(new DetailsTabListener(this));
                funTab.setOnClickListener(new FunFactTabListener(this));

                // The bottom-bar toggle also lives on MyApp. Its LiveData is created with true
                // only the first time, so later instances keep whatever value was last set. The
                // local variable shadows the field and is copied into it.
                ToggleViewModel appState = ((MyApp) getApplication()).bottomBarViewModel;
                this.appState = appState;
                if (appState.enabled == null) {
                    appState.enabled = new MutableLiveData<>();
                    appState.enabled.setValue(true);
                }
                appState.enabled.observe(this, new BottomBarObserver(this));
                // Unlike the intro screen, applyLanguage runs here after super.onCreate and after
                // the layout is inflated.
                StoredSettings.applyLanguage(this);
            }
            Log.d("CHECK_FLOW", "allowRecreateHomeNewActivity = true");
        } else {
            // Re-arms the flag so the next creation runs setup normally.
            allowRecreate = true;
            Log.d("CHECK_FLOW", "allowRecreateHomeNewActivity = false ,and set true");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Raised again on every resume, whatever its earlier value.
        MyApp.welcomeBackAllowed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // IntroActivityNew clears this flag before showing its interstitial; each start of this
        // screen raises it again.
        MyApp.welcomeBackArmed = true;
    }

}
