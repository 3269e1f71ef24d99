/*
 * Shows a list of YouTube playlists and opens the chosen one in Youtube12_video_Activity. onCreate
 * reads the playlist ids from the intent, builds a static YouTube API client and sets up the
 * toolbar. When the network is up, it runs one playlists.list request for all ids on an IO thread.
 * The response is appended to items, which then backs a new PlaylistAdapter in the recycler view.
 * A click wraps that item's id in PlaylistVideos and stores it with the API client in
 * Youtube12_video_Activity.stateHolder before starting that activity, and onDestroy disposes the
 * kept subscription.
 */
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

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.PlaylistSnippet;
import com.google.api.services.youtube.model.Thumbnail;
import com.google.api.services.youtube.model.ThumbnailDetails;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.adapter.PlaylistAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class Youtube12_playlist_Activity extends AppCompatActivity {

    private PlaylistVideos playlistVideos;

    /**
     * Maps view ids to views for findCachedView and is created on first use.
     */
    private HashMap viewCache;

    private PlaylistAdapter adapter;
    private Disposable subscription;
    private Disposable secondSubscription;

    /**
     * Filled only in onNext and handed to the adapter, so adapter positions index straight into
     * it.
     */
    private final ArrayList<Playlist> items = new ArrayList<>();
    private String[] playlistIds;
    /**
     * Static, so it outlives this activity instance; onCreate replaces it each time, and the click
     * handler hands the current one to the video screen.
     */
    private static YouTube apiClient;

    /**
     * These static accessors let the anonymous callable, observer and listener classes below reach
     * the private fields; they add no logic.
     */
    public static final String[] getPlaylistIds(Youtube12_playlist_Activity activity) {
        return activity.playlistIds;
    }

    public static final PlaylistVideos getPlaylist(Youtube12_playlist_Activity activity) {
        return activity.playlistVideos;
    }

    public static final YouTube getApiClient() {
        return apiClient;
    }

    public static final PlaylistAdapter getAdapter(Youtube12_playlist_Activity activity) {
        return activity.adapter;
    }

    public static final ArrayList getItems(Youtube12_playlist_Activity activity) {
        return activity.items;
    }

    public static final PlaylistListResponse requestPlaylistItems(Youtube12_playlist_Activity activity, String[] ids) {
        return activity.fetchPlaylistItems(ids);
    }

    public static final void setPlaylist(Youtube12_playlist_Activity activity, PlaylistVideos playlistVideos) {
        activity.playlistVideos = playlistVideos;
    }

    public static final void setAdapter(Youtube12_playlist_Activity activity, PlaylistAdapter playlistAdapter) {
        activity.adapter = playlistAdapter;
    }

    /**
     * Installs the cached toolbar as the action bar, routes its navigation icon to onBackPressed
     * and enables home/up only when an action bar exists. The title is the intent extra under the
     * button key, the same key the click handler uses to pass a playlist title onward.
     */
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
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        Toolbar toolbar = (Toolbar) findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(AppKeys.instance.getButtonKey()));
    }

    private final void loadPlaylistsAsync() {
        // Wraps fetchPlaylistItems in a Single so the network call runs only at subscribe time. In
        // RxJava 2 a null return from the callable, as after an IOException, reaches onError as a
        // NullPointerException rather than onNext.
        Observable source = Single.fromCallable(new Callable<PlaylistListResponse>() {
            @Override
            public final PlaylistListResponse call() {
                return Youtube12_playlist_Activity.requestPlaylistItems(Youtube12_playlist_Activity.this, Youtube12_playlist_Activity.getPlaylistIds(Youtube12_playlist_Activity.this));
            }
        }).toObservable();
        if (source == null) {
            AppUtils.showToast(this, StringDecoder.decode(300));
            return;
        }
        // subscribeOn(io) runs the callable off the main thread wherever it sits in the chain,
        // which Android requires for network calls. observeOn(mainThread) delivers the results on
        // the main thread so the handlers can touch views.
        Observable keyValue = source.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        DisposableObserver observer = new DisposableObserver<PlaylistListResponse>() {
            @Override
            public void onComplete() {
                ProgressBar progressBar = (ProgressBar) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.progressBar);
                // 4 is View.INVISIBLE, which hides the bar but keeps its layout space.
                progressBar.setVisibility(4);
            }

            @Override
            public void onError(Throwable error) {
                ProgressBar progressBar = (ProgressBar) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.progressBar);
                progressBar.setVisibility(4);
                Log.d(StringDecoder.decode(288), error.toString());
                // The progress bar is hidden either way, but the toast is skipped once the
                // activity is finishing.
                if (!Youtube12_playlist_Activity.this.isFinishing()) {
                    Toast.makeText(Youtube12_playlist_Activity.this.getApplicationContext(), error.toString(), 0).show();
                }
            }

            @Override
            public void onNext(PlaylistListResponse response) {
                // A Single yields at most one response, so this loop and the adapter setup below
                // run once per load. Each playlist is appended and its high-quality thumbnail URL
                // is logged.
                for (Playlist item : response.getItems()) {
                    Youtube12_playlist_Activity.getItems(Youtube12_playlist_Activity.this).add(item);
                    String tag = StringDecoder.decode(279);
                    PlaylistSnippet snippet = item.getSnippet();
                    ThumbnailDetails thumbnails = snippet.getThumbnails();
                    Thumbnail thumbnail = thumbnails.getHigh();
                    Log.d(tag, thumbnail.getUrl());
                }
                Context applicationContext = Youtube12_playlist_Activity.this.getApplicationContext();
                // The recycler view gets a layout manager and adapter only after data arrives;
                // after an error it keeps neither.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setLayoutManager(linearLayoutManager);
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setHasFixedSize(true);
                Youtube12_playlist_Activity youtube12PlaylistActivity = Youtube12_playlist_Activity.this;
                ArrayList<Playlist> items = Youtube12_playlist_Activity.getItems(youtube12PlaylistActivity);
                Youtube12_playlist_Activity.setAdapter(youtube12PlaylistActivity, new PlaylistAdapter(items, applicationContext, new PlaylistAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Youtube12_playlist_Activity youtube12PlaylistActivity = Youtube12_playlist_Activity.this;
                        // The clicked item's own id is opened, since the response may omit ids or
                        // order them otherwise.
                        Youtube12_playlist_Activity.setPlaylist(youtube12PlaylistActivity, new PlaylistVideos(((Playlist) Youtube12_playlist_Activity.getItems(Youtube12_playlist_Activity.this).get(position)).getId()));
                        // The playlist title travels under the button key, the same key this class
                        // reads for its own toolbar title.
                        Intent intent = new Intent(Youtube12_playlist_Activity.this.getApplicationContext(), Youtube12_video_Activity.class);
                        intent.putExtra(AppKeys.instance.getButtonKey(), ((Playlist) Youtube12_playlist_Activity.getItems(Youtube12_playlist_Activity.this).get(position)).getSnippet().getTitle());
                        // The playlist and API client go into the static state holder before
                        // startActivity, so they are in place when the next activity starts.
                        Youtube12_video_Activity.stateHolder.setPendingVideos(Youtube12_playlist_Activity.getPlaylist(Youtube12_playlist_Activity.this));
                        Youtube12_video_Activity.StateHolder stateHolder = Youtube12_video_Activity.stateHolder;
                        YouTube apiClient2 = Youtube12_playlist_Activity.getApiClient();
                        stateHolder.setApiClient(apiClient2);
                        Youtube12_playlist_Activity.this.startActivity(intent);
                    }
                }));
                ((RecyclerView) Youtube12_playlist_Activity.this.findCachedView(com.Pelnevel.jeemainsolvedpapers.ResourceIds.recycler_view_main)).setAdapter(Youtube12_playlist_Activity.getAdapter(Youtube12_playlist_Activity.this));
            }
        };
        keyValue.subscribe(observer);
        this.subscription = observer;
    }

    /**
     * Builds one playlists.list request with the part and key strings from StringDecoder and all
     * ids joined into a single id parameter, then executes it synchronously on the calling thread.
     * For ids {"a","b"} the parameter is "a", the separator, then "b"; an empty array gives an
     * empty string.
     */
    private final PlaylistListResponse fetchPlaylistItems(String[] playlistIds) {
        String part = StringDecoder.decode(302);
        PlaylistListResponse response = null;
        try {
            YouTube.Playlists.List request = apiClient.playlists().list(part);
            String separator = StringDecoder.decode(303);
            request.setId(TextUtils.join(separator, playlistIds));
            response = request.setKey(StringDecoder.decode(304)).execute();
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the result is null.
            return null;
        } catch (Exception e) {
            // Any other failure is passed on, so the stream reports its real cause.
            throw e;
        }
        return response;
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A view missing from the layout is stored as null, so the get above returns null and
        // findViewById runs again on each later call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView because views inflated
        // afterwards use the theme in force at that point. It is applied only when the boolean
        // under the index key is false, and the theme index defaults to 0.
        if (!getSharedPreferences(AppKeys.instance.getUrlKey(), 0).getBoolean(AppKeys.instance.getIndexKey(), false)) {
            AppUtils.setMyTheme(this, getSharedPreferences(AppKeys.instance.getPositionKey(), 0).getInt(AppKeys.instance.getDefaultKey(), 0));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityclass_youtube);
        this.playlistIds = getIntent().getStringArrayExtra(AppKeys.instance.getPlaylistIdsKey());
        apiClient = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), null).setApplicationName(getResources().getString(R.string.app_name)).setRootUrl(AppKeys.instance.getYoutubeRootUrl()).build();
        setupToolbar();
        // With a connection the load starts and the method returns. Otherwise no request is made,
        // the progress bar is hidden and a snackbar shows a message in the coordinator layout.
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
        // Disposing the observer stops its callbacks from reaching views after destruction.
        // subscription stays null when onCreate found no network, so nothing is disposed then.
        Disposable disposable = this.subscription;
        if (disposable != null) {
            if (disposable != null) {
                disposable.dispose();
            }
            Disposable secondDisposable = this.secondSubscription;
            if (secondDisposable != null) {
                secondDisposable.dispose();
            }
        }
    }
}
