/*
 * Launch screen that asks its base class, through checkAppStatus, for the app's remote status and
 * routes the user from the SplashListener callbacks. onExtraData parses the server's extra JSON
 * into one AdInfo and appends it to the static appConfigs list. The other screens read that list's
 * first entry for texts and ad switches. onReload restarts this screen, and onRedirect and
 * onUpdate show a dialog the user cannot cancel, which opens the given URL. onSuccess picks the
 * next screen from the StartMode preference, the privacy switch and the stored privacy flag.
 * AdManager.adState is "StrOpen" while the check runs and "StrClosed" after success.
 */
package com.beldelin.airvpn.myAds;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.SplashListener;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class t_SplashActivity extends ADS_SplashActivity {
    /**
     * Reads the int versionCode from this package's own PackageInfo and returns 0 if the lookup
     * throws NameNotFoundException; the result is handed to checkAppStatus.
     */
    public int getVersionCode() {
        PackageManager manager = this.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    // true until the user has ticked the privacy checkbox
    public boolean isPrivacyPolicyAccepted() {
        SharedPreferences pref = getSharedPreferences("privacy_pref", Context.MODE_PRIVATE);
        // Reads the flag that t_PrivacyPolicyActivity writes. A fresh install has no stored value,
        // so this returns true and the policy screen is chosen.
        return pref.getBoolean("privacyPolicy", true);
    }

    /**
     * Static, so it is shared by every screen in the process and outlives this activity. Entries
     * are only appended, never removed, and each reader shown uses index 0, so the first parsed
     * config is the one applied.
     */
    public static ArrayList<AdInfo> appConfigs = new ArrayList<>();

    /**
     * The dialog cannot be cancelled, so Back and outside taps leave it open. The Install handler
     * opens url1 with ACTION_VIEW and never dismisses the dialog.
     */
    public void showRedirectDialog(String url1) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view1);
        TextView update = view1.findViewById(R.id.update);
        TextView txt_title = view1.findViewById(R.id.txt_title);
        TextView txt_decription = view1.findViewById(R.id.txt_decription);
        update.setText("Install Now");
        txt_title.setText("Install our new app now and enjoy");
        txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can handle the URL, the ActivityNotFoundException is swallowed and the
                // dialog simply stays up.
                try {
                    Uri uri = Uri.parse(url1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Dialog.create exists only from API 21, hence the version check; show works on its
            // own on older versions.
            dialog.create();
        }
        dialog.show();
        // The window is sized after show so the dialog spans the full width with its height
        // wrapping the content. The transparent background leaves only the inflated layout
        // visible.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Same dialog and click behavior as showRedirectDialog, with update wording and no
     * description.
     */
    public void showUpdateDialog(String url1) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(view1);
        TextView update = view1.findViewById(R.id.update);
        TextView txt_title = view1.findViewById(R.id.txt_title);
        TextView txt_decription = view1.findViewById(R.id.txt_decription);
        update.setText("Update Now");
        txt_title.setText("Update our new app now and enjoy");
        txt_decription.setText("");
        // GONE removes the empty description from the layout, so the dialog shrinks to the title
        // and the button.
        txt_decription.setVisibility(View.GONE);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(url1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and full screen while the remote status check is pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t_activity_splash);

        AdManager.adState = "StrOpen";

        // The base class's checkAppStatus reports its outcome through the listener methods below.
        checkAppStatus(t_SplashActivity.this, getVersionCode(), new SplashListener() {
            @Override
            public void onReload() {
                // A fresh instance of this activity repeats the check. appConfigs is not cleared
                // first, so a config parsed earlier in this process stays at index 0.
                startActivity(new Intent(t_SplashActivity.this, t_SplashActivity.class));
                finish();

            }

            @Override
            public void onRedirect(String url) {
                Log.e("my_log", "onRedirect: " + url);
                showRedirectDialog(url);

            }

            @Override
            public void onUpdate(String url1) {
                Log.e("my_log", "onUpdate: " + url1);
                showUpdateDialog(url1);
            }

            @Override
            public void onExtraData(JSONObject getExtraData) {
                Log.e("my_log", "ongetExtradata: " + getExtraData.toString());
                try {
                    // getString throws JSONException at the first missing key. A payload that
                    // lacks any of these 32 keys therefore adds no AdInfo, and screens take their
                    // no-config paths. Non-string values are returned as text, so a number 3000
                    // becomes "3000".
                    String Text_For_Skip = getExtraData.getString("Text_For_Skip");
                    String Text_For_TapToStart = getExtraData.getString("Text_For_TapToStart");
                    String Skip_TapToStart_Button_Color = getExtraData.getString("Skip_TapToStart_Button_Color");

                    String PrivacyPolicyActivity_ON_OFF = getExtraData.getString("PrivacyPolicyActivity_ON_OFF");
                    String PrivacyPolicyActivity_ON_OFF_InterAds = getExtraData.getString("PrivacyPolicyActivity_ON_OFF_InterAds");
                    String SkipActivity_ON_OFF_NativeAds = getExtraData.getString("SkipActivity_ON_OFF_NativeAds");
                    String TapToStartActivity_ON_OFF_NativeAds = getExtraData.getString("TapToStartActivity_ON_OFF_NativeAds");
                    String MainActivity_ON_OFF_NativeAds = getExtraData.getString("MainActivity_ON_OFF_NativeAds");
                    String Faq_ON_OFF_NativeAds = getExtraData.getString("Faq_ON_OFF_NativeAds");
                    String FreeServer_ON_OFF_NativeAds = getExtraData.getString("FreeServer_ON_OFF_NativeAds");
                    String VipServer_ON_OFF_NativeAds = getExtraData.getString("VipServer_ON_OFF_NativeAds");
                    String TapToStartActivity_ON_OFF_BannerAds = getExtraData.getString("TapToStartActivity_ON_OFF_BannerAds");
                    String ExitActivity_ON_OFF_BannerAds = getExtraData.getString("ExitActivity_ON_OFF_BannerAds");
                    String Faq_ON_OFF_BannerAds = getExtraData.getString("Faq_ON_OFF_BannerAds");
                    String SkipActivity_ON_OFF_InterAds = getExtraData.getString("SkipActivity_ON_OFF_InterAds");
                    String TapToStartActivity_ON_OFF_InterAds = getExtraData.getString("TapToStartActivity_ON_OFF_InterAds");
                    String MainActivity_ON_OFF_InterAds = getExtraData.getString("MainActivity_ON_OFF_InterAds");
                    String MainActivity_VPNConnect_ON_OFF_InterAds = getExtraData.getString("MainActivity_VPNConnect_ON_OFF_InterAds");
                    String MainActivity_VPNDisConnect_ON_OFF_InterAds = getExtraData.getString("MainActivity_VPNDisConnect_ON_OFF_InterAds");
                    String Faq_ON_OFF_InterAds = getExtraData.getString("Faq_ON_OFF_InterAds");
                    String ExitActivity_ON_OFF_InterAds = getExtraData.getString("ExitActivity_ON_OFF_InterAds");
                    String SpeedUp_Dialog_NoThanks_ON_OFF_InterAds = getExtraData.getString("SpeedUp_Dialog_NoThanks_ON_OFF_InterAds");
                    String SpeedUp_Dialog_Close_ON_OFF_InterAds = getExtraData.getString("SpeedUp_Dialog_Close_ON_OFF_InterAds");
                    String MainActivity_SecondAfterInter_ON_OFF_InterAds = getExtraData.getString("MainActivity_SecondAfterInter_ON_OFF_InterAds");
                    String AutoConnect_ON_OFF = getExtraData.getString("AutoConnect_ON_OFF");
                    String DefaultVPNconnectCountry = getExtraData.getString("DefaultVPNconnectCountry");
                    String baseUrl = getExtraData.getString("baseUrl");
                    String carrierId = getExtraData.getString("carrierId");
                    String SpeedUp_millisecond = getExtraData.getString("SpeedUp_millisecond");
                    String Free_Server = getExtraData.getString("Free_Server");
                    String VIP_Server = getExtraData.getString("VIP_Server");


                    // The fields the screens read are named for their key; the rest keep AdInfo's
                    // ad-entry names, and this list tells which key each one holds.
                    AdInfo adInfo = new AdInfo();
                    adInfo.setSkipText(Text_For_Skip);
                    adInfo.setTapToStartText(Text_For_TapToStart);
                    adInfo.setButtonColor(Skip_TapToStart_Button_Color);
                    adInfo.setPrivacyPolicyEnabled(PrivacyPolicyActivity_ON_OFF);
                    adInfo.setPrivacyPolicyInterAdEnabled(PrivacyPolicyActivity_ON_OFF_InterAds);

                    adInfo.setSkipNativeAdEnabled(SkipActivity_ON_OFF_NativeAds);
                    adInfo.setTapToStartNativeAdEnabled(TapToStartActivity_ON_OFF_NativeAds);
                    adInfo.setContentRating(MainActivity_ON_OFF_NativeAds);
                    adInfo.setPackageName(Faq_ON_OFF_NativeAds);
                    adInfo.setScreenshotUrl(FreeServer_ON_OFF_NativeAds);
                    adInfo.setLink(VipServer_ON_OFF_NativeAds);

                    adInfo.setTapToStartBannerAdEnabled(TapToStartActivity_ON_OFF_BannerAds);
                    adInfo.setExitAdEnabled(ExitActivity_ON_OFF_BannerAds);
                    adInfo.setBannerAdEnabled(Faq_ON_OFF_BannerAds);

                    adInfo.setSkipInterAdEnabled(SkipActivity_ON_OFF_InterAds);
                    adInfo.setTapToStartInterAdEnabled(TapToStartActivity_ON_OFF_InterAds);
                    adInfo.setPublishDate(MainActivity_ON_OFF_InterAds);
                    adInfo.setInterstitialUrl(MainActivity_VPNConnect_ON_OFF_InterAds);
                    adInfo.setNativeUrl(MainActivity_VPNDisConnect_ON_OFF_InterAds);
                    adInfo.setBannerUrl(Faq_ON_OFF_InterAds);
                    adInfo.setSplashUrl(SpeedUp_Dialog_Close_ON_OFF_InterAds);
                    adInfo.setAppLanguage(SpeedUp_Dialog_NoThanks_ON_OFF_InterAds);
                    adInfo.setSecondAfterInterAds(MainActivity_SecondAfterInter_ON_OFF_InterAds);
                    adInfo.setExitInterAds(ExitActivity_ON_OFF_InterAds);
                    adInfo.setAppTag(AutoConnect_ON_OFF);

                    adInfo.setDefaultCountry(DefaultVPNconnectCountry);
                    adInfo.setAdMobId(baseUrl);
                    adInfo.setFacebookId(carrierId);

                    adInfo.setSpeedUpMillis(SpeedUp_millisecond);
                    adInfo.setExitAdId(Free_Server);
                    adInfo.setVipServer(VIP_Server);

                    // Appended only after every key has been read, so a partly parsed config is
                    // never stored.
                    appConfigs.add(adInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess() {

                AdManager.adState = "StrClosed";

                // "SingleStart" goes straight to t_TapToStartActivity and "DoubleStart" to
                // t_SkipActivity, both skipping the privacy screen and passing false as the launch
                // extra.
                if (AdManager.prefs.getString("StartMode", "").equalsIgnoreCase("SingleStart")) {
                    startActivity(new Intent(t_SplashActivity.this, t_TapToStartActivity.class).putExtra("my_boolean_key", false));
                    finish();
                } else if (AdManager.prefs.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
                    startActivity(new Intent(t_SplashActivity.this, t_SkipActivity.class).putExtra("my_boolean_key", false));
                    finish();
                } else {
                    // Any other StartMode, including an absent key, reaches the privacy check.
                    if (appConfigs != null && appConfigs.size() > 0) {

                        // When PrivacyPolicyActivity_ON_OFF is not "on", the policy screen is
                        // skipped even if it was never accepted.
                        if (appConfigs.get(0).privacyPolicyEnabled.equalsIgnoreCase("on")) {

                            // true here means the box was never ticked, so the policy screen
                            // opens. After a tick the stored false sends the user straight to
                            // MainActivity.
                            if (isPrivacyPolicyAccepted()) {
                                startActivity(new Intent(t_SplashActivity.this, t_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                                finish();
                            } else {
                                startActivity(new Intent(t_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                                finish();

                            }

                        } else {

                            startActivity(new Intent(t_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                            finish();

                        }
                    } else {
                        // With no config, only the stored flag decides, so a first launch still
                        // shows the policy screen even though no privacy switch could be read.
                        if (isPrivacyPolicyAccepted()) {
                            startActivity(new Intent(t_SplashActivity.this, t_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                            finish();
                        } else {
                            startActivity(new Intent(t_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                            finish();

                        }
                    }
                }


            }
        });
    }
}
