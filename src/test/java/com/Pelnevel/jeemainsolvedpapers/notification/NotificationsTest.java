/*
 * Drives the notification features as OneSignal and the user would. The handlers OneSignal
 * registered at app start are read by reflection and fed OSNotification objects built by push().
 * Stored rows are then checked through NotificationDatabase, along with the NotificationOpen list
 * and its delete dialog, and NotificationInside's WebView, progress bar and Back handling.
 * Database reads and writes run through off() on a worker thread, and closeDb closes and clears
 * the singleton after each test. The static helpers are package-visible and also serve
 * NotificationRulesTest.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.Pelnevel.jeemainsolvedpapers.TestSupport.await;
import static com.Pelnevel.jeemainsolvedpapers.TestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.App;
import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.MainActivity;
import com.Pelnevel.jeemainsolvedpapers.NotificationActionHandler;
import com.Pelnevel.jeemainsolvedpapers.NotificationReceivedHandler;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.TestSupport;
import com.Pelnevel.jeemainsolvedpapers.model.Notification;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The notification jobs, driven as OneSignal and the user would. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Only ever compared as a string against what the shadow WebView records as loaded.
     */
    static final String URL = "http://127.0.0.1:1/n1.html";

    @After
    public void closeDb() {
        // The null check covers tests that never opened the database.
        if (NotificationDatabase.getInstance() != null) NotificationDatabase.getInstance().close();
        // Clearing the instance makes the next getDatabase call build a new one, rather than
        // return one that is closed.
        NotificationDatabase.setInstance(null);
    }

    /** Room refuses the main thread (the test's), so database calls run on another. */
    static <T> T off(Callable<T> call) throws Exception {
        // Uses a new single-thread executor per call. The 5-second timeout turns a hang into a
        // TimeoutException, and shutdown in finally ends the thread even when the call fails.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get(5, TimeUnit.SECONDS);
        } finally {
            executor.shutdown();
        }
    }

    static NotificationDao dao() {
        return NotificationDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getNotificationDao();
    }

    static List<Notification> rows() throws Exception {
        return off(() -> dao().getAll());
    }

    /** The handler OneSignal holds in its init builder and calls on a push. */
    static Object registered(String field) throws Exception {
        // mInitBuilder is static, so it is read with get(null). The handler field is then looked
        // up on the builder's own type.
        Field builder = OneSignal.class.getDeclaredField("mInitBuilder");
        builder.setAccessible(true);
        Field handler = builder.getType().getDeclaredField(field);
        handler.setAccessible(true);
        return handler.get(builder.get(null));
    }

    static OSNotification push(JSONObject additionalData) {
        // Only payload.additionalData is set, and push(null) yields a push with no data at all.
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = additionalData;
        return notification;
    }

    static JSONObject data(String name, String message, String url) throws Exception {
        // The name, message and url go under the three AppKeys keys that the handlers read.
        return new JSONObject().put(AppKeys.customKey, name).put(AppKeys.messageExtraKey, message)
                .put(AppKeys.buttonIdKey, url);
    }

    /** Robolectric hands started activities back newest first. */
    static List<Intent> startedInLaunchOrder() {
        List<Intent> started = new ArrayList<>();
        // Each call pops the newest intent. Inserting at index 0 therefore reverses them into
        // launch order, and the loop ends at null.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        return started;
    }

    @Test
    public void appStartRegistersBothHandlersWithOneSignal() throws Exception {
        // Robolectric builds the manifest's application class, App, and its startup is what
        // registers both handlers.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(registered("mNotificationOpenedHandler") instanceof NotificationActionHandler);
        assertTrue(registered("mNotificationReceivedHandler") instanceof NotificationReceivedHandler);
    }

    @Test
    public void receivedPushWithDataIsStoredAndWithoutDataIsNot() throws Exception {
        OneSignal.NotificationReceivedHandler handler =
                (OneSignal.NotificationReceivedHandler) registered("mNotificationReceivedHandler");
        // The push without data is handled first and must add no row.
        handler.notificationReceived(push(null));
        handler.notificationReceived(push(data("Result out", "See the list", URL)));
        await(() -> rows().size() == 1);
        // After the first row appears, a short pause gives any late insert from the null push time
        // to land before the count is checked.
        Thread.sleep(100);
        List<Notification> rows = rows();
        assertEquals(1, rows.size());
        // Id 1 is the first assigned id, confirming the null push took none.
        assertEquals(new Notification(1, "Result out", "See the list", URL), rows.get(0));
    }

    @Test
    public void tappingPushOpensItOverTheListOverMainOrRestartsMain() throws Exception {
        OneSignal.NotificationOpenedHandler handler =
                (OneSignal.NotificationOpenedHandler) registered("mNotificationOpenedHandler");
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = push(data("Result out", "See the list", URL));
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        // One tap starts three screens: MainActivity, then the list, then the page carrying the
        // push's url.
        handler.notificationOpened(result);
        List<Intent> started = startedInLaunchOrder();
        assertEquals(3, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(NotificationOpen.class.getName(), started.get(1).getComponent().getClassName());
        Intent inside = started.get(2);
        assertEquals(NotificationInside.class.getName(), inside.getComponent().getClassName());
        assertEquals(URL, inside.getStringExtra(AppKeys.buttonIdKey));

        // A push without data instead restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        result.notification = push(null);
        handler.notificationOpened(result);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void listShowsNewestFirstDeletesOnYesAndOpensRow() throws Exception {
        // "Old" gets id 1 and "New" id 2, so the list shows "New" first, numbered "1. ".
        off(() -> { dao().insert(new Notification(null, "Old", "m", URL));
            dao().insert(new Notification(null, "New", "m", "http://127.0.0.1:1/n2.html")); return null; });
        NotificationOpen activity = Robolectric.buildActivity(NotificationOpen.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_main);
        await(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("1. ", "New"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("2. ", "Old"), texts(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.deletenotif).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the row's displayed number, 1.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Delete 1"));
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("1. ", "Old"), texts(list.getChildAt(0)));
        // Checks the database as well as the list, so the row was really deleted rather than only
        // hidden.
        assertEquals("Old", rows().get(0).getName());
        assertEquals(1, rows().size());

        // The remaining row is "Old", so the opened page must carry URL, not n2.html.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationInside.class.getName(), open.getComponent().getClassName());
        assertEquals(URL, open.getStringExtra(AppKeys.buttonIdKey));
    }

    @Test
    public void emptyListSaysComeBackLater() throws Exception {
        NotificationOpen activity = Robolectric.buildActivity(NotificationOpen.class).setup().get();
        await(() -> texts(activity.getWindow().getDecorView())
                .contains("No Notifications, Please Come Back Later!"));
    }

    @Test
    public void withAdsOffToolbarBackLeaves() throws Exception {
        // Ads are turned back on in finally, so later tests keep the default even if this one
        // fails.
        TestSupport.setAdsEnabled(false);
        try {
            NotificationInside activity = openInside();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            // The toolbar's navigation button is an ImageButton child. Clicking every such child
            // triggers it.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            }
            assertTrue(activity.isFinishing());
        } finally {
            TestSupport.setAdsEnabled(true);
        }
    }

    /** The notification page screen, as a notification's row opens it on URL. */
    static NotificationInside openInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationInside.class)
                .putExtra(AppKeys.buttonIdKey, URL);
        return Robolectric.buildActivity(NotificationInside.class, intent).setup().get();
    }

    @Test
    public void insideLoadsUrlWithProgressRoutesPdfAndBackWalksHistory() throws Exception {
        NotificationInside activity = openInside();
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();
        View progress = activity.findViewById(R.id.progressBar);
        // The progress bar shows while a page loads and is GONE once it finishes.
        client.onPageStarted(web, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, URL);
        assertEquals(View.GONE, progress.getVisibility());

        String pdf = "http://127.0.0.1:1/paper.pdf";
        // A .pdf link goes to an ACTION_VIEW intent typed application/pdf, and the WebView stays
        // on URL.
        client.shouldOverrideUrlLoading(web, pdf);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(pdf, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(URL, shadow.getLastLoadedUrl());

        String next = "http://127.0.0.1:1/n2.html";
        client.shouldOverrideUrlLoading(web, next);
        assertEquals(next, shadow.getLastLoadedUrl());
        // Two history entries let the WebView go back.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory(next);
        // The first Back calls goBack instead of leaving. Once going back is no longer possible,
        // the second Back finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
