// Stand-in for the StartApp ad SDK's start call; with no ad service here it has nothing to start.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
