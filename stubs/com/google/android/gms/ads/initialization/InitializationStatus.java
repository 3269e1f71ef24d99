// Stand-in for the Ads SDK 19.x initialization status; the app reads none of its members.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
