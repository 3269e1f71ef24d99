// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the stand-in player
// always initializes, so these are only reached by a test that calls onInitializationFailure).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Shows only the value's name; the real dialog offers the user a way to recover.
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
