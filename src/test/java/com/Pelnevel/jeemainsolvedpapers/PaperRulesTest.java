/*
 * Checks the data rules behind the paper screens: list contents and file names, the downloaded
 * flags, size and progress text, DownloadService error messages, and PdfActivityOnline's saved
 * page, bookmarks and password retry. build runs a list-filling method on a fresh list, and
 * summary turns one entry into a single string to compare. download runs DownloadService
 * synchronously against a local stub server. reader writes a 6-page PDF with a given password,
 * then opens it in a reader.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.Pelnevel.jeemainsolvedpapers.adapter.ChapterAdapter;
import com.Pelnevel.jeemainsolvedpapers.jeesolved.SolvedPaperChapters;
import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.JeeUnsolvedChapters;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import encoded.strings.table.StringDecoder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaperRulesTest {
    /**
     * A short alias, because the AppKeys getters are used throughout.
     */
    static final AppKeys K = AppKeys.instance;

    /**
     * Takes a method reference such as s::addPapers2019, lets it fill an empty list and returns
     * the list.
     */
    static ArrayList<ChapterModel> build(Consumer<ArrayList<ChapterModel>> builder) {
        ArrayList<ChapterModel> list = new ArrayList<>();
        builder.accept(list);
        return list;
    }

    static String summary(List<ChapterModel> list, int i) {
        ChapterModel m = list.get(i);
        // Title name and pdf name are joined with no space; for example, "jee_solved/" and
        // "MAIN_2018.pdf" give "jee_solved/MAIN_2018.pdf". A null title shows up as "null".
        return list.size() + " " + m.getChapterno() + " " + m.getTitlename() + m.getPdfname() + " " + m.getChaptername();
    }

    @Test
    public void listNumberingAndFileNames() {
        SolvedPaperChapters s = SolvedPaperChapters.instance;
        JeeUnsolvedChapters u = JeeUnsolvedChapters.instance;
        assertEquals("17 1 jee_solved/MAIN_2018.pdf JEE Main Solved Paper 2018", summary(build(s::addMainAndAieeePapers), 0));
        assertEquals("17 17 jee_solved/MAIN_2002.pdf AIEEE Solved Paper 2002", summary(build(s::addMainAndAieeePapers), 16));
        assertEquals("4 4 jee_solved/jee_books.pdf Best Books for JEE Preparation", summary(build(s::addSyllabusAndTips), 3));
        assertEquals("16 16 jee_solved/jan_12e_2019.pdf Solved Paper 12 Jan 2019 Evening", summary(build(s::addPapers2019), 15));
        // Chapter numbers in the 2020 lists end with a dot ("18."), unlike the 2019 lists.
        assertEquals("18 18. jee_solved/jan_che9e_2020.pdf Solved Paper 9 January 2020 Evening (Chemistry)", summary(build(s::addPapers2020), 17));
        assertEquals("17 17 jee_unsolved/2002.pdf AIEEE Paper 2002", summary(build(u::addPreviousPapers), 16));
        ArrayList<ChapterModel> guides = build(u::addGuideDocuments);
        // The first 17 characters cover the list size, the number and the folder; the guide file
        // names are not compared.
        assertEquals("4 1 jee_unsolved/", summary(guides, 0).substring(0, 17));
        assertTrue(guides.stream().allMatch(ChapterModel::getIsgit));
        assertEquals("16 1 jee_unsolved/apr_8m_2019q.pdf JEE Paper 8 April 2019 Morning", summary(build(u::addPapers2019), 0));
        assertEquals("18 1. jee_unsolved/2020/jan_maths7m_2020q.pdf JEE Paper 7 January 2020 Morning (Maths)", summary(build(u::addPapers2020), 0));
        ArrayList<ChapterModel> solutions = build(ChapterListFragment.builder::populateChapters);
        // populateChapters leaves the title name null, so the replace puts in the space that the
        // joined string lacks.
        assertEquals("19 1. null MAIN_2020.pdf JEE Main Solved Paper 2020", summary(solutions, 0).replace("nullMAIN", "null MAIN"));
        assertEquals("19 19. null MAIN_2002.pdf AIEEE Solved Paper 2002", summary(solutions, 18).replace("nullMAIN", "null MAIN"));
        // the unsolved and solved lists pair up by position (the play button relies on it)
        for (int i = 0; i < 16; i++) {
            // Each unsolved 2019 file is its solved partner with "q" before ".pdf", so index i
            // means the same paper in both lists.
            assertEquals(build(u::addPapers2019).get(i).getPdfname(), build(s::addPapers2019).get(i).getPdfname().replace(".pdf", "q.pdf"));
        }
        // file names keep ASCII digits on a device whose locale writes other digits
        java.util.Locale locale = java.util.Locale.getDefault();
        // Persian ("fa") is a locale whose default formatting uses non-ASCII digits.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("fa"));
        try {
            assertEquals("MAIN_2018.pdf", build(s::addMainAndAieeePapers).get(0).getPdfname());
            assertEquals("MAIN_2020.pdf", build(ChapterListFragment.builder::populateChapters).get(0).getPdfname());
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void syncDownloadedStatusMarksFilesPresent() throws Exception {
        // The papers folder does not exist yet; the first sync call creates it.
        File dir = new File(Files.createTempDirectory("d").toFile(), "papers");
        ArrayList<ChapterModel> list = build(SolvedPaperChapters.instance::addPapers2019);
        AppUtils.syncDownloadedStatus(list, dir);
        assertTrue(dir.isDirectory());
        // jan_9m_2019.pdf is entry 8 in the solved 2019 list.
        assertTrue(new File(dir, "jan_9m_2019.pdf").createNewFile());
        AppUtils.syncDownloadedStatus(list, dir);
        assertTrue(list.get(8).isDownloaded());
        assertEquals(1, list.stream().filter(ChapterModel::isDownloaded).count());
        // a removed file is not marked back (only set to false by the delete dialog)
        assertTrue(new File(dir, "jan_9m_2019.pdf").delete());
        AppUtils.syncDownloadedStatus(list, dir);
        assertTrue(list.get(8).isDownloaded());
    }

    @Test
    public void sizesAndProgressText() {
        // With SI units, 999 stays in bytes and 1536000 / 1000² = 1.536 is shown as "1.5 MB";
        // without SI, 2048 / 1024 = 2.0 is shown as "2.0 KiB".
        assertEquals("999 B", ChapterAdapter.Companion.formatSize(999, true));
        assertEquals("1.5 MB", ChapterAdapter.Companion.formatSize(1536000, true));
        assertEquals("2.0 KiB", ChapterAdapter.Companion.formatSize(2048, false));
        // Progress text is done/total, five spaces, then the percentage followed by "Downloaded".
        assertEquals("1.0 kB/3.2 MB     (0%Downloaded)", AppUtils.formatDownloadProgress(0, "1.0 kB", "3.2 MB"));
    }

    @Test
    public void downloadErrorMessages() throws Exception {
        File pdfDir = Files.createTempDirectory("pdf").toFile();
        // The stub serves files from an empty temp folder, so any request for a PDF misses.
        StubServer server = StubServer.start(pdfDir, new File("stubs/data/youtube.json"), 0);
        String base = server.getPdfBaseUrl();
        // A running server answers the missing file with the not-found message.
        assertEquals("File Not Found , Please tell us we will fix it soon", download(base + "missing.pdf"));
        server.stop();
        // With the server stopped the connection fails, which gives the general failure message.
        assertEquals("Downloading Failed!! Please Contact Us", download(base + "missing.pdf"));
    }

    static String download(String url) {
        List<Bundle> results = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra(K.getSubjectKey(), url).putExtra("file", "x.pdf").putExtra(K.getPathKey(), 5)
                .putExtra("receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        results.add(data);
                    }
                });
        // onHandleIntent is called directly on the test thread instead of through the service's
        // worker, so the download finishes synchronously.
        Robolectric.buildService(DownloadService.class, intent).create().get().onHandleIntent(intent);
        // The int under the path key (5) comes back unchanged in the result.
        assertEquals(5, results.get(0).getInt(K.getPathKey()));
        return results.get(0).getString("err");
    }

    @Test
    public void savedPageAndBookmarksPersistPerFile() throws Exception {
        PdfActivityOnline r = reader("a.pdf", StringDecoder.decode(232));
        PDFView view = r.findViewById(R.id.pdfView);
        // Page 4 is bookmarked, then the view moves to page 3 before onPause saves the current
        // page.
        view.jumpTo(4);
        shadowOf(r).clickMenuItem(R.id.action_bookmarkmenu);
        view.jumpTo(3);
        r.onPause();
        r = reader("a.pdf", StringDecoder.decode(232));
        view = r.findViewById(R.id.pdfView);
        // Reopening the same file restores page 3, the page current at onPause.
        assertEquals(3, view.getCurrentPage());
        view.jumpTo(4);
        // Going back to page 4 shows the bookmark item checked, because that page is bookmarked.
        assertTrue(((androidx.appcompat.widget.Toolbar) r.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_bookmarkmenu).isChecked());
        shadowOf(r).clickMenuItem(R.id.action_bookmarkmenu);
        // Bookmarks are stored as a JSON array in a preferences file named after the file name's
        // hashCode, so removing the only bookmark leaves "[]".
        assertEquals("[]", r.getSharedPreferences(String.valueOf("a.pdf".hashCode()), 0).getString(StringDecoder.decode(188), null));
        // another file has its own page and bookmarks
        view = reader("b.pdf", StringDecoder.decode(232)).findViewById(R.id.pdfView);
        assertEquals(0, view.getCurrentPage());
    }

    @Test
    public void wrongPasswordRetries() throws Exception {
        // no message extra selects the default password; the file has the other one
        PdfActivityOnline r = reader("c.pdf", StringDecoder.decode(233));
        PDFView view = r.findViewById(R.id.pdfView);
        // The first load fails on the wrong password, so no pages load at first.
        assertEquals(0, view.getPageCount());
        // the password error (100 ms later) reloads the file with the other password: pages show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, view.getPageCount());
    }

    static PdfActivityOnline reader(String name, String password) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The file path joins the files folder, the id key, the heading "H", a fixed string and
        // the file name; "H" matches the filter extra passed below.
        PapersTest.pdf(new File(app.getFilesDir().getPath() + K.getIdKey() + "H" + StringDecoder.decode(158) + name), 6, password);
        // The payload key carries the file name, the filter key the heading and the button key the
        // title.
        Intent intent = new Intent(app, PdfActivityOnline.class).putExtra(K.getPayloadKey(), name)
                .putExtra(K.getFilterKey(), "H").putExtra(K.getButtonKey(), "T");
        return Robolectric.buildActivity(PdfActivityOnline.class, intent).setup().get();
    }
}
