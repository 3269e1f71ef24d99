package com.Pelnevel.jeemainsolvedpapers;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Registers the OneSignal handlers at app start. The app id is the onesignal.app.id setting;
 * "REMOTE" is the project number OneSignal's manifest placeholder normally gives, so the sender
 * comes from OneSignal's remote parameters.
 */
public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity, so both handlers are in place even when a
        // notification starts the process.
        OneSignal.init(this, "REMOTE", AppKeys.instance.getOneSignalAppId(),
                new NotificationActionHandler(this), new NotificationReceivedHandler(this));
    }
}
