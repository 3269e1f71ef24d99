/*
 * Builds the catalog of solved JEE papers and related documents by appending ChapterModel entries
 * to an ArrayList the caller owns. Each of the four fill methods adds its entries in display
 * order, then walks the whole list and gives every element a 1-based chapter number as a string
 * and the titlename "jee_solved/". The class keeps no state besides its single shared instance, so
 * each call depends only on the list passed in, and the methods may be called in any order.
 * Numbering starts at index 0 of the list rather than at the first new entry, so a caller wanting
 * numbers 1 to n for one set should pass an empty list; elements already present are renumbered
 * and retitled too.
 */
package com.Pelnevel.jeemainsolvedpapers.jeesolved;

import com.Pelnevel.jeemainsolvedpapers.constants.StringConstants;
import com.Pelnevel.jeemainsolvedpapers.model.ChapterModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reached only through instance; it has no fields of its own, so sharing that one object across
 * callers carries no per-call state.
 */
public final class SolvedPaperChapters {
    /**
     * Assigned once in the static initializer and final, so it never changes after class loading.
     */
    public static final SolvedPaperChapters instance;

    /**
     * Appends sixteen 2019 papers, the four April days (8, 9, 10, 12) before the four January days
     * (9 to 12), morning before evening within each day, each with its own .pdf name. A null list
     * throws NullPointerException at the first add.
     */
    public final void addPapers2019(ArrayList<ChapterModel> list) {
        list.add(new ChapterModel("Solved Paper 8 April 2019 Morning", "apr_8m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 April 2019 Evening", "apr_8e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 April 2019 Morning", "apr_9m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 April 2019 Evening", "apr_9e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 10 April 2019 Morning", "apr_10m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 10 April 2019 Evening", "apr_10e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 12 April 2019 Morning", "apr_12m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 12 April 2019 Evening", "apr_12e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 Jan 2019 Morning", "jan_9m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 Jan 2019 Evening", "jan_9e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 10 Jan 2019 Morning", "jan_10m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 10 Jan 2019 Evening", "jan_10e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 11 Jan 2019 Morning", "jan_11m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 11 Jan 2019 Evening", "jan_11e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 12 Jan 2019 Morning", "jan_12m_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 12 Jan 2019 Evening", "jan_12e_2019.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        // Read after the adds, so the loop covers the new entries plus anything the list held
        // before; with an empty list size is 16 and numbers run from 1 to 16.
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            ChapterModel chapter = list.get(i);
            int number = i + 1;
            Integer boxedNumber = number;
            String format = "%d";
            Object[] args = new Object[]{boxedNumber};
            // No Locale is given, so %d follows the default locale; with ASCII digits, i = 0 gives
            // "1" and i = 15 gives "16". The copied array holds the same single Integer.
            String formatted = String.format(format, Arrays.copyOf(args, args.length));
            chapter.setChapterno(formatted);
            // Every element gets the same titlename, including any that were in the list before
            // this call.
            list.get(i).setTitlename("jee_solved/");
        }

    }

    /**
     * Appends eighteen January 2020 papers, grouped by day (7, 8, 9), then by subject in the order
     * Maths, Physics, Chemistry, with morning before evening for each subject.
     */
    public final void addPapers2020(ArrayList<ChapterModel> list) {
        list.add(new ChapterModel("Solved Paper 7 January 2020 Morning (Maths)", "jan_maths7m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 7 January 2020 Evening (Maths)", "jan_maths7e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 7 January 2020 Morning (Physics)", "jan_phy7m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 7 January 2020 Evening (Physics)", "jan_phy7e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 7 January 2020 Morning (Chemistry)", "jan_che7m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 7 January 2020 Evening (Chemistry)", "jan_che7e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Morning (Maths)", "jan_maths8m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Evening (Maths)", "jan_maths8e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Morning (Physics)", "jan_phy8m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Evening (Physics)", "jan_phy8e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Morning (Chemistry)", "jan_che8m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 8 January 2020 Evening (Chemistry)", "jan_che8e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Morning (Maths)", "jan_maths9m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Evening (Maths)", "jan_maths9e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Morning (Physics)", "jan_phy9m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Evening (Physics)", "jan_phy9e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Morning (Chemistry)", "jan_che9m_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Solved Paper 9 January 2020 Evening (Chemistry)", "jan_che9e_2020.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            ChapterModel chapter = list.get(i);
            int number = i + 1;
            // Unlike the other three methods, this number ends with a dot and skips String.format:
            // on an empty list i = 0 gives "1." and i = 17 gives "18.".
            chapter.setChapterno(String.valueOf(number) + ".");
            list.get(i).setTitlename("jee_solved/");
        }

    }

    /**
     * Appends seventeen year-wise papers, newest first: JEE Main 2018 to 2013, then AIEEE 2012 to
     * 2002. None of these constructor calls passes a .pdf name; the loop sets one from each
     * entry's position.
     */
    public final void addMainAndAieeePapers(ArrayList<ChapterModel> list) {
        // The nine entries from 2018 to 2010 pass a StringConstants value, getStringSet1 through
        // getStringSet9 in that order, with 8190; the eight from 2009 to 2002 pass null and 16382
        // instead.
        list.add(new ChapterModel("JEE Main Solved Paper 2018", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet1(), 8190, null));
        list.add(new ChapterModel("JEE Main Solved Paper 2017", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet2(), 8190, null));
        list.add(new ChapterModel("JEE Main Solved Paper 2016", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet3(), 8190, null));
        list.add(new ChapterModel("JEE Main Solved Paper 2015", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet4(), 8190, null));
        list.add(new ChapterModel("JEE Main Solved Paper 2014", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet5(), 8190, null));
        list.add(new ChapterModel("JEE Main Solved Paper 2013", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet6(), 8190, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2012", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet7(), 8190, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2011", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet8(), 8190, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2010", null, null, false, false, false, null, null, false, null, 0, 0, 0, StringConstants.INSTANCE.getStringSet9(), 8190, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2009", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2008", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2007", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2006", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2005", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2004", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2003", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        list.add(new ChapterModel("AIEEE Solved Paper 2002", null, null, false, false, false, null, null, false, null, 0, 0, 0, null, 16382, null));
        // Position drives both the chapter number and the file name below, so inserting or
        // reordering an entry above shifts the year of every later one, and the years match the
        // titles only when the list starts empty.
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            ChapterModel chapter = list.get(i);
            int number = i + 1;
            Integer boxedNumber = number;
            String format = "%d";
            Object[] args = new Object[]{boxedNumber};
            String formatted = String.format(format, Arrays.copyOf(args, args.length));
            // Set from the same default-locale %d as in the 2019 method, so the first entry is "1"
            // and the last is "17" on an empty list.
            chapter.setChapterno(formatted);
            list.get(i).setTitlename("jee_solved/");
            chapter = list.get(i);
            // Papers run from 2018 down to 2002, so the year follows from the position
            format = "MAIN_20%02d.pdf";
            // With i running from 0 to 16, 18 - i runs from 18 down to 2, and %02d pads it to two
            // digits, always in ASCII digits whatever the device locale. For example, i = 0 gives
            // MAIN_2018.pdf and i = 16 gives MAIN_2002.pdf.
            args = new Object[]{18 - i};
            formatted = String.format(Locale.ROOT, format, Arrays.copyOf(args, args.length));
            // Runs after the number and titlename are set on the same element, so each entry
            // leaves the loop with all three values filled in.
            chapter.setPdfname(formatted);
        }
    }

    /**
     * Appends four reference documents, two syllabi, a tips guide and a book list, each with its
     * own .pdf name. This is the only method that also calls setIsgit(true).
     */
    public final void addSyllabusAndTips(ArrayList<ChapterModel> list) {
        list.add(new ChapterModel("JEE Main Syllabus 2020", "jee_2020syllabus.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("JEE Main Syllabus 2019 ", "JEE-MAIN-2019-Syllabus.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Some Tips, Tricks & Strategy", "jee_prep.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        list.add(new ChapterModel("Best Books for JEE Preparation", "jee_books.pdf", null, false, false, false, null, null, false, null, 0, 0, 0, null, 16380, null));
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            ChapterModel chapter = list.get(i);
            int number = i + 1;
            Integer boxedNumber = number;
            String format = "%d";
            Object[] args = new Object[]{boxedNumber};
            String formatted = String.format(format, Arrays.copyOf(args, args.length));
            chapter.setChapterno(formatted);
            list.get(i).setTitlename("jee_solved/");
            // Like the numbering and titlename, this reaches every element of the list, not only
            // the four just added.
            list.get(i).setIsgit(true);
        }

    }

    /**
     * Private, so no other object of this class can be made and callers must go through instance.
     */
    private SolvedPaperChapters() {
    }

    static {
        // Static initialization runs once, under the JVM's class-initialization lock, so every
        // thread sees this same object.
        instance = new SolvedPaperChapters();
    }
}
