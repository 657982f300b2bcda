/*
 * Checks that MainActivity hosts VipServersFragment with its list bound to the layout's view, and
 * that binding the fragment to a layout without the list fails.
 */
package com.beldelin.airvpn.fragments;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.beldelin.airvpn.AppTest;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;

import butterknife.ButterKnife;

public class MainActivityTest extends AppTest {

    @Test
    public void mainShowsTheVipServersFragmentBoundToItsList() throws Exception {
        // Removing StartMode and switching the policy off sends the splash straight to
        // MainActivity, as SplashActivityTest also shows.
        settings().remove("StartMode");
        extra().put("PrivacyPolicyActivity_ON_OFF", "off");
        MainActivity main = launchTo(MainActivity.class);
        VipServersFragment fragment = (VipServersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertSame(main.findViewById(R.id.freeServersRecyclerview), fragment.VIPServersRecyclerview);
    }

    @Test
    public void bindingALayoutWithoutTheListFails() {
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> ButterKnife.bind(new VipServersFragment(), new FrameLayout(app)));
        // The error names the field, VIPServersRecyclerview, and not the view id it reads.
        assertTrue(error.getMessage().contains("'VIPServersRecyclerview'"));
    }
}
