/*
 * Shows one category of solved-paper chapters in a list and routes each row action to an online
 * PDF viewer, a local PDF viewer, or a delete dialog. Interstitial ads can be shown before some of
 * these actions. onCreate runs a fixed sequence: the intent extras set the title, category and
 * directory, the list is filled from SolvedPaperChapters, and then the download state, ad, video
 * buttons and year cards are set up. The chapters list is shared by reference with ChapterAdapter,
 * and the anonymous listeners read back this activity's fields through its getters. The year cards
 * relaunch this same activity with a year category and a flag that hides those cards.
 */
package com.Pelnevel.jeemainsolvedpapers.jeesolved;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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

public final class JeeSolvedActivity extends AppCompatActivity {

    /**
     * Passed by reference to ChapterAdapter, so rows added to it later appear after
     * notifyDataSetChanged. It is filled only while empty.
     */
    private ArrayList<ChapterModel> chapters = new ArrayList<ChapterModel>();
    /**
     * Folder under getFilesDir named from idKey plus the heading. Download status and deletion
     * both use it.
     */
    public File directory;
    public ChapterAdapter chapterAdapter;
    public InterstitialAd interstitialAd;
    /**
     * While false, the next online click skips the ad and sets this back to true. Every other path
     * leaves it as it is.
     */
    private boolean showAd = true;
    public String title;
    private int category;
    /**
     * Row index passed in under prefsName. It is used to restore the scroll position and is
     * forwarded to the video screen.
     */
    private int scrollPosition;
    /**
     * Transport and JSON factory for the YouTube Data API client built at the end of
     * setupVideoButtons.
     */
    private final NetHttpTransport httpTransport = new NetHttpTransport();
    private final JacksonFactory jsonFactory = new JacksonFactory();

    private PlaylistVideos playlistVideos;
    private YouTube youtubeDataApi;
    /**
     * Lazily created map from view id to the view returned by findViewById.
     */
    private HashMap viewCache;

    /**
     * A lookup that returned null is stored as null, so map.get misses again and findViewById runs
     * again on the next call. Only views that were found are effectively cached.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Object, Object>();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied only while the dark-mode flag is false. It has to come before
        // super.onCreate and setContentView, because a theme set after inflation does not restyle
        // views already created.
        if (!this.getSharedPreferences(AppKeys.instance.getUrlKey(), 0).getBoolean(
                AppKeys.instance.getIndexKey(), false)) {
            SharedPreferences prefs = this.getSharedPreferences(AppKeys.instance.getPositionKey(), 0);
            int theme = prefs.getInt(AppKeys.instance.getDefaultKey(), 0);
            AppUtils.setMyTheme(this, theme);
        }

        // readIntentExtras must run before setupRecyclerView, because title and category pick the
        // adapter heading and the chapter set. setupRecyclerView fills chapters before
        // syncDownloadedStatus reads them.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.barbarian_fragwithoutpager);
        this.setupToolbar();
        this.readIntentExtras();
        this.setupRecyclerView();
        AppUtils.syncDownloadedStatus(this.chapters, this.directory);
        this.loadInterstitialAd();
        this.setupVideoButtons();
        this.setupYearCards();
    }

    /**
     * Hides the ActionBar title and shows the heading from the buttonKey extra in the toolbar's
     * own TextView. The navigation icon acts as Back.
     */
    private final void setupToolbar() {
        this.setSupportActionBar((Toolbar)_$_findCachedViewById(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        TextView toolbarTitle = (TextView)_$_findCachedViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(this.getIntent().getStringExtra(AppKeys.instance.getButtonKey()));
        }

        ((Toolbar)_$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JeeSolvedActivity.this.onBackPressed();
            }
        });
    }

    /**
     * The heading read under buttonKey sets title, and through it the download directory. A
     * missing typeKey extra gives category 0.
     */
    private final void readIntentExtras() {
        String heading = this.getIntent().getStringExtra(AppKeys.instance.getButtonKey());
        this.title = heading;
        this.category = this.getIntent().getIntExtra(AppKeys.instance.getTypeKey(), 0);
        this.scrollPosition = this.getIntent().getIntExtra(AppKeys.instance.getPrefsName(), 0);
        File filesDir = this.getFilesDir();
        String filesPath = filesDir.getPath().toString();
        StringBuilder builder = (new StringBuilder()).append(AppKeys.instance.getIdKey());

        // The directory name is DIRECTORY_PREFIX followed by the heading exactly as passed, so the
        // heading must match what was used when the files were downloaded. The 2019 and 2020
        // cards pass backgroundKey and actionKey, the headings PdfActivityOnline uses for them.
        this.directory = new File(filesPath, builder.append(this.title).toString());
        // Scroll back to the saved row, then click its button once the row is laid out
        if (this.getIntent().getBooleanExtra(AppKeys.instance.getIntentExtraKey(), false)) {
            // Copied to a final local so the delayed runnables can capture it.
            final int position = this.scrollPosition;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RecyclerView recyclerView = (RecyclerView)JeeSolvedActivity.this._$_findCachedViewById(R.id.recycler_view_main);

                    recyclerView.scrollToPosition(position);
                }
            }, 100L);
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RecyclerView recyclerView = (RecyclerView)JeeSolvedActivity.this._$_findCachedViewById(R.id.recycler_view_main);
                    // The lookup returns null if the row is still not bound after 200 ms. In that
                    // case nothing is clicked.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                    if(holder != null){
                        View itemView = holder.itemView;
                        Button button;
                        if (itemView != null) {
                            button = (Button) itemView.findViewById(R.id.button_text);
                        } else {
                            button = null;
                        }
                        if (button != null) {
                            button.performClick();
                        }
                    }

                }
            }, 200L);
        }

    }

    /**
     * Builds the listener that turns row events into activity actions, then attaches the adapter.
     * The list is filled only after the adapter holds the list reference.
     */
    private final void setupRecyclerView() {
        ArrayList<ChapterModel> chapterList = this.chapters;
        String heading = this.title;

        ChapterAdapter.ChapterListener listener = new ChapterAdapter.ChapterListener() {
            @Override
            public void onOnlineClick(final View view, final int pos) {
                // Online URL is the pdfBaseUrl followed by the row's pdf name. For example, base
                // "B/" and name "p1.pdf" give "B/p1.pdf".
                final String url = AppKeys.instance.getPdfBaseUrl()
                        + JeeSolvedActivity.this.getChapters().get(pos).getPdfname();
                // When ads are enabled and one is loaded, the PDF opens only after the ad is
                // closed. Otherwise it opens at once. Both paths then request a fresh ad.
                if (JeeSolvedActivity.this.isShowAd()) {
                    if (JeeSolvedActivity.this.getInterstitialAd() != null && JeeSolvedActivity.this.getInterstitialAd().isLoaded()) {
                        JeeSolvedActivity.this.getInterstitialAd().show();
                        // The listener is attached right after show(). onAdClosed opens the PDF
                        // and loads a new ad for the next click.
                        JeeSolvedActivity.this.getInterstitialAd().setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                JeeSolvedActivity activity = JeeSolvedActivity.this;
                                activity.openOnlinePdf(view, pos, url, activity.getChapters());
                                JeeSolvedActivity.this.loadInterstitialAd();
                            }
                        });
                    } else {
                        JeeSolvedActivity activity = JeeSolvedActivity.this;
                        activity.openOnlinePdf(view, pos, url, activity.getChapters());
                        JeeSolvedActivity.this.loadInterstitialAd();
                    }
                } else {
                    JeeSolvedActivity activity = JeeSolvedActivity.this;
                    activity.openOnlinePdf(view, pos, url, activity.getChapters());
                    // The ad was skipped for this click, so it is re-enabled for the next one.
                    JeeSolvedActivity.this.setShowAd(true);
                }
            }

            @Override
            public void onDeleteClick(View view, int pos) {
                try {
                    // Despite its name, downloadChapter only opens the delete dialog for this
                    // row's file. An exception from it is shown as a toast.
                    JeeSolvedActivity.this.downloadChapter(pos);
                } catch (Exception e) {
                    JeeSolvedActivity.this.showError(e);
                }

            }

            @Override
            public void onDownloadButtonClick(View view, int pos) {
                try {
                    // Re-run right before isDownloaded is read, so the check follows the directory
                    // as it is now rather than as it was in onCreate. Rows that are not downloaded
                    // do nothing here.
                    AppUtils.syncDownloadedStatus(JeeSolvedActivity.this.getChapters(), JeeSolvedActivity.this.getDirectory());
                    if (JeeSolvedActivity.this.getChapters().get(pos).isDownloaded()) {
                        JeeSolvedActivity.this.openChapterWithAd(view, pos);
                    }
                } catch (Exception e) {
                    JeeSolvedActivity.this.showError(e);
                }
            }

            @Override
            public void onDownloadComplete(final int pos) {
                // The snackbar stays until dismissed and shows the completion text plus the
                // chapter number. Its action opens that chapter through the ad gate.
                Snackbar snackbar = Snackbar.make((CoordinatorLayout)JeeSolvedActivity.this._$_findCachedViewById(R.id.coordinator_product_info),
                        JeeSolvedActivity.this.getString(R.string.download_completed) + "  "
                                + JeeSolvedActivity.this.getChapters().get(pos).getChapterno(), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.snackbar_action, new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        JeeSolvedActivity.this.openChapterWithAd(v, pos);
                    }
                });
                snackbar.show();
            }
        };
        // The literal "class12/" and the heading are handed to the adapter as given.
        this.chapterAdapter = new ChapterAdapter(chapterList, heading, "class12/", this, listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        ((RecyclerView)_$_findCachedViewById(R.id.recycler_view_main)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView)_$_findCachedViewById(R.id.recycler_view_main);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView nestedRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.recycler_view_main);
        nestedRecyclerView.setNestedScrollingEnabled(true);
        RecyclerView adapterRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.recycler_view_main);
        ChapterAdapter adapter = this.chapterAdapter;

        adapterRecyclerView.setAdapter(adapter);
        SolvedPaperChapters paperChapters;
        // Categories 0, 1, 3 and 4 each load a chapter set. Category 2 and any other value leave
        // the list empty. A non-empty list is left as it is, so rows are not added twice.
        if (this.chapters.isEmpty()) {
            switch(this.category) {
                case 0:
                    paperChapters = SolvedPaperChapters.instance;
                    paperChapters.addMainAndAieeePapers(this.chapters);
                    break;
                case 1:
                    paperChapters = SolvedPaperChapters.instance;
                    paperChapters.addSyllabusAndTips(this.chapters);
                    break;
                case 2:
                default:
                    break;
                case 3:
                    paperChapters = SolvedPaperChapters.instance;
                    paperChapters.addPapers2019(this.chapters);
                    break;
                case 4:
                    paperChapters = SolvedPaperChapters.instance;
                    paperChapters.addPapers2020(this.chapters);
            }
        }

        ChapterAdapter listAdapter = this.chapterAdapter;

        // Needed because the rows were added after setAdapter.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The motivation card is styled only for category 1. For other categories, visibility 4
     * (INVISIBLE) hides it but keeps its space.
     */
    private final void setupVideoButtons() {
        if (this.category == 1) {
            ((CardView)_$_findCachedViewById(R.id.card_motiv)).setBackgroundResource(R.drawable.gradient_three);
        } else {
            CardView motivationCard = (CardView)_$_findCachedViewById(R.id.card_motiv);
            motivationCard.setVisibility(4);
        }

        ((CardView)_$_findCachedViewById(R.id.card_motiv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                JeeSolvedActivity.this.playlistVideos = new PlaylistVideos(JeeSolvedActivity.this.
                        getIntent().getStringExtra(AppKeys.instance.getTagKey()));
                Intent intent = new Intent(JeeSolvedActivity.this, Youtube12_video_Activity.class);
                intent.putExtra(AppKeys.instance.getPrefsName(), JeeSolvedActivity.this.getScrollPosition());
                String headingKey = AppKeys.instance.getButtonKey();
                TextView toolbarTitle = (TextView)JeeSolvedActivity.this._$_findCachedViewById(R.id.toolbar_title);
                intent.putExtra(headingKey, toolbarTitle.getText());
                // The playlist and API client go through the static stateHolder rather than the
                // intent. The client is read at click time, after it has been built below.
                Youtube12_video_Activity.stateHolder.setPendingVideos(JeeSolvedActivity.this.playlistVideos);
                Youtube12_video_Activity.stateHolder.setApiClient(JeeSolvedActivity.this.youtubeDataApi);
                JeeSolvedActivity.this.startActivity(intent);
            }
        });
        ((FloatingActionButton)_$_findCachedViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                JeeSolvedActivity.this.playlistVideos = new PlaylistVideos(JeeSolvedActivity.this.getIntent().getStringExtra(AppKeys.instance.getTagKey()));
                Intent intent = new Intent(JeeSolvedActivity.this, Youtube12_video_Activity.class);
                intent.putExtra(AppKeys.instance.getPrefsName(), JeeSolvedActivity.this.getScrollPosition());
                String headingKey = AppKeys.instance.getButtonKey();
                TextView toolbarTitle = (TextView)JeeSolvedActivity.this._$_findCachedViewById(R.id.toolbar_title);
                intent.putExtra(headingKey, toolbarTitle.getText());
                Youtube12_video_Activity.stateHolder.setPendingVideos(JeeSolvedActivity.this.playlistVideos);
                Youtube12_video_Activity.stateHolder.setApiClient(JeeSolvedActivity.this.youtubeDataApi);
                JeeSolvedActivity.this.startActivity(intent);
            }
        });
        // No request initializer is given. The application name comes from the app_name string,
        // and the root URL from youtubeRootUrl.
        YouTube.Builder builder = (new YouTube.Builder(this.httpTransport, this.jsonFactory, null)).setApplicationName(this.getResources().getString(R.string.app_name));
        builder.setRootUrl(AppKeys.instance.getYoutubeRootUrl());
        this.youtubeDataApi = builder.build();
    }

    /**
     * A launch that carries categoryKey true is already a year list, so both cards are removed
     * with visibility 8 (GONE). Otherwise each card opens a new instance of this activity.
     */
    private final void setupYearCards() {
        if (this.getIntent().getBooleanExtra(AppKeys.instance.getCategoryKey(), false)) {
            CardView yearCard = (CardView)_$_findCachedViewById(R.id.card2019);
            yearCard.setVisibility(8);
            yearCard = (CardView)_$_findCachedViewById(R.id.card2020);
            yearCard.setVisibility(8);
        } else {
            ((CardView)_$_findCachedViewById(R.id.card2019)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(JeeSolvedActivity.this, JeeSolvedActivity.class);
                    intent.putExtra(AppKeys.instance.getButtonKey(), AppKeys.instance.getBackgroundKey());
                    // Type 3 selects addPapers2019 in setupRecyclerView. Type 4 on the 2020 card
                    // selects addPapers2020.
                    intent.putExtra(AppKeys.instance.getTypeKey(), 3);
                    intent.putExtra(AppKeys.instance.getCategoryKey(), true);
                    JeeSolvedActivity.this.startActivity(intent);
                }
            });
            ((CardView)_$_findCachedViewById(R.id.card2020)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent(JeeSolvedActivity.this, JeeSolvedActivity.class);
                    intent.putExtra(AppKeys.instance.getButtonKey(), AppKeys.instance.getActionKey());
                    intent.putExtra(AppKeys.instance.getTypeKey(), 4);
                    intent.putExtra(AppKeys.instance.getCategoryKey(), true);
                    JeeSolvedActivity.this.startActivity(intent);
                }
            });
        }

    }

    /**
     * When isEnabled is false, interstitialAd keeps its last value, which stays null if no ad was
     * ever created. Callers then open content directly. When enabled, each call replaces the ad
     * with a new instance and loads it.
     */
    private final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        String adUnitId = AppKeys.instance.getAppName();
        builder.addTestDevice(adUnitId);
        AdRequest request = builder.build();
        if (AppKeys.instance.isEnabled()) {
            this.interstitialAd = new InterstitialAd(this.getApplicationContext());

            interstitialAd.setAdUnitId(AppKeys.instance.getTitleKey());

            interstitialAd.loadAd(request);
        }

    }

    /**
     * The pdfname parameter receives the full URL built in onOnlineClick. The chapter name goes
     * under filterKey, and the literal "pass" under messageKey.
     */
    private final void openOnlinePdf(View view, int position, String pdfname, ArrayList<ChapterModel> chapters) {
        Intent intent = new Intent(view.getContext(), OnlinePdfActivity.class);
        intent.putExtra(AppKeys.instance.getFilterKey(), chapters.get(position).getChaptername());
        intent.putExtra(AppKeys.instance.getPathKey(), pdfname);
        intent.putExtra(AppKeys.instance.getMessageKey(), "pass");
        this.startActivity(intent);
    }

    /**
     * Ad gate for local PDFs. A loaded ad is shown first, and the PDF opens when it is closed.
     * Without one, the PDF opens immediately. Both paths request a new ad.
     */
    private final void openChapterWithAd(View view, final int position) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null && ad.isLoaded()) {
            ad = this.interstitialAd;
            ad.show();
            ad = this.interstitialAd;
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    JeeSolvedActivity.this.openPdfAt(position);
                    JeeSolvedActivity.this.loadInterstitialAd();
                }
            });
        } else {
            this.openPdfAt(position);
            this.loadInterstitialAd();
        }

    }

    private final void openPdfAt(int position) {
        ArrayList<ChapterModel> chapterList = this.chapters;
        String heading = this.title;

        this.startPdfActivity(chapterList, position, heading);
    }

    /**
     * Reads the chapter at the given position, so position must be a valid index into chapters.
     */
    private final void startPdfActivity(ArrayList<ChapterModel> chapters, int position, String title) {
        Intent intent = new Intent(this, PdfActivityOnline.class);
        // PdfActivityOnline reads the pdf name under payloadKey and the chapter name under
        // buttonKey. The heading is passed separately under filterKey.
        intent.putExtra(AppKeys.instance.getPayloadKey(), chapters.get(position).getPdfname());
        intent.putExtra(AppKeys.instance.getButtonKey(), chapters.get(position).getChaptername());
        intent.putExtra(AppKeys.instance.getFilterKey(), title);
        // Only the first video id is forwarded. A null array sends no tagKey extra.
        if (chapters.get(position).getVideosArray() != null) {
            intent.putExtra(AppKeys.instance.getTagKey(), chapters.get(position).getVideosArray()[0]);
        }

        // Only the 2019 and 2020 lists add messageKey "a".
        if (this.category == 3 || this.category == 4) {
            intent.putExtra(AppKeys.instance.getMessageKey(), "a");
        }

        this.startActivity(intent);
    }

    /**
     * Builds filesDir/idKey+title/pdfname. For example, title "T" and pdf "a.pdf" give
     * <filesDir>/<idKey>T/a.pdf. That file, the list, the adapter and the directory go to the
     * delete dialog.
     */
    private final void downloadChapter(int position) {
        File filesDir = this.getFilesDir();
        String filesPath = filesDir.getPath().toString();
        StringBuilder builder = (new StringBuilder()).append(AppKeys.instance.getIdKey());
        String heading = this.title;

        File pdfdirectory = new File(filesPath, builder.append(heading).append("/").append(this.chapters.get(position).getPdfname()).toString());
        CoordinatorLayout coordinator = (CoordinatorLayout)this._$_findCachedViewById(R.id.coordinator_product_info);
        ArrayList<ChapterModel> chapterList = this.chapters;
        ChapterAdapter adapter = this.chapterAdapter;

        File chapterDirectory = this.directory;

        AppUtils.showDeleteDialog(this, coordinator, chapterList, position, pdfdirectory, adapter, chapterDirectory);
    }

    /**
     * Shows the exception's toString in a short toast, using the application context.
     */
    private final void showError(Exception e) {
        Toast toast = Toast.makeText(this.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download status is refreshed only when the storage permission check passes after the
        // result arrives.
        if (AppUtils.checkStoragePermission(this)) {
            ArrayList<ChapterModel> chapterList = this.chapters;
            File chapterDirectory = this.directory;

            AppUtils.syncDownloadedStatus(chapterList, chapterDirectory);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Any IllegalArgumentException from the adapter's unregisterReceiver is swallowed, so
        // onStop still completes.
        try {
            ChapterAdapter adapter = this.chapterAdapter;

            adapter.unregisterReceiver();
        } catch (IllegalArgumentException e) {
        }

    }

    /**
     * Used by the anonymous listeners to read the list and the other fields at event time.
     */
    public final ArrayList<ChapterModel> getChapters() {
        return this.chapters;
    }
    public final File getDirectory() {
        return this.directory;
    }
    public final int getScrollPosition() {
        return this.scrollPosition;
    }
    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }
    public final boolean isShowAd() {
        return this.showAd;
    }
    public final void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
}
