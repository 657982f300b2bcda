/*
 * Drives the app as a scripted walk-through instead of asserting anything. It keeps its own stack
 * of activity controllers: it opens the launcher screen, then for each entry of the taps property
 * it clicks a view by resource name, looking in a showing dialog first, or presses back. After
 * each step, show() drains the main looper and opens every in-package activity that was started on
 * top of the stack, pausing and stopping the screen beneath it. It then drops finished screens,
 * resumes the screen that is uncovered, and prints new ad log lines, a new toast and the visible
 * texts. The shot property draws the last screen into a PNG.
 */
package com.beldelin.airvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the phone does and walks it (see the README):
 * mvn -q test -Dtest=RunApp -Dadsdk.config=URL [-Dtaps=id,id,back] [-Dshot=FILE.png]
 * It opens the launcher activity that the manifest names, clicks each view id or presses back,
 * follows the screens that the app starts, and prints the current screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = AffinityShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Back stack of controllers; the last entry is the current screen, and an empty list means the
     * app has closed.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Compared by identity, so a toast is printed only when a new one has appeared.
     */
    private Toast lastToast;
    /**
     * Index of the first AdManager log line not yet printed, so each call is printed once across
     * all steps.
     */
    private int logsShown;

    @Test
    public void run() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show("launch");
        for (String tap : System.getProperty("taps", "").split(",")) {
            // Empty entries come from an unset property or a trailing comma; once every screen has
            // closed, the remaining taps are skipped.
            if (tap.isEmpty() || screens.isEmpty()) {
                continue;
            }
            Activity screen = current();
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else {
                // Turns a name such as llSkip into its id in the app package; an unknown name
                // gives 0, which matches no view and is reported below.
                int id = screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
                // A showing dialog is searched first, because its views sit in their own window,
                // where screen.findViewById cannot reach them.
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                view = view != null ? view : screen.findViewById(id);
                if (view == null) {
                    System.out.println("no view '" + tap + "' on " + screen.getClass().getSimpleName());
                    continue;
                }
                view.performClick();
            }
            show(tap);
        }
        String shot = System.getProperty("shot");
        if (shot != null && !screens.isEmpty()) {
            View root = current().getWindow().getDecorView();
            // Sized from the decor view as laid out on the 360 by 640 dp mdpi screen set in the
            // config; at mdpi one dp is one pixel.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen drawn into " + shot);
        }
    }

    private Activity current() {
        return screens.get(screens.size() - 1).get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The screen being covered is paused and stopped, as the system does when a new activity
        // starts on top of it.
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        // Loads the class named by the intent's component; show() only passes intents whose
        // component is in this package.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the app run, follows the screens it started, and prints what the user sees. */
    private void show(String step) throws ClassNotFoundException {
        System.out.println("== after " + step);
        // Runs pending main-thread work, so that delayed starts and finishes take effect before
        // the stack is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Loops because a screen opened here may start another during its own setup, such as the
        // splash starting its next screen; each one is opened and the looper drained again.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println("opens " + next.getComponent().getShortClassName() + " " + next.getExtras());
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // Intents for other apps, such as choosers or browser views, are described but not
                // opened.
                System.out.println("intent for another app: " + describe(next));
            }
        }
        // Kept from before the removal to tell whether a covered screen has become current.
        Activity top = current();
        screens.removeIf(screen -> {
            // Once finishAffinity has been called, every screen counts as gone, since Robolectric
            // finishes only the calling activity.
            boolean gone = screen.get().isFinishing() || AffinityShadow.appClosed;
            if (gone) {
                System.out.println(screen.get().getClass().getSimpleName() + " has finished");
            }
            return gone;
        });
        // Only when the top has changed is the newly uncovered screen restarted and resumed,
        // matching the return to a stopped activity.
        if (!screens.isEmpty() && current() != top) {
            screens.get(screens.size() - 1).restart().resume();
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdManager");
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("ad call: " + logs.get(logsShown).msg);
        }
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (screens.isEmpty()) {
            System.out.println("the app has closed");
            return;
        }
        Activity screen = current();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
    }

    /**
     * Collects non-empty texts depth-first in child order; a hidden view skips its whole subtree,
     * because isShown requires every ancestor to be visible.
     */
    private static List<String> texts(View view, List<String> found) {
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static String describe(Intent intent) {
        // Joins the action, data, package and text; a chooser also prints the intent it wraps,
        // described the same way inside brackets.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getPackage() != null ? " in " + intent.getPackage() : "")
                + (text != null ? " text=" + text : "")
                + (inner != null ? " [" + describe(inner) + "]" : "");
    }
}
