/*
 * Brings up one activity the way the phone would, for a person to inspect. First the stub server
 * starts and both URL properties point at it. The activity is then built from the chosen class and
 * String-only extras, and the looper is idled 40 times with 50 ms sleeps, about two seconds, so
 * background results can post. Last, the texts of the window and of any showing dialog are printed
 * and the window is drawn to a PNG. The server is stopped in finally, whatever fails.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): launches an activity under Robolectric as the phone would,
 * with the stub server running and the settings pointing at it, prints the texts on the screen and
 * saves a PNG screenshot. Not part of the test suite (its name does not end in Test).
 * -Dstart.activity=class (default MainActivity), -Dstart.extras="key=value;key=value",
 * -Dstart.pdfdir=folder served as the PDF server (default target/start-pdf),
 * -Dstart.screenshot=file (default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // mkdirs lets an absent folder be served as an empty one.
        File pdfDir = new File(System.getProperty("start.pdfdir", "target/start-pdf"));
        pdfDir.mkdirs();
        StubServer server = StubServer.start(pdfDir, new File("stubs/data/youtube.json"), 0);
        System.setProperty("pdf.base.url", server.getPdfBaseUrl());
        System.setProperty("youtube.root.url", server.getYoutubeRootUrl());
        try {
            Class<? extends Activity> cls = Class.forName(
                    System.getProperty("start.activity", MainActivity.class.getName())).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // Each pair is split at its first '=', so "a=b=c" gives key a the value "b=c". Pairs
            // with no key, such as "" or "=x", are skipped, and every value is a String.
            for (String pair : System.getProperty("start.extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Each round runs queued main-looper work, then sleeps, so that work done on other
            // threads can post results before the next round.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getSimpleName());
            printTexts(root);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            // The bitmap takes the laid-out size of the decor view; a width or height of 0 would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.screenshot", "target/screenshot.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and prunes any subtree whose root is INVISIBLE or GONE. Only
     * non-empty TextView texts are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
