package com.Pelnevel.jeemainsolvedpapers;

import static com.Pelnevel.jeemainsolvedpapers.VideoTest.awaitRows;
import static com.Pelnevel.jeemainsolvedpapers.VideoTest.openVideos;
import static com.Pelnevel.jeemainsolvedpapers.VideoTest.row;
import static com.Pelnevel.jeemainsolvedpapers.VideoTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import encoded.strings.table.StringDecoder;
import stubserver.StubServer;

/** The video list's rules: row formatting, paging, the fetch's null paths (data: VideoTest.serve). */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = VideoTest.serve(tmp);
    }

    @After
    public void stopServer() {
        server.stop();
        // serve() sets this property for the whole JVM, so it is cleared here to keep the next
        // test from reaching a server that has stopped.
        System.clearProperty("youtube.root.url");
    }

    @Test
    public void rowsShowDurationViewCountAndTitle() throws Exception {
        RecyclerView list = awaitRows(openVideos("PLjee", "Jee"), 20);
        // m:ss with padded seconds, seconds only, minutes only; grouped view counts; an all-caps title in sentence case.
        String[][] expected = {{"Physics", "4:05", "15,234  views"}, {"Integration by parts", "0:45", "999,999  views"},
                {"Chemistry", "10:00", "1,234,567  views"}, {"Rotational motion", "12:30", "120  views"}};
        // The expected values come from VideoTest.VIDEOS: PT4M5S gives 4:05, PT45S gives 0:45,
        // PT10M gives 10:00 and PT12M30S gives 12:30. 15234 gives "15,234  views", with two spaces
        // before "views".
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], text(row, R.id.video_title));
            assertEquals(expected[i][1], text(row, R.id.video_dutation_text));
            assertEquals(expected[i][2], text(row, R.id.video_view_count));
        }
    }

    /** The pageToken of each playlistItems request so far ("" for none). */
    private List<String> pageTokens() {
        List<String> tokens = new ArrayList<>();
        for (String request : server.getRequests()) {
            // Only playlistItems requests are counted, in the order the server received them. A
            // request without a pageToken parameter is recorded as "".
            Matcher m = Pattern.compile("pageToken=([^&]*)").matcher(request);
            if (request.startsWith("playlistItems")) {
                tokens.add(m.find() ? m.group(1) : "");
            }
        }
        return tokens;
    }

    @Test
    public void pagingHandsOnTheTokenAppendsAndStopsWithoutOne() throws Exception {
        Activity videos = openVideos("PLjee", "Jee");
        RecyclerView list = awaitRows(videos, 20);
        // The first fetch reads two pages (the second with the first's token): 20 distinct rows in order.
        assertEquals(Arrays.asList("", "p10"), pageTokens());
        // The stub serves pages of 10, so two pages give 20 rows (vid00..vid19). The third page,
        // token p20, is not read yet.
        assertEquals(20, list.getAdapter().getItemCount());
        // and asks the videos endpoint once for each of its 20 videos
        String details = server.getRequests().stream().filter(r -> r.startsWith("videos")).findFirst().get();
        Matcher ids = Pattern.compile("[?&]id=([^&]*)").matcher(details);
        assertTrue(ids.find());
        // The id parameter holds all 20 video ids, joined with the same separator the server was
        // given in serve().
        assertEquals(20, ids.group(1).split(Pattern.quote(StringDecoder.decode(336))).length);
        assertEquals("Video 19", text(row(list, 19), R.id.video_title));
        // The third page adds vid20..vid24, so there are 25 rows. The inner progress bar must also
        // hide, so the load counts as finished and not just begun.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 25
                && videos.findViewById(ResourceIds.progressBarInside).getVisibility() == View.INVISIBLE);
        assertEquals(Arrays.asList("", "p10", "p20"), pageTokens());
        assertEquals("Video 20", text(row(list, 20), R.id.video_title));
        assertEquals("Video 24", text(row(list, 24), R.id.video_title));
        // The last page left no token: binding the last row again asks for nothing.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Three requests in all: "", p10 and p20.
        assertEquals(3, pageTokens().size());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void fetchPagesAndItsNullPaths() throws Exception {
        // The calls below pass their own playlist ids, so opening on PLtwo only supplies the
        // activity.
        Youtube12_video_Activity activity = (Youtube12_video_Activity) openVideos("PLtwo", "Two");
        // From the start: two pages, the second page's token handed on.
        Pair page = Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLjee", null);
        // From the start, two pages are read: items 0..19. The token handed back is the second
        // page's token, p20.
        assertEquals("p20", page.first);
        assertEquals(20, ((List) page.second).size());
        // From p10 the second page is the last: no token.
        page = Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLjee", "p10");
        assertNull(page.first);
        // From p10, items 10..24 are read: 15 of them. The page after that is the last, so no
        // token is returned.
        assertEquals(15, ((List) page.second).size());
        // One page only: its own (absent) token.
        page = Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLtwo", null);
        assertNull(page.first);
        assertEquals(3, ((List) page.second).size());
        // Unknown playlist, refused token, no client: no page.
        assertNull(Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLnone", null));
        assertNull(Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLjee", "bad"));
        // The client is a static shared by every test. openVideos sets a new one each time, so
        // clearing it here does not carry over.
        Youtube12_video_Activity.stateHolder.setApiClient(null);
        assertNull(Youtube12_video_Activity.callFetchPlaylistPage(activity, "PLjee", null));
    }
}
