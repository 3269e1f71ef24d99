package com.Pelnevel.jeemainsolvedpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Pelnevel.jeemainsolvedpapers.jeesolved.JeeSolvedActivity;

/**
 * Rows 0 and 1 of ChapterListFragment (the 2020 and 2019 papers, index under the prefs-name key):
 * opens JeeSolvedActivity with the extras its own year cards send for the session papers of that
 * year, then finishes, so Back returns to the list.
 */
public final class Activity2019 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only index 0, or a missing extra (read as 0), selects the 2020 papers; every other value
        // opens the 2019 papers.
        boolean is2020 = getIntent().getIntExtra(AppKeys.instance.getPrefsName(), 0) == 0;
        Intent intent = new Intent(this, JeeSolvedActivity.class);
        intent.putExtra(AppKeys.instance.getButtonKey(), is2020 ? AppKeys.instance.getActionKey() : AppKeys.instance.getBackgroundKey());
        intent.putExtra(AppKeys.instance.getTypeKey(), is2020 ? 4 : 3);
        intent.putExtra(AppKeys.instance.getCategoryKey(), true);
        startActivity(intent);
        finish();
    }
}
