/*
 * Drives MainActivity under Robolectric through its main jobs: the first launch, the three list
 * rows, the drawer items and the toolbar share. freshProcess clears static state in AppRate,
 * AppCompatDelegate and FileProvider before and after each test, and tearDown also resets the
 * global night mode. The static helpers launch, drawer, screen and colorPrimary are shared with
 * HomeRulesTest. Most tests start an activity, trigger a click, then read the intent it queued
 * with getNextStartedActivity.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.constants.StringConstants;
import com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity;
import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.Chap1Activity;
import com.Pelnevel.jeemainsolvedpapers.notification.NotificationOpen;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import hotchemi.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The home screen's jobs: launch, the three rows, the drawer items and the toolbar share. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts each test as a new process would: AppRate keeps its first context in a static,
     * AppCompatDelegate keeps earlier tests' activities, which a night-mode change would recreate,
     * and FileProvider keeps the storage folders of an earlier test.
     */
    @Before
    public void freshProcess() throws Exception {
        // Clearing the static singleton through reflection makes AppRate build itself again from
        // this test's context.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // sActiveDelegates holds delegates of activities from earlier tests; if it were left
        // alone, a night-mode change would try to recreate them.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // FileProvider caches its path roots per authority, so a root from an earlier test's
        // storage folder would otherwise be reused.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        freshProcess();
        // The default night mode is static, so a test that switches it would leak into the next
        // one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * setup() takes the activity through create, start, post-create and resume, and idling the
     * main looper then runs anything posted during those steps.
     */
    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Launches with a plain explicit intent to MainActivity and no extras.
     */
    static MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Taps a drawer item; MainActivity acts on it 500 ms later. */
    static void drawer(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's selection listener as a tap would.
        nav.getMenu().performIdentifierAction(id, 0);
        // Advances the paused main-looper clock by the 500 ms delay, so the delayed action runs
        // before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static int colorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a colour reference resolves to its final value, so value.data
        // holds the ARGB int that can be compared with getColor.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /** Opens a list screen the way the home rows do, with its heading. */
    static <T extends android.app.Activity> T screen(Class<T> cls, String heading) {
        // The heading goes under the button key, the same key that Activity2019 uses for the value
        // it passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(AppKeys.instance.getButtonKey(), heading);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The dark-mode flag is stored in this preferences file under the index key, which is the same
     * pair that OnlinePdfActivity reads before it applies a theme.
     */
    private SharedPreferences darkPrefs() {
        return app.getSharedPreferences(AppKeys.instance.getUrlKey(), Context.MODE_PRIVATE);
    }

    @Test
    public void launchShowsHomeAndChooserOnlyOnFirstRun() {
        // Read before launching so that the check below proves that exactly one more
        // initialisation happens during this launch.
        int adsBefore = MobileAds.getInitializeCountForTest();
        MainActivity activity = launch();
        // The toolbar is the action bar: it carries the share item.
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share_alone));
        assertNotNull(activity.findViewById(R.id.drawerLayout));
        RecyclerView list = activity.findViewById(R.id.recycler_view_main);
        assertEquals(3, list.getAdapter().getItemCount());
        // gradients and names are parallel arrays indexed by row position.
        int[] gradients = {R.drawable.gradient_six, R.drawable.gradient_background, R.drawable.gradient_three};
        String[] names = {"18 Years JEE Main Solved Papers", "18 Years JEE Main Unsolved Papers", "Syllabus & Tips"};
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.main_text)).getText().toString());
            assertEquals(gradients[i],
                    shadowOf(row.findViewById(R.id.linear_Card).getBackground()).getCreatedFromResId());
        }
        // On the first run the latest dialog must be the colour chooser.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        assertEquals(app.getString(R.string.change_color), shadowOf(chooser).getTitle().toString());
        // 14 choices, one for each theme id from 0 to 13 that HomeRulesTest maps.
        assertEquals(14, shadowOf(chooser).getItems().length);
        assertEquals(adsBefore + 1, MobileAds.getInitializeCountForTest());

        // Reset so that any dialog found after the second launch must come from that launch.
        ShadowAlertDialog.reset();
        // The second launch shows no chooser, so the first-run check must already have been saved.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // AppRate counted both launches.
        assertEquals(2, app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0));
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_view_main);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent from the queue, so each later call sees only
        // newer starts.
        Intent solved = shadowOf(activity).getNextStartedActivity();
        assertEquals(JeeSolvedActivity.class.getName(), solved.getComponent().getClassName());
        // The captured intent is replayed into a real screen to check what the extras produce.
        JeeSolvedActivity solvedScreen = Robolectric.buildActivity(JeeSolvedActivity.class, solved).setup().get();
        // The heading names the folder the reader's play button looks in for solved papers.
        assertEquals(AppKeys.instance.getLabelKey(),
                ((TextView) solvedScreen.findViewById(R.id.toolbar_title)).getText().toString());
        // The folder is a child of filesDir whose name is the id key and the label key joined
        // together.
        assertEquals(new File(app.getFilesDir(), AppKeys.instance.getIdKey() + AppKeys.instance.getLabelKey()),
                solvedScreen.getDirectory());
        // The solved row sends type 0. Activity2019 sends 3 or 4 to the same screen.
        assertEquals(0, solved.getIntExtra(AppKeys.instance.getTypeKey(), -1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent unsolved = shadowOf(activity).getNextStartedActivity();
        assertEquals(Chap1Activity.class.getName(), unsolved.getComponent().getClassName());
        Chap1Activity unsolvedScreen = Robolectric.buildActivity(Chap1Activity.class, unsolved).setup().get();
        assertEquals("JEE Main Unsolved Papers",
                ((TextView) unsolvedScreen.findViewById(R.id.toolbar_title)).getText().toString());
        // Type 0: the 2019/2020 cards, no motivation card.
        assertEquals(View.VISIBLE, unsolvedScreen.findViewById(R.id.card2019).getVisibility());
        // INVISIBLE rather than GONE: the card still takes its space in the layout.
        assertEquals(View.INVISIBLE, unsolvedScreen.findViewById(R.id.card_motiv).getVisibility());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent syllabus = shadowOf(activity).getNextStartedActivity();
        assertEquals(Chap1Activity.class.getName(), syllabus.getComponent().getClassName());
        // The syllabus row is told apart from the unsolved row by its tag extra, the first entry
        // of StringSet10.
        assertEquals(StringConstants.INSTANCE.getStringSet10()[0], syllabus.getStringExtra(AppKeys.instance.getTagKey()));
        Chap1Activity syllabusScreen = Robolectric.buildActivity(Chap1Activity.class, syllabus).setup().get();
        assertEquals("Syllabus & Tips",
                ((TextView) syllabusScreen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, syllabusScreen.findViewById(R.id.card_motiv).getVisibility());
    }

    @Test
    public void changeColourSavesThemeAndEveryScreenAppliesIt() {
        MainActivity activity = launch();
        // The first-run chooser is dismissed so the drawer's chooser can be told apart from it
        // below.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.dismiss();
        drawer(activity, R.id.change_color);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, chooser);
        // Item 3 is Pink, matching index 3 of the styles array in HomeRulesTest.
        shadowOf(chooser).clickOnItem(3);
        assertEquals(3, app.getSharedPreferences(AppKeys.instance.getPositionKey(), Context.MODE_PRIVATE)
                .getInt(AppKeys.instance.getDefaultKey(), -1));
        // Picking a colour finishes the activity and starts MainActivity again so that the new
        // theme takes effect.
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        int pink = app.getColor(R.color.pink_primary);
        assertEquals(pink, colorPrimary(launch(again)));
        // The other screens read the same saved id, so they show the same colour.
        assertEquals(pink, colorPrimary(screen(Chap1Activity.class, "h")));
        assertEquals(pink, colorPrimary(screen(JeeSolvedActivity.class, "h")));
    }

    @Test
    public void changeColourRefusedInDarkMode() {
        // The dark flag is turned on before launch, so MainActivity starts in dark mode.
        darkPrefs().edit().putBoolean(AppKeys.instance.getIndexKey(), true).commit();
        MainActivity activity = launch();
        // Clears any dialog shown at launch, so a null result below proves the drawer item opened
        // no chooser.
        ShadowAlertDialog.reset();
        drawer(activity, R.id.change_color);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Instead of the chooser, the refusal text appears in the coordinator layout.
        assertTrue(TestSupport.texts(activity.findViewById(R.id.coordinator_product_info)).contains("Disable Night Mode to Change Color"));
    }

    private void toggleDarkMode(MainActivity activity) {
        drawer(activity, R.id.dark_mode);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's list has never been measured or laid out here, so without the manual
        // measure and layout below findViewHolderForAdapterPosition would have no holder to
        // return.
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, 800);
        // Row 0 is the dark-mode checkbox, and each click flips the saved flag.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work that the toggle posts to the main looper, including the night-mode change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void darkModeDialogSwitchesNightModeAndSkipsColourTheme() {
        // Saves Pink (3) first, so that the test can show that dark mode ignores it.
        app.getSharedPreferences(AppKeys.instance.getPositionKey(), Context.MODE_PRIVATE).edit()
                .putInt(AppKeys.instance.getDefaultKey(), 3).commit();
        toggleDarkMode(launch());
        assertTrue(darkPrefs().getBoolean(AppKeys.instance.getIndexKey(), false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // While it is on, screens skip the saved colour theme.
        int pink = app.getColor(R.color.pink_primary);
        MainActivity dark = launch();
        // Pink is saved, yet the primary colour differs, so the saved theme was skipped.
        assertNotEquals(pink, colorPrimary(dark));
        assertNotEquals(pink, colorPrimary(screen(Chap1Activity.class, "h")));

        // The dialog shows the flag checked; unchecking switches night mode off.
        toggleDarkMode(dark);
        assertFalse(darkPrefs().getBoolean(AppKeys.instance.getIndexKey(), true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void drawerLinks() {
        MainActivity activity = launch();
        // The notification item opens NotificationOpen directly.
        drawer(activity, R.id.notificaitn);
        assertEquals(NotificationOpen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        drawer(activity, R.id.privacy);
        // The privacy item opens a Custom Tab: an ACTION_VIEW intent carrying the customtabs
        // session extra.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https", tab.getData().getScheme());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        drawer(activity, R.id.rate_us);
        Uri store = shadowOf(activity).getNextStartedActivity().getData();
        // The rate item opens the store app's market: page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), store.toString());

        drawer(activity, R.id.correction);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        int[] others = {R.id.advance_app, R.id.class12, R.id.ncert_app, R.id.class12notes, R.id.rd_sharma,
                R.id.jee_main_sample, R.id.jee_online, R.id.hc_verma};
        // Each of these items opens a store page through a market: link.
        for (int id : others) {
            drawer(activity, id);
            assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        }
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        MainActivity activity = launch();
        // With checkActivities on, starting an intent that nothing resolves throws, which is how a
        // device without a store app behaves.
        shadowOf(app).checkActivities(true);
        String page = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the http store page resolves, to a fake browser, so after the market: intent fails
        // the app must fall back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        activity.findViewById(R.id.rate_us).performClick();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void shareAsksPermissionThenSharesScreenshot() {
        MainActivity activity = launch();
        // Without the permission, share shows the storage dialog and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.action_share_alone);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("Need Storage Permission"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(activity).clickMenuItem(R.id.action_share_alone);
        // The screenshot is written as jeemains.png in the app's external files folder.
        File shot = new File(activity.getExternalFilesDir(null), "jeemains.png");
        assertTrue(shot.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
        // another app reads the screenshot through the app's provider (a file:// Uri fails to start on Android 7+)
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the provider proves that the content Uri resolves to the same file: its SIZE
        // column equals the file's length.
        try (android.database.Cursor found = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals(shot.length(), found.getLong(found.getColumnIndex(android.provider.OpenableColumns.SIZE)));
        }
    }
}
