package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad SDK's manager. It keeps the config that ADS_SplashActivity read (settings,
 * ad ids, app lists); there is no ad network here, so each ad call has no ad to give and only logs
 * itself under the tag AdManager.
 */
public class AdManager {
    public static SharedPreferences prefs;
    public static String adState = "";
    /** show_apps of the config; 0 hides the own-app grids. */
    public static int adsEnabled = 1;
    public static String[] bannerAdIds = {""};
    public static String[] bannerAdKeys = {""};
    public static String[] nativeAdIds = {""};
    public static String[] nativeAdKeys = {""};
    static List<AdItem> moreApps = new ArrayList<>();
    static List<AdItem> exitApps = new ArrayList<>();

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context) {
        prefs = context.getSharedPreferences("adsdk_settings", Context.MODE_PRIVATE);
        return instance;
    }

    public List<AdItem> getMoreApps() {
        return moreApps;
    }

    public List<AdItem> getExitApps() {
        return exitApps;
    }

    public void showOpenAd(Activity activity) {
        log("showOpenAd", activity);
    }

    public void loadInterstitial(Activity activity) {
        log("loadInterstitial", activity);
    }

    public void showInterstitial(Activity activity) {
        log("showInterstitial", activity);
    }

    public void loadExitInterstitial(Activity activity) {
        log("loadExitInterstitial", activity);
    }

    public void loadExitNative(Activity activity) {
        log("loadExitNative", activity);
    }

    public void loadBannerAd(ViewGroup container, String adId, String adKey) {
        log("loadBannerAd", container, adId, adKey);
    }

    public void loadNativeAd(ViewGroup container, String adId, String adKey) {
        log("loadNativeAd", container, adId, adKey);
    }

    /** With no ad to show, goes straight on: a flag of "true", in any case, finishes the activity. */
    public void showExitAd(Activity activity, String finish) {
        log("showExitAd", activity, finish);
        if ("true".equalsIgnoreCase(finish)) {
            activity.finish();
        }
    }

    private static void log(String call, Object... args) {
        Object[] names = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            names[i] = args[i] instanceof String || args[i] == null ? args[i] : args[i].getClass().getSimpleName();
        }
        Log.d("AdManager", call + " " + Arrays.toString(names) + ": no ad");
    }
}
