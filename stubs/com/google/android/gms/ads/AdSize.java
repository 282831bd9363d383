// Stand-in for the mobile ad SDK's ad size: an adaptive banner size for a width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int widthDp;

    public AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * This stub ignores the context and keeps only the width, unlike the SDK, which also works out
     * a height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
