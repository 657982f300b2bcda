/*
 * A fullscreen exit screen that shows a three-column grid of promoted apps, loads exit and banner
 * ads, and routes the user onward. Saved preference strings in AdManager.prefs pick every branch:
 * "ExitType" for the back button, "BannerAdLoadPlace" for when the banner loads, and "StartMode"
 * for where the skip button leads. Ad loading reads only the first AdInfo in
 * t_SplashActivity.appConfigs and is skipped when that list is null or empty.
 */
package com.beldelin.airvpn.myAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdItem;
import com.pesonal.adsdk.AdManager;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import java.util.List;

public class t_ExitActivity extends AppCompatActivity {

    private RecyclerView adRecyclerView;
    private LinearLayout skipLayout;
    TextView titleView;

    List<AdItem> apps;
    @Override
    public void onBackPressed() {

        // Only "AutoDismiss", in any letter case, leads to the auto-closing screen. Any other
        // value, including the empty default, leads to the thank-you screen.
        if (AdManager.prefs.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")){
            startActivity(new Intent(this, t_AutoDiamissActivity.class));
        }else {
            startActivity(new Intent(this, t_ThankyouActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.t_activity_exit);

        // Guards the first-config reads below, so with no config neither exit ads nor the banner
        // are loaded.
        if (t_SplashActivity.appConfigs != null && t_SplashActivity.appConfigs.size() > 0){

            if (t_SplashActivity.appConfigs.get(0).exitAdEnabled.equalsIgnoreCase("on")){
                AdManager.getInstance(this).loadExitInterstitial(this);

                AdManager.getInstance(this).loadExitNative(this);

            }

            // With "onCreate" the banner loads once per creation. With "onResume" it loads in
            // onResume instead. Any other value, including empty, means no banner is loaded by
            // this screen.
            String bannerLoad = AdManager.prefs.getString("BannerAdLoadPlace", "");

            if (bannerLoad.equalsIgnoreCase("onCreate")) {

                if (t_SplashActivity.appConfigs.get(0).bannerAdEnabled.equalsIgnoreCase("on")) {

                    // Always uses the first banner id and key from AdManager.
                    AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container), AdManager.bannerAdIds[0], AdManager.bannerAdKeys[0]);
                }
            }
        }

        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();

        String bannerLoad = AdManager.prefs.getString("BannerAdLoadPlace", "");

        // This check runs on every resume, so returning to the screen loads the banner again.
        if (bannerLoad.equalsIgnoreCase("onResume")) {
            if (t_SplashActivity.appConfigs != null && t_SplashActivity.appConfigs.size() > 0) {

                if (t_SplashActivity.appConfigs.get(0).bannerAdEnabled.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadBannerAd(findViewById(R.id.banner_container), AdManager.bannerAdIds[0], AdManager.bannerAdKeys[0]);
                }
            }
        }

    }

    /**
     * Must run after setContentView, since every view it looks up comes from that layout.
     */
    private void initViews() {
        titleView = findViewById(R.id.tvTitle1);
        titleView.setSelected(true);

        adRecyclerView = findViewById(R.id.rv);
        skipLayout = findViewById(R.id.llSkip);
        // Three columns, so for example seven apps fill two full rows and one item on a third.
        adRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        apps = AdManager.getInstance(this).getExitApps();

        setupAdapter();

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "SingleStart" goes to the tap-to-start screen and "DoubleStart" to the skip
                // screen. Any other value goes straight to MainActivity. Each branch passes
                // my_boolean_key as true and finishes this screen.
                if (AdManager.prefs.getString("StartMode", "").equalsIgnoreCase("SingleStart")){

                    startActivity(new Intent(t_ExitActivity.this, t_TapToStartActivity.class).putExtra("my_boolean_key", true));
                    finish();

                }else if (AdManager.prefs.getString("StartMode", "").equalsIgnoreCase("DoubleStart")){

                    startActivity(new Intent(t_ExitActivity.this, t_SkipActivity.class).putExtra("my_boolean_key", true));
                    finish();
                }
                else {
                    Intent intent1 = new Intent(t_ExitActivity.this, MainActivity.class).putExtra("my_boolean_key", true);
                    // Suppresses the transition animation only on the direct route to
                    // MainActivity.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent1);

                    finish();
                }
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setupAdapter() {
        // With no apps or an adsEnabled of 0, the grid gets no adapter and stays empty.
        if (apps == null || apps.isEmpty() ||  AdManager.adsEnabled == 0)
            return;
        AppListAdapter adapter = new AppListAdapter(this, apps);
        adRecyclerView.setAdapter(adapter);
    }





}
