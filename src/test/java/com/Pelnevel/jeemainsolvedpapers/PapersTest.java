/*
 * Robolectric tests that drive the paper lists, downloads, the PDF readers and the solutions
 * screen through their real UI. Before each test, setUp creates an empty temporary PDF folder and
 * serves it from a StubServer, puts that server's base URL in the "pdf.base.url" property, and
 * grants storage permission; tearDown undoes the server and property steps. The shared helpers
 * write encrypted PDFs, launch activities from key/value extras, and idle the main looper after
 * each action so that posted work has run before an assert. Navigation is followed by taking the
 * next started activity or service from the shadow and launching or running it by hand.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.*;
import static com.Pelnevel.jeemainsolvedpapers.VideoTest.list;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity;
import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.Chap1Activity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.github.barteksc.pdfviewer.PDFView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.WhichButton;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.widget.Toolbar;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import java.time.Duration;
import android.view.MenuItem;
import java.io.File;
import java.nio.file.Files;

import encoded.strings.table.StringDecoder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PapersTest {
    /**
     * Extra and key names come from AppKeys.instance, so the intents built here use the same keys
     * the activities read.
     */
    static final AppKeys K = AppKeys.instance;
    /**
     * A fresh folder per test; a file written here, such as jee_solved/MAIN_2017.pdf, is what the
     * stub server hands to a download.
     */
    File pdfDir;
    StubServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A new folder each run keeps one test's served files from showing up in another.
        pdfDir = Files.createTempDirectory("pdf").toFile();
        // The base URL of this server is what download intents must carry (see
        // playButtonOpensSolvedPaper).
        server = StubServer.start(pdfDir, new File("stubs/data/youtube.json"), 0);
        System.setProperty("pdf.base.url", server.getPdfBaseUrl());
        // This is granted on the shadow application once, so every test runs with the permission
        // already held.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("pdf.base.url");
    }

    /**
     * Writes a PDF of blank pages, protected with owner password "owner" and the given user
     * password at a 128-bit key. For example, pdf(f, 40, pw) gives a 40-page file, and its parent
     * folders are created first.
     */
    static void pdf(File file, int pages, String password) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
            // The no-argument AccessPermission grants every permission, so only the passwords
            // restrict the file.
            StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(file);
        }
    }

    /**
     * Runs every task already queued on the main looper. It is called after clicks and launches so
     * that UI callbacks have finished.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The extras are read in pairs: a String key, then its value. Integer and Boolean values are
     * unboxed so that getIntExtra and getBooleanExtra find them, and any other value is cast to
     * String. For example, start(X.class, k1, "Solved", k2, 0) puts the String "Solved" and the
     * int 0. An odd count throws ArrayIndexOutOfBoundsException.
     */
    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The result is List.toString of the shown texts, as in "[a, b]", so callers check it with
     * contains.
     */
    static String screen(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView()).toString();
    }

    /**
     * Scrolls and lays out first, because findViewHolderForAdapterPosition gives null for a
     * position that is not bound; an unbound row would throw NullPointerException here.
     */
    static View row(Activity a, int pos) {
        RecyclerView rv = list(a);
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Calls onHandleIntent directly on the test thread, so the whole download finishes before this
     * returns; its posted UI updates still need idle().
     */
    static void runService(Intent recorded) {
        Robolectric.buildService(DownloadService.class, recorded).create().get().onHandleIntent(recorded);
    }

    static String rowText(Activity a, int pos, int id) {
        return ((TextView) row(a, pos).findViewById(id)).getText().toString();
    }

    static void clickSnackbarAction(Activity a) {
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
    }

    /** The file PdfActivityOnline opens for this heading (filter extra) and pdf name. */
    static File readerFile(Activity a, String heading, String pdfName) {
        // Concatenates the files-dir path, K.getIdKey(), the heading, string-table entry 158 and
        // the file name. No separator is added between the files dir and the id key.
        return new File(a.getFilesDir().getPath() + K.getIdKey() + heading + StringDecoder.decode(158) + pdfName);
    }

    /**
     * Row counts and labels per list: the default Solved list has 17 rows. The 2019 card starts
     * type 3, with 16 rows and both year cards hidden. The 2020 list has 18 rows, whose last
     * number reads "18." while the first list's first reads "1". The Unsolved lists mirror this.
     */
    @Test
    public void listsAndYearCards() {
        JeeSolvedActivity solved = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
        assertEquals(17, list(solved).getAdapter().getItemCount());
        assertEquals("1", rowText(solved, 0, R.id.chapter_number));
        assertEquals("JEE Main Solved Paper 2018", rowText(solved, 0, R.id.chapter_name));
        solved.findViewById(R.id.card2019).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once.
        Intent year = shadowOf(solved).getNextStartedActivity();
        assertEquals(3, year.getIntExtra(K.getTypeKey(), 0));
        JeeSolvedActivity y2019 = start(year);
        assertEquals(16, list(y2019).getAdapter().getItemCount());
        assertEquals("Solved Paper 8 April 2019 Morning", rowText(y2019, 0, R.id.chapter_name));
        assertEquals(View.GONE, y2019.findViewById(R.id.card2019).getVisibility());
        assertEquals(View.GONE, y2019.findViewById(R.id.card2020).getVisibility());
        solved.findViewById(R.id.card2020).performClick();
        JeeSolvedActivity y2020 = start(shadowOf(solved).getNextStartedActivity());
        assertEquals(18, list(y2020).getAdapter().getItemCount());
        assertEquals("18.", rowText(y2020, 17, R.id.chapter_number));

        Chap1Activity unsolved = start(Chap1Activity.class, K.getButtonKey(), "Unsolved", K.getTypeKey(), 0);
        assertEquals(17, list(unsolved).getAdapter().getItemCount());
        unsolved.findViewById(R.id.card2020).performClick();
        Chap1Activity u2020 = start(shadowOf(unsolved).getNextStartedActivity());
        assertEquals("JEE Paper 7 January 2020 Morning (Maths)", rowText(u2020, 0, R.id.chapter_name));
        assertEquals(View.GONE, u2020.findViewById(R.id.card2019).getVisibility());
        unsolved.findViewById(R.id.card2019).performClick();
        assertEquals(16, ((Chap1Activity) start(shadowOf(unsolved).getNextStartedActivity())).chapter_adapter.getItemCount());
    }

    /**
     * The download row goes from "Downloading.." to a progress line, then to "Read Offline" with a
     * snackbar. The service intent is only captured at first, so progress can be injected before
     * the download runs.
     */
    @Test
    public void downloadShowsProgressThenReadOffline() throws Exception {
        pdf(new File(pdfDir, "jee_solved/MAIN_2017.pdf"), 40, StringDecoder.decode(232));
        JeeSolvedActivity a = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
        row(a, 1).findViewById(R.id.button_text).performClick();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals("Downloading..", rowText(a, 1, R.id.text_downloaded));
        // a progress report as the service sends it, through the row's own receiver
        Bundle report = new android.os.Bundle();
        // The report shows as "2.0 MB/5.0 MB     (40%Downloaded)": 2,000,000 under the user key,
        // 5,000,000 under the help key, and 40 under the detail key. The path key gets 1, the
        // position of the row clicked.
        report.putInt(K.getDetailKey(), 40);
        report.putInt(K.getHelpKey(), 5000000);
        report.putInt(K.getUserKey(), 2000000);
        report.putInt(K.getPathKey(), 1);
        ((ResultReceiver) service.getParcelableExtra("receiver")).send(DownloadService.Companion.getResultCode(), report);
        idle();
        assertEquals("2.0 MB/5.0 MB     (40%Downloaded)", rowText(a, 1, R.id.text_downloaded));
        // Runs the download after the fake progress. The served 40-page file must end up under
        // filesDir at K.getIdKey() + "Solved/MAIN_2017.pdf".
        runService(service);
        idle();
        assertTrue(new File(a.getFilesDir(), K.getIdKey() + "Solved/MAIN_2017.pdf").isFile());
        assertEquals("Read Offline", rowText(a, 1, R.id.button_text));
        // The message ends with "  2", the chapter number of row 1, since numbering starts at 1 on
        // row 0.
        assertTrue(screen(a), screen(a).contains(a.getString(R.string.download_completed) + "  2"));
        // Open (through the ad step) starts the reader on that paper
        a.interstitialAd.setLoadedForTest(true);
        clickSnackbarAction(a);
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfActivityOnline.class.getName(), reader.getComponent().getClassName());
        assertEquals("MAIN_2017.pdf", reader.getStringExtra(K.getPayloadKey()));
        assertEquals("Solved", reader.getStringExtra(K.getFilterKey()));
    }

    /**
     * Offline, the click only toasts and starts no service. Online again, the service runs, but
     * pdfDir is empty, so the not-found toast shows and the row returns to a visible "Download"
     * button.
     */
    @Test
    public void downloadWithoutNetworkOrFile() throws Exception {
        JeeSolvedActivity a = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // A null active NetworkInfo makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(a, 0).findViewById(R.id.button_text).performClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedService());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        row(a, 0).findViewById(R.id.button_text).performClick();
        runService(shadowOf(a).getNextStartedService());
        idle();
        assertEquals("File Not Found , Please tell us we will fix it soon", ShadowToast.getTextOfLatestToast());
        assertEquals("Download", rowText(a, 0, R.id.button_text));
        assertTrue(row(a, 0).findViewById(R.id.button_text).isShown());
    }

    /**
     * Returns the reader so that calls can be chained.
     */
    static PdfActivityOnline clickMenu(PdfActivityOnline r, int id) {
        shadowOf(r).clickMenuItem(id);
        idle();
        return r;
    }

    /**
     * Menu items are found on the toolbar's own menu.
     */
    static MenuItem item(Activity a, int id) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * The paper file is placed both where the reader opens it and in the list's directory, so the
     * row counts as downloaded. A stored page of 3 under the file's path makes the reader open at
     * page index 3 of 5. Bookmarking index 2 is reported as page 3. The bookmark sheet then jumps
     * back to index 2, and night mode keeps that page.
     */
    @Test
    public void readOfflineInReader() throws Exception {
        JeeSolvedActivity list = start(JeeSolvedActivity.class, K.getButtonKey(), K.getBackgroundKey(), K.getTypeKey(), 3, K.getCategoryKey(), true);
        String name = "apr_8e_2019.pdf";
        File file = readerFile(list, K.getBackgroundKey(), name);
        pdf(file, 5, StringDecoder.decode(233));
        Files.copy(file.toPath(), new File(list.getDirectory(), name).toPath());
        // commit() writes synchronously, so the stored page is in place before the reader starts.
        app.getSharedPreferences(StringDecoder.decode(162), 0).edit().putInt(file.toString(), 3).commit();
        list.interstitialAd.setLoadedForTest(true);
        row(list, 1).findViewById(R.id.button_text).performClick();
        idle();
        PdfActivityOnline r = start(shadowOf(list).getNextStartedActivity());
        PDFView view = r.findViewById(R.id.pdfView);
        assertEquals(file, r.pdfFile);
        assertEquals(5, view.getPageCount());
        assertEquals(3, view.getCurrentPage());
        assertTrue(screen(r).contains(StringDecoder.decode(164)));
        assertEquals("Solved Paper 8 April 2019 Evening", ((Toolbar) r.findViewById(R.id.toolbar)).getTitle());
        assertFalse(item(r, R.id.play_btn).isVisible());
        view.jumpTo(2);
        clickMenu(r, R.id.action_bookmarkmenu);
        assertTrue(screen(r).contains(StringDecoder.decode(222) + 3 + StringDecoder.decode(223)));
        assertEquals(StringDecoder.decode(228), item(r, R.id.action_bookmarkmenu).getTitle());
        view.jumpTo(0);
        clickMenu(r, R.id.show_bookmarksmenu);
        RecyclerView sheet = r.findViewById(R.id.recycler_view_sheet);
        assertEquals(1, sheet.getAdapter().getItemCount());
        sheet.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, view.getCurrentPage());
        clickMenu(r, R.id.action_night);
        assertTrue(view.isNightModeForTest());
        assertEquals(2, view.getCurrentPage());
        clickMenu(r, R.id.distraction_free);
        assertEquals(View.GONE, r.findViewById(R.id.toolbar).getVisibility());
        // The first back press leaves distraction-free mode and brings the toolbar back without
        // finishing. Only the second back press, after share, finishes the reader.
        r.onBackPressed();
        assertEquals(View.VISIBLE, r.findViewById(R.id.toolbar).getVisibility());
        assertFalse(r.isFinishing());
        clickMenu(r, R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(r).getNextStartedActivity().getAction());
        r.onBackPressed();
        assertTrue(r.isFinishing());
    }

    /**
     * Opens an unsolved 2019 paper (row 8) in the reader and presses play twice. The first time
     * there is no solved file yet, so the play button must open the type-3 solved list with row 8
     * on screen and a download of jee_solved/<name> from the stub server. The second time the file
     * exists, so it must open the reader on it, with the solved list's title as filter.
     */
    @Test
    public void playButtonOpensSolvedPaper() throws Exception {
        Chap1Activity home = start(Chap1Activity.class, K.getButtonKey(), "Unsolved", K.getTypeKey(), 0);
        home.findViewById(R.id.card2019).performClick();
        Chap1Activity list = start(shadowOf(home).getNextStartedActivity());
        String heading = list.title;
        String name = list.getChapters().get(8).getPdfname();
        pdf(readerFile(list, heading, name), 2, StringDecoder.decode(233));
        pdf(new File(list.getDirectory(), name), 2, StringDecoder.decode(233));
        row(list, 8).findViewById(R.id.button_text).performClick();
        PdfActivityOnline r = start(shadowOf(list).getNextStartedActivity());
        assertEquals(2, ((PDFView) r.findViewById(R.id.pdfView)).getPageCount());
        // solved paper not downloaded: its list, scrolled to it, with its download started
        clickMenu(r, R.id.play_btn);
        Intent toList = shadowOf(r).getNextStartedActivity();
        JeeSolvedActivity solved = start(toList);
        // Advances the main looper clock by 300 ms, so work scheduled with a delay up to that has
        // run before the scroll and service checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, toList.getIntExtra(K.getTypeKey(), 0));
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns true only if part of row 8 is on screen.
        assertTrue(list(solved).findViewHolderForAdapterPosition(8).itemView.getGlobalVisibleRect(shown));
        String solvedName = solved.getChapters().get(8).getPdfname();
        Intent download = shadowOf(solved).getNextStartedService();
        assertEquals(server.getPdfBaseUrl() + "jee_solved/" + solvedName, download.getStringExtra(K.getSubjectKey()));
        // downloaded: the solved paper opens
        pdf(new File(solved.getDirectory(), solvedName), 2, "x");
        clickMenu(r, R.id.play_btn);
        Intent open = shadowOf(r).getNextStartedActivity();
        assertEquals(PdfActivityOnline.class.getName(), open.getComponent().getClassName());
        assertEquals(solvedName, open.getStringExtra(K.getPayloadKey()));
        assertEquals(solved.title, open.getStringExtra(K.getFilterKey()));
    }

    /**
     * The ads flag is a static field that outlives the test, so the finally block turns it back on
     * even when an assert fails.
     */
    @Test
    public void withAdsOffOpensGoStraightToThePaper() throws Exception {
        TestSupport.setAdsEnabled(false);
        try {
            Chap1Activity unsolved = start(Chap1Activity.class, K.getButtonKey(), "Unsolved", K.getTypeKey(), 0);
            pdf(new File(unsolved.getDirectory(), unsolved.getChapters().get(0).getPdfname()), 1, "x");
            assertOpensWithoutAd(unsolved);
            JeeSolvedActivity solved = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
            pdf(new File(solved.getDirectory(), solved.getChapters().get(0).getPdfname()), 1, "x");
            assertOpensWithoutAd(solved);
        } finally {
            TestSupport.setAdsEnabled(true);
        }
    }

    /** Row 0 (downloaded) opens the reader, row 1's online button the online reader. */
    private static void assertOpensWithoutAd(Activity list) {
        row(list, 0).findViewById(R.id.button_text).performClick();
        assertEquals(PdfActivityOnline.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        row(list, 1).findViewById(R.id.button_text_online).performClick();
        assertEquals(OnlinePdfActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The file is written after the first launch, so a second launch is needed for row 0 to read
     * "Read Offline". Confirming the MaterialDialog's positive button must delete it, reset the
     * row to "Download" and show the paper's name with the deleted text.
     */
    @Test
    public void deleteAfterConfirm() throws Exception {
        JeeSolvedActivity a = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
        File file = new File(a.getDirectory(), "MAIN_2018.pdf");
        pdf(file, 1, "x");
        a = start(JeeSolvedActivity.class, K.getButtonKey(), "Solved", K.getTypeKey(), 0);
        assertEquals("Read Offline", rowText(a, 0, R.id.button_text));
        row(a, 0).findViewById(R.id.deletebtn).performClick();
        idle();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(d, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals("Download", rowText(a, 0, R.id.button_text));
        assertTrue(screen(a).contains("JEE Main Solved Paper 2018 " + a.getString(R.string.deleted)));
    }

    /**
     * 2016.pdf is served from the root of pdfDir, not jee_solved. The PDF loads in the background,
     * so the test polls with TestSupport.await until pages appear, then expects all 4 pages.
     */
    @Test
    public void onlineReaderShowsUrl() throws Exception {
        pdf(new File(pdfDir, "2016.pdf"), 4, StringDecoder.decode(233));
        Chap1Activity a = start(Chap1Activity.class, K.getButtonKey(), "Unsolved", K.getTypeKey(), 0);
        row(a, 2).findViewById(R.id.button_text_online).performClick();
        idle();
        OnlinePdfActivity r = start(shadowOf(a).getNextStartedActivity());
        PDFView view = r.findViewById(R.id.pdfView);
        TestSupport.await(() -> view.getPageCount() > 0);
        assertEquals(4, view.getPageCount());
        assertEquals("JEE Main Paper 2016", r.getSupportActionBar().getTitle());
    }

    /**
     * With extra value 0 the screen lists 19 rows. Row 2 opens MAIN_2018.pdf directly. Rows 0 and
     * 1 go through Activity2019, which starts solved lists of type 4 (18 rows) and type 3. With
     * value 1 the screen starts the 17-row Chap1Activity at once.
     */
    @Test
    public void solutionsScreen() {
        Solutions_Activity s = start(Solutions_Activity.class, K.getPrefsName(), 0);
        RecyclerView rv = s.findViewById(ResourceIds.recyclerView);
        assertEquals(19, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent reader = shadowOf(s).getNextStartedActivity();
        assertEquals("MAIN_2018.pdf", reader.getStringExtra(K.getPayloadKey()));
        assertEquals("JEE Main Solved Paper 2018", reader.getStringExtra(K.getButtonKey()));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity2019 y = start(shadowOf(s).getNextStartedActivity());
        Intent list = shadowOf(y).getNextStartedActivity();
        assertEquals(4, list.getIntExtra(K.getTypeKey(), 0));
        assertEquals(18, ((JeeSolvedActivity) start(list)).chapterAdapter.getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        y = start(shadowOf(s).getNextStartedActivity());
        assertEquals(3, shadowOf(y).getNextStartedActivity().getIntExtra(K.getTypeKey(), 0));
        Solutions_Activity s1 = start(Solutions_Activity.class, K.getPrefsName(), 1);
        Chap1Activity c = start(shadowOf(s1).getNextStartedActivity());
        assertEquals(17, c.chapter_adapter.getItemCount());
    }
}
