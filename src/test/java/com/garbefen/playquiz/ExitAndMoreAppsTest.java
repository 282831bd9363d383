/*
 * Robolectric tests of the promoted-apps grid and of the exit dialog on the level picker. Each
 * test starts from StartActivity, clicks through to the screen, and checks the store intents the
 * app records as started. App.started removes each intent as it reads it, so every check sees only
 * the intent of the click just before it. The last test registers a browser so that only http
 * store links resolve, which exercises the web fallback.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndMoreAppsTest {
    public MoreAppsdata openMoreApps() {
        StartTest.start().moreAppsButton.performClick();
        MoreAppsdata more = App.next();
        // One 10 ms step lets the grid lay out its first rows before a test reads its children.
        App.wait(10);
        return more;
    }

    public Dialog openExitDialog(ClsSecond picker) {
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.adsLayout.getVisibility());
        // Back shows the ads box at once, but the dialog only at 3000 ms: none exists after 2990
        // ms, and one does after 10 more.
        App.wait(2990);
        assertNull(ShadowDialog.getLatestDialog());
        App.wait(10);
        return ShadowDialog.getLatestDialog();
    }

    public ClsSecond openPicker() {
        StartTest.start().playButton.performClick();
        return App.next();
    }

    @Test
    public void moreAppsGridOpensStorePagesAndBackSaysThanks() {
        MoreAppsdata more = openMoreApps();
        assertEquals(13, more.adapter.getItemCount());
        assertEquals(3, ((StaggeredGridLayoutManager) more.appList.getLayoutManager()).getSpanCount());
        View row = more.appList.getChildAt(0);
        assertEquals("Spin To Win 3D Wallpaper", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        // The rating text is only checked to be one of more.ratings, not any particular one.
        assertTrue(Arrays.asList(more.ratings).contains(((TextView) row.findViewById(R.id.apprate)).getText().toString()));
        assertEquals("FREE", ((TextView) row.findViewById(R.id.apppaid)).getText().toString());
        assertEquals(R.drawable.one, shadowOf(row.findViewById(R.id.appicon).getBackground()).getCreatedFromResId());

        // Position 4 is already laid out, so its holder exists without scrolling.
        more.appList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.appdownload).performClick();
        assertEquals("market://details?id=com.livecrickettvmatch.fastlivecricketscore", App.started().getDataString());

        // Row 12 is off screen until scrolled to; the 10 ms step lets the grid bind it, otherwise
        // findViewHolderForAdapterPosition gives null.
        more.appList.scrollToPosition(12);
        App.wait(10);
        RecyclerView.ViewHolder last = more.appList.findViewHolderForAdapterPosition(12);
        last.itemView.findViewById(R.id.appdownload).performClick();
        Intent store = App.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.sampledev.rtoexamdrivinglicencetest", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        more.onBackPressed();
        // Back from the grid finishes it and starts ThanksActivity, which closes the app two
        // seconds later.
        assertTrue(more.isFinishing());
        assertEquals(ThanksActivity.class.getName(), App.started().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogAfterThreeSeconds() {
        ClsSecond picker = openPicker();
        Dialog dialog = openExitDialog(picker);
        assertTrue(dialog.isShowing());
        // The same dialog takes the rate and no-thanks clicks in turn; close comes last because it
        // dismisses the dialog and hides the ads box again.
        dialog.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=com.garbefen.playquiz", App.started().getDataString());
        dialog.findViewById(R.id.nothanks).performClick();
        assertEquals(ThanksActivity.class.getName(), App.started().getComponent().getClassName());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, picker.adsLayout.getVisibility());
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAStoreApp() {
        // A phone with a browser and no store app: only web links resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addDataScheme("http");
        // Only these two exact URLs resolve: one for the rate button and one for the first app in
        // the grid.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.garbefen.playquiz")), browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=org.acmeapps.spintowinthreedwallpaper")), browser);

        openExitDialog(openPicker()).findViewById(R.id.rate_us).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.garbefen.playquiz", App.started().getDataString());
        openMoreApps().appList.getChildAt(0).findViewById(R.id.appdownload).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=org.acmeapps.spintowinthreedwallpaper", App.started().getDataString());
    }
}
