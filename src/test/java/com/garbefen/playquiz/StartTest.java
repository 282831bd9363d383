/*
 * Robolectric tests of the start screen's two buttons and of ThanksActivity's delayed close.
 * start() opens StartActivity straight from an intent, skipping the splash, and other test classes
 * reuse it to build the database.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    public static StartActivity start() {
        return App.open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
    }

    @Test
    public void playOpensLevelPicker() {
        start().playButton.performClick();
        assertEquals(ClsSecond.class, App.next().getClass());
    }

    @Test
    public void moreAppsOpensPromotedApps() {
        start().moreAppsButton.performClick();
        assertEquals(MoreAppsdata.class, App.next().getClass());
    }

    @Test
    public void thanksClosesTheApp() {
        // start() supplies the context, so ThanksActivity opens over a started StartActivity.
        Activity thanks = App.open(new Intent(start(), ThanksActivity.class));
        // Finishing flips between 1900 and 2000 ms, matching the two-second delay.
        App.wait(1900);
        assertFalse(thanks.isFinishing());
        App.wait(100);
        assertTrue(thanks.isFinishing());
    }
}
