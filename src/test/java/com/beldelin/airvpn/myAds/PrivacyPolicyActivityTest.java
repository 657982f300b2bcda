/*
 * Checks the privacy-policy screen, which a launch without StartMode reaches. The checkbox toggles
 * the start button, and start opens MainActivity and is remembered, so the next launch skips the
 * policy. The policy link opens the configured URL, or shows a toast when nothing resolves it. The
 * interstitial follows its switch and the launch extra.
 */
package com.beldelin.airvpn.myAds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.beldelin.airvpn.AppTest;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PrivacyPolicyActivityTest extends AppTest {

    @Test
    public void tickingTheBoxEnablesStartWhichOpensMainAndTheNextLaunchSkipsThePolicy() throws Exception {
        // Without StartMode the splash opens the policy screen while the policy has not been
        // accepted.
        settings().remove("StartMode");
        t_PrivacyPolicyActivity policy = launchTo(t_PrivacyPolicyActivity.class);
        Button start = policy.findViewById(R.id.btn_start);
        assertFalse(start.isEnabled());
        click(policy, R.id.cb);
        assertTrue(start.isEnabled());
        click(policy, R.id.cb);
        assertFalse(start.isEnabled());
        click(policy, R.id.cb);
        start.performClick();
        assertTrue(opened(next(), MainActivity.class).getBooleanExtra("my_boolean_key", false));
        assertTrue(policy.isFinishing());

        // The acceptance persists, so a fresh launch goes straight to MainActivity.
        opened(launch(), MainActivity.class);
    }

    @Test
    public void policyLinkOpensTheSettingOrShowsAToast() throws Exception {
        settings().remove("StartMode");
        t_PrivacyPolicyActivity policy = launchTo(t_PrivacyPolicyActivity.class);
        click(policy, R.id.privacy_tv1);
        assertEquals(Uri.parse(settings().getString("app_privacyPolicyLink")), next().getData());

        // With checking on, nothing resolves the link's intent, and the screen answers with a
        // toast instead of failing.
        shadowOf(app).checkActivities(true);
        click(policy, R.id.privacy_tv1);
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialFollowsItsSwitchAndTheLaunchExtra() throws Exception {
        settings().remove("StartMode");
        launchTo(t_PrivacyPolicyActivity.class);
        // launchTo does not clear the log, so this list covers the launch as well as the screen.
        assertEquals(asList("loadInterstitial"), adCalls());

        // The extra set to true, as Tap to Start sends it, makes the screen show the interstitial
        // as well as load it.
        Intent fromTapToStart = new Intent(app, t_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true);
        screen(t_PrivacyPolicyActivity.class, fromTapToStart);
        assertEquals(asList("loadInterstitial", "showInterstitial"), adCalls());

        // screen() clears the log after launching, so these are this screen's own calls; with the
        // switch off there are none.
        extra().put("PrivacyPolicyActivity_ON_OFF_InterAds", "off");
        screen(t_PrivacyPolicyActivity.class, fromTapToStart);
        assertEquals(asList(), adCalls());
    }
}
