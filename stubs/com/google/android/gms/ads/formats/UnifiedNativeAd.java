// Stand-in for the Ads SDK 19.x UnifiedNativeAd; only destroy() is called by the app.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract void destroy();
}
