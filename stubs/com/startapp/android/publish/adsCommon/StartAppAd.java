// Stand-in for the StartApp ad SDK's ad class: disableSplash() turns off the SDK's own splash ad,
// which the stand-in never shows.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
