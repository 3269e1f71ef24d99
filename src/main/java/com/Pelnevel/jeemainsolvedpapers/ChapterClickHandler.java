/*
 * Routes a tap on a row of the paper list. Nothing happens unless the storage-permission check
 * passes. Rows 0 and 1 start Activity2019 with the row index as an extra, and every other row goes
 * through the fragment's ad-then-open path using the fragment's own chapter list.
 */
package com.Pelnevel.jeemainsolvedpapers;

import android.content.Context;
import android.content.Intent;

import com.Pelnevel.jeemainsolvedpapers.adapter.ChapterAdapter2;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;

public final class ChapterClickHandler implements ChapterAdapter2.ChapterSelectListener {
        final ChapterListFragment fragment;
        final Context context;

        ChapterClickHandler(Context context, ChapterListFragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        @Override
        public void onChapterSelected(int chapterIndex) {
            Context it = context;
            // When this check returns false the tap is dropped, and no screen or ad is shown.
            if (AppUtils.checkStoragePermission(it)) {
                // The first two entries open in Activity2019, the rest as a PDF.
                if (chapterIndex == 0 || chapterIndex == 1) {
                    Intent intent = new Intent(fragment.getContext(), Activity2019.class);
                    // The extra key comes from AppKeys.getPrefsName(), so the index has to be read
                    // back under that same key.
                    intent.putExtra(AppKeys.instance.getPrefsName(), chapterIndex);
                    fragment.startActivity(intent);
                } else {
                    ChapterListFragment.showAdAndOpen(fragment, chapterIndex, ChapterListFragment.getChapters(fragment));
                }
            }
        }
    }
