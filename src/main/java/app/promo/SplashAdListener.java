/*
 * Ad callback listener for the splash screen. All four overrides do nothing, and the constructor
 * keeps no reference to the screen.
 */
package app.promo;

import com.garbefen.playquiz.SplashActivity;
import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {
    public SplashAdListener(SplashActivity splashScreen){

    }
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
