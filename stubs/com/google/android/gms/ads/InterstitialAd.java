// Stand-in for the Ads SDK 19.x InterstitialAd. No ad ever loads: isLoaded() stays false unless a
// test calls setLoadedForTest(true). show() of a loaded ad then closes it: onAdClosed of the
// listener set at that time is called from the main looper (the app sets the listener right
// after show(), as with the real SDK, whose ad is closed later by the user).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }

    /** Test hook: marks this ad as loaded (or not). */
    public void setLoadedForTest(boolean loaded) {
        this.loaded = loaded;
    }
}
