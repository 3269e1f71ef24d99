/*
 * Runs the app's video screens under Robolectric against a StubServer that answers YouTube
 * requests from a JSON file built in serve(). Playlist PLjee holds 25 videos. PLtwo and a third
 * playlist, whose id comes from StringDecoder, each hold vid03..vid05. Each test starts a screen
 * with an intent, and for the video screen also with the static stateHolder. It then waits in
 * awaitRows until rows exist and the progress bar is hidden, binds rows with row(), and checks
 * their text or builds the next started activity with follow(). Each test gets its own server and
 * clears its URL property afterwards.
 */
package com.Pelnevel.jeemainsolvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.Pelnevel.jeemainsolvedpapers.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity;
import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.Chap1Activity;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;
import com.Pelnevel.jeemainsolvedpapers.youtube.FullScreenYoutube;
import com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_playlist_Activity;
import com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;

import encoded.strings.table.StringDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

/** The video jobs: card/FAB -> playlist videos (paged), tap -> player, playlists screen -> videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Each row is a title, an ISO 8601 duration and a view count, used for vid00..vid03. The tests
     * check how the app formats them: "PHYSICS" shows as "Physics", PT4M5S as "4:05" and 15234 as
     * "15,234  views".
     */
    static final String[][] VIDEOS = {{"PHYSICS", "PT4M5S", "15234"}, {"Integration by parts", "PT45S", "999999"},
            {"CHEMISTRY", "PT10M", "1234567"}, {"Rotational motion", "PT12M30S", "120"}};
    /**
     * Holds youtube.json and serves as the server's root directory. JUnit deletes it after each
     * test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    StubServer server;

    /** Playlist PLjee: 25 videos vid00..vid24 (first four as in VIDEOS); PLtwo and the 2018 paper's: vid03..vid05. */
    @Before
    public void startServer() throws Exception {
        server = serve(tmp);
    }

    /**
     * Takes the folder as a parameter instead of reading the field, so it can run with any
     * TemporaryFolder. The JSON has three maps: playlistItems (playlist id to video items), videos
     * (id to details) and playlists (id to details).
     */
    static StubServer serve(TemporaryFolder tmp) throws Exception {
        StringBuilder items = new StringBuilder();
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            String id = String.format("vid%02d", i);
            // Indexes past the four VIDEOS rows get generated values. For example, i = 24 gives
            // title "Video 24", duration PT1M1S and view count "24", which the paging test reads
            // back from the last row.
            String[] v = i < VIDEOS.length ? VIDEOS[i] : new String[]{"Video " + i, "PT1M1S", "" + i};
            // A comma goes before every entry except the first, so the joined items form a valid
            // JSON array.
            items.append(i > 0 ? "," : "").append(item(id));
            videos.append(i > 0 ? "," : "").append(String.format("\"%s\":{\"id\":\"%s\",\"snippet\":{\"title\":\"%s\","
                    + "\"thumbnails\":{\"high\":{\"url\":\"${base}t.jpg\"}}},\"contentDetails\":{\"duration\":\"%s\"},"
                    + "\"statistics\":{\"viewCount\":\"%s\"}}", id, id, v[0], v[1], v[2]));
        }
        // The same three items back PLtwo and the decoded playlist id, so both screens list
        // exactly vid03..vid05, with "Rotational motion" (VIDEOS[3]) first.
        String two = item("vid03") + "," + item("vid04") + "," + item("vid05");
        // The 2018 solved paper's playlist id is a hidden string (StringConstants' first set).
        String json = "{\"playlistItems\":{\"PLjee\":[" + items + "],\"PLtwo\":[" + two + "],\""
                + StringDecoder.decode(356) + "\":[" + two + "]},\"videos\":{" + videos + "},\"playlists\":{" + playlist("PLjee", "Jee list", "Chan A", 25)
                + "," + playlist("PLtwo", "Second list", "Chan B", 3) + "}}";
        File data = tmp.newFile("youtube.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(tmp.getRoot(), data, 0);
        // Depends on hidden strings: the app joins ids with decode(336) (videos) and decode(303) (playlists).
        server.setIdSeparators(StringDecoder.decode(336), StringDecoder.decode(303));
        // Set on each start and removed in stopServer, so a test never sees the URL of an earlier
        // test's stopped server.
        System.setProperty("youtube.root.url", server.getYoutubeRootUrl());
        return server;
    }

    private static String item(String id) {
        return "{\"snippet\":{\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":\"" + id + "\"}}}";
    }

    private static String playlist(String id, String title, String channel, int count) {
        return String.format("\"%s\":{\"id\":\"%s\",\"snippet\":{\"title\":\"%s\",\"channelTitle\":\"%s\",\"thumbnails\":"
                + "{\"high\":{\"url\":\"${base}t.jpg\"}}},\"contentDetails\":{\"itemCount\":%d}}", id, id, title, channel, count);
    }

    @After
    public void stopServer() {
        server.stop();
        // Without this, a later test would point at a server that has already stopped.
        System.clearProperty("youtube.root.url");
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(ResourceIds.recycler_view_main);
    }

    /** The list once it holds at least n rows and the main progress bar is hidden. */
    static RecyclerView awaitRows(Activity activity, int n) throws Exception {
        // The progress-bar check passes for INVISIBLE or GONE. It keeps the wait from ending while
        // a fetch is still running, even if enough rows already exist.
        await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() >= n
                && activity.findViewById(ResourceIds.progressBar).getVisibility() != View.VISIBLE);
        return list(activity);
    }

    /** Scrolls to position and lays out, so that row is bound; returns its view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Robolectric does not lay views out by itself. Without this measure and layout at
        // 480x800, no holder would be bound and findViewHolderForAdapterPosition would return
        // null, failing on .itemView. Scrolling first makes the requested position part of that
        // layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Starts the video screen with the intent the caller sent (its holder already set by the caller). */
    static Activity follow(Activity caller, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns. The activity is then built from
        // that exact intent, so its extras reach the new screen.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void cardAndFabOpenTheScreensPlaylistVideos() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Row 2 of MainFragment: Chap1Activity type 1 with its playlist; JeeSolvedActivity started with one.
        Intent chap = new Intent(app, Chap1Activity.class).putExtra(AppKeys.instance.getButtonKey(), "Syllabus")
                .putExtra(AppKeys.instance.getCategoryKey(), true).putExtra(AppKeys.instance.getTagKey(), "PLjee")
                .putExtra(AppKeys.instance.getTypeKey(), 1);
        Intent solved = new Intent(app, JeeSolvedActivity.class).putExtra(AppKeys.instance.getButtonKey(), "Solved")
                .putExtra(AppKeys.instance.getTagKey(), "PLjee").putExtra(AppKeys.instance.getTypeKey(), 1);
        // Two starting screens times two buttons gives four runs, each with a freshly built
        // screen.
        for (Intent start : new Intent[]{chap, solved}) {
            for (int button : new int[]{R.id.card_motiv, R.id.fab}) {
                Activity screen = start == chap ? Robolectric.buildActivity(Chap1Activity.class, start).setup().get()
                        : Robolectric.buildActivity(JeeSolvedActivity.class, start).setup().get();
                screen.findViewById(button).performClick();
                Activity videos = follow(screen, Youtube12_video_Activity.class);
                assertEquals(start.getStringExtra(AppKeys.instance.getButtonKey()),
                        ((Toolbar) videos.findViewById(ResourceIds.toolbar)).getTitle().toString());
                // 20 rows from the first two pages means 10 per page, so the 25-video playlist
                // needs a third page of 5.
                RecyclerView list = awaitRows(videos, 20);
                View first = row(list, 0);
                assertEquals("Physics", text(first, R.id.video_title));
                assertEquals("4:05", text(first, R.id.video_dutation_text));
                assertEquals("15,234  views", text(first, R.id.video_view_count));
                // Two playlist pages are read at first; binding the last row appends the third.
                assertEquals(20, list.getAdapter().getItemCount());
                row(list, 19);
                // Binding row 19 triggers the next page. The count grows asynchronously, hence the
                // wait for all 25.
                await(() -> list.getAdapter().getItemCount() == 25);
                assertEquals("Video 24", text(row(list, 24), R.id.video_title));
            }
        }
    }

    @Test
    public void playInASolvedPaperOpensItsPlaylist() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        JeeSolvedActivity papers = PapersTest.start(JeeSolvedActivity.class, AppKeys.instance.getButtonKey(), "Solved",
                AppKeys.instance.getTypeKey(), 0);
        // Read Offline on the 2018 paper (row 0, with a playlist) and the 2005 paper (row 13, none)
        PdfActivityOnline[] readers = new PdfActivityOnline[2];
        // Row 0 is the 2018 paper, which has a playlist. Row 13 is the 2005 paper, which has none.
        int[] rows = {0, 13};
        for (int i = 0; i < rows.length; i++) {
            String name = papers.getChapters().get(rows[i]).getPdfname();
            // The PDF is written at both paths before the click, using the same decoded string for
            // both.
            PapersTest.pdf(PapersTest.readerFile(papers, "Solved", name), 1, StringDecoder.decode(232));
            PapersTest.pdf(new File(papers.getDirectory(), name), 1, StringDecoder.decode(232));
            PapersTest.row(papers, rows[i]).findViewById(R.id.button_text).performClick();
            readers[i] = PapersTest.start(shadowOf(papers).getNextStartedActivity());
        }
        // The play item shows only for a paper that has a playlist.
        assertFalse(PapersTest.item(readers[1], R.id.play_btn).isVisible());
        assertTrue(PapersTest.item(readers[0], R.id.play_btn).isVisible());
        PapersTest.clickMenu(readers[0], R.id.play_btn);
        assertOpensThreeVideoPlaylist(readers[0], "JEE Main Solved Paper 2018");
    }

    /** The video screen the caller started: its title, and the three videos vid03..vid05 of its playlist. */
    static void assertOpensThreeVideoPlaylist(Activity caller, String title) throws Exception {
        Activity videos = follow(caller, Youtube12_video_Activity.class);
        assertEquals(title, ((Toolbar) videos.findViewById(ResourceIds.toolbar)).getTitle().toString());
        // awaitRows only guarantees at least 3 rows. The exact-count check then proves nothing
        // beyond vid03..vid05 was added.
        RecyclerView list = awaitRows(videos, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Rotational motion", text(row(list, 0), R.id.video_title));
    }

    @Test
    public void tappingAVideoPlaysItFullScreen() throws Exception {
        Activity videos = openVideos("PLjee", "Jee");
        // Row 1 is vid01, so the player must load the id of the tapped position.
        row(awaitRows(videos, 20), 1).performClick();
        Activity player = follow(videos, FullScreenYoutube.class);
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);
        assertEquals("vid01", view.getPlayerForTest().getLoadedVideoId());
    }

    /** The video screen as Youtube12_playlist_Activity starts it (holder set, title in the intent). */
    static Activity openVideos(String playlistId, String title) {
        // The video screen takes its playlist and API client from the static stateHolder, so both
        // must be set before the activity is built.
        Youtube12_video_Activity.stateHolder.setPendingVideos(new PlaylistVideos(playlistId));
        // The client's root URL comes from AppKeys, so its requests go to the StubServer.
        Youtube12_video_Activity.stateHolder.setApiClient(new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), null)
                .setRootUrl(AppKeys.instance.getYoutubeRootUrl()).setApplicationName("t").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Youtube12_video_Activity.class)
                .putExtra(AppKeys.instance.getButtonKey(), title);
        return Robolectric.buildActivity(Youtube12_video_Activity.class, intent).setup().get();
    }

    @Test
    public void playlistScreenListsPlaylistsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Youtube12_playlist_Activity.class)
                .putExtra(AppKeys.instance.getButtonKey(), "Playlists")
                .putExtra(AppKeys.instance.getPlaylistIdsKey(), new String[]{"PLjee", "PLtwo"});
        Activity screen = Robolectric.buildActivity(Youtube12_playlist_Activity.class, intent).setup().get();
        RecyclerView list = awaitRows(screen, 2);
        View second = row(list, 1);
        assertEquals("Second list", text(second, ResourceIds.main_text));
        assertEquals("Chan B", text(second, ResourceIds.text_channel));
        // "3" is PLtwo's itemCount from the playlists map, shown as text.
        assertEquals("3", text(second, ResourceIds.text_count));
        assertEquals("Jee list", text(row(list, 0), ResourceIds.main_text));
        // Row 1 is PLtwo, so the opened screen must show its three videos under its title.
        row(list, 1).performClick();
        assertOpensThreeVideoPlaylist(screen, "Second list");
    }

    @Test
    public void offlineShowsSnackbarAndAFailedFetchItsError() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the screens treat as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The two screens show different decoded messages.
        assertSnackbar(openVideos("PLjee", "Jee"), StringDecoder.decode(317));
        assertSnackbar(Robolectric.buildActivity(Youtube12_playlist_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Youtube12_playlist_Activity.class).putExtra(AppKeys.instance.getPlaylistIdsKey(), new String[]{"PLjee"})).setup().get(),
                StringDecoder.decode(299));
        // No request reached the server, so both screens check connectivity before fetching.
        assertTrue(server.getRequests().isEmpty());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Online, an unknown playlist: the fetch fails, the progress bar hides and the error is shown.
        Activity failed = openVideos("PLnone", "None");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.INVISIBLE, failed.findViewById(ResourceIds.progressBar).getVisibility());
        // The toast text doubles as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Exception"));
    }

    private static void assertSnackbar(Activity activity, String message) {
        // Idling the main looper runs posted UI work, so the snackbar is in the view tree before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(ResourceIds.progressBar).getVisibility());
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(text);
        assertEquals(message, text.getText().toString());
    }
}
