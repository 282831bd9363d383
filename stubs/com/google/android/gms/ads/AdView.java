// Stand-in for the mobile ad SDK's banner view. With no ad service here loadAd loads nothing, so
// the view stays empty in its container.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This stub loads nothing, unlike the SDK's view, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
