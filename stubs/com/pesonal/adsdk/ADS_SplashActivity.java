package com.pesonal.adsdk;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the ad SDK's splash base, which loads the app config from its maker's server. This
 * one reads the config JSON from the URL in the system property adsdk.config (a file: URL, or an
 * http: one on this machine) and hands it on as the SDK would.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    public void checkAppStatus(Activity activity, int versionCode, SplashListener listener) {
        AdManager.getInstance(activity);
        JSONObject config;
        try (InputStream in = new URL(System.getProperty("adsdk.config")).openStream()) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            new AlertDialog.Builder(activity)
                    .setMessage("Could not load the app settings. Check your connection.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", (dialog, which) -> listener.onReload())
                    .show();
            return;
        }

        SharedPreferences.Editor editor = AdManager.prefs.edit().clear();
        JSONObject settings = config.optJSONObject("settings");
        if (settings != null) {
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, settings.optString(key));
            }
        }
        editor.commit();
        AdManager.adsEnabled = config.optInt("show_apps", 1);
        AdManager.bannerAdIds = strings(config, "banner_ids", AdManager.bannerAdIds);
        AdManager.bannerAdKeys = strings(config, "banner_keys", AdManager.bannerAdKeys);
        AdManager.nativeAdIds = strings(config, "native_ids", AdManager.nativeAdIds);
        AdManager.nativeAdKeys = strings(config, "native_keys", AdManager.nativeAdKeys);
        AdManager.moreApps = apps(config, "more_apps");
        AdManager.exitApps = apps(config, "exit_apps");

        String redirectUrl = config.optString("redirect_url");
        if (!redirectUrl.isEmpty()) {
            listener.onRedirect(redirectUrl);
        } else if (config.optInt("version_code") > versionCode) {
            listener.onUpdate(config.optString("update_url"));
        } else {
            JSONObject extraData = config.optJSONObject("extra_data");
            if (extraData != null) {
                listener.onExtraData(extraData);
            }
            listener.onSuccess();
        }
    }

    private static String[] strings(JSONObject config, String key, String[] fallback) {
        JSONArray array = config.optJSONArray(key);
        if (array == null || array.length() == 0) {
            return fallback;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    private static List<AdItem> apps(JSONObject config, String key) {
        List<AdItem> items = new ArrayList<>();
        JSONArray array = config.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject app = array.optJSONObject(i);
            items.add(new AdItem(app.optString("title"), app.optString("icon"), app.optString("link")));
        }
        return items;
    }
}
