// Stand-in for the mobile ad SDK's ad request: its Builder collects test device ids; build()
// makes the request that the ads' loadAd takes.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    /** The SDK's error code for a failed network request. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Set<String> testDevices;

    public AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        public final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
