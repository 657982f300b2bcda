/*
 * Checks the skip screen, which StartMode DoubleStart reaches: its text and tint come from the
 * config, and its app grid disappears when show_apps is 0. Skip opens Tap to Start, and ads load
 * or show according to their switches, the load place and the launch extra. Back either closes the
 * app on a second press or opens the exit screen.
 */
package com.beldelin.airvpn.myAds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldelin.airvpn.AffinityShadow;
import com.beldelin.airvpn.AppTest;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SkipActivityTest extends AppTest {

    @Test
    public void skipShowsTheConfigAndOpensTapToStart() throws Exception {
        settings().put("StartMode", "DoubleStart");
        t_SkipActivity skip = launchTo(t_SkipActivity.class);
        TextView text = skip.findViewById(R.id.Text_For_Skip);
        assertEquals("Skip to the app", text.getText().toString());
        // The tint is compared as an int colour parsed from the expected hex string.
        assertEquals(Color.parseColor("#2E7D32"), text.getBackgroundTintList().getDefaultColor());
        RecyclerView grid = skip.findViewById(R.id.rvMoreAppList);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());

        click(skip, R.id.llSkip);
        assertTrue(opened(next(), t_TapToStartActivity.class).getBooleanExtra("my_boolean_key", false));
        // Unlike Skip on the exit screen, this Skip leaves its screen open beneath Tap to Start.
        assertFalse(skip.isFinishing());

        config.put("show_apps", 0);
        skip = launchTo(t_SkipActivity.class);
        assertNull(((RecyclerView) skip.findViewById(R.id.rvMoreAppList)).getAdapter());
    }

    @Test
    public void adsFollowTheirSwitchesAndLoadPlace() throws Exception {
        settings().put("StartMode", "DoubleStart");
        launchTo(t_SkipActivity.class);
        // Without the extra the interstitial is only loaded, and the native ad loads once at the
        // default place.
        assertEquals(asList("loadInterstitial", "loadNativeAd"), adCalls());

        // The onResume place plus the extra pause and resume gives two loadNativeAd calls, and the
        // extra sent from the exit screen adds showInterstitial.
        settings().put("NativeAdLoadPlace", "onResume");
        Intent fromExit = new Intent(app, t_SkipActivity.class).putExtra("my_boolean_key", true);
        screen(t_SkipActivity.class, fromExit).pause().resume();
        assertEquals(asList("loadInterstitial", "showInterstitial", "loadNativeAd", "loadNativeAd"), adCalls());

        extra().put("SkipActivity_ON_OFF_InterAds", "off");
        extra().put("SkipActivity_ON_OFF_NativeAds", "off");
        screen(t_SkipActivity.class, fromExit);
        assertEquals(asList(), adCalls());
    }

    @Test
    public void backClosesTheAppTwiceOrOpensTheExitScreen() throws Exception {
        settings().put("StartMode", "DoubleStart");
        // With double back on, the first press only shows a toast and the second closes every
        // screen.
        settings().put("DoubleBackToExit", "on");
        t_SkipActivity skip = launchTo(t_SkipActivity.class);
        skip.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(AffinityShadow.appClosed);
        skip.onBackPressed();
        assertTrue(AffinityShadow.appClosed);

        // With it off, a single back opens the exit screen and finishes this one.
        settings().put("DoubleBackToExit", "off");
        skip = launchTo(t_SkipActivity.class);
        skip.onBackPressed();
        opened(next(), t_ExitActivity.class);
        assertTrue(skip.isFinishing());
    }
}
