/*
 * Runs the start screen shown before the app's main screen, driven by the first entry of
 * t_SplashActivity.appConfigs and by string settings in AdManager.prefs. onCreate reads that entry
 * to choose which ads to show, sets the start button's text and tint, wires the buttons and the
 * drawer, and fills a three-column grid of more-app items. The ad load-place settings decide
 * whether native and banner ads load once in onCreate or on every onResume. The start button goes
 * to the privacy-policy screen or to MainActivity, depending on a stored flag. The back button
 * first closes the drawer, then follows one of three exit paths chosen by prefs.
 */
package com.beldelin.airvpn.myAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdItem;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.AdActions;
import com.pesonal.adsdk.myActivities.OnAdClickListener;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import java.util.List;

public class t_TapToStartActivity extends AppCompatActivity {
    private TextView tapText;
    private RecyclerView moreAppsRecycler;
    List<AdItem> moreAppItems;

    /**
     * True only when the launching intent carried my_boolean_key set to true; it gates the
     * interstitial in onCreate.
     */
    private boolean launchedWithExtra;
    public DrawerLayout drawerLayout;
    /**
     * Set by the first back press in double-back mode and cleared 2000 ms later by a posted
     * Runnable.
     */
    boolean backPressedOnce = false;
    RelativeLayout giftView;



    /**
     * Must run in onCreate before any back press, because onBackPressed reads the drawerLayout
     * assigned here. Each drawer item calls closeDrawers() on the drawer before its own action.
     */
    private void setupNavigationClicks() {
        drawerLayout = findViewById(R.id.drawer_layout);
        ImageView navLine = findViewById(R.id.navigation_line);

        navLine.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                    drawerLayout.closeDrawer(Gravity.LEFT);
                else
                    drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        findViewById(R.id.llrateapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdActions.rateApp(t_TapToStartActivity.this);
            }
        });
        findViewById(R.id.llshareapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdActions.shareApp(t_TapToStartActivity.this);
            }
        });

        findViewById(R.id.llpolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                AdActions.openPrivacyPolicy(t_TapToStartActivity.this);
            }
        });
        findViewById(R.id.llhomeapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        findViewById(R.id.llmoreapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                startActivity(new Intent(t_TapToStartActivity.this, t_MoreActivity.class));
            }
        });
     }


    /**
     * Binds the more-app list only when there is at least one item and AdManager.adsEnabled is
     * non-zero; otherwise the recycler gets no adapter and shows nothing.
     */
    private void bindMoreApps() {
        if (moreAppItems != null && !moreAppItems.isEmpty()) {
            if(AdManager.adsEnabled!=0){
                AppListAdapter adapter = new AppListAdapter(this, moreAppItems);
                moreAppsRecycler.setAdapter(adapter);
             }
        }
    }
    /**
     * Reads privacyPolicy from the privacy_pref preferences, defaulting to true, so the policy
     * counts as pending until that key holds false.
     */
    public boolean isPrivacyPolicyPending() {
        SharedPreferences ref = getSharedPreferences("privacy_pref", MODE_PRIVATE);
        return (ref.getBoolean("privacyPolicy", true));
    }
    @Override
    public void onBackPressed() {
        // The drawer takes priority: with it open, back only closes it and none of the exit logic
        // runs.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {

            // StartMode equal to DoubleStart (any case) hands exit to the exit ad; otherwise
            // DoubleBackToExit decides between the two-press exit and the exit screen.
            if (AdManager.prefs.getString("StartMode", "").equalsIgnoreCase("DoubleStart")) {
                AdManager.getInstance(this).showExitAd(t_TapToStartActivity.this, "true");
            } else {
                if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
                    // For example, a press at 0 s sets the flag and shows the toast, and a press
                    // at 1.5 s calls finishAffinity. A press at 2.5 s comes after the reset, so it
                    // starts the cycle again.
                    if (backPressedOnce) {
                        finishAffinity();
                    } else {
                        backPressedOnce = true;
                        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                        // Posting to the main looper runs the reset on the same thread as
                        // onBackPressed, so the flag needs no synchronisation.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backPressedOnce = false;
                            }
                        }, 2000);
                    }
                } else {
                    Intent intent = new Intent(this, t_ExitActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack once the exit screen
                    // is shown.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_tap_to_start);

        tapText=findViewById(R.id.Text_For_TapToStart);

            // Only the first config entry is used. With no entries, no ads load in onCreate and
            // the tap text keeps its layout value.
            if(t_SplashActivity.appConfigs!=null && t_SplashActivity.appConfigs.size()>0){
                if (t_SplashActivity.appConfigs.get(0).tapToStartInterAdEnabled.equalsIgnoreCase("on")) {
                    // The open ad is shown whenever the inter flag is on. The interstitial below
                    // also needs the launch extra to be true.
                    AdManager.getInstance(this).showOpenAd(this);


                    if (getIntent().hasExtra("my_boolean_key")) {
                           launchedWithExtra = getIntent().getBooleanExtra("my_boolean_key", false);
                    } else {

                        launchedWithExtra = false;
                     }

                    if (launchedWithExtra){
                        AdManager.getInstance(this).showInterstitial(this);
                    }

                }
                        // Native and banner ads load here only when their load-place setting is
                        // onCreate, matched ignoring case. onResume handles the value onResume,
                        // and any other value loads them in neither place. Both always use index 0
                        // of the ID and key arrays.
                        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {

                            if (t_SplashActivity.appConfigs.get(0).tapToStartNativeAdEnabled.equalsIgnoreCase("on")) {
                                AdManager.getInstance(this).loadNativeAd(findViewById(R.id.native_container), AdManager.nativeAdIds[0], AdManager.nativeAdKeys[0]);
                            }

                        }
                        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                            if (t_SplashActivity.appConfigs.get(0).tapToStartBannerAdEnabled.equalsIgnoreCase("on")) {
                                AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container),AdManager.bannerAdIds[0],AdManager.bannerAdKeys[0]);
                            }
                        }



                    // The configured text and button colour are applied only on this branch, so
                    // they depend on appConfigs being present.
                    tapText.setText(t_SplashActivity.appConfigs.get(0).tapToStartText);

                    // The configured tint colour may be malformed; ignore it then.
                    try {

                       tapText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(t_SplashActivity.appConfigs.get(0).getButtonColor())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

            // Every path passes my_boolean_key as true, the same key this screen reads to decide
            // on an interstitial. With no config the privacy check always applies; with a config
            // it applies only when privacyPolicyEnabled is "on".
            findViewById(R.id.startLL).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if(t_SplashActivity.appConfigs!=null && t_SplashActivity.appConfigs.size()>0){

                        if (t_SplashActivity.appConfigs.get(0).privacyPolicyEnabled.equalsIgnoreCase("on")) {

                            if (isPrivacyPolicyPending()) {
                                startActivity(new Intent(t_TapToStartActivity.this, t_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                            } else {
                                startActivity(new Intent(t_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                            }

                        }
                        else{

                            startActivity(new Intent(t_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                        }
                    }
                    else{

                        if (isPrivacyPolicyPending()) {
                            startActivity(new Intent(t_TapToStartActivity.this, t_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true));
                        } else {
                            startActivity(new Intent(t_TapToStartActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                        }

                    }



                }
            });
        findViewById(R.id.rateLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActions.rateApp(t_TapToStartActivity.this);
            }
        });
        findViewById(R.id.shareLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdActions.shareApp(t_TapToStartActivity.this);
            }
        });

        findViewById(R.id.moreLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(t_TapToStartActivity.this, t_MoreActivity.class));
            }
        });


        // The layout manager is set before bindMoreApps so that an adapter attached there has a
        // three-column grid to lay out in.
        moreAppsRecycler = findViewById(R.id.rvMoreAppList);
        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this,3));
        // The more-app items are fetched once per creation; returning to the screen does not
        // refresh them.
        moreAppItems = AdManager.getInstance(this).getMoreApps();
        bindMoreApps();

        // Runs after the other listeners are attached. It must still run in onCreate, because
        // onBackPressed reads the drawerLayout it assigns.
        setupNavigationClicks();


        giftView= findViewById(R.id.gift_view);

        // Gift visibility is decided once per creation. The click listener is attached either way,
        // but it only receives taps while the view is visible.
        if (AdActions.shouldShowGift(this)){
            giftView.setVisibility(View.VISIBLE);
        }
        else{
            giftView.setVisibility(View.GONE);
        }

        giftView.setOnClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(View view) {
                AdActions.openGift(t_TapToStartActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume runs on every return to this screen, ads set to load on onResume are
        // requested again each time. Each request also needs a config entry with its enabled flag
        // on.
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {

            if(t_SplashActivity.appConfigs!=null && t_SplashActivity.appConfigs.size()>0){

                if (t_SplashActivity.appConfigs.get(0).tapToStartNativeAdEnabled.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadNativeAd(findViewById(R.id.native_container), AdManager.nativeAdIds[0], AdManager.nativeAdKeys[0]);
                }
            }

        }
        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if(t_SplashActivity.appConfigs!=null && t_SplashActivity.appConfigs.size()>0){

                if (t_SplashActivity.appConfigs.get(0).tapToStartBannerAdEnabled.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container),AdManager.bannerAdIds[0],AdManager.bannerAdKeys[0]);
                }
            }

        }
    }
}
