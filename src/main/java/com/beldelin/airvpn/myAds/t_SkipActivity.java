/*
 * Intermediate screen between the splash and t_TapToStartActivity, showing a grid of other apps
 * from AdManager, a configurable skip button and optional native and interstitial ads. onCreate
 * reads the first entry of t_SplashActivity.appConfigs for the button text, tint and ad switches,
 * then calls initViews to bind the grid and the skip click. Skipping starts t_TapToStartActivity
 * with my_boolean_key=true. The DoubleBackToExit preference decides what Back does: either a
 * second press within two seconds closes the task, or Back opens t_ExitActivity.
 */
package com.beldelin.airvpn.myAds;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdItem;
import com.pesonal.adsdk.AdManager;
import com.vpntaffybrowse.vpngdie.R;

import java.util.List;

public class t_SkipActivity extends AppCompatActivity {
    private RecyclerView moreAppsRecycler;
    /**
     * Filled by initViews from AdManager.getMoreApps; it may be null or empty, and bindMoreApps
     * checks both cases.
     */
    List<AdItem> moreApps;
    private RelativeLayout skipLayout;
    private TextView skipText;
    private boolean fromAd;

    private void initViews() {
        moreAppsRecycler = findViewById(R.id.rvMoreAppList);
        // Three columns, so the app entries fill the grid row by row, three to a row.
        moreAppsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        moreApps = AdManager.getInstance(this).getMoreApps();
        bindMoreApps();

        // skipLayout is assigned in onCreate before initViews runs; calling initViews earlier
        // would dereference a null view here.
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(t_SkipActivity.this, t_TapToStartActivity.class).putExtra("my_boolean_key", true);
                // This screen is not finished, so it stays below t_TapToStartActivity in the back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    private void bindMoreApps() {
        if (moreApps != null && !moreApps.isEmpty()) {
            // The adapter is set only for a non-empty list and a non-zero AdManager.adsEnabled;
            // otherwise the grid stays empty.
            if (AdManager.adsEnabled != 0) {
                AppListAdapter adapter = new AppListAdapter(this, moreApps);
                moreAppsRecycler.setAdapter(adapter);
            }
        }
    }


    /**
     * The first Back press sets this flag, and a runnable clears it two seconds later; a second
     * press while it is still true exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
            if (exitPending) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity();
                return;
            }
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posted to the main looper, so the reset runs on the same UI thread as onBackPressed.
            // A second press 1.5 s after the first exits; one at 2.5 s only shows the toast again.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            // Any other value of DoubleBackToExit, including an absent key, sends Back to
            // t_ExitActivity, and this screen is finished.
            Intent intent= new Intent(t_SkipActivity.this, t_ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_skip);

        skipLayout = findViewById(R.id.llSkip);
        skipText = findViewById(R.id.Text_For_Skip);

        // Without a config, the text, tint and ads are left at their layout defaults, but
        // initViews still runs below.
        if (t_SplashActivity.appConfigs != null && t_SplashActivity.appConfigs.size() > 0) {
            // The interstitial is gated on the first config's skipInterAdEnabled and shown only
            // when the launch extra is true; the splash passes false.
            if (t_SplashActivity.appConfigs.get(0).skipInterAdEnabled.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).loadInterstitial(this);
                if (getIntent().hasExtra("my_boolean_key")) {
                    fromAd = getIntent().getBooleanExtra("my_boolean_key", false);
                } else {
                    fromAd = false;
                }
                if (fromAd) {
                    AdManager.getInstance(this).showInterstitial(this);
                }
            }


            // NativeAdLoadPlace picks onCreate (once) or onResume (every resume), so the ad loads
            // in only one of them.
            if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")&&
                    t_SplashActivity.appConfigs.get(0).skipNativeAdEnabled.equalsIgnoreCase("on")) {
                // Uses the first id and key pair from AdManager's native ad arrays.
                AdManager.getInstance(this).loadNativeAd(findViewById(R.id.native_container), AdManager.nativeAdIds[0], AdManager.nativeAdKeys[0]);
            }

            // The label comes from the server's Text_For_Skip value, stored in AdInfo.skipText.
            skipText.setText(t_SplashActivity.appConfigs.get(0).skipText);
            // An unparseable button color makes parseColor throw and leaves the default tint.
            try {
                skipText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(t_SplashActivity.appConfigs.get(0).getButtonColor())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The preference is checked before the config here, and this branch runs on every resume,
        // including the first one right after onCreate.
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (t_SplashActivity.appConfigs != null && t_SplashActivity.appConfigs.size() > 0) {

                if (t_SplashActivity.appConfigs.get(0).skipNativeAdEnabled.equalsIgnoreCase("on")) {
                    AdManager.getInstance(this).loadNativeAd(findViewById(R.id.native_container), AdManager.nativeAdIds[0], AdManager.nativeAdKeys[0]);
                }
            }
        }


    }
}
