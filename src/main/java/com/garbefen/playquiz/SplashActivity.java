/*
 * Splash screen that starts both ad SDKs and requests an interstitial whose listener ignores every
 * event. A single delayed runnable then moves on to StartActivity and finishes this screen.
 */
package com.garbefen.playquiz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.promo.SplashAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd adsManager;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        StartAppSDK.init(this, ads.startAppId, false);
        // Keeps the StartApp SDK from showing its own splash ad on top of this one.
        StartAppAd.disableSplash();
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme with one.
        getSupportActionBar().hide();

        adsManager = new InterstitialAd(this);
        adsManager.setAdUnitId(ads.splashAdId);
        adsManager.setAdListener(new SplashAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        adsManager.loadAd(adRequest);

        new Handler().postDelayed(new Runnable() {

            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                // Runs once after 5000 ms whatever the ad state, unless the user left this screen;
                // show() is called only if adsManager.isLoaded() returns true.
                if (isFinishing() || isDestroyed()) return;
                Intent i = new Intent(SplashActivity.this,StartActivity.class);
                // StartActivity is started before show() and finish(), so once the ad is dismissed
                // the user lands on StartActivity rather than the splash.
                startActivity(i);
                if (adsManager != null && adsManager.isLoaded()) {
                    adsManager.show();
                }

                // close this activity
                finish();
            }
        }, 5000);
    }
}
