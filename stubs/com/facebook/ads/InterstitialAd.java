// Stand-in for the Audience Network SDK's interstitial ad. There is no ad service here: loadAd()
// fails later on the main looper, as on a phone without one, calling the listener's onError;
// nothing is ever loaded, so show() shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError("Network Error"));
                }
            }
        });
    }

    /**
     * Always false here, whereas the SDK's show() returns true when a loaded ad is displayed.
     */
    public boolean show() {
        return false;
    }
}
