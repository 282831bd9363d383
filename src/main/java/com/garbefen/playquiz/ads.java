/*
 * Keeps the ad SDK identifiers as public static, non-final fields, so any class in the package can
 * read them and can reassign them at run time.
 */
package com.garbefen.playquiz;

/**
 * Ad unit and app ids of the ad SDKs; the stand-ins in stubs/ load nothing with them.
 */
public class ads {
    public static String startAppId = "200000000";
    /**
     * Several of these fields hold the same value, but each is its own field, and changing one
     * leaves the others as they are.
     */
    public static String splashAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String secondScreenAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String admobFallbackInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static String facebookInterstitialId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String facebookFallbackInterstitialId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
}
