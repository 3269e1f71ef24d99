/*
 * Static helpers an Activity calls to open its store page, share a screenshot with a store link,
 * or pick a theme colour. Sharing captures the activity's content view, writes it to a file in the
 * external files directory through saveBitmapToFile, then exposes that file by a FileProvider Uri
 * with read permission granted to the receiver. The colour picker saves the chosen colour in
 * private SharedPreferences and restarts the activity without animation so it rebuilds using the
 * new value.
 */
package com.Pelnevel.jeemainsolvedpapers.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.MainActivity;
import com.Pelnevel.jeemainsolvedpapers.R;

import java.io.File;

import petrov.kristiyan.colorpicker.ColorPicker;
import java.io.FileOutputStream;

public final class AppActionsKt {

    public static final void rateApp(Activity activity) {
        // The market scheme opens the Play Store app; when no app handles it,
        // ActivityNotFoundException leads to the web URL below.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack once left, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as its own task.
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        );
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())
            ));
        }
    }

    public static final void shareApp(Activity activity) {
        // android.R.id.content is the root of the activity's own layout, so the capture leaves out
        // the system bars.
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Capture, file write and Uri creation all run before the try below, so failures there are
        // not turned into the toast.
        Bitmap capture = MainActivity.Companion.captureScreen(view);
        // The screenshot is written to the app's external files directory before the Uri is built.
        // The receiving app reads it through this app's FileProvider (res/xml/file_paths.xml).
        Uri screenshotUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", saveBitmapToFile(activity, capture));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("image/*");
        // Lets the receiving app read the content Uri without any storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            share.putExtra(
                    Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.app_name)
            );
            share.putExtra(
                    Intent.EXTRA_TEXT,
                    "\n" + "Download This App" + "\n\n"
                            + "https://play.google.com/store/apps/details?id="
                            + activity.getPackageName()
            );
            share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            activity.startActivity(Intent.createChooser(share, "Share this App :-"));
        } catch (Exception e) {
            // Any exception from building or starting the chooser is logged and shown as a short
            // toast instead of crashing.
            Log.d("ec", e.toString());
            Toast.makeText(activity.getApplicationContext(), "No App Available", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public static final void showColorChooser(final Activity activity) {
        ColorPicker mColorChooserDialog = new ColorPicker(activity);
        // Colours come from the theme_array_colors resource array, shown five to a row as round
        // buttons.
        mColorChooserDialog.setColumns(5);
        mColorChooserDialog.disableDefaultButtons(true);
        mColorChooserDialog.setColors(R.array.theme_array_colors);
        mColorChooserDialog.setRoundColorButton(true);
        mColorChooserDialog.setTitle(activity.getString(R.string.change_color));
        mColorChooserDialog.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onCancel() {}

            @Override
            public void onChooseColor(int color, int index) {
                // Whatever code applies the theme must read this same preferences file and key to
                // see the chosen colour.
                SharedPreferences positionPrefs = activity.getSharedPreferences(
                        AppKeys.instance.getPositionKey(),
                        Context.MODE_PRIVATE
                );
                SharedPreferences.Editor edit = positionPrefs.edit();
                edit.putInt(AppKeys.instance.getDefaultKey(), color);
                edit.apply();
                // Reusing the activity's own Intent gives the new instance the same extras;
                // NO_ANIMATION and overridePendingTransition(0, 0) hide both transitions, so the
                // restart looks like an in-place recolour.
                Intent intent = activity.getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
            }
        });
        mColorChooserDialog.show();
    }

    private static final File saveBitmapToFile(Activity activity, Bitmap bitmap) {
        File externalFilesDir = activity.getExternalFilesDir(null);
        String cachePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        // Every share writes the same jeemains.png, replacing the previous screenshot.
        File file = new File(cachePath + "/jeemains.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality; try-with-resources closes the stream after the
            // flush.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (Exception ignored) {
        }
        return file;
    }
}
