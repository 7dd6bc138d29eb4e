/*
 * Holds process-wide ad unit ID lists, one per placement, as public static mutable fields that
 * start empty and can be filled and read from anywhere in the app.
 */
package com.gartavo.detector.metaldetector.metalscanner.api;

import java.util.ArrayList;
import java.util.List;

public class AdsUtils {

    public static List<String> listIDAdsOpenSplash = new ArrayList<>();
    public static List<String> listIDAdsNativeIntro = new ArrayList<>();
    public static List<String> listIDAdsNativeLanguage = new ArrayList<>();
    public static List<String> listIDAdsCollapseBanner = new ArrayList<>();
    public static List<String> listIDAdsInterAll = new ArrayList<>();
    public static List<String> listIDAdsBannerHome = new ArrayList<>();
    public static List<String> listIDAdsBannerAll = new ArrayList<>();
}
