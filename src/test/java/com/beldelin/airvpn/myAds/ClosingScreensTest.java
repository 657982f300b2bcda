/*
 * Exercises the thank-you, more-apps and auto-dismiss screens under the example config: which
 * buttons start which intents, when the grid or the no-network text shows, which ad call back
 * makes, and how each screen closes the whole app, read from the AffinityShadow flag.
 */
package com.beldelin.airvpn.myAds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldelin.airvpn.AffinityShadow;
import com.beldelin.airvpn.AppTest;
import com.vpntaffybrowse.vpngdie.R;

import org.json.JSONArray;
import org.junit.Test;

import java.time.Duration;

/** The thank-you, more-apps and auto-dismiss screens. */
public class ClosingScreensTest extends AppTest {

    @Test
    public void thankYouButtonsAndYesClosesTheApp() throws Exception {
        t_ThankyouActivity thanks = screen(t_ThankyouActivity.class);
        // Back is ignored on the thank-you screen: it neither finishes the screen nor starts
        // anything.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        assertNull(next());
        click(thanks, R.id.rlRate);
        // The rate link is built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=com.vpntaffybrowse.vpngdie"), next().getData());
        click(thanks, R.id.rlShare);
        // Sharing goes through a chooser, so only its action is checked.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(thanks, R.id.rlMore);
        opened(next(), t_MoreActivity.class);
        assertEquals(View.VISIBLE, thanks.findViewById(R.id.ivGift).getVisibility());
        click(thanks, R.id.ivGift);
        // The gift button is visible and opens the app_giftLink value from the config settings.
        assertEquals(Uri.parse(settings().getString("app_giftLink")), next().getData());
        click(thanks, R.id.llYes);
        // Yes closes every screen through finishAffinity, which only the shadow flag records.
        assertTrue(AffinityShadow.appClosed);
    }

    @Test
    public void moreAppsShowsTheGridAndBackCallsTheExitAd() throws Exception {
        t_MoreActivity more = screen(t_MoreActivity.class);
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.mNet).getVisibility());
        // Three columns and three entries, which hold for the example config.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        more.onBackPressed();
        assertEquals(asList("showExitAd"), adCalls());
        assertTrue(more.isFinishing());
    }

    @Test
    public void moreAppsShowsTheNoNetworkTextOfflineWithoutAppsOrWithAppsOff() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the device appear offline; the saved network is restored for
        // the later cases.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNoNetworkText(screen(t_MoreActivity.class));
        shadowOf(manager).setActiveNetworkInfo(online);

        // Each case on its own hides the grid: an empty more_apps list, then show_apps set to 0
        // with more_apps removed.
        config.put("more_apps", new JSONArray());
        assertNoNetworkText(screen(t_MoreActivity.class));
        config.remove("more_apps");
        config.put("show_apps", 0);
        assertNoNetworkText(screen(t_MoreActivity.class));
    }

    private static void assertNoNetworkText(t_MoreActivity more) {
        assertEquals(View.VISIBLE, more.findViewById(R.id.mNet).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * Together the two idle calls bound the delay between 1.9 and 2.1 seconds; pressing back
     * earlier neither finishes the screen nor shortens the wait.
     */
    @Test
    public void autoDismissClosesTheAppAfterTwoSecondsAndIgnoresBack() {
        t_AutoDiamissActivity screen = open(t_AutoDiamissActivity.class, new Intent(app, t_AutoDiamissActivity.class));
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(AffinityShadow.appClosed);
    }
}
