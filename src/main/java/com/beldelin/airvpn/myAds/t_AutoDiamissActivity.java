/*
 * Shows a short screen and, after 2000 ms, finishes this activity together with every activity
 * below it in the same task. Back presses are ignored meanwhile.
 */
package com.beldelin.airvpn.myAds;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.vpntaffybrowse.vpngdie.R;

public class t_AutoDiamissActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.t_activity_auto_diamiss);

        // The Handler is created on the main thread in onCreate, so the delayed finishAffinity
        // also runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }

        }, 2000);
    }
    /**
     * Empty on purpose of blocking exit, so the user cannot leave before the timer fires.
     */
    @Override
    public void onBackPressed() {
    }
}
