package com.pesonal.adsdk.myActivities;

import android.view.View;

/**
 * Stand-in for the ad SDK's click listener: a click goes on to onAdClick.
 */
public abstract class OnAdClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onAdClick(view);
    }

    public abstract void onAdClick(View view);
}
