/*
 * Launches the app through its manifest launcher and checks that SplashActivity, with its action
 * bar hidden, hands over to StartActivity at five seconds, then prints that screen.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command runs this: it starts the app and prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensStartScreenAfterFiveSeconds() {
        Activity splash = App.launch();
        assertTrue(splash instanceof SplashActivity);
        assertFalse(((SplashActivity) splash).getSupportActionBar().isShowing());
        // Nothing is started by 4900 ms; the next 100 ms crosses the 5000 ms mark.
        App.wait(4900);
        assertNull(App.started());
        App.wait(100);
        assertTrue(splash.isFinishing());
        Activity start = App.next();
        assertEquals(StartActivity.class, start.getClass());
        System.out.println(App.screen(start));
    }
}
