/*
 * Launches the app from the package manager's launch intent under Robolectric, lets the splash's
 * timed step run, then starts whatever screen the splash asked for and prints its class name and
 * visible texts. It runs after ForumTestCase's setup, so the forum server is up and the device
 * reports a WiFi connection.
 */
package garbetix.bbs.zhjr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the forum stand-in up and the device online (ForumTestCase), then
 * the app as the launcher starts it, under Robolectric, printing the screen it reaches.
 */
public class StartApp extends ForumTestCase {
    /**
     * The class is looked up by the name in the intent's component, so the intent must name one;
     * asSubclass throws ClassCastException for a non-Activity. setup() drives the activity through
     * create, start and resume.
     */
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the view tree depth-first in child order, so texts come out in layout order; empty or
     * hidden TextViews are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        System.out.println("Launched: " + splash.getClass().getName());
        // The splash's next activity is read only after three seconds of main-looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records the splash's startActivity call, so the recorded intent is
        // started by hand here.
        Activity reached = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen reached: " + reached.getClass().getName());
        printTexts(reached.getWindow().getDecorView());
    }
}
