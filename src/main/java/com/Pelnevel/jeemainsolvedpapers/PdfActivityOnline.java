/*
 * Shows one downloaded PDF and keeps the reader's place, bookmarks and display mode across visits.
 * onCreate builds the file path from intent extras, restores the last page saved under that path,
 * loads this file's bookmarks and hides the bookmark sheet; the PDF itself is first loaded in
 * onCreateOptionsMenu, after the menu is stored, because the viewer's page callbacks update menu
 * items. Page changes update currentPage, which onPause saves and night-mode reloads reuse. Menu
 * actions toggle bookmarks, show the bookmark grid, reload in night mode, hide the bars, share, or
 * play. Play opens the video screen, or opens another chapter here or in JeeSolvedActivity.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.adapter.BottomSheetAdapter;
import com.Pelnevel.jeemainsolvedpapers.util.AppActionsKt;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.shockwave.pdfium.PdfPasswordException;

import java.util.Collections;

import encoded.strings.table.StringDecoder;

/**
 * Reader screen for one downloaded PDF. It tracks the current page, per-file bookmarks and night
 * mode, and receives the viewer's page-change and error callbacks through onPageChanged and
 * onError.
 */
public final class PdfActivityOnline extends AppCompatActivity implements com.github.barteksc.pdfviewer.listener.OnPageChangeListener, com.github.barteksc.pdfviewer.listener.OnErrorListener {
    /**
     * File built in onCreate from the filter and payload extras; every loadPdf call reads from it.
     */
    public java.io.File pdfFile;
    /**
     * Per-file store opened by loadBookmarks; toggleBookmark writes the bookmark list back to it.
     */
    private android.content.SharedPreferences preferences;
    /**
     * Set in onCreateOptionsMenu; onPageChanged, toggleBookmark and toggleNightMode use it without
     * a null check, so they rely on the menu already existing.
     */
    private android.view.Menu menu;
    /**
     * Decimal text of pdfName.hashCode(), used as the name of the per-file preferences store.
     */
    private java.lang.String prefsName;
    /**
     * Starts false to match the first load. toggleNightMode flips it, and onError reuses it when
     * reloading.
     */
    private boolean nightMode;
    /**
     * True while the toolbar and status bar are hidden; onBackPressed then restores them instead
     * of leaving the screen.
     */
    private boolean distractionFree;
    /**
     * Zero-based page from the viewer. It is restored in onCreate, updated by onPageChanged and
     * saved in onPause.
     */
    private int currentPage;
    private BottomSheetBehavior<View> bottomSheet;
    private BottomSheetAdapter pageAdapter;
    /**
     * One-based page strings in the same order as bookmarks, so grid position i jumps to
     * bookmarks.get(i).
     */
    private java.util.ArrayList<java.lang.String> pageLabels = new java.util.ArrayList<>();
    /**
     * Zero-based bookmarked pages, kept sorted by loadBookmarks and toggleBookmark.
     */
    private java.util.ArrayList<java.lang.Integer> bookmarks = new java.util.ArrayList<>();
    private java.lang.String pdfName;
    /**
     * Replaced in onCreate by the full file path, which is the key for the saved page in both
     * onCreate and onPause.
     */
    private java.lang.String pdfPath = StringDecoder.decode(265);
    /**
     * Created on the first findViewCached call.
     */
    private java.util.HashMap<java.lang.Integer, android.view.View> viewCache;
    /**
     * Filled by the launch methods just before they index into it with the chapter number.
     */
    private final java.util.ArrayList<com.Pelnevel.jeemainsolvedpapers.model.ChapterModel> chapters = new java.util.ArrayList<>();

    static {
        StringDecoder.decode(266);
        StringDecoder.decode(267);
    }

    /**
     * Rebuilds the chapter list and opens chapter 'chapter' in PdfActivityOnline. If the chapter's file
     * is not in the label folder, it opens JeeSolvedActivity with type 0 instead. The Class
     * parameter is ignored.
     */
    private final void launchChapter(int chapter, java.lang.Class<com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline> PdfActivityClass) {
        // Fills the chapter list; chapter must be a valid index into it or get() throws.
        com.Pelnevel.jeemainsolvedpapers.jeesolved.SolvedPaperChapters.instance.addMainAndAieeePapers(chapters);
        android.content.Intent intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
        // The payload extra becomes pdfName in the new screen's onCreate, and the button extra
        // becomes its toolbar title.
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPayloadKey(), chapters.get(chapter).getPdfname());
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), chapters.get(chapter).getChaptername());
        // Only the first video of the chapter is passed on, so a non-null array is expected to
        // have at least one entry.
        if (!(chapters.get(chapter).getVideosArray() == null)) {
            java.lang.String tagVal = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTagKey();
            java.lang.String[] videosArray = chapters.get(chapter).getVideosArray();
            intent.putExtra(tagVal, videosArray != null ? videosArray[0] : null);
        }

        // The filter extra names the folder that the new screen's onCreate puts into the file
        // path, so it matches the folder checked below.
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getFilterKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getLabelKey());
        java.io.File filesFolder = getFilesDir();
        java.lang.String path = filesFolder.getPath().toString();
        java.lang.String labelName = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIdKey() + com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getLabelKey();
        java.io.File folder = new java.io.File(path, labelName);
        // Refreshes the chapters' downloaded flags against this folder; the check below reads
        // them.
        com.Pelnevel.jeemainsolvedpapers.util.AppUtils.syncDownloadedStatus(chapters, folder);
        // A chapter not found locally goes to JeeSolvedActivity with type 0, and its index is
        // passed as an int under the prefsName key.
        if (!chapters.get(chapter).isDownloaded()) {
            intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity.class);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTypeKey(), 0);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getLabelKey());
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIntentExtraKey(), true);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName(), chapter);
        }
        startActivity(intent);
    }

    /**
     * Same flow as launchChapter, with the paper list from addPapers2019, the background-key
     * folder and type 3, plus a message extra and a category flag.
     */
    private final void launchVariantThree(int chapter, java.lang.Class<com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline> PdfActivityClass) {
        com.Pelnevel.jeemainsolvedpapers.jeesolved.SolvedPaperChapters.instance.addPapers2019(chapters);
        android.content.Intent intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPayloadKey(), chapters.get(chapter).getPdfname());
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), chapters.get(chapter).getChaptername());
        // A message extra makes the new screen's loadPdf open with the alternative password first.
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getMessageKey(), StringDecoder.decode(179));
        if (!(chapters.get(chapter).getVideosArray() == null)) {
            java.lang.String tagVal = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTagKey();
            java.lang.String[] videosArray = chapters.get(chapter).getVideosArray();
            intent.putExtra(tagVal, videosArray != null ? videosArray[0] : null);
        }

        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getFilterKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getBackgroundKey());
        java.io.File filesFolder = getFilesDir();
        java.lang.String path = filesFolder.getPath().toString();
        java.lang.String labelName = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIdKey() + com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getBackgroundKey();
        java.io.File folder = new java.io.File(path, labelName);
        com.Pelnevel.jeemainsolvedpapers.util.AppUtils.syncDownloadedStatus(chapters, folder);
        if (!chapters.get(chapter).isDownloaded()) {
            intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity.class);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTypeKey(), 3);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getBackgroundKey());
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getCategoryKey(), true);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIntentExtraKey(), true);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName(), chapter);
        }
        startActivity(intent);
    }

    /**
     * Same flow as launchVariantThree, but with the list from addPapers2020, the action-key folder
     * and type 4.
     */
    private final void launchVariantFour(int chapter, java.lang.Class<com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline> PdfActivityClass) {
        com.Pelnevel.jeemainsolvedpapers.jeesolved.SolvedPaperChapters.instance.addPapers2020(chapters);
        android.content.Intent intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPayloadKey(), chapters.get(chapter).getPdfname());
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), chapters.get(chapter).getChaptername());
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getMessageKey(), StringDecoder.decode(175));
        if (!(chapters.get(chapter).getVideosArray() == null)) {
            java.lang.String tagVal = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTagKey();
            java.lang.String[] videosArray = chapters.get(chapter).getVideosArray();
            intent.putExtra(tagVal, videosArray != null ? videosArray[0] : null);
        }

        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getFilterKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getActionKey());
        java.io.File filesFolder = getFilesDir();
        java.lang.String path = filesFolder.getPath().toString();
        java.lang.String labelName = com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIdKey() + com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getActionKey();
        java.io.File folder = new java.io.File(path, labelName);
        com.Pelnevel.jeemainsolvedpapers.util.AppUtils.syncDownloadedStatus(chapters, folder);
        if (!chapters.get(chapter).isDownloaded()) {
            intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity.class);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTypeKey(), 4);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getActionKey());
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getCategoryKey(), true);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIntentExtraKey(), true);
            intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName(), chapter);
        }
        startActivity(intent);
    }

    /**
     * Needs pdfName, so onCreate calls it only after reading the payload extra.
     */
    private void loadBookmarks() {
        // Files whose names share a hash code share a store, and so share bookmarks. For example,
        // hashCode -123 gives the store name "-123".
        prefsName = String.valueOf(pdfName.hashCode());
        preferences = getSharedPreferences(prefsName, 0);
        bookmarks = com.Pelnevel.jeemainsolvedpapers.util.AppUtils.getIntArray(preferences, StringDecoder.decode(188));
        // Sorting here gives the grid ascending page order, and toggleBookmark keeps that order.
        Collections.sort(bookmarks);
    }

    /**
     * Makes the toolbar the action bar, and its navigation icon acts like the back key.
     */
    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setHomeButtonEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            // This title is replaced straight away by the toolbar title taken from the button
            // extra.
            actionBar2.setTitle(StringDecoder.decode(165));
        }
        ((androidx.appcompat.widget.Toolbar) findViewCached(R.id.toolbar)).setTitle(getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey()));
    }

    // Opens the PDF; the alternative password is used when a message extra is present.
    private void loadPdf(int startPage, boolean nightMode, java.lang.String message) {
        // The default password is replaced by the alternative one whenever the message-key extra
        // is present; the retry after a password error (onError's message) uses the other one.
        java.lang.String passcode = StringDecoder.decode(232);
        // Worked cases: with no message extra, the first load uses the default password and the
        // retry uses the alternative. With the extra, the first load uses the alternative and the
        // retry uses the default.
        if (!(getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getMessageKey()) == null) != message.equals(StringDecoder.decode(253))) {
            passcode = StringDecoder.decode(233);
        }

        com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle it;
        PDFView.Configurator it_;
        // Both branches build the same configuration and differ only in the boolean passed to
        // nightMode: always on under the stored flag that onCreate checks before applying a theme,
        // otherwise the nightMode argument, so toggleNightMode takes effect.
        boolean darkMode = getSharedPreferences(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getUrlKey(), 0).getBoolean(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIndexKey(), false);
        if (darkMode) {
            it_ = ((PDFView) findViewCached(R.id.pdfView)).fromFile(pdfFile);
            it_.password(passcode);
            // startPage is zero-based and applied only after the document has finished loading, so
            // the jump cannot run against an empty view.
            it_.onLoad(page -> ((PDFView) findViewCached(R.id.pdfView)).jumpTo(startPage, true));
            // Load errors go to onError, and page changes go to onPageChanged.
            it_.onError(this);
            it_.nightMode(true);
            it_.onPageChange(this);
            it_.enableAnnotationRendering(true);
            // load() starts loading. Calling loadPdf again reconfigures the same PDFView from the
            // file.
            it = new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this);
            it_.scrollHandle(it);
            it_.load();
        } else {
            it_ = ((PDFView) findViewCached(R.id.pdfView)).fromFile(pdfFile);
            it_.password(passcode);
            it_.onLoad(page -> ((PDFView) findViewCached(R.id.pdfView)).jumpTo(startPage, true));
            it_.onError(this);
            it_.nightMode(nightMode);
            it_.onPageChange(this);
            it_.enableAnnotationRendering(true);
            it = new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this);
            it_.scrollHandle(it);
            it_.load();
        }
    }

    private void setupBottomSheet() {
        BottomSheetBehavior<View> it = BottomSheetBehavior.from((CardView) findViewCached(R.id.bottom_sheet));
        bottomSheet = it;
        // State 5 is STATE_HIDDEN, so the sheet stays out of view until showBookmarks opens it.
        bottomSheet.setState(5);
    }

    private void showBookmarks() {
        // Builds a fresh list of one-based labels; for example, bookmarks [0, 4] give "1" and "5".
        pageLabels = new java.util.ArrayList<>();
        for (java.lang.Integer page : bookmarks) {
            pageLabels.add(String.valueOf(page + 1));
        }
        setupBookmarkGrid();
    }

    private void setupBookmarkGrid() {
        // Each call builds a new adapter over the current pageLabels list. Any exception from the
        // index lookup or the jump is dropped, so a stale position does nothing.
        pageAdapter = new BottomSheetAdapter(pageLabels, this, (view, position) -> {
            try {
                ((PDFView) findViewCached(R.id.pdfView)).jumpTo(bookmarks.get(position), true);
            } catch (java.lang.Exception e) {
            }
        });
        // Four bookmark cells per row.
        androidx.recyclerview.widget.GridLayoutManager layoutManager = new androidx.recyclerview.widget.GridLayoutManager(this, 4);
        ((RecyclerView) findViewCached(R.id.recycler_view_sheet)).setHasFixedSize(true);
        ((androidx.recyclerview.widget.RecyclerView) (findViewCached(R.id.recycler_view_sheet))).setLayoutManager(layoutManager);
        ((RecyclerView) findViewCached(R.id.recycler_view_sheet)).setAdapter(pageAdapter);
        // State 3 is STATE_EXPANDED, so the sheet opens.
        bottomSheet.setState(3);
        TextView it;
        java.lang.String message;
        // The heading text differs depending on whether any bookmarks exist.
        if (pageLabels.isEmpty()) {
            it = (TextView) findViewCached(R.id.textviewopen);
            message = String.format(StringDecoder.decode(202), StringDecoder.decode(203));
        } else {
            it = (TextView) findViewCached(R.id.textviewopen);
            message = String.format(StringDecoder.decode(206), StringDecoder.decode(207));
        }
        it.setText(message);

        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(android.view.View view, float slideOffset) {
            }

            @Override
            @SuppressLint({"SwitchIntDef"})
            public void onStateChanged(android.view.View view, int newState) {
                // Collapsing (state 4) goes straight to hidden, so from here the sheet is only
                // ever expanded or hidden.
                if (newState == 4) {
                    bottomSheet.setState(5);
                }
            }
        });
        ((ImageView) findViewCached(R.id.close_btn)).setOnClickListener(v -> bottomSheet.setState(5));
    }

    private void toggleBookmark() {
        // Reads the page from the viewer itself rather than the currentPage field.
        int currentPage = ((PDFView) findViewCached(R.id.pdfView)).getCurrentPage();
        if (bookmarks.contains(currentPage)) {
            // Boxing matters here: remove(int) would remove by index, while remove(Integer)
            // removes the page value.
            bookmarks.remove(java.lang.Integer.valueOf(currentPage));
            // The label list is refilled in place because the existing adapter holds this same
            // list, so notifyDataSetChanged shows the change.
            pageLabels.clear();
            for (java.lang.Integer page : bookmarks) {
                pageLabels.add(String.valueOf(page + 1));
            }
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }

            CoordinatorLayout layout = (CoordinatorLayout) findViewCached(R.id.coordinator_product_info);
            // The snackbar shows the page one-based; zero-based page 4 is shown as 5.
            com.Pelnevel.jeemainsolvedpapers.util.AppUtils.showSnackbar(this, layout, StringDecoder.decode(213) + (currentPage + 1) + StringDecoder.decode(214));
            menu.findItem(R.id.action_bookmarkmenu).setChecked(false);
            menu.findItem(R.id.action_bookmarkmenu).setTitle(StringDecoder.decode(219));
        } else {
            // Adding and then sorting keeps the grid in page order.
            bookmarks.add(currentPage);
            Collections.sort(bookmarks);
            pageLabels.clear();
            for (java.lang.Integer page : bookmarks) {
                pageLabels.add(String.valueOf(page + 1));
            }
            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }

            CoordinatorLayout layout = (CoordinatorLayout) findViewCached(R.id.coordinator_product_info);
            com.Pelnevel.jeemainsolvedpapers.util.AppUtils.showSnackbar(this, layout, StringDecoder.decode(222) + (currentPage + 1) + StringDecoder.decode(223));
            menu.findItem(R.id.action_bookmarkmenu).setChecked(true);
            menu.findItem(R.id.action_bookmarkmenu).setTitle(StringDecoder.decode(228));
        }

        // Saved on every toggle; apply writes in the background.
        SharedPreferences.Editor editor = preferences.edit();
        com.Pelnevel.jeemainsolvedpapers.util.AppUtils.putIntArray(editor, StringDecoder.decode(188), bookmarks).apply();
    }

    /**
     * Reloads the document at the last reported page, using the same message argument as the first
     * load in onCreateOptionsMenu. Under the stored dark flag, loadPdf forces night mode anyway,
     * so a toggle there changes only the title and the field.
     */
    private void toggleNightMode() {
        boolean b;
        int currentPage = this.currentPage;
        if (!nightMode) {
            loadPdf(currentPage, true, StringDecoder.decode(236));
            MenuItem nightItem = menu.findItem(R.id.action_night);
            nightItem.setTitle(StringDecoder.decode(193));
            b = true;
        } else {
            loadPdf(currentPage, false, StringDecoder.decode(236));
            MenuItem nightItem = menu.findItem(R.id.action_night);
            nightItem.setTitle(StringDecoder.decode(196));
            b = false;
        }

        // The field is updated after the reload, so the reload's own callbacks see the old value.
        nightMode = b;
    }

    private void enterDistractionFree() {
        CoordinatorLayout it = (CoordinatorLayout) findViewCached(R.id.coordinator_product_info);
        com.Pelnevel.jeemainsolvedpapers.util.AppUtils.showSnackbar(this, it, StringDecoder.decode(248));
        ((Toolbar) findViewCached(R.id.toolbar)).setVisibility(8);
        hideSystemUi();
        distractionFree = true;
    }

    private void hideSystemUi() {
        android.view.Window window = getWindow();
        android.view.View decorView = window.getDecorView();
        // Hides the status bar; onBackPressed shows it again.
        decorView.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // Views looked up by id are kept so each id is searched only once.
    public android.view.View findViewCached(int i) {
        // Lookups that return null are not treated as cached, so they are repeated on each call.
        if ((viewCache == null)) {
            viewCache = new java.util.HashMap<>();
        }
        android.view.View cachedView = viewCache.get(i);
        if ((cachedView == null)) {
            cachedView = findViewById(i);
            viewCache.put(i, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onError(java.lang.Throwable t) {
        // A password failure reloads at the remembered page and mode, with the password that the
        // intent did not select.
        if (t instanceof com.shockwave.pdfium.PdfPasswordException) {
            java.lang.String message = StringDecoder.decode(253);
            this.loadPdf(this.currentPage, this.nightMode, message);
        } else {
            // A failure to load the native library shows a long toast and then starts an activity
            // with this action and URI built from the package name. If starting it throws, nothing
            // further happens. Errors other than these two types are ignored.
            if (t instanceof java.lang.UnsatisfiedLinkError) {
                android.widget.Toast.makeText(this, StringDecoder.decode(254), 1).show();
                android.net.Uri uri = android.net.Uri.parse(StringDecoder.decode(255) + this.getPackageName());
                android.content.Intent intent = new android.content.Intent(StringDecoder.decode(256), uri);
                // The started screen opens as a separate task and document and is kept out of
                // history.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY | android.content.Intent.FLAG_ACTIVITY_NEW_DOCUMENT | android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    this.startActivity(intent);
                } catch (java.lang.Exception e) {
                }
            }
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based, matching the bookmark values, so the contains check compares like
        // with like.
        currentPage = page;
        if (bookmarks.contains(page)) {
            menu.findItem(R.id.action_bookmarkmenu).setChecked(true);
            menu.findItem(R.id.action_bookmarkmenu).setTitle(StringDecoder.decode(241));
        } else {
            menu.findItem(R.id.action_bookmarkmenu).setChecked(false);
            menu.findItem(R.id.action_bookmarkmenu).setTitle(StringDecoder.decode(246));
        }
    }

    @Override
    public void onBackPressed() {
        if (distractionFree) {
            ((Toolbar) findViewCached(R.id.toolbar)).setVisibility(0);
            android.view.Window window = getWindow();
            android.view.View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(0);
            distractionFree = false;
        } else {
            // The first back press only leaves distraction-free mode; a later one runs the normal
            // back handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect when the layout is
        // inflated. Under the stored dark flag, no theme is set here.
        boolean darkMode = getSharedPreferences(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getUrlKey(), 0).getBoolean(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIndexKey(), false);
        if (!darkMode) {
            android.content.SharedPreferences defaultPreferences = getSharedPreferences(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPositionKey(), 0);
            com.Pelnevel.jeemainsolvedpapers.util.AppUtils.setMyTheme(this, defaultPreferences.getInt(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getDefaultKey(), 0));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        setupToolbar();
        pdfName = getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPayloadKey());
        java.lang.StringBuilder pathBuilder = new java.lang.StringBuilder();
        java.io.File filesFolder = getFilesDir();
        // The parts are joined with no separator added, so any path separators must come from the
        // appended strings themselves.
        String filePath = pathBuilder.append(filesFolder.getPath().toString()).append(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getIdKey()).append(getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getFilterKey())).append(StringDecoder.decode(158)).append(pdfName).toString();
        pdfFile = new java.io.File(filePath);
        pdfPath = pdfFile.toString();
        android.content.SharedPreferences sharedPref = getSharedPreferences(StringDecoder.decode(162), 0);
        // Defaults to page 0 for a file never opened before; a saved non-zero page also triggers a
        // snackbar.
        currentPage = sharedPref.getInt(pdfPath, 0);
        if (!(currentPage == 0)) {
            CoordinatorLayout it = (CoordinatorLayout) findViewCached(R.id.coordinator_product_info);
            com.Pelnevel.jeemainsolvedpapers.util.AppUtils.showSnackbar(this, it, StringDecoder.decode(164));
        }
        // The bookmarks are loaded before the first page callback can compare against them.
        loadBookmarks();
        setupBottomSheet();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        android.view.MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_toolbar_online, menu);
        this.menu = menu;
        // Runs each time the menu is created, and always with night mode off unless the stored
        // dark flag forces it.
        loadPdf(currentPage, false, StringDecoder.decode(236));
        // The play item is hidden when the notification flag is set, or when there is neither a
        // chapter index nor a playlist.
        if (getIntent().getBooleanExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getNotificationKey(), false)) {
            menu.findItem(R.id.play_btn).setVisible(false);
        }
        // A solved paper (no chapter index) plays its video playlist, so one without a playlist
        // has nothing to play.
        if (getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName()) == null && getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTagKey()) == null) {
            menu.findItem(R.id.play_btn).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        String chapIdType;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_bookmarkmenu:
                toggleBookmark();
                return true;
            case R.id.distraction_free:
                enterDistractionFree();
                return true;
            case R.id.action_night:
                toggleNightMode();
                return true;
            case R.id.show_bookmarksmenu:
                showBookmarks();
                return true;
            case R.id.action_share:
                AppActionsKt.shareApp(this);
                return true;
            case R.id.play_btn:
                // With no chapter index as a string extra, Play opens this paper's playlist
                // instead.
                if (getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName()) == null) {
                    openPlaylist();
                    return true;
                }
                // The type extra picks which paper list and folder the launch uses: 3 and 4 have
                // their own methods, and any other value uses launchChapter. parseInt throws on
                // non-numeric text.
                switch (getIntent().getIntExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTypeKey(), 0)) {
                    case 3:
                        chapIdType = getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName());
                        launchVariantThree(Integer.parseInt(chapIdType), com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
                        return true;
                    case 4:
                        chapIdType = getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName());
                        launchVariantFour(Integer.parseInt(chapIdType), com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
                        return true;
                    default:
                        chapIdType = getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getPrefsName());
                        launchChapter(Integer.parseInt(chapIdType), com.Pelnevel.jeemainsolvedpapers.PdfActivityOnline.class);
                        return true;
                }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Play in a solved paper: the video screen on the paper's playlist (the tag extra), handed on
     * through the static holder as JeeSolvedActivity's video card does.
     */
    private void openPlaylist() {
        // The playlist and the API client are put on the video screen's static holder before it
        // starts, so it can find them on creation.
        com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity.stateHolder.setPendingVideos(new com.Pelnevel.jeemainsolvedpapers.model.PlaylistVideos(getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getTagKey())));
        // The client has no request initializer; it gets the app name as its application name and
        // its root URL from AppKeys.
        com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity.stateHolder.setApiClient(new com.google.api.services.youtube.YouTube.Builder(new com.google.api.client.http.javanet.NetHttpTransport(), new com.google.api.client.json.jackson2.JacksonFactory(), null)
                .setApplicationName(getResources().getString(R.string.app_name)).setRootUrl(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getYoutubeRootUrl()).build());
        android.content.Intent intent = new android.content.Intent(this, com.Pelnevel.jeemainsolvedpapers.youtube.Youtube12_video_Activity.class);
        intent.putExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey(), getIntent().getStringExtra(com.Pelnevel.jeemainsolvedpapers.AppKeys.instance.getButtonKey()));
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved on every pause under the file path, which onCreate reads back.
        android.content.SharedPreferences.Editor editor = getSharedPreferences(StringDecoder.decode(162), 0).edit();
        // currentPage holds the last page reported by onPageChanged, or the restored value if the
        // page never changed.
        editor.putInt(pdfPath, currentPage);
        editor.apply();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
