package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import encoded.strings.table.StringDecoder;

import c.b.c.b.a.c.l;
import c.b.c.b.a.c.o;
import c.b.c.b.a.c.r;
import c.b.c.b.a.c.s;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.adapter.PlaylistAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;
import com.Pelnevel.jeemainsolvedpapers.utils.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class Youtube12_playlist_Activity extends AppCompatActivity {

    private PlaylistVideos playlistVideos;

    private HashMap viewCache;

    private PlaylistAdapter adapter;
    private f.d.j.b_2 subscription;
    private f.d.j.b_2 secondSubscription;

    private final ArrayList<c.b.c.b.a.c.e_2> items = new ArrayList<>();
    private String[] playlistIds;
    private static c.b.c.b.a.a_2 apiClient;

    /**
     * These static accessors let the anonymous callbacks below read and write the private fields.
     */
    public static final String[] getPlaylistIds(Youtube12_playlist_Activity activity) {
        return activity.playlistIds;
    }

    public static final PlaylistVideos getPlaylist(Youtube12_playlist_Activity activity) {
        return activity.playlistVideos;
    }

    public static final c.b.c.b.a.a_2 getApiClient() {
        return apiClient;
    }

    public static final PlaylistAdapter getAdapter(Youtube12_playlist_Activity activity) {
        return activity.adapter;
    }

    public static final ArrayList getItems(Youtube12_playlist_Activity activity) {
        return activity.items;
    }

    public static final l requestPlaylistItems(Youtube12_playlist_Activity activity, String[] ids) {
        return activity.fetchPlaylistItems(ids);
    }

    public static final void setPlaylist(Youtube12_playlist_Activity activity, PlaylistVideos playlistVideos) {
        activity.playlistVideos = playlistVideos;
    }

    public static final void setAdapter2(Youtube12_playlist_Activity activity, PlaylistAdapter playlistAdapter) {
        activity.adapter = playlistAdapter;
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.toolbar));
        ((Toolbar) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Youtube12_playlist_Activity.this.onBackPressed();
            }
        });
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.r(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.s(true);
        }
        Toolbar toolbar = (Toolbar) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(AppKeys.instance.getExtraKey()));
    }

    private final void loadPlaylistsAsync() {
        // The callable does a blocking network fetch through fetchPlaylistItems, so it must not
        // run on the main thread.
        f.d.e_2 source = f.d.b_2.b(new Callable<l>() {
            @Override
            public final l call() {
                return Youtube12_playlist_Activity.requestPlaylistItems(Youtube12_playlist_Activity.this, Youtube12_playlist_Activity.getPlaylistIds(Youtube12_playlist_Activity.this));
            }
        }).d();
        // With no source there is nothing to subscribe to. The user sees a toast and the progress
        // bar is left as it is.
        if (source == null) {
            AppUtils.showToast(this, StringDecoder.decode(300));
            return;
        }
        f.d.e_2 keyValue = source.f(f.d.i.b.a_2.a()).k(f.d.p.a_2.b());
        f.d.n.a_2 observer = new f.d.n.a_2<l>() {
            @Override
            public void a() {
                // Hides the progress bar once the stream completes.
                ProgressBar progressBar = (ProgressBar) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.progressBar);
                progressBar.setVisibility(4);
            }

            @Override
            public void c(Throwable error) {
                ProgressBar progressBar = (ProgressBar) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.progressBar);
                progressBar.setVisibility(4);
                Log.d(StringDecoder.decode(288), error.toString());
                // The toast is skipped while the activity is closing, so no message appears after
                // the screen is gone.
                if (!Youtube12_playlist_Activity.this.isFinishing()) {
                    Toast.makeText(Youtube12_playlist_Activity.this.getApplicationContext(), error.toString(), 0).show();
                }
            }

            @Override
            public void e(l response) {
                // Items are appended to the shared list and never cleared, so a second delivery
                // adds to the earlier entries.
                for (c.b.c.b.a.c.e_2 item : response.o()) {
                    Youtube12_playlist_Activity.getItems(Youtube12_playlist_Activity.this).add(item);
                    String tag = StringDecoder.decode(279);
                    o snippet = item.p();
                    s thumbnails = snippet.p();
                    r thumbnail = thumbnails.o();
                    Log.d(tag, thumbnail.o());
                }
                Context applicationContext = Youtube12_playlist_Activity.this.getApplicationContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setLayoutManager(linearLayoutManager);
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setHasFixedSize(true);
                Youtube12_playlist_Activity youtube12PlaylistActivity = Youtube12_playlist_Activity.this;
                ArrayList<c.b.c.b.a.c.e_2> items = Youtube12_playlist_Activity.getItems(youtube12PlaylistActivity);
                Context applicationContext2 = Youtube12_playlist_Activity.this.getApplicationContext();
                // The adapter is built over the same items list, so later additions to the list
                // are what it displays.
                Youtube12_playlist_Activity.setAdapter2(youtube12PlaylistActivity, new PlaylistAdapter(items, applicationContext2, new PlaylistAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Youtube12_playlist_Activity youtube12PlaylistActivity = Youtube12_playlist_Activity.this;
                        String[] playlistIds = Youtube12_playlist_Activity.getPlaylistIds(Youtube12_playlist_Activity.this);
                        // position indexes both playlistIds and items. Clicks map correctly only
                        // when the response returns one item per id, in the same order as the ids.
                        Youtube12_playlist_Activity.setPlaylist(youtube12PlaylistActivity, new PlaylistVideos(playlistIds[position]));
                        Intent intent = new Intent(Youtube12_playlist_Activity.this.getApplicationContext(), Youtube12_video_Activity.class);
                        intent.putExtra(AppKeys.instance.getExtraKey(), ((c.b.c.b.a.c.e_2) Youtube12_playlist_Activity.getItems(Youtube12_playlist_Activity.this).get(position)).p().s());
                        // The playlist and API client are handed to the video screen through its
                        // static holder before startActivity. They are not sent as intent extras.
                        Youtube12_video_Activity.stateHolder.storeVideos(Youtube12_playlist_Activity.getPlaylist(Youtube12_playlist_Activity.this));
                        Youtube12_video_Activity.StateHolder stateHolder = Youtube12_video_Activity.stateHolder;
                        c.b.c.b.a.a_2 apiClient2 = Youtube12_playlist_Activity.getApiClient();
                        stateHolder.setApiClient(apiClient2);
                        Youtube12_playlist_Activity.this.startActivity(intent);
                    }
                }));
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setAdapter(Youtube12_playlist_Activity.getAdapter(Youtube12_playlist_Activity.this));
            }
        };
        keyValue.l(observer);
        this.subscription = observer;
    }

    private final l fetchPlaylistItems(String[] playlistIds) {
        String part = StringDecoder.decode(302);
        l response = null;
        try {
            c.b.c.b.a.a_2.c_2.a_3 request = apiClient.l().a(part);
            String separator = StringDecoder.decode(303);
            // All ids go into one request as a single joined string. For example, three ids give
            // one call, not three.
            request.B(TextUtils.join(separator, playlistIds));
            response = request.C(StringDecoder.decode(304)).l();
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the result is null. On any other exception it is also null, because
            // response is assigned only after the final call succeeds.
            return null;
        } catch (Exception unused) {
            // Any other failure yields whatever was fetched so far (null).
        }
        return response;
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int id) {
        // The map is created on first use.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too. Since get then returns null again, later calls
        // repeat the lookup.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated
        // layout uses it. When the flag is true, the saved theme is skipped.
        if (!getSharedPreferences(AppKeys.instance.getFlagPrefsName(), 0).getBoolean(AppKeys.instance.getFlagKey(), false)) {
            AppUtils.setMyTheme(this, getSharedPreferences(AppKeys.instance.getThemePrefsName(), 0).getInt(AppKeys.instance.getThemeKey(), 0));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityclass_youtube);
        // playlistIds must be set before loadPlaylistsAsync, because the fetch and the click
        // handler both read it.
        this.playlistIds = getIntent().getStringArrayExtra(AppKeys.instance.getPlaylistIdsKey());
        setupToolbar();
        // When offline, no fetch starts. The progress bar is hidden and a snackbar is shown
        // instead.
        if (AppUtils.isNetworkAvailable(this)) {
            loadPlaylistsAsync();
            return;
        }
        ProgressBar progressBar = (ProgressBar) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.progressBar);
        progressBar.setVisibility(4);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.coordinator_product_info);
        AppUtils.showSnackbar(this, coordinatorLayout, StringDecoder.decode(299));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription on destroy stops its callbacks from touching this activity's
        // views. secondSubscription is disposed only when subscription is non-null.
        f.d.j.b_2 disposable = this.subscription;
        if (disposable != null) {
            if (disposable != null) {
                disposable.f();
            }
            f.d.j.b_2 secondDisposable = this.secondSubscription;
            if (secondDisposable != null) {
                secondDisposable.f();
            }
        }
    }
}
