/*
 * Shows the list of solved papers in a RecyclerView and opens a chosen paper's PDF, putting an
 * interstitial ad in front when one is loaded. onCreateView reads the color argument.
 * onViewCreated starts an ad load, wires ChapterAdapter2 to a ChapterClickHandler, and fills the
 * chapters list once through ChapterListBuilder. Taps come back through the static showAdAndOpen
 * and getChapters accessors to showAdThenOpen, which either shows the ad and defers opening to
 * onAdClosed, or opens the viewer at once and asks for a new ad. Views are looked up through an
 * id-keyed cache that onDestroyView clears.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.adapter.ChapterAdapter2;
import com.Pelnevel.jeemainsolvedpapers.constants.StringConstants;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Fragment to display a list of chapters.
 */
public final class ChapterListFragment extends Fragment {

    /**
     * The builder's constructor is private, so outside this class this field is the only way to
     * reach populateChapters.
     */
    public static final ChapterListBuilder builder =  new ChapterListBuilder();
    /**
     * The adapter keeps a reference to this same list, and ChapterClickHandler gets positions into
     * it. The list lives as long as the fragment instance, not its view, so it is filled only
     * while empty.
     */
    private final ArrayList<ChapterModel> chapters = new ArrayList<>();
    /**
     * Set in onCreateView from the "color" argument and forwarded unchanged to the PDF viewer as
     * the "color" extra.
     */
    private Integer color = 0;
    /**
     * Stays null until loadInterstitialAd runs with ads enabled, and each reload replaces it with
     * a new instance.
     */
    private InterstitialAd interstitialAd;

    /**
     * The request is built on every call, but an ad is created and loaded only when AppKeys
     * reports ads enabled. Otherwise interstitialAd keeps its old value, null at first, and
     * showAdThenOpen opens the viewer directly.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AppKeys.instance.getAppName())
                .build();

        if (AppKeys.instance.isEnabled()) {
            Context context = getContext();
            interstitialAd = new InterstitialAd(context != null ? context.getApplicationContext() : null);
            interstitialAd.setAdUnitId(AppKeys.instance.getTitleKey());
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * position indexes the given list. The file name, title and color go out as extras to
     * PdfActivityOnline.
     */
    private void openPdfViewer(ArrayList<ChapterModel> chapters, int position) {
        Intent pdfve = new Intent(getContext(), PdfActivityOnline.class);
        pdfve.putExtra(AppKeys.instance.getPayloadKey(), chapters.get(position).getPdfname());
        pdfve.putExtra(AppKeys.instance.getButtonKey(), chapters.get(position).getChaptername());
        pdfve.putExtra("color", color);
        // The reader finds the file in its filter-key folder: the label folder, as for the same
        // papers in PdfActivityOnline.launchChapter.
        pdfve.putExtra(AppKeys.instance.getFilterKey(), AppKeys.instance.getLabelKey());

        // Only the first element of the videos array is sent as the tag extra. With a null array
        // that extra is left out.
        if (chapters.get(position).getVideosArray() != null) {
            pdfve.putExtra(AppKeys.instance.getTagKey(), chapters.get(position).getVideosArray()[0]);
        }
        startActivity(pdfve);
    }

    private void showAdThenOpen(int position, ArrayList<ChapterModel> chapters) {

        // With no loaded ad, the viewer opens at once and a new ad is requested. Otherwise
        // opening waits for the listener's onAdClosed() set below.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openPdfViewer(chapters, position);
            loadInterstitialAd();
            return;
        }

        // Each call sets a new listener on the ad, capturing this call's position and list, so the
        // entry chosen before show() is the one opened when the ad closes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When isAdded() is false the callback does nothing: no viewer and no new ad request.
                if (!ChapterListFragment.this.isAdded())
                    return;

                openPdfViewer(chapters, position);
                // The shown ad is replaced by a fresh instance, so the next tap can show a newly
                // loaded one.
                loadInterstitialAd();
            }
        });
    }

    // Accessors used by ChapterClickHandler.
    public static final void showAdAndOpen(ChapterListFragment fragment, int position, ArrayList chapters) {
        // Forwards to the private method with the arguments reordered, position first and list
        // second.
        fragment.showAdThenOpen(position, chapters);
    }

    public static final ArrayList getChapters(ChapterListFragment fragment) {
        // Returns the fragment's live list, not a copy, so the caller sees entries added later by
        // populateChapters.
        return fragment.chapters;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the isAdded() check, so an ad load starts even when the rest of setup is skipped.
        loadInterstitialAd();

        // A VmPolicy built with nothing enabled is installed, replacing any VM policy set earlier
        // in the process.
        StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder2.build());

        // The list setup below needs an attached fragment. When detached, only the ad load above
        // has happened.
        if (!isAdded())
            return;

        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.recyclerView);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Repeated lookups of the same id are answered from viewCache after the first
        // findViewById.
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.recyclerView);
        recyclerView2.setHasFixedSize(true);
        Context context = getContext();
        if (context != null) {
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(ResourceIds.recyclerView);
            ArrayList<ChapterModel> chapters = this.chapters;
            ChapterClickHandler chapterClickHandler = new ChapterClickHandler(context, this);
            recyclerView3.setAdapter(new ChapterAdapter2(chapters, context, chapterClickHandler));
            // Filling only an empty list keeps a recreated view from appending a second copy of
            // every paper.
            if (this.chapters.isEmpty()) {
                builder.populateChapters(this.chapters);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getInt falls back to 0 when the bundle has no "color" entry.
        color = arguments != null ? arguments.getInt("color", 0) : null;
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache makes the next findCachedView search the new view instead of
        // returning views of the destroyed layout.
        clearViewCache();
    }

    /**
     * Keys are the boxed view ids. The map is created lazily by findCachedView.
     */
    private HashMap viewCache;
   public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches views by id. When getView() is null it returns null and caches nothing. A failed
     * findViewById stores null, which reads as a miss, so that id is searched again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Builds the fixed catalogue of papers shown by the fragment.
     */
    public static final class ChapterListBuilder {
        private ChapterListBuilder() {
        }

        /**
         * Appends to the list and never clears it, so the caller must pass an empty list to avoid
         * duplicate rows.
         */
        public final void populateChapters(ArrayList<ChapterModel> list) {
            final String MAIN_20_20 = "JEE Main Solved Paper 2020";
            final String MAIN_20_19 = "JEE Main Solved Paper 2019";
            final String MAIN_20_18 = "JEE Main Solved Paper 2018";
            final String MAIN_20_17 = "JEE Main Solved Paper 2017";
            final String MAIN_20_16 = "JEE Main Solved Paper 2016";
            final String MAIN_20_15 = "JEE Main Solved Paper 2015";
            final String MAIN_20_14 = "JEE Main Solved Paper 2014";
            final String MAIN_20_13 = "JEE Main Solved Paper 2013";
            final String AIEEE_20_12 = "AIEEE Solved Paper 2012";
            final String AIEEE_20_11 = "AIEEE Solved Paper 2011";
            final String AIEEE_20_10 = "AIEEE Solved Paper 2010";
            final String AIEEE_20_09 = "AIEEE Solved Paper 2009";
            final String AIEEE_20_08 = "AIEEE Solved Paper 2008";
            final String AIEEE_20_07 = "AIEEE Solved Paper 2007";
            final String AIEEE_20_06 = "AIEEE Solved Paper 2006";
            final String AIEEE_20_05 = "AIEEE Solved Paper 2005";
            final String AIEEE_20_04 = "AIEEE Solved Paper 2004";
            final String AIEEE_20_03 = "AIEEE Solved Paper 2003";
            final String AIEEE_20_02 = "AIEEE Solved Paper 2002";

            // Entries 0 and 1 are the rows ChapterClickHandler sends to Activity2019. Later
            // entries open as PDFs by their pdfname.
            list.add(new ChapterModel(MAIN_20_20, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet1()));
            list.add(new ChapterModel(MAIN_20_19, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet1()));
            list.add(new ChapterModel(MAIN_20_18, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet1()));
            list.add(new ChapterModel(MAIN_20_17, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet2()));
            list.add(new ChapterModel(MAIN_20_16, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet3()));
            list.add(new ChapterModel(MAIN_20_15, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet4()));
            list.add(new ChapterModel(MAIN_20_14, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet5()));
            list.add(new ChapterModel(MAIN_20_13, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet6()));
            list.add(new ChapterModel(AIEEE_20_12, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet7()));
            list.add(new ChapterModel(AIEEE_20_11, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet8()));
            list.add(new ChapterModel(AIEEE_20_10, null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet9()));
            // From 2009 down, the string-set argument is null.
            list.add(new ChapterModel(AIEEE_20_09, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_08, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_07, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_06, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_05, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_04, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_03, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));
            list.add(new ChapterModel(AIEEE_20_02, null, null, false, false, false, null, null, false, null, 0, 0, 0, null));

            final int chpno = list.size();
            for (int i = 0; i < chpno; i++) {
                // Row numbers start at 1, giving "1.", "2.", and so on, which ChapterAdapter2
                // shows beside each title.
                list.get(i).setChapterno(String.valueOf(i + 1) + ".");
                // %02d pads to two digits, and Locale.ROOT keeps ASCII digits on any device. For
                // example, i = 0 gives MAIN_2020.pdf, i = 11 gives MAIN_2009.pdf, and i = 18 gives
                // MAIN_2002.pdf. Names follow list order, so reordering the adds above changes
                // which file each title opens.
                String formattedDate = String.format(Locale.ROOT, "MAIN_20%02d.pdf", 20 - i);
                list.get(i).setPdfname(formattedDate);
            }

            // Sets the last of the 19 entries to MAIN_2002.pdf, the same name the loop gives it at
            // i = 18.
            list.get( list.size() - 1).setPdfname("MAIN_2002.pdf");
        }
    }

}
