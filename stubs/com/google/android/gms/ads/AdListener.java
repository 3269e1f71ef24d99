// Stand-in for the Ads SDK 19.x AdListener: the one callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
