package com.pesonal.adsdk.myActivities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.pesonal.adsdk.AdManager;

/**
 * Stand-in for the ad SDK's app actions: rate, share, gift, privacy policy and the network check,
 * done with plain Android intents. Links come from the config's settings in AdManager.prefs.
 */
public class AdActions {

    /** Dims the view while it is pressed; the touch still goes on to its click listener. */
    public static void applyClickEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            view(activity, playStoreLink(activity));
        }
    }

    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, playStoreLink(activity));
        try {
            activity.startActivity(Intent.createChooser(send, "Share via"));
        } catch (ActivityNotFoundException e) {
            // nothing can share it
        }
    }

    public static boolean shouldShowGift(Context context) {
        return !setting(context, "app_giftLink").isEmpty();
    }

    public static void openGift(Activity activity) {
        view(activity, setting(activity, "app_giftLink"));
    }

    public static void openPrivacyPolicy(Activity activity) {
        view(activity, setting(activity, "app_privacyPolicyLink"));
    }

    private static String playStoreLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static String setting(Context context, String key) {
        AdManager.getInstance(context);
        return AdManager.prefs.getString(key, "");
    }

    private static void view(Activity activity, String link) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // no app can open the link
        }
    }
}
