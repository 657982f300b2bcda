/*
 * Checks the launcher splash: which screen each StartMode and privacy-policy setting leads to, how
 * extra_data becomes the stored app configs, the redirect and update dialogs, and the retry dialog
 * shown when the config URL cannot be read.
 */
package com.beldelin.airvpn.myAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldelin.airvpn.AppTest;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    @Test
    public void launchStoresTheExtraDataAndOpensTheStartModeScreen() throws Exception {
        // The example config leads to Tap to Start with my_boolean_key false, unlike starts made
        // from Skip or the exit screen.
        Intent next = opened(launch(), t_TapToStartActivity.class);
        assertFalse(next.getBooleanExtra("my_boolean_key", true));
        // A single entry is built from extra_data; its tapToStartText is checked here.
        assertEquals(1, t_SplashActivity.appConfigs.size());
        assertEquals("Tap to Start", t_SplashActivity.appConfigs.get(0).tapToStartText);
        assertTrue(splash.isFinishing());

        settings().put("StartMode", "DoubleStart");
        opened(launch(), t_SkipActivity.class);
        // A StartMode the splash does not recognise leads to the policy screen.
        settings().put("StartMode", "Other");
        opened(launch(), t_PrivacyPolicyActivity.class);
    }

    @Test
    public void privacyPolicyIsShownWhenSwitchedOnOrWithoutConfigUntilAccepted() throws Exception {
        settings().remove("StartMode");
        extra().put("PrivacyPolicyActivity_ON_OFF", "off");
        opened(launch(), MainActivity.class);

        // Without extra_data the policy is shown, since no switch turns it off; a false
        // privacyPolicy preference then sends the launch to MainActivity.
        config.remove("extra_data");
        opened(launch(), t_PrivacyPolicyActivity.class);
        app.getSharedPreferences("privacy_pref", 0).edit().putBoolean("privacyPolicy", false).commit();
        opened(launch(), MainActivity.class);
    }

    @Test
    public void extraDataWithAKeyMissingAddsNoEntry() throws Exception {
        settings().remove("StartMode");
        extra().put("PrivacyPolicyActivity_ON_OFF", "off");
        // With VIP_Server gone no entry is stored, and the off switch is not applied either, so
        // the policy screen opens.
        extra().remove("VIP_Server");
        opened(launch(), t_PrivacyPolicyActivity.class);
        assertTrue(t_SplashActivity.appConfigs.isEmpty());
    }

    @Test
    public void redirectAndUpdateDialogsOpenTheirLinks() throws Exception {
        config.put("redirect_url", "https://apps.example/new-app");
        // A redirect URL stops the launch at a dialog, so no screen is started.
        assertNull(launch());
        assertDialogOpens("Install Now", "https://apps.example/new-app", View.VISIBLE);

        config.remove("redirect_url");
        // A version_code of 2 brings up the update dialog, whose description line is hidden.
        config.put("version_code", 2);
        assertNull(launch());
        assertDialogOpens("Update Now", config.getString("update_url"), View.GONE);
    }

    /**
     * description is the visibility expected for the dialog's description line.
     */
    private void assertDialogOpens(String button, String url, int description) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(description, dialog.findViewById(R.id.txt_decription).getVisibility());
        TextView update = dialog.findViewById(R.id.update);
        assertEquals(button, update.getText().toString());
        update.performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(url), view.getData());
    }

    @Test
    public void configThatCannotBeLoadedOffersRetry() {
        // A file URI that cannot be read makes the splash offer a retry instead of starting a
        // screen; the positive button starts a new splash and finishes the old one.
        System.setProperty("adsdk.config", "file:/nonexistent/app_config.json");
        splash = Robolectric.buildActivity(t_SplashActivity.class).setup().get();
        assertNull(next());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        opened(next(), t_SplashActivity.class);
        assertTrue(splash.isFinishing());
    }
}
