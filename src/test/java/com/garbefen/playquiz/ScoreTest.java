/*
 * Robolectric tests of ClsScore's upload of the three best scores to the score site. @Before
 * builds the database through StartActivity, sets the easy and hard scores, starts ScoreServer on
 * its own thread, and points the HTTP proxy settings at it so the app's requests reach that
 * server. @After clears the settings and closes the server's socket. The upload runs off the main
 * thread, so tests poll the server's records and the log before asserting.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.Log;

import app.promo.ConnectivityChecker;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import scoresite.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    public ScoreServer server;

    @Before
    public void storeSevenCroreAndStartSite() throws Exception {
        StartTest.start();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MILIGK.db", 0, null);
        // Easy gets '7 Crore' and hard '2000'; medium keeps the '0' the database starts with.
        db.execSQL("update tblScore set Score=? where Category=?", new Object[]{"7 Crore", "easy"});
        db.execSQL("update tblScore set Score=? where Category=?", new Object[]{"2000", "hard"});
        db.close();
        // The port actually bound is read back from server.socket below rather than fixed here.
        server = new ScoreServer(0);
        new Thread(server).start();
        // The setting that sends the app's requests for the score site to the stand-in.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.socket.getLocalPort()));
    }

    @After
    public void stopSite() throws Exception {
        // Cleared so that later tests in the same JVM don't send their HTTP through a closed
        // proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.socket.close();
    }

    public ClsScore openScores() {
        // Opened directly with ScrStatus 'CHCK', skipping the game.
        return App.open(new Intent(RuntimeEnvironment.getApplication(), ClsScore.class).putExtra("ScrStatus", "CHCK"));
    }

    public static String logged(String tag) {
        // Gives the first logged message under the exact tag, or null if there is none.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(tag)) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void sevenCroreIsUploadedWhenOnline() throws Exception {
        ClsScore score = openScores();
        assertEquals("EASY LEVEL SCORE : 7 Crore", score.easyButton.getText().toString());
        assertEquals("HIGH SCORE : 0", score.mediumButton.getText().toString());
        assertEquals("HARD LEVEL SCORE : 2000", score.hardButton.getText().toString());
        // Polls up to 100 times at 50 ms, five seconds in all, for the upload to arrive under
        // DEMOUSER.
        for (int i = 0; i < 100 && !server.records.containsKey("DEMOUSER"); i++) {
            Thread.sleep(50);
        }
        Map<String, String> record = server.records.get("DEMOUSER");
        assertEquals("7 Crore", record.get("Easy"));
        assertEquals("0", record.get("Medium"));
        assertEquals("2000", record.get("Hard"));
        for (int i = 0; i < 100 && logged("Response 3 ") == null; i++) {
            Thread.sleep(50);
        }
        // One 10 ms step lets any work posted to the main looper run before the log is read.
        App.wait(10);
        // The tag ends in a space and must match exactly.
        assertTrue(logged("Response 3 ").contains("\"Easy\": \"7 Crore\""));
        assertNull(logged("No Result :"));
        assertNull(logged("App Error :"));
    }

    @Test
    public void nothingIsSentOffline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With neither mobile nor wifi network info, the app counts as offline.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        openScores();
        // Half a second would let a background upload reach the server if one had started.
        Thread.sleep(500);
        App.wait(10);
        assertTrue(server.records.isEmpty());
        assertNull(logged("Response 3 "));
    }

    @Test
    public void errorMarkerAndUnreachableSiteAreLogged() throws Exception {
        ClsScore score = openScores();
        // A request without a User parameter makes handleResponse log 'User is missing'; the
        // unreachable case below goes through FetchScoreTask.onPostExecute instead.
        score.handleResponse(score.fetchUrl(ConnectivityChecker.getBaseUrl() + "SaveScroll.ashx?Easy=7"));
        assertEquals("User is missing", logged("SQL Query Error :"));
        // A port where nothing listens: the stand-in's own socket may still take a connection while
        // its thread waits in accept.
        ServerSocket nothing = new ServerSocket(0);
        nothing.close();
        System.setProperty("http.proxyPort", String.valueOf(nothing.getLocalPort()));
        // onPostExecute is called directly on the test thread with whatever fetchUrl got from the
        // closed port.
        score.new FetchScoreTask().onPostExecute(score.fetchUrl(ConnectivityChecker.getBaseUrl() + "SaveScroll.ashx?User=DEMOUSER"));
        assertEquals("No data received.", logged("No Result :"));
    }
}
