/*
 * Robolectric shadow that sets a static flag whenever any activity calls finishAffinity, then lets
 * the usual shadow behaviour run.
 */
package com.beldelin.airvpn;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric finishes only the calling screen on finishAffinity; this records the call, so that
 * a run or a test can tell that every screen of the app closed.
 */
@Implements(Activity.class)
public class AffinityShadow extends ShadowActivity {
    /**
     * It is static, so it outlives screens and must be reset before each test, as AppTest.resetApp
     * does.
     */
    public static boolean appClosed;

    @Implementation
    protected void finishAffinity() {
        appClosed = true;
        super.finishAffinity();
    }
}
