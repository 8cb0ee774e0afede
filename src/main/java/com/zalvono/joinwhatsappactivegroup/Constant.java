/*
 * Holds app-wide settings as mutable statics and builds AdMob views: showAMBanner and showAMNative
 * both go through showAdView, which adds an AdView of the given size to a container and starts
 * loading it. Tests overwrite BASE_URL to reach local servers, and MainActivity fills screenWidth
 * before the other screens use it.
 */
package com.zalvono.joinwhatsappactivegroup;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Ad unit ids, the server address and the screen width. An ad unit id of "NA" switches that ad off.
 */
public class Constant {
    /**
     * Base address of the groups API and of getAppList; it ends with a slash.
     */
    public static String BASE_URL = "https://apps.example/android/api/";

    /**
     * The two AdMob ids used by showAMBanner and showAMNative go through showAdView unchanged; the
     * interstitial ids below are only settings in this class.
     */
    public static String AMBanner = "admob-banner";
    public static String AMNative = "admob-native";
    public static String AMInterstitial = "admob-interstitial";
    public static String FBInterstitial = "facebook-interstitial";
    public static String ANInterstitial = "appnext-interstitial";

    /**
     * The display's width in pixels, set by the launcher.
     */
    public static int screenWidth;

    public static void showAMBanner(Activity activity, LinearLayout adContainer) {
        showAdView(activity, adContainer, AMBanner, AdSize.BANNER);
    }

    /**
     * Takes the same path as the banner, but at the medium-rectangle size of 300 by 250.
     */
    public static void showAMNative(Activity activity, LinearLayout adContainer) {
        showAdView(activity, adContainer, AMNative, AdSize.MEDIUM_RECTANGLE);
    }

    private static void showAdView(Activity activity, LinearLayout adContainer, String adUnitId, AdSize adSize) {
        // An "NA" id leaves the container untouched, so no empty ad view is added.
        if (adUnitId.equals("NA")) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        // The view joins the container before loadAd runs, so the ad fills that slot when it
        // arrives; GroupsScreenTest finds it as the container's first child.
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
