/*
 * Shows a playlist's videos in a RecyclerView, loaded page by page from the YouTube Data API. The
 * static state set through StateHolder (the PlaylistVideos to show and the API client) must be in
 * place before onCreate, which starts the first load only when the network is available and videos
 * are pending. fetchPlaylistPage runs on an IO thread and reads up to two playlist pages, then the
 * details of their videos. PlaylistLoadSubscriber and NextPageSubscriber receive the result on the
 * main thread and pass it to appendVideos, which stores the next token in the shared
 * PlaylistVideos and notifies the adapter. Both subscriptions are disposed in onDestroy.
 */
package com.Pelnevel.jeemainsolvedpapers.youtube;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.PlaylistItemSnippet;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.adapter.VideoListAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;

import encoded.strings.table.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class Youtube12_video_Activity extends AppCompatActivity {
    /**
     * Entry point for setting the static fields below from outside the activity.
     */
    public static final Youtube12_video_Activity.StateHolder stateHolder = new Youtube12_video_Activity.StateHolder();
    private static final String logTag;
    /**
     * Read once in onCreate; when it is null, no load starts.
     */
    private static PlaylistVideos pendingVideos;
    /**
     * When it is null, every request is skipped and fetchPlaylistPage returns null.
     */
    private static YouTube apiClient;
    /**
     * Maximum items per playlist request; one fetch makes up to two such requests, so it covers up
     * to 20 videos.
     */
    private static final long pageSize = 10L;
    private static final String listKey;
    private static final String partKey;
    private static final String fieldsKey;
    private static final String nextPageKey;
    private Disposable loadSubscription;
    /**
     * Latest further-page subscriber; each loadPage replaces it, so only the newest one is
     * disposed in onDestroy.
     */
    private Disposable moreSubscription;
    /**
     * Created by PlaylistLoadSubscriber on the first page and null until then, which is why
     * appendVideos checks it.
     */
    private VideoListAdapter adapter;
    private HashMap viewCache;

    /**
     * These static accessors let the subscriber classes reach private members of the activity.
     */
    public static final VideoListAdapter getAdapter(Youtube12_video_Activity activity) {
        return activity.adapter;
    }

    public static final void appendPage(Youtube12_video_Activity activity, PlaylistVideos videos, Pair page) {
        activity.appendVideos(videos, page);
    }

    public static final Pair callFetchPlaylistPage(Youtube12_video_Activity activity, String playlistId, String pageToken) {
        return activity.fetchPlaylistPage(playlistId, pageToken);
    }

    public static final void setAdapter(Youtube12_video_Activity activity, VideoListAdapter adapter) {
        activity.adapter = adapter;
    }

    private final void appendVideos(PlaylistVideos videos, Pair<String, List<Video>> page) {
        // A null page leaves both the list and the token unchanged.
        if (page == null) {
            return;
        }

        // The size taken before addAll gives the start of the inserted range: with 20 videos held
        // and a page of 20, the adapter is told that 20 items were inserted at position 20.
        int oldSize = videos.size();
        // Storing the token here is what makes the next resubscribed fetch continue from the right
        // page.
        videos.setNextPageToken(page.first);
        videos.addAll(page.second);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyItemRangeInserted(oldSize, page.second.size());
        }
    }

    private final void setupToolbar() {
        // The toolbar becomes the action bar, so the action bar calls below act on it.
        this.setSupportActionBar((Toolbar)this.findCachedView(ResourceIds.toolbar));
        ((Toolbar)this.findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Navigation clicks behave like the back button.
                Youtube12_video_Activity.this.onBackPressed();
            }
        });
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringDecoder.decode(318));
        }

        // Because it is set last, the title from the intent extra replaces the action bar title
        // set just above.
        Toolbar toolbar = (Toolbar)this.findCachedView(ResourceIds.toolbar);
        String title = this.getIntent().getStringExtra(AppKeys.instance.getButtonKey());
        toolbar.setTitle(title);
    }

    // Loads the playlist page, the page after it if there is one, and then the details of the listed videos.
    private final Pair<String, List<Video>> fetchPlaylistPage(String playlistId, String pageToken) {
        String currentPage = pageToken;
        if (pageToken == null) {
            currentPage = null;
        }

        // Any step that returns null leaves the response null. An IOException aborts the whole
        // fetch with null, while other exceptions are swallowed and end in the same null check
        // below.
        PlaylistItemListResponse playlistItemsResponse = null;
        try {
            YouTube client = apiClient;
            if (client != null) {
                YouTube.PlaylistItems playlistItems = client.playlistItems();
                if (playlistItems != null) {
                    YouTube.PlaylistItems.List request = playlistItems.list(listKey);
                    if (request != null) {
                        request.setPlaylistId(playlistId);
                        if (request != null) {
                            request.setPageToken(currentPage);
                            if (request != null) {
                                YouTube.PlaylistItems.List partRequest = request.setFields(partKey);
                                if (partRequest != null) {
                                    partRequest.setMaxResults(pageSize);
                                    if (partRequest != null) {
                                        YouTube.PlaylistItems.List fieldsRequest = partRequest.setKey(StringDecoder.decode(322));
                                        if (fieldsRequest != null) {
                                            playlistItemsResponse = fieldsRequest.execute();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            // Any other failure leaves the response empty.
        }

        // Without the first page nothing more can be fetched, so the caller gets null.
        if (playlistItemsResponse == null) {
            Log.e(logTag, StringDecoder.decode(323));
            return null;
        }

        // Video ids are collected in playlist order from both pages and later sent in a single
        // videos request.
        ArrayList videoIds = new ArrayList();
        for (PlaylistItem item : playlistItemsResponse.getItems()) {
            PlaylistItemSnippet snippet = item.getSnippet();
            ResourceId resourceId = snippet.getResourceId();
            videoIds.add(resourceId.getVideoId());
        }

        PlaylistItemListResponse nextPlaylistItemsResponse = null;
        // getNextPageToken() is the next-page token. When it is present, that page is read too, so one fetch
        // covers two playlist pages.
        if (playlistItemsResponse.getNextPageToken() != null) {
            try {
                YouTube client = apiClient;
                if (client != null) {
                    YouTube.PlaylistItems playlistItems = client.playlistItems();
                    if (playlistItems != null) {
                        YouTube.PlaylistItems.List request = playlistItems.list(listKey);
                        if (request != null) {
                            request.setPlaylistId(playlistId);
                            if (request != null) {
                                request.setPageToken(playlistItemsResponse.getNextPageToken());
                                if (request != null) {
                                    YouTube.PlaylistItems.List partRequest = request.setFields(partKey);
                                    if (partRequest != null) {
                                        partRequest.setMaxResults(pageSize);
                                        if (partRequest != null) {
                                            YouTube.PlaylistItems.List fieldsRequest = partRequest.setKey(StringDecoder.decode(327));
                                            if (fieldsRequest != null) {
                                                nextPlaylistItemsResponse = fieldsRequest.execute();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                // Any other failure leaves the response empty.
            }

            // If the second page fails without an IOException, only the first page's ids are used
            // and the first page's token is returned below, so that second page is requested again
            // next time.
            if (nextPlaylistItemsResponse == null) {
                Log.e(logTag, StringDecoder.decode(328));
            } else {
                for (PlaylistItem item : nextPlaylistItemsResponse.getItems()) {
                    PlaylistItemSnippet snippet = item.getSnippet();
                    ResourceId resourceId = snippet.getResourceId();
                    videoIds.add(resourceId.getVideoId());
                }
            }
        }

        // Unlike the playlist requests, an IOException here is only printed; the null response
        // then makes the method return null.
        VideoListResponse clientVideosResponse = null;
        try {
            YouTube client = apiClient;
            if (client != null) {
                YouTube.Videos videos = client.videos();
                if (videos != null) {
                    YouTube.Videos.List request = videos.list(fieldsKey);
                    if (request != null) {
                        YouTube.Videos.List keyRequest = request.setFields(nextPageKey);
                        if (keyRequest != null) {
                            YouTube.Videos.List idRequest = keyRequest.setKey(StringDecoder.decode(335));
                            if (idRequest != null) {
                                // The ids are joined into one string with the decoded separator
                                // and sent as the id filter.
                                idRequest.setId(TextUtils.join(StringDecoder.decode(336), videoIds));
                                if (idRequest != null) {
                                    clientVideosResponse = idRequest.execute();
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure leaves the response empty.
        }

        // The returned token belongs to the last page read: if page one gives token B and page two
        // gives token C, the pair is (C, details of up to 20 videos); with no second page it is
        // page one's token, which is null at the end of the playlist.
        if (nextPlaylistItemsResponse != null) {
            if (clientVideosResponse != null) {
                return new Pair(nextPlaylistItemsResponse.getNextPageToken(), clientVideosResponse.getItems());
            }
        } else if (clientVideosResponse != null) {
            return new Pair(playlistItemsResponse.getNextPageToken(), clientVideosResponse.getItems());
        }

        return null;
    }

    /**
     * Hides the inner progress bar first; only the first load is built here, and later pages come
     * through NextPageListener.
     */
    private final void loadVideos(final PlaylistVideos videos, boolean first) {
        ProgressBar progressBar = (ProgressBar)this.findCachedView(ResourceIds.progressBarInside);
        progressBar.setVisibility(View.INVISIBLE);
        if (first) {
            // The callable runs on each subscription and reads the token stored in videos at that
            // moment, so a later resubscription fetches the pages after those already appended.
            Observable single = Single.fromCallable(new Callable() {
                @Override
                public final Pair call() {
                    Youtube12_video_Activity activity = Youtube12_video_Activity.this;
                    String playlistId = videos.playlistId;
                    return Youtube12_video_Activity.callFetchPlaylistPage(activity, playlistId, videos.getNextPageToken());
                }
            }).toObservable();
            if (single == null) {
                AppUtils.showToast(this, StringDecoder.decode(321));
                return;
            }

            PlaylistLoadSubscriber subscriber = new PlaylistLoadSubscriber(this, videos, single);
            // Fetches on an IO thread and delivers callbacks on the main thread, where the views
            // are touched.
            single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber);
            // Kept so onDestroy can call dispose() on it.
            this.loadSubscription = subscriber;
        }

    }

    // Looks views up by id once and keeps them for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is stored but read back as null, so a missing view is looked up
        // again on each call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setMoreSubscription(Disposable subscription) {
        this.moreSubscription = subscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it, and only when the boolean under the index key is false, using the int under the
        // default key.
        SharedPreferences prefs = this.getSharedPreferences(AppKeys.instance.getUrlKey(), 0);
        if (!prefs.getBoolean(AppKeys.instance.getIndexKey(), false)) {
            prefs = this.getSharedPreferences(AppKeys.instance.getPositionKey(), Context.MODE_PRIVATE);
            AppUtils.setMyTheme(this, prefs.getInt(AppKeys.instance.getDefaultKey(), 0));
        }

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activityclass_youtube);
        this.setupToolbar();
        // Offline, no load starts: the main progress bar is hidden and a snackbar is shown
        // instead.
        if (AppUtils.isNetworkAvailable(this)) {
            PlaylistVideos videos = pendingVideos;
            if (videos != null) {
                this.loadVideos(videos, true);
            }
        } else {
            ProgressBar progressBar = (ProgressBar)this.findCachedView(ResourceIds.progressBar);
            progressBar.setVisibility(4);
            CoordinatorLayout layout = (CoordinatorLayout)this.findCachedView(ResourceIds.coordinator_product_info);
            AppUtils.showSnackbar(this, layout, StringDecoder.decode(317));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // moreSubscription is disposed only inside this check; a further load can exist only after
        // the first load has delivered a page, and by then loadSubscription is set.
        Disposable load = this.loadSubscription;
        if (load != null) {
            Disposable more;
            if (load != null) {
                load.dispose();
            }

            more = this.moreSubscription;
            if (more != null) {
                more.dispose();
            }
        }

    }

    static {
        // The request parameter values are decoded once, at class load.
        logTag = StringDecoder.decode(337);
        listKey = StringDecoder.decode(338);
        partKey = StringDecoder.decode(339);
        fieldsKey = StringDecoder.decode(340);
        nextPageKey = StringDecoder.decode(341);
    }

    /**
     * Implemented by NextPageListener, which starts a further page load.
     */
    public interface PageCallback {
        void loadPage(int nextPage, String pageToken);
    }

    /**
     * Writes the activity's static fields; set them before the activity is created so onCreate can
     * start loading.
     */
    public static final class StateHolder {
        public final void setPendingVideos(PlaylistVideos videos) {
            pendingVideos = videos;
        }

        public final void setApiClient(YouTube client) {
            apiClient = client;
        }

        /**
         * Same effect as setPendingVideos.
         */
        public final void storeVideos(PlaylistVideos videos) {
            this.setPendingVideos(videos);
        }

        private StateHolder() {
        }
    }
}
