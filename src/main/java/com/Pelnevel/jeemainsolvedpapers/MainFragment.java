/*
 * Shows the home menu as a single-column list of three fixed entries and opens a different screen
 * for each tapped position. onAttach stores the context that the adapter and click handler use.
 * onViewCreated builds the adapter over mainList, fills mainList on first use and adds one entry
 * to extraList, which position 2 reads. Both lists live in the fragment object, so when the view
 * is recreated they are re-bound rather than refilled. Views are found through a per-fragment id
 * cache that onDestroyView clears.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Pelnevel.jeemainsolvedpapers.adapter.MainAdapter;
import com.Pelnevel.jeemainsolvedpapers.constants.StringConstants;
import com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity;
import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.Chap1Activity;
import com.Pelnevel.jeemainsolvedpapers.model.MainModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainFragment extends Fragment {

    public MainAdapter mainAdapter;
    /**
     * Set in onAttach and null before it, so the adapter setup and the click handler depend on the
     * fragment already being attached.
     */
    private Context mContext;
    // cache of views already looked up by id
    private HashMap<Integer, View> viewCache;
    /**
     * Outlives the fragment's view, which is why the isEmpty checks guard against adding the same
     * entries twice.
     */
    private ArrayList<MainModel> mainList = new ArrayList<>();
    private ArrayList<MainModel> extraList = new ArrayList<>();

    public static final Context getMContext(MainFragment fragment) {
        return fragment.mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    private void setupRecyclerView(View view) {
        mainAdapter = new MainAdapter(mainList, mContext, new MainAdapter.MainItemListener() {
            @Override
            public void onItemClick(View view, int position, ImageView itemImage) {
                // Positions follow the order in addMainItems: 0 is solved papers, 1 is unsolved
                // papers, 2 is syllabus and tips.
                switch (position) {
                    case 0: {
                        // Passes position 0 under the prefs-name key, the value Solutions_Activity
                        // reads to pick its start content.
                        // The heading is the solved papers' label: the folder PdfActivityOnline
                        // and ChapterListFragment look in.
                        Intent it = new Intent(getMContext(MainFragment.this), JeeSolvedActivity.class);
                        it.putExtra(AppKeys.instance.getButtonKey(), AppKeys.instance.getLabelKey());
                        it.putExtra(AppKeys.instance.getPrefsName(), position);
                        it.putExtra(AppKeys.instance.getTypeKey(), 0);
                        startActivity(it);
                        break;
                    }
                    case 1: {
                        // Sends only the heading and type 0, with no category or tag extras.
                        Intent it = new Intent(getMContext(MainFragment.this), Chap1Activity.class);
                        it.putExtra(
                                AppKeys.instance.getButtonKey(),
                                "JEE Main Unsolved Papers"
                        );
                        it.putExtra(AppKeys.instance.getTypeKey(), 0);
                        startActivity(it);
                        break;
                    }
                    case 2: {
                        // The heading is the tapped item's own name from mainList.
                        Intent it = new Intent(getMContext(MainFragment.this), Chap1Activity.class);
                        it.putExtra(
                                AppKeys.instance.getButtonKey(),
                                getMainList().get(position).getName()
                        );
                        it.putExtra(
                                AppKeys.instance.getCategoryKey(),
                                true
                        );
                        // extraList already holds an item here, because onViewCreated fills it
                        // before any tap can arrive; a null videos array sends a null tag extra.
                        String[] videosArray = getExtraList().get(0).getVideosArray();
                        it.putExtra(
                                AppKeys.instance.getTagKey(),
                                videosArray != null ? videosArray[0] : null
                        );
                        // Type 1 sets this entry apart from the other two, which both send 0.
                        it.putExtra(AppKeys.instance.getTypeKey(), 1);
                        startActivity(it);
                        break;
                    }
                }
            }
        });

        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);

        ((RecyclerView) findCachedViewById(ResourceIds.recycler_view_main)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(ResourceIds.recycler_view_main)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) findCachedViewById(ResourceIds.recycler_view_main)).setAdapter(mainAdapter);

        // The items are added after setAdapter, so addMainItems must notify the adapter for them
        // to appear.
        if (mainList.isEmpty())
            addMainItems();

    }



    private void addMainItems() {


        mainList.add(new MainModel("18 Years JEE Main Solved Papers", 0, null, null, null, null, null, null, null, null));
        mainList.add(new MainModel("18 Years JEE Main Unsolved Papers", 0, null, null, null, null, null, null, null, null));
        mainList.add(new MainModel("Syllabus & Tips", 0, null, null, null, null, null, null, null, null));


        mainAdapter.notifyDataSetChanged();

    }

    /**
     * Appends to whichever list is passed in; each call adds one more entry, so callers guard
     * against repeats.
     */
    public final void addSolvedPaper(ArrayList<MainModel> list2) {

        list2.add(
            new MainModel(
                "JEE Main Solved Paper 2018", 0, null, null, StringConstants.INSTANCE.getStringSet10(),
                null, null, null, null, null)

        );
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // getView already returns the inflated layout when onViewCreated runs, so the cached
        // lookups in setupRecyclerView find the RecyclerView.
        setupRecyclerView(view);
        super.onViewCreated(view, savedInstanceState);

        if (extraList.isEmpty())
            addSolvedPaper(extraList);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views stops a recreated layout from being served views from the old
        // tree.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Each id is looked up once and then reused. With no fragment view it returns null and caches
     * nothing. An id that is not found caches null, which counts as a miss and is looked up again
     * on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final ArrayList<MainModel> getMainList() {
        return mainList;
    }

    public final ArrayList<MainModel> getExtraList() {
        return extraList;
    }



}
