/*
 * Fills caller-supplied lists with ChapterModel entries for question-paper and guide PDFs, one
 * method per group: 2019 papers, 2020 papers, guide documents and older papers. Each method
 * appends a fixed set of entries, each holding a display title and a PDF file name. It then walks
 * the whole list from index zero and uses the setters to give every entry a one-based number and a
 * folder prefix. Because that walk covers the entire list, the methods expect an empty list; any
 * entries already present are renumbered and get their prefix overwritten.
 */
package com.Pelnevel.jeemainsolvedpapers.jeeunsolved;

import com.Pelnevel.jeemainsolvedpapers.constants.StringConstants;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds no state of its own; all output goes into the list passed to each method.
 */
public final class JeeUnsolvedChapters {
    /**
     * Shared instance through which callers reach the methods; the private constructor keeps it
     * the only one.
     */
    public static final JeeUnsolvedChapters instance = new JeeUnsolvedChapters();

    private JeeUnsolvedChapters() {
    }

    /**
     * Appends sixteen 2019 papers and numbers every list entry "1" upward under the
     * "jee_unsolved/" prefix; on an empty list the result is sixteen entries numbered "1" to "16".
     */
    public final void addPapers2019(ArrayList<ChapterModel> list) {
        // Throws before anything is added if list is null, so a failed call leaves no partial
        // entries.
        Intrinsics.checkNotNullParameter(list, "list");
        // Only the title and file name differ between these entries; every other constructor
        // argument, including the trailing int and null, is the same for all sixteen.
        list.add(new ChapterModel("JEE Paper 8 April 2019 Morning", "apr_8m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 April 2019 Evening", "apr_8e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 April 2019 Morning", "apr_9m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 April 2019 Evening", "apr_9e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 10 April 2019 Morning", "apr_10m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 10 April 2019 Evening", "apr_10e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 12 April 2019 Morning", "apr_12m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 12 April 2019 Evening", "apr_12e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        // January papers are appended after the April ones, and numbers follow insertion order. On
        // an empty list, 9 Jan morning therefore becomes "9", not "1".
        list.add(new ChapterModel("JEE Paper 9 Jan 2019 Morning", "jan_9m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 Jan 2019 Evening", "jan_9e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        list.add(new ChapterModel("JEE Paper 10 Jan 2019 Morning", "jan_10m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 10 Jan 2019 Evening", "jan_10e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        list.add(new ChapterModel("JEE Paper 11 Jan 2019 Morning", "jan_11m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 11 Jan 2019 Evening", "jan_11e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        list.add(new ChapterModel("JEE Paper 12 Jan 2019 Morning", "jan_12m_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 12 Jan 2019 Evening", "jan_12e_2019q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        // Size is read after all appends, so the loop covers the new entries plus anything that
        // was in the list before.
        int size = list.size();
        int i;
        for (i = 0; i < size; ++i) {
            ChapterModel chapterModel = list.get(i);
            // Boxes the one-based position as the single varargs argument for the format call
            // below; index 0 yields 1.
            Object[] argStrings = new Object[]{i + 1};
            // Formats the position with no padding or suffix, for example position 12 becomes
            // "12". The copy of the argument array leaves the formatted value unchanged.
            String chapterNo = String.format("%d", Arrays.copyOf(argStrings, argStrings.length));
            Intrinsics.checkNotNullExpressionValue(chapterNo, "java.lang.String.format(format, *args)");
            // The number must be set after all appends, because it comes from the entry's final
            // position in the list.
            chapterModel.setChapterno(chapterNo);
            // Sets the same folder prefix on every entry, so the 2019 files are expected directly
            // under "jee_unsolved/".
            list.get(i).setTitlename("jee_unsolved/");
        }
    }

    /**
     * Appends eighteen 2020 papers covering 7 to 9 January, each day split into Maths, Physics and
     * Chemistry and then into morning and evening. It numbers the whole list and points it at the
     * "jee_unsolved/2020/" folder.
     */
    public final void addPapers2020(ArrayList<ChapterModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The order is Maths, Physics, Chemistry within each day, morning before evening. On an
        // empty list, 8 January morning Maths is the seventh entry.
        list.add(new ChapterModel("JEE Paper 7 January 2020 Morning (Maths)", "jan_maths7m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 7 January 2020 Evening (Maths)", "jan_maths7e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 7 January 2020 Morning (Physics)", "jan_phy7m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 7 January 2020 Evening (Physics)", "jan_phy7e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 7 January 2020 Morning (Chemistry)", "jan_che7m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 7 January 2020 Evening (Chemistry)", "jan_che7e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Morning (Maths)", "jan_maths8m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Evening (Maths)", "jan_maths8e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Morning (Physics)", "jan_phy8m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Evening (Physics)", "jan_phy8e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Morning (Chemistry)", "jan_che8m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 8 January 2020 Evening (Chemistry)", "jan_che8e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Morning (Maths)", "jan_maths9m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Evening (Maths)", "jan_maths9e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Morning (Physics)", "jan_phy9m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Evening (Physics)", "jan_phy9e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Morning (Chemistry)", "jan_che9m_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Paper 9 January 2020 Evening (Chemistry)", "jan_che9e_2020q.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        int size = list.size();
        for (int i = 0; i < size; ++i) {
            // Unlike the other methods, this appends a trailing dot. Index 0 gives "1." and index
            // 17 gives "18.", so numbers from this method do not match those from the others in
            // format.
            list.get(i).setChapterno(i + 1 + ".");
            // Uses a subfolder separate from the 2019 and older papers, which all share
            // "jee_unsolved/".
            list.get(i).setTitlename("jee_unsolved/2020/");
        }
    }


    /**
     * Appends four guide documents (two syllabi, a tips file and a book list), numbers the list
     * "1" to "4" when it starts empty, and flags every entry with setIsgit(true).
     */
    public final void addGuideDocuments(ArrayList<ChapterModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        list.add(new ChapterModel("JEE Main Syllabus 2020", "jee_2020syllabus.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        // The title keeps its trailing space and the file name keeps its mixed case exactly as
        // written; any lookup by this file name must match that case.
        list.add(new ChapterModel("JEE Main Syllabus 2019 ", "JEE-MAIN-2019-Syllabus.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Some Tips, Tricks & Strategy", "jee_prep.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Best Books for JEE Preparation", "jee_books.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        // As in the other methods, the loop covers the whole list, so the isgit flag below is also
        // set on entries that were already present.
        int size = list.size();
        int i;
        for (i = 0; i < size; ++i) {
            ChapterModel chapterModel = list.get(i);
            Object[] argStrings = new Object[]{i + 1};
            String chapterNo = String.format("%d", Arrays.copyOf(argStrings, argStrings.length));
            Intrinsics.checkNotNullExpressionValue(chapterNo, "java.lang.String.format(format, *args)");
            chapterModel.setChapterno(chapterNo);
            list.get(i).setTitlename("jee_unsolved/");
            // This is the only method that sets the isgit flag; entries from the other methods
            // keep whatever value their constructor arguments give.
            list.get(i).setIsgit(true);
        }
    }

    /**
     * Appends seventeen earlier papers from 2018 down to 2002, newest first, and numbers the whole
     * list "1" upward; on an empty list 2018 is "1" and 2002 is "17".
     */
    public final void addPreviousPapers(ArrayList<ChapterModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");

        // Each of the seven newest papers gets its own string array from StringConstants, taken in
        // order: getStringSet1 for 2018 through getStringSet7 for 2012.
        String[] bookmarks2018 = StringConstants.INSTANCE.getStringSet1();
        // Entries that carry an array pass 8188 as the trailing int instead of the 16380 used by
        // the entries with no array.
        list.add(new ChapterModel("JEE Main Paper 2018", "2018.pdf", null, false, false, false, null, null, false, null, 0, 0, 0,bookmarks2018, 8188, null));
        String[] bookmarks2017 = StringConstants.INSTANCE.getStringSet2();
        list.add(new ChapterModel("JEE Main Paper 2017", "2017.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2017, 8188, null));
        String[] bookmarks2016 = StringConstants.INSTANCE.getStringSet3();
        list.add(new ChapterModel("JEE Main Paper 2016", "2016.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2016, 8188, null));
        String[] bookmarks2015 = StringConstants.INSTANCE.getStringSet4();
        list.add(new ChapterModel("JEE Main Paper 2015", "2015.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2015, 8188, null));
        String[] bookmarks2014 = StringConstants.INSTANCE.getStringSet5();
        list.add(new ChapterModel("JEE Main Paper 2014", "2014.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2014, 8188, null));
        String[] bookmarks2013 = StringConstants.INSTANCE.getStringSet6();
        list.add(new ChapterModel("JEE Main Paper 2013", "2013.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2013, 8188, null));
        String[] bookmarks2012 = StringConstants.INSTANCE.getStringSet7();
        list.add(new ChapterModel("AIEEE Paper 2012", "2012.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, bookmarks2012, 8188, null));


        // The 2011 to 2002 papers pass null in the array slot, so only 2018 to 2012 carry that
        // extra data.
        list.add(new ChapterModel("AIEEE Paper 2011", "2011.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2010", "2010.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2009", "2009.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2008", "2008.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2007", "2007.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2006", "2006.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2005", "2005.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2004", "2004.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2003", "2003.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("AIEEE Paper 2002", "2002.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));

        // Size is taken after all seventeen appends, so numbering follows the newest-first order
        // of the appends and not the year.
        int size = list.size();
        int i;
        for (i = 0; i < size; ++i) {
            ChapterModel chapterModel = list.get(i);
            Object[] argStrings = new Object[]{i + 1};
            // Produces a plain digit string with no dot, for example index 16 gives "17", matching
            // the 2019 and guide methods but not the 2020 one.
            String chapterNo = String.format("%d", Arrays.copyOf(argStrings, argStrings.length));
            Intrinsics.checkNotNullExpressionValue(chapterNo, "java.lang.String.format(format, *args)");
            chapterModel.setChapterno(chapterNo);
            // Points every entry at "jee_unsolved/", the same folder as the 2019 papers and guide
            // documents; only the file names keep these sets apart.
            list.get(i).setTitlename("jee_unsolved/");
        }
    }
}
