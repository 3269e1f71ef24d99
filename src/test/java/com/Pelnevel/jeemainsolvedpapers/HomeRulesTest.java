/*
 * Tests the rules the home screen relies on, using HomeTest's setup and teardown so every case
 * starts from a clean process state. themeMappingWithIndigoFallback records the style each theme
 * id gives, onCreateNightModeFollowsFlag launches MainActivity with the dark flag unset and then
 * set, and storagePermissionCheck follows the permission dialog from refusal to grant.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatDelegate;

import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The rules the home jobs rest on: theme mapping, the dark-mode branch of onCreate, the permission check. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * HomeRulesTest is not a subclass of HomeTest, so it holds an instance and calls its reset
     * methods itself.
     */
    private final HomeTest home = new HomeTest();

    @Before
    public void setUp() throws Exception {
        home.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        home.tearDown();
    }

    @Test
    public void themeMappingWithIndigoFallback() {
        int[] styles = {R.style.Green_theme, R.style.Indigo_theme, R.style.Red_theme, R.style.Pink_theme,
                R.style.Purple_theme, R.style.Deep_Purple_theme, R.style.Blue_theme, R.style.Teal_theme,
                R.style.Amber_theme, R.style.Orange_theme, R.style.Deep_Orange_theme, R.style.Brown_theme,
                R.style.Grey_theme, R.style.Dark_Grey_theme};
        // A one-element array, because the anonymous class can only capture an effectively final
        // variable.
        int[] set = new int[1];
        // Overriding setTheme records the requested style id instead of applying it, so no
        // activity is needed.
        Context context = new ContextWrapper(app) {
            @Override
            public void setTheme(int resid) {
                set[0] = resid;
            }
        };
        // The index into styles is the theme id, so id 3 must give Pink_theme.
        for (int id = 0; id < styles.length; id++) {
            AppUtils.setMyTheme(context, id);
            assertEquals("theme " + id, styles[id], set[0]);
        }
        // Ids just below and just above the 14 valid ids (0 to 13) both fall back to Indigo.
        for (int id : new int[] {-1, 14}) {
            AppUtils.setMyTheme(context, id);
            assertEquals(R.style.Indigo_theme, set[0]);
        }
    }

    @Test
    public void onCreateNightModeFollowsFlag() {
        // Flag off, nothing saved: night mode off and theme 0 (Green).
        MainActivity light = HomeTest.launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(app.getColor(R.color.green_primary), HomeTest.colorPrimary(light));

        // commit rather than apply, so the flag is on disk before the next launch reads it.
        app.getSharedPreferences(AppKeys.instance.getUrlKey(), Context.MODE_PRIVATE).edit()
                .putBoolean(AppKeys.instance.getIndexKey(), true).commit();
        MainActivity dark = HomeTest.launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The colour theme is skipped: the manifest's AppTheme stays.
        assertEquals(app.getColor(R.color.indigo_primary), HomeTest.colorPrimary(dark));
    }

    @Test
    public void storagePermissionCheck() {
        MainActivity activity = HomeTest.launch();
        // Cleared so that getLatestDialog can only return a dialog shown by the check below.
        ShadowDialog.reset();
        // Without the permission, the check returns false and shows a dialog.
        assertFalse(AppUtils.checkStoragePermission(activity));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the dialog's positive button is what makes the activity request the permission.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, request.requestedPermissions);

        // Once the permission is granted, the check returns true and shows no dialog.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowDialog.reset();
        assertTrue(AppUtils.checkStoragePermission(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
