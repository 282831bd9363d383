/*
 * Test helper that acts as the system around the app under Robolectric. launch and open build an
 * activity from an intent through its full setup, started reads what the app asked to start, and
 * next combines the two. wait advances the main looper's clock, and screen prints what is visible.
 * Tests chain a click, then next, then wait for posted work.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app as the system would: opens the activities it asks for and lets its clock run. */
public class App {
    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component, because the class to build comes from that name
            // and an implicit intent has none to read.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the activity the app started last, or null. */
    public static Intent started() {
        // Each call takes the intent off Robolectric's queue of started activities, so a second
        // call gives the one started after it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app started last. */
    public static <T extends Activity> T next() {
        Intent intent = started();
        assertNotNull("no activity was started", intent);
        return open(intent);
    }

    /** Lets the main looper's clock run, in small steps as a phone's would. */
    public static void wait(int millis) {
        // Steps are at most 10 ms, so wait(25) idles 10, 10 and then 5 ms, and delayed work fires
        // close to its due time.
        for (int done = 0; done < millis; done += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, millis - done)));
        }
    }

    /** The activity's name and the text of every visible view on it, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with all its children; buttons are TextViews, so
        // their labels are printed too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
