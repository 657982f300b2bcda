/*
 * Checks the exit screen: its app grid and where back goes for each ExitType, where Skip goes for
 * each StartMode, and which ad loads the switches and BannerAdLoadPlace allow.
 */
package com.beldelin.airvpn.myAds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldelin.airvpn.AppTest;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;

public class ExitActivityTest extends AppTest {

    @Test
    public void showsTheExitAppsAndBackFollowsExitType() throws Exception {
        t_ExitActivity exit = screen(t_ExitActivity.class);
        RecyclerView grid = exit.findViewById(R.id.rv);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // With the example ExitType, back opens the thank-you screen and leaves the exit screen
        // open.
        exit.onBackPressed();
        opened(next(), t_ThankyouActivity.class);
        assertFalse(exit.isFinishing());

        settings().put("ExitType", "AutoDismiss");
        // show_apps 0 leaves the grid without an adapter, not with an empty one.
        config.put("show_apps", 0);
        exit = screen(t_ExitActivity.class);
        assertNull(((RecyclerView) exit.findViewById(R.id.rv)).getAdapter());
        exit.onBackPressed();
        opened(next(), t_AutoDiamissActivity.class);
    }

    @Test
    public void skipFollowsStartMode() throws Exception {
        // Parallel arrays pairing each StartMode with the screen Skip must open; an empty mode
        // leads to MainActivity.
        String[] modes = {"SingleStart", "DoubleStart", ""};
        Class<?>[] screens = {t_TapToStartActivity.class, t_SkipActivity.class, MainActivity.class};
        for (int i = 0; i < modes.length; i++) {
            settings().put("StartMode", modes[i]);
            t_ExitActivity exit = screen(t_ExitActivity.class);
            click(exit, R.id.llSkip);
            Intent next = next();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every Skip start carries my_boolean_key set to true and finishes the exit screen.
            assertTrue(next.getBooleanExtra("my_boolean_key", false));
            assertTrue(exit.isFinishing());
        }
    }

    @Test
    public void adsFollowTheirSwitchesAndBannerLoadPlace() throws Exception {
        // The default place loads the banner on every resume, so the extra pause and resume gives
        // a second loadBannerAd; with onCreate it loads only once.
        screen(t_ExitActivity.class, new Intent(app, t_ExitActivity.class)).pause().resume();
        assertEquals(asList("loadExitInterstitial", "loadExitNative", "loadBannerAd", "loadBannerAd"), adCalls());

        settings().put("BannerAdLoadPlace", "onCreate");
        screen(t_ExitActivity.class, new Intent(app, t_ExitActivity.class)).pause().resume();
        assertEquals(asList("loadExitInterstitial", "loadExitNative", "loadBannerAd"), adCalls());

        // With both banner switches off, no ad call is made at all, including the exit
        // interstitial and the native ad.
        extra().put("ExitActivity_ON_OFF_BannerAds", "off");
        extra().put("Faq_ON_OFF_BannerAds", "off");
        screen(t_ExitActivity.class);
        assertEquals(asList(), adCalls());
    }
}
