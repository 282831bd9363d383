package app.promo;

import android.view.View;

import com.garbefen.playquiz.ClsSecond;
import com.google.android.gms.ads.AdListener;

/**
 * Forwards callbacks to the second screen: onAdClosed shows the exit dialog, onAdFailedToLoad
 * and onAdOpened hide adsLayout, onAdLoaded does nothing.
 */
public class SecondScreenAdListener extends AdListener {
    public final ClsSecond secondScreen;
    public SecondScreenAdListener(ClsSecond secondScreen){
            this.secondScreen = secondScreen;
    }
    @Override
    public void onAdClosed() {
        secondScreen.showExitDialog();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        secondScreen.adsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        secondScreen.adsLayout.setVisibility(View.GONE);
    }
}
