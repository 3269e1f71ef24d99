package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the test classes share: waiting for background work, and the texts a view shows. */
public final class TestSupport {
    private TestSupport() {
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Idles the main looper (advancing its clock) while background work runs, until check holds, at most ~10 s. */
    public static void await(Check check) throws Exception {
        // 500 rounds of 20 ms looper time plus 20 ms real sleep: 10 s of looper clock, at least
        // that in wall time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (check.ok()) {
                return;
            }
            // idleFor only advances the looper's clock; the real sleep lets background threads
            // make progress.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Turns the app's ads setting (AppKeys' enabled flag) on or off, as a build without ads has it. */
    public static void setAdsEnabled(boolean enabled) throws Exception {
        // A static field, so the instance is null; the value holds for the whole JVM until set
        // again.
        java.lang.reflect.Field field = AppKeys.class.getDeclaredField("enabled");
        field.setAccessible(true);
        field.setBoolean(null, enabled);
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown also checks ancestors, so text under a hidden parent is left out; empty texts
        // are kept.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
