/*
 * Base for the app tests: each test starts from cleared static state and a fresh copy of the
 * example config, which it edits through settings() and extra(). launch() writes the JSON to a
 * temp file and puts its URI into the adsdk.config property before the splash is built, so edits
 * must come before launch(). The helpers then drain the main looper and take the next started
 * intent, assert which screen it targets, build that screen, and read ad calls from the AdManager
 * log tag. launchTo keeps the log from the launch onward, while screen() clears it so that only
 * the opened screen's calls remain.
 */
package com.beldelin.airvpn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.beldelin.airvpn.myAds.t_SplashActivity;
import com.pesonal.adsdk.AdManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric with the example config (stubs/app_config.json), which each test
 * may change before it launches the app through its splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AffinityShadow.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected JSONObject config;
    protected t_SplashActivity splash;

    @Before
    public void resetApp() throws Exception {
        // These static values would otherwise carry over from one test to the next: the stored app
        // configs, the ad state and the closed flag.
        t_SplashActivity.appConfigs.clear();
        AdManager.adState = "";
        AffinityShadow.appClosed = false;
        // Read again for every test, so edits made by one test never reach another.
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/app_config.json")), UTF_8));
    }

    protected JSONObject settings() throws Exception {
        return config.getJSONObject("settings");
    }

    protected JSONObject extra() throws Exception {
        return config.getJSONObject("extra_data");
    }

    /** Writes the config, starts the launcher screen and returns the screen it opened, if any. */
    protected Intent launch() throws Exception {
        File file = File.createTempFile("app_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(UTF_8));
        System.setProperty("adsdk.config", file.toURI().toString());
        // Cleared again so that each launch within one test starts from an empty list instead of
        // adding to the entries of an earlier launch.
        t_SplashActivity.appConfigs.clear();
        // setup runs create, start and resume, so the splash has already acted on the config by
        // the time next() reads what it started.
        splash = Robolectric.buildActivity(t_SplashActivity.class).setup().get();
        return next();
    }

    /** Launches the app and opens the screen it goes to, which must be of the given type. */
    protected <T extends Activity> T launchTo(Class<T> type) throws Exception {
        return open(type, opened(launch(), type));
    }

    /** Launches the app, clears the ad log and opens a screen with the intent the app gives it. */
    protected <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) throws Exception {
        launch();
        // Clearing here keeps the splash's ad calls out of what the test then asserts about this
        // screen.
        ShadowLog.clear();
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected <T extends Activity> T screen(Class<T> type) throws Exception {
        return screen(type, new Intent(app, type)).get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected Intent next() {
        // Runs posted main-thread work first, so starts made from handlers are recorded;
        // getNextStartedActivity removes the intent it returns, so each intent is seen once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static Intent opened(Intent intent, Class<? extends Activity> type) {
        // A missing intent is compared as null, so the assertion fails with the expected class
        // name instead of a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The ad calls made so far, by name. */
    protected static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            // Every AdManager message must begin with the call name and a space; only the name is
            // kept, so "loadBannerAd ..." gives loadBannerAd.
            calls.add(item.msg.substring(0, item.msg.indexOf(' ')));
        }
        return calls;
    }
}
