/*
 * Robolectric tests of t_TapToStartActivity, the screen reached after the splash, each driven by
 * the config the tests edit before launching it. The base test class supplies config, settings()
 * and extra() for the config's settings and extra_data, launchTo/screen to start the screen,
 * click, next() for the next started intent, and adCalls() for the logged ad calls. Every change
 * is made before the launch it targets, because the screen reads its values as it starts. The
 * tests cover the title, tint, app grid and gift, where Start leads under the privacy rule, the
 * rate, share and more buttons, ad calls by switch and load place, the drawer, and back handling.
 */
package com.beldelin.airvpn.myAds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldelin.airvpn.AffinityShadow;
import com.beldelin.airvpn.AppTest;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TapToStartActivityTest extends AppTest {
    /**
     * The https link AdActions.playStoreLink builds from the package name, which shareApp sends as
     * its text.
     */
    static final String PLAY_LINK = "https://play.google.com/store/apps/details?id=com.vpntaffybrowse.vpngdie";

    @Test
    public void showsTheConfigTitleTintGridAndGift() throws Exception {
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        TextView title = tap.findViewById(R.id.Text_For_TapToStart);
        assertEquals("Tap to Start", title.getText().toString());
        // The tint is compared as an int, so this hex must parse to the same colour as the tint
        // list's default.
        assertEquals(Color.parseColor("#2E7D32"), title.getBackgroundTintList().getDefaultColor());
        RecyclerView grid = tap.findViewById(R.id.rvMoreAppList);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three items, which come from the test config and not from the layout.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tap.findViewById(R.id.gift_view).getVisibility());
        click(tap, R.id.gift_view);
        // A gift click opens an ACTION_VIEW intent whose data is the app_giftLink setting,
        // unchanged.
        assertEquals(Uri.parse(settings().getString("app_giftLink")), next().getData());
    }

    @Test
    public void badTintIsIgnoredAndUnsetGiftOrAppsOffHideTheirViews() throws Exception {
        // An unparsable tint, a missing gift link and show_apps 0 are set together. The asserts
        // below show each is handled on its own and that the launch still succeeds.
        extra().put("Skip_TapToStart_Button_Color", "not a colour");
        // With no key, AdActions.setting returns "", so shouldShowGift is false and the gift view
        // is GONE.
        settings().remove("app_giftLink");
        config.put("show_apps", 0);
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        TextView title = tap.findViewById(R.id.Text_For_TapToStart);
        assertEquals("Tap to Start", title.getText().toString());
        // A null tint list means the bad colour was dropped without failing the launch.
        assertNull(title.getBackgroundTintList());
        // A show_apps of 0 becomes AdManager.adsEnabled 0, and the grid then gets no adapter at
        // all.
        assertNull(((RecyclerView) tap.findViewById(R.id.rvMoreAppList)).getAdapter());
        assertEquals(View.GONE, tap.findViewById(R.id.gift_view).getVisibility());
    }

    @Test
    public void startFollowsThePrivacyRule() throws Exception {
        // With no privacy_pref stored, Start leads to the policy screen. Storing privacyPolicy
        // false then sends Start straight to MainActivity.
        assertStartOpens(t_PrivacyPolicyActivity.class);
        app.getSharedPreferences("privacy_pref", 0).edit().putBoolean("privacyPolicy", false).commit();
        assertStartOpens(MainActivity.class);

        // The preference is cleared so only the extra_data switch decides. With extra_data
        // removed, checkAppStatus never calls onExtraData, so the switch is unknown and the policy
        // screen returns.
        app.getSharedPreferences("privacy_pref", 0).edit().clear().commit();
        extra().put("PrivacyPolicyActivity_ON_OFF", "off");
        assertStartOpens(MainActivity.class);
        config.remove("extra_data");
        assertStartOpens(t_PrivacyPolicyActivity.class);
    }

    private void assertStartOpens(Class<?> screen) throws Exception {
        // A fresh launch each time, so the preference and config changes made between calls take
        // effect.
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        click(tap, R.id.startLL);
        Intent next = next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Start passes my_boolean_key true whichever screen it opens.
        assertTrue(next.getBooleanExtra("my_boolean_key", false));
    }

    @Test
    public void rateShareAndMoreButtons() throws Exception {
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        click(tap, R.id.rateLL);
        // Only the market: link is seen, the first intent rateApp tries, so its https fallback was
        // not used here.
        assertEquals(Uri.parse("market://details?id=com.vpntaffybrowse.vpngdie"), next().getData());
        click(tap, R.id.shareLL);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, and its text is the
        // https link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PLAY_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        click(tap, R.id.moreLL);
        opened(next(), t_MoreActivity.class);
    }

    @Test
    public void adsFollowTheirSwitchesAndLoadPlaces() throws Exception {
        // my_boolean_key marks arrival from Start. The second case below, launched without it,
        // shows no showInterstitial.
        Intent fromSkip = new Intent(app, t_TapToStartActivity.class).putExtra("my_boolean_key", true);
        screen(t_TapToStartActivity.class, fromSkip).pause().resume();
        // By default native loads once on create and banner loads on each resume. Create, resume,
        // pause and a second resume therefore give one loadNativeAd and two loadBannerAd calls.
        assertEquals(asList("showOpenAd", "showInterstitial", "loadNativeAd", "loadBannerAd", "loadBannerAd"), adCalls());

        settings().put("NativeAdLoadPlace", "onResume");
        settings().put("BannerAdLoadPlace", "onCreate");
        screen(t_TapToStartActivity.class);
        // The load places are swapped, so the banner comes first on create and the native follows
        // on the single resume. Each adCalls() list holds only the new screen's calls.
        assertEquals(asList("showOpenAd", "loadBannerAd", "loadNativeAd"), adCalls());

        extra().put("TapToStartActivity_ON_OFF_InterAds", "off");
        extra().put("TapToStartActivity_ON_OFF_NativeAds", "off");
        extra().put("TapToStartActivity_ON_OFF_BannerAds", "off");
        screen(t_TapToStartActivity.class, fromSkip);
        // With all three switches off, not even showOpenAd is called, though it has no switch of
        // its own.
        assertEquals(asList(), adCalls());
    }

    @Test
    public void menuTogglesTheDrawerAndEachEntryClosesItThenActs() throws Exception {
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        DrawerLayout drawer = tap.findViewById(R.id.drawer_layout);
        openDrawer(tap, drawer);
        click(tap, R.id.navigation_line);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        openDrawer(tap, drawer);
        // Back while the drawer is open only closes it and starts nothing.
        tap.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(next());

        int[] entries = {R.id.llrateapp, R.id.llshareapp, R.id.llpolicy, R.id.llhomeapp, R.id.llmoreapp};
        // What each entry should do, in entry order. Home is null because it starts nothing.
        String[] acts = {"market://details?id=com.vpntaffybrowse.vpngdie", Intent.ACTION_CHOOSER,
                settings().getString("app_privacyPolicyLink"), null, t_MoreActivity.class.getName()};
        for (int i = 0; i < entries.length; i++) {
            openDrawer(tap, drawer);
            click(tap, entries[i]);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent act = next();
            // An explicit intent is named by its class, a view intent by its URI and the chooser
            // by its action. A null intent means nothing was started.
            String what = act == null ? null : act.getComponent() != null ? act.getComponent().getClassName()
                    : act.getData() != null ? act.getDataString() : act.getAction();
            assertEquals(acts[i], what);
        }
    }

    private static void openDrawer(t_TapToStartActivity tap, DrawerLayout drawer) {
        click(tap, R.id.navigation_line);
        settle(drawer);
        // Each helper call asserts the drawer is open, so every later closed check starts from an
        // open drawer.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide to its end, as frames drawn on a phone would. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms is 960 ms of looper time. Nothing is drawn under Robolectric, so
        // computeScroll is called by hand to advance the slide.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void backFollowsStartModeOrOpensTheExitScreen() throws Exception {
        // DoubleStart: back shows the exit ad and finishes the screen but leaves the app open.
        settings().put("StartMode", "DoubleStart");
        t_TapToStartActivity tap = screen(t_TapToStartActivity.class);
        tap.onBackPressed();
        assertTrue(adCalls().contains("showExitAd"));
        assertTrue(tap.isFinishing());
        assertFalse(AffinityShadow.appClosed);

        // SingleStart: back opens t_ExitActivity instead and also finishes.
        settings().put("StartMode", "SingleStart");
        tap = launchTo(t_TapToStartActivity.class);
        tap.onBackPressed();
        opened(next(), t_ExitActivity.class);
        assertTrue(tap.isFinishing());
    }

    @Test
    public void doubleBackToExitClosesTheAppOnlyWithinTwoSeconds() throws Exception {
        // The first back shows the toast. 2100 ms later the two-second window has passed, so the
        // second back counts as a new first press. The third, 1500 ms after that, falls inside the
        // window and closes the app without starting any screen.
        settings().put("DoubleBackToExit", "on");
        t_TapToStartActivity tap = launchTo(t_TapToStartActivity.class);
        tap.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        tap.onBackPressed();
        assertFalse(AffinityShadow.appClosed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        tap.onBackPressed();
        assertTrue(AffinityShadow.appClosed);
        assertNull(next());
    }
}
