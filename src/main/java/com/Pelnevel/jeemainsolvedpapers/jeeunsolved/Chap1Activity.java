/*
 * An Android screen that lists PDF chapters or papers, picked by an integer type extra, and lets
 * the user open each one offline, open it online, delete it, or go to a video playlist screen.
 * onCreate reads the intent extras first, because the title and type drive the download directory,
 * the adapter, the list contents and which cards are shown. The `chapters` list is shared with
 * ChapterAdapter and filled in place, so the adapter needs notifyDataSetChanged afterwards.
 * Opening a PDF may first show an interstitial ad. A fresh ad is loaded after each open.
 */
package com.Pelnevel.jeemainsolvedpapers.jeeunsolved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.OnlinePdfActivity;
import com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.adapter.ChapterAdapter;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;
import com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The same activity also serves as the paper-list screen: its cards relaunch it with the category
 * extra set to true and a type of 3 or 4.
 */
public final class Chap1Activity extends AppCompatActivity {

    /**
     * The adapter holds this exact list instance, so it must be filled in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<ChapterModel> chapters = new ArrayList<>();
    public String title;
    /**
     * Null until readIntentExtras runs, so anything that reads it must come after that step in
     * onCreate.
     */
    public File directory;
    /**
     * Read from the type extra with a default of 0. Values 0, 1, 3 and 4 choose the list contents,
     * 1 alone shows the motivation card, and 3 or 4 add an extra message when opening a PDF.
     */
    private int paperType;
    private int paperIndex;
    /**
     * Only onOnlineClick reads this. When it is false, that tap skips the ad and sets it back to
     * true, so at most one online open in a row goes without an ad.
     */
    private boolean showInterstitial = true;
    /**
     * Built at the end of setupButtons and read only when a video card or the FAB is tapped, which
     * is always after onCreate has finished.
     */
    private YouTube youtubeDataApi;
    private PlaylistVideos playlistVideos;

    private final NetHttpTransport transport = new NetHttpTransport();
    private final JacksonFactory jsonFactory = new JacksonFactory();
    public ChapterAdapter chapter_adapter;
    public InterstitialAd myInterstialad;

    /**
     * Created on first use by _$_findCachedViewById.
     */
    private HashMap<Integer, View> _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme is applied only when this preference flag is false. It runs before
        // super.onCreate and setContentView because Android applies a theme only to views inflated
        // after it is set.
        if (!getSharedPreferences(AppKeys.instance.getUrlKey(), Context.MODE_PRIVATE)
                .getBoolean(AppKeys.instance.getIndexKey(), false)) {
            int theme = getSharedPreferences(AppKeys.instance.getPositionKey(), Context.MODE_PRIVATE)
                    .getInt(AppKeys.instance.getDefaultKey(), 0);
            AppUtils.setMyTheme(this, theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barbarian_fragwithoutpager);
        setupToolbar();
        // Must run before setupRecycler and setupButtons, which read title and paperType, and
        // before the sync call below, which reads directory.
        readIntentExtras();
        setupRecycler();
        // Runs after setupRecycler has filled the list, so every entry gets its downloaded state
        // checked against the directory.
        AppUtils.syncDownloadedStatus(chapters, directory);
        loadInterstitialAd();
        setupButtons();
        setupCards();
    }

    private void setupCards() {
        // A paper screen is this same activity opened from one of the cards below with the category
        // extra set to true. Hiding the cards there keeps a paper list from opening another paper
        // list.
        boolean isPaper = getIntent().getBooleanExtra(AppKeys.instance.getCategoryKey(), false);
        // Returning here means the 2019 and 2020 cards get no click listeners on paper screens.
        if (isPaper) {
            FrameLayout card2019 = (CardView) _$_findCachedViewById(R.id.card2019);
            card2019.setVisibility(FrameLayout.GONE);
            FrameLayout card2020 = (CardView) _$_findCachedViewById(R.id.card2020);
            card2020.setVisibility(FrameLayout.GONE);
            return;
        }
        ((CardView) _$_findCachedViewById(R.id.card2019)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent paperintent = new Intent(Chap1Activity.this, Chap1Activity.class);
                paperintent.putExtra(AppKeys.instance.getButtonKey(), "JEE Main 2019 Unsolved Papers ");
                paperintent.putExtra(AppKeys.instance.getTypeKey(), 3);
                paperintent.putExtra(AppKeys.instance.getCategoryKey(), true);
                startActivity(paperintent);
            }
        });
        ((CardView) _$_findCachedViewById(R.id.card2020)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent paperintent = new Intent(Chap1Activity.this, Chap1Activity.class);
                paperintent.putExtra(AppKeys.instance.getButtonKey(), "JEE Main 2020 Unsolved Papers ");
                paperintent.putExtra(AppKeys.instance.getTypeKey(), 4);
                paperintent.putExtra(AppKeys.instance.getCategoryKey(), true);
                startActivity(paperintent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download state is re-synced only when the storage permission check passes after the
        // dialog closes. Otherwise the list keeps its current flags.
        if (AppUtils.checkStoragePermission(this)) {
            AppUtils.syncDownloadedStatus(chapters, directory);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The exception is swallowed so that stopping the screen does not crash when there is
            // no registration to undo.
            chapter_adapter.unregisterReceiver();
        } catch (IllegalArgumentException e) {
            // nothing to release
        }
    }

    private void openPdf(int position) {
        launchPdfActivity(chapters, position, title);
    }

    /**
     * With a loaded ad, the PDF opens only when the ad closes. Without one, it opens at once.
     * Either way loadInterstitialAd then replaces the field with a new ad object, so each ad
     * object is shown at most once.
     */
    private void showAdThenOpen(View view, final int position) {
        if (myInterstialad != null && myInterstialad.isLoaded()) {
            myInterstialad.show();
            myInterstialad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openPdf(position);
                    loadInterstitialAd();
                }
            });
        } else {
            openPdf(position);
            loadInterstitialAd();
        }
    }

    /**
     * The extras come from the chapter at position, so position must be a valid index. The
     * position is also sent as a string under the prefs-name key: for example, 2 becomes "2".
     */
    private void launchPdfActivity(ArrayList<ChapterModel> data, int position, String payload) {
        Intent intent = new Intent(this, PdfActivityOnline.class);
        intent.putExtra(AppKeys.instance.getPayloadKey(), data.get(position).getPdfname());
        intent.putExtra(AppKeys.instance.getFilterKey(), payload);
        intent.putExtra(AppKeys.instance.getButtonKey(), data.get(position).getChaptername());
        intent.putExtra(AppKeys.instance.getPrefsName(), String.valueOf(position));
        intent.putExtra(AppKeys.instance.getNotificationKey(), data.get(position).getIsgit());
        intent.putExtra(AppKeys.instance.getTypeKey(), paperType);
        // Only paper types 3 and 4 get the extra message "a". Other types send no message extra.
        if (paperType == 3 || paperType == 4) {
            intent.putExtra(AppKeys.instance.getMessageKey(), "a");
        }
        startActivity(intent);
    }

    private void showChapterActions(int positon) {
        // This is the same path as directory plus the chapter's PDF name. For example, a pdfname
        // of "p.pdf" gives <filesDir>/<idKey><title>/p.pdf.
        File file = new File(getFilesDir().getPath().toString(),
                AppKeys.instance.getIdKey() + title + "/" + chapters.get(positon).getPdfname());
        CoordinatorLayout layout = (CoordinatorLayout) _$_findCachedViewById(R.id.coordinator_product_info);
        // The dialog receives the list, adapter and directory, so it can change the entry and its
        // display together.
        AppUtils.showDeleteDialog(this, layout, chapters, positon, file, chapter_adapter, directory);
    }

    private void setupButtons() {
        // Type 1 gets the gradient background. Every other type makes the card INVISIBLE, which
        // keeps its layout space, whereas GONE would remove it.
        if (paperType == 1) {
            ((CardView) _$_findCachedViewById(R.id.card_motiv)).setBackgroundResource(R.drawable.gradient_three);
        } else {
            FrameLayout cardMotiv = (CardView) _$_findCachedViewById(R.id.card_motiv);
            cardMotiv.setVisibility(FrameLayout.INVISIBLE);
        }

        ((CardView) _$_findCachedViewById(R.id.card_motiv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist is built from the tag extra at the moment of the click, not in
                // onCreate.
                playlistVideos = new PlaylistVideos(getIntent().getStringExtra(AppKeys.instance.getTagKey()));
                Intent intent = new Intent(Chap1Activity.this, Youtube12_video_Activity.class);
                intent.putExtra(AppKeys.instance.getPrefsName(), getPaperIndex());
                TextView toolbarTitle = (TextView) _$_findCachedViewById(R.id.toolbar_title);
                intent.putExtra(AppKeys.instance.getButtonKey(), toolbarTitle.getText());
                // The videos and API client go through the video activity's static stateHolder
                // rather than the intent, so they must be set before startActivity.
                Youtube12_video_Activity.stateHolder.setPendingVideos(playlistVideos);
                Youtube12_video_Activity.stateHolder.setApiClient(youtubeDataApi);
                startActivity(intent);
            }
        });
        ((FloatingActionButton) _$_findCachedViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This does the same as the motivation card's listener, so the card and the FAB
                // open the same playlist screen.
                playlistVideos = new PlaylistVideos(getIntent().getStringExtra(AppKeys.instance.getTagKey()));
                Intent intent = new Intent(Chap1Activity.this, Youtube12_video_Activity.class);
                intent.putExtra(AppKeys.instance.getPrefsName(), getPaperIndex());
                TextView toolbarTitle = (TextView) _$_findCachedViewById(R.id.toolbar_title);
                intent.putExtra(AppKeys.instance.getButtonKey(), toolbarTitle.getText());
                Youtube12_video_Activity.stateHolder.setPendingVideos(playlistVideos);
                Youtube12_video_Activity.stateHolder.setApiClient(youtubeDataApi);
                startActivity(intent);
            }
        });
        // A null request initializer means the builder attaches no per-request setup. The
        // application name comes from the app_name string resource.
        youtubeDataApi = new YouTube.Builder(transport, jsonFactory, null)
                .setApplicationName(getResources().getString(R.string.app_name))
                .setRootUrl(AppKeys.instance.getYoutubeRootUrl())
                .build();
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // This fetches the same action bar again. Each call is null-checked because an activity
        // whose theme has no action bar returns null.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if (ab != null) {
            ab.setHomeButtonEnabled(true);
        }
        TextView toolbarTitle = (TextView) _$_findCachedViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            // The toolbar text comes from the same button extra that readIntentExtras later stores
            // as title.
            toolbarTitle.setText(getIntent().getStringExtra(AppKeys.instance.getButtonKey()));
        }
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra(AppKeys.instance.getButtonKey());
        // A missing type extra gives 0, which loads the previous-papers list in setupRecycler.
        paperType = getIntent().getIntExtra(AppKeys.instance.getTypeKey(), 0);
        paperIndex = getIntent().getIntExtra(AppKeys.instance.getPrefsName(), 0);
        // The directory is derived from the title. For example, a title "Physics" gives
        // <filesDir>/<idKey>Physics, so screens with different titles keep separate download
        // folders.
        directory = new File(getFilesDir().getPath().toString(), AppKeys.instance.getIdKey() + title);
    }

    private void setupRecycler() {
        ChapterAdapter.ChapterListener listener = new ChapterAdapter.ChapterListener() {
            @Override
            public void onDownloadButtonClick(View view, int position) {
                try {
                    // The state is re-synced before the check, so a file already on disk counts
                    // even if its flag was stale. If the chapter is still not downloaded, this
                    // callback opens nothing.
                    AppUtils.syncDownloadedStatus(getChapters(), getDirectory());
                    if (getChapters().get(position).isDownloaded()) {
                        showAdThenOpen(view, position);
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad position, is shown as a short toast of the
                    // exception's toString instead of crashing.
                    showToast(e);
                }
            }

            @Override
            public void onDownloadComplete(final int positon) {
                // The snackbar stays up until it is dismissed or its action is tapped. The action
                // opens the finished chapter through the same ad-then-open path.
                Snackbar snackbar = Snackbar.make((CoordinatorLayout) _$_findCachedViewById(R.id.coordinator_product_info),
                        getString(R.string.download_completed) + "  " + getChapters().get(positon).getChapterno(),
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.snackbar_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAdThenOpen(v, positon);
                    }
                });
                snackbar.show();
            }

            @Override
            public void onOnlineClick(final View view, final int position) {
                // The URL is the base URL with the PDF name appended. For example, a pdfname of
                // "p.pdf" gives base + "p.pdf", so the base is expected to end in a separator.
                final String path = AppKeys.instance.getPdfBaseUrl() + getChapters().get(position).getPdfname();
                // An ad shows only when the flag is true and an ad has finished loading. A true
                // flag with no loaded ad still opens the PDF and starts a new ad load.
                if (getShowInterstitial()) {
                    if (getMyInterstialad() != null && getMyInterstialad().isLoaded()) {
                        getMyInterstialad().show();
                        getMyInterstialad().setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                openOnlinePdf(view, position, path, getChapters());
                                loadInterstitialAd();
                            }
                        });
                    } else {
                        openOnlinePdf(view, position, path, getChapters());
                        loadInterstitialAd();
                    }
                } else {
                    openOnlinePdf(view, position, path, getChapters());
                    // No new ad load happens on this branch, because the current ad was not used.
                    setShowInterstitial(true);
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                try {
                    showChapterActions(position);
                } catch (Exception e) {
                    showToast(e);
                }
            }
        };
        // The adapter receives the list while it is still empty and fills along with it, because
        // both share the same object.
        chapter_adapter = new ChapterAdapter(chapters, title, "class12/", this, listener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        RecyclerView recyclerViewMain = (RecyclerView) _$_findCachedViewById(R.id.recycler_view_main);
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        recyclerViewMain.setNestedScrollingEnabled(true);
        recyclerViewMain.setAdapter(chapter_adapter);

        // Types other than 0, 1, 3 and 4, such as 2, match no case and leave the list empty.
        if (chapters.isEmpty()) {
            switch (paperType) {
                case 0:
                    JeeUnsolvedChapters.instance.addPreviousPapers(chapters);
                    break;
                case 1:
                    JeeUnsolvedChapters.instance.addGuideDocuments(chapters);
                    break;
                case 3:
                    JeeUnsolvedChapters.instance.addPapers2019(chapters);
                    break;
                case 4:
                    JeeUnsolvedChapters.instance.addPapers2020(chapters);
                    break;
            }
        }
        // This is needed because the adapter was attached before the list was filled.
        chapter_adapter.notifyDataSetChanged();
    }

    /**
     * The request is built every time, but a new ad object is created and loaded only when the
     * flag is enabled. When it is disabled, the field keeps its previous value, which starts as
     * null, and callers then open the PDF directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AppKeys.instance.getAppName())
                .build();
        if (AppKeys.instance.isEnabled()) {
            myInterstialad = new InterstitialAd(getApplicationContext());
            myInterstialad.setAdUnitId(AppKeys.instance.getTitleKey());
            myInterstialad.loadAd(adRequest);
        }
    }

    private void openOnlinePdf(View view, int position, String path, ArrayList<ChapterModel> chapters) {
        // The view's context starts the activity, so a view from a snackbar or list row both work.
        // The chapter name goes under the filter key, and the message is always "pass".
        Intent intent = new Intent(view.getContext(), OnlinePdfActivity.class);
        intent.putExtra(AppKeys.instance.getFilterKey(), chapters.get(position).getChaptername());
        intent.putExtra(AppKeys.instance.getPathKey(), path);
        intent.putExtra(AppKeys.instance.getMessageKey(), "pass");
        startActivity(intent);
    }

    private void showToast(Exception e) {
        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * These accessors let the anonymous listener in setupRecycler read and reset state through the
     * activity rather than the fields.
     */
    public final File getDirectory() {
        return directory;
    }

    public final boolean getShowInterstitial() {
        return showInterstitial;
    }

    public final ArrayList<ChapterModel> getChapters() {
        return chapters;
    }

    public final InterstitialAd getMyInterstialad() {
        return myInterstialad;
    }

    public final int getPaperIndex() {
        return paperIndex;
    }

    public final void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    // Looks a view up once and keeps it for later calls
    public View _$_findCachedViewById(int i) {
        // The map is created lazily, so screens that never look up views do not allocate it.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(i);
        // A missing view is stored as null, and HashMap.get returns null for it again. An id that
        // is absent from the layout is therefore looked up on every call instead of once.
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }
}
