// Stand-in for the Ads SDK 19.x AdRequest: built by its Builder, carries nothing the stand-in uses.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignored here; the real Builder registers the id as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
