/*
 * Hosts the solved-papers screen. It applies a saved theme, sets up a toolbar whose up button acts
 * as back, then picks content from the integer extra stored under the prefs-name key. Value 0,
 * also the default when the extra is missing, shows ChapterListFragment in frame_main, while 1
 * starts Chap1Activity on top and any other value leaves the frame empty. Views are found through
 * an id cache kept for the activity's lifetime.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.Pelnevel.jeemainsolvedpapers.jeeunsolved.Chap1Activity;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;

import java.util.HashMap;

public final class Solutions_Activity extends AppCompatActivity {
    // cache of views already looked up by id
    private HashMap<Integer, View> viewCache;

    private void setupToolbar() {
        // The toolbar must become the support action bar before getSupportActionBar can return it
        // for the calls below.
        setSupportActionBar((Toolbar) findCachedViewById(ResourceIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
        Toolbar toolbar = (Toolbar) findCachedViewById(ResourceIds.toolbar);
        toolbar.setTitle("18 Years JEE Main Solved Papers");
        ((Toolbar) findCachedViewById(ResourceIds.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
    }


    // setup initial content based on the intent extra
    private void setupInitialContent() {
        // MainFragment stores its tapped position under this key, and that position is 0 for this
        // screen.
        int deeplinkIndex =
            getIntent().getIntExtra(AppKeys.instance.getPrefsName(), 0);

        switch (deeplinkIndex) {
            case 1: {
                Intent intent = new Intent(this, Chap1Activity.class);
                intent.putExtra(
                        AppKeys.instance.getTypeKey(),
                        0
                );
                startActivity(intent);
                break;
            }
            case 0: {
                ChapterListFragment fragment = new ChapterListFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Show the fragment in the FrameLayout
                transaction.replace(R.id.frame_main, fragment);
                // commit only schedules the transaction, which runs on the main thread after
                // onCreate returns.
                transaction.commit();
                break;
            }
        }

    }

    /**
     * This cache is never cleared; an id that is not found caches null, which is retried on the
     * next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it; when the flag read here is true, setMyTheme is skipped.
        SharedPreferences prefs = getSharedPreferences(AppKeys.instance.getUrlKey(), Context.MODE_PRIVATE);
        boolean darkMode = prefs.getBoolean(AppKeys.instance.getIndexKey(), false);
        if (!darkMode) {
            SharedPreferences sharedPreferences = getSharedPreferences(AppKeys.instance.getPositionKey(), Context.MODE_PRIVATE);
            // The theme number defaults to 0 when none was saved.
            int theme = sharedPreferences.getInt(AppKeys.instance.getDefaultKey(), 0);
            AppUtils.setMyTheme(this, theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        setupInitialContent();

    }



}
