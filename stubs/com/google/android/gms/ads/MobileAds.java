// Stand-in for the Google Mobile Ads SDK 19.x MobileAds: initialize() starts nothing and reports
// completion at once to the given listener; tests read how often it was called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static int initializeCountForTest;

    public static int getInitializeCountForTest() {
        return initializeCountForTest;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializeCountForTest++;
        listener.onInitializationComplete(new InitializationStatus() {});
    }
}
