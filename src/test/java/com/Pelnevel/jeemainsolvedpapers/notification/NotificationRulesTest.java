/*
 * Checks the rules the notification screens rely on: how NotificationDao orders, replaces and
 * deletes rows and where it stores them, how NotificationReceivedHandler stores a push with no
 * data keys, and how NotificationInside's WebViewClient routes links. It shares
 * NotificationsTest's helpers (off, dao, rows, push, openInside, URL), and closes the database
 * singleton after each test.
 */
package com.Pelnevel.jeemainsolvedpapers.notification;

import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.URL;
import static com.Pelnevel.jeemainsolvedpapers.TestSupport.await;
import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.dao;
import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.off;
import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.openInside;
import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.push;
import static com.Pelnevel.jeemainsolvedpapers.notification.NotificationsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Pelnevel.jeemainsolvedpapers.NotificationReceivedHandler;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.model.Notification;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

/** The rules the notification jobs rest on: the DAO, the stored texts, the link routing. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {
    @After
    public void closeDb() {
        // NotificationsTest.closeDb is an instance method, so a throwaway instance runs it.
        new NotificationsTest().closeDb();
    }

    @Test
    public void daoStoresInMyDbListsNewestFirstReplacesSameIdAndDeletesById() throws Exception {
        List<Notification> rows = off(() -> {
            // A null id lets the database assign one. The expected list shows a, b and c getting
            // ids 1, 2 and 3.
            for (String name : Arrays.asList("a", "b", "c")) dao().insert(new Notification(null, name, "m", URL));
            // Inserting with existing id 2 replaces "b" rather than adding a fourth row.
            dao().insert(new Notification(2, "b2", "m", URL));
            dao().deleteById(3);
            // Deleting an id that does not exist leaves the rows as they were and raises no error.
            dao().deleteById(99);
            return dao().getAll();
        });
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("myDB").exists());
        // getAll returns the higher id first: [2 "b2", 1 "a"], with "c" (id 3) deleted.
        assertEquals(Arrays.asList(new Notification(2, "b2", "m", URL), new Notification(1, "a", "m", URL)), rows);
    }

    @Test
    public void missingKeysAreStoredAsNullTextsAndMissingUrlAsNull() throws Exception {
        // An empty JSONObject has none of the keys the handler reads.
        new NotificationReceivedHandler(RuntimeEnvironment.getApplication()).notificationReceived(push(new JSONObject()));
        // The handler stores the row asynchronously, hence the wait.
        await(() -> rows().size() == 1);
        Notification row = rows().get(0);
        // Missing text keys arrive as the four-letter string "null", not as a Java null, unlike
        // the URL below.
        assertEquals("null", row.getName());
        assertEquals("null", row.getImageUrl());
        assertNull(row.getUrl());
    }

    @Test
    public void insideRoutesStoreLinksOutAndOtherLinksInPlaceAndDropsPdfWithoutViewer() throws Exception {
        NotificationInside activity = openInside();
        WebView web = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();

        String store = "https://play.google.com/store/apps/details?id=x";
        // An https Play Store link returns true and leaves the app as an intent carrying the link.
        // The WebView stays on URL.
        assertTrue(client.shouldOverrideUrlLoading(web, store));
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(URL, shadow.getLastLoadedUrl());
        // A plain-http store link, an upper-case .PDF and a .pdf with a query string all load
        // inside the WebView and start no activity.
        for (String inPlace : Arrays.asList("http://play.google.com/store/apps/details?id=x",
                "http://127.0.0.1:1/paper.PDF", "http://127.0.0.1:1/paper.pdf?x=1")) {
            assertFalse(client.shouldOverrideUrlLoading(web, inPlace));
            assertEquals(inPlace, shadow.getLastLoadedUrl());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // No PDF viewer or store app installed: the PDF is dropped, the store link loads in place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/paper.pdf");
        // The PDF link was dropped, so the last load is still the one from the loop.
        assertEquals("http://127.0.0.1:1/paper.pdf?x=1", shadow.getLastLoadedUrl());
        // Once the store app cannot be opened, the https store link loads in place and returns
        // false.
        assertFalse(client.shouldOverrideUrlLoading(web, store));
        assertEquals(store, shadow.getLastLoadedUrl());
    }
}
