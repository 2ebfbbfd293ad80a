/*
 * Robolectric tests drive the dictionary screens as a user would: the word list with its search,
 * paging and sort button, and the single-word screen with next/previous, speech, word chips and
 * its menu. The helpers build activities through the whole lifecycle with setup() and read
 * TextViews. They collect the srno values the list has loaded so far, and they scroll the
 * RecyclerView in small steps so the list's own paging loads more rows. Tests reach the data
 * through the list's adapter and wordsModelList, and through MyPersonalData.openDatabase, which
 * bothOrdersPageToTheLastWord also uses to add 200 rows to the dichin table before the list opens.
 */
package com.zaltedex.hindigrammar.hindic;

import static com.zaltedex.hindigrammar.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.activity.AboutActivity;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private static WordsListActivity openList() {
        // setup() runs create, start, resume and visible, so the list has loaded its first page by
        // the time this returns; no intent extras are passed.
        return Robolectric.buildActivity(WordsListActivity.class).setup().get();
    }

    private static SingleWordActivity openWord(int srno) {
        // The word screen picks its word by the srno in the "wordid" extra;
        // screenWithoutAWordCloses covers the case where this extra is missing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleWordActivity.class).putExtra("wordid", srno);
        return Robolectric.buildActivity(SingleWordActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        // The cast is unchecked, so the id must name a TextView on that screen, or the test fails
        // with a ClassCastException or NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scrolls down the way a finger does, a little at a time, until the list stops growing at its end. */
    private static void scrollToEnd(WordsListActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Idling first lets pending layout and queued loads finish, so canScrollVertically answers
        // for the list as it will really be.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop ends only when the list cannot scroll further down; rows appended during an
        // idle make it scrollable again, so it returns once loading stops adding rows at the end.
        while (rv.canScrollVertically(1)) {
            // Steps of 30 pixels move the list slowly toward its end, as a finger would, instead
            // of jumping straight to it.
            rv.scrollBy(0, 30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<Integer> srnos(WordsListActivity list) {
        List<Integer> out = new ArrayList<>();
        for (WordsModel w : list.wordsModelList) {
            // WordsModel keeps srno as a string, so a non-numeric srno throws
            // NumberFormatException here.
            out.add(Integer.parseInt(w.getSrno()));
        }
        return out;
    }

    @Test
    public void homeSearchOpenWordThenNext() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card5).performClick();
        // The list is built from the intent the home card started, so any extras the home screen
        // sends reach it.
        Intent open = shadowOf(main).getNextStartedActivity();
        WordsListActivity list = Robolectric.buildActivity(WordsListActivity.class, open).setup().get();

        ((SearchView) list.findViewById(R.id.searviewb)).setQuery("कमल", false);
        // Two rows for one search: the matching word sits at position 1, as the next lines check.
        waitFor(() -> list.adapter.getItemCount() == 2);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the new
        // rows must be laid out first.
        shadowOf(Looper.getMainLooper()).idle();
        WordsAdapterList.PageViewHolder row = (WordsAdapterList.PageViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("कमल", row.title.getText().toString());
        row.main.performClick();

        Intent word = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleWordActivity.class.getName(), word.getComponent().getClassName());
        SingleWordActivity one = Robolectric.buildActivity(SingleWordActivity.class, word).setup().get();
        assertEquals("कमल", text(one, R.id.textView8));
        assertEquals("संज्ञा (पुल्लिंग)", text(one, R.id.textView3));
        assertEquals("पंकज, जलज, नीरज, सरोज। उदाहरण: तालाब में कमल खिला है।", text(one, R.id.textView2));

        one.findViewById(R.id.humanvoice).performClick();
        String spoken = shadowOf(one.textToSpeech).getLastSpokenText();
        // The spoken text must contain the example sentence and no '%' character at all.
        assertTrue(spoken, spoken.contains("तालाब में कमल खिला है।") && !spoken.contains("%"));

        // bt3 moves this same screen on to the next word in the table; no new activity is built.
        one.findViewById(R.id.bt3).performClick();
        assertEquals("कर्म", text(one, R.id.textView8));
        assertEquals("काम, कार्य। उदाहरण: मनुष्य को अच्छे कर्म करने चाहिए।", text(one, R.id.textView2));
    }

    @Test
    public void bothOrdersPageToTheLastWord() {
        // The inserted rows take srno 116 to 315, directly after the table's own last word (115,
        // see nextAndPreviousHideOnlyAtTheTableEnds), giving 315 words in all.
        SQLiteDatabase db = MyPersonalData.openDatabase(RuntimeEnvironment.getApplication());
        for (int n = 116; n <= 315; n++) {
            ContentValues row = new ContentValues();
            row.put("_id", "शब्द" + n);
            row.put("srno", n);
            row.put("htype", "संज्ञा");
            row.put("hmean", "%s");
            db.insert("dichin", null, row);
        }
        WordsListActivity list = openList();
        List<Integer> first = srnos(list);
        // The first page holds 100 distinct words, and the next line shows they are not in
        // ascending srno order.
        assertEquals(100, new HashSet<>(first).size());
        assertNotEquals(new ArrayList<>(new TreeSet<>(first)), first);
        scrollToEnd(list);
        // After scrolling to the end, every one of the 315 words is loaded exactly once.
        assertEquals(315, list.wordsModelList.size());
        assertEquals(315, new HashSet<>(srnos(list)).size());

        // btt2 switches to stored order: the first page must read 1 to 100 in sequence, and paging
        // then adds 101 to 315.
        list.findViewById(R.id.btt2).performClick();
        List<Integer> stored = new ArrayList<>();
        for (int n = 1; n <= 100; n++) {
            stored.add(n);
        }
        assertEquals(stored, srnos(list));
        scrollToEnd(list);
        for (int n = 101; n <= 315; n++) {
            stored.add(n);
        }
        assertEquals(stored, srnos(list));
    }

    @Test
    public void searchOnItsWorkerThreadLeavesTheShownListAlone() {
        WordsListActivity list = openList();
        int shown = list.adapter.getItemCount();
        // Android runs performFiltering on a worker thread while the list is read; here it runs alone.
        callInstanceMethod(list.adapter.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "कमल"));
        assertEquals(shown, list.adapter.getItemCount());
        // rawQuery on a closed SQLiteDatabase throws IllegalStateException, so this checks that
        // the filter closed its database when it finished.
        assertThrows(IllegalStateException.class, () -> list.adapter.database.rawQuery("SELECT 1", null));
    }

    @Test
    public void wordScreenClosesItsDatabase() {
        openList();
        SingleWordActivity one = openWord(2);
        // After setup the word screen has already closed its database, which shows the word was
        // read during creation.
        assertThrows(IllegalStateException.class, () -> one.database.rawQuery("SELECT 1", null));
    }

    @Test
    public void screenWithoutAWordCloses() {
        openList();
        // With no "wordid" extra, the screen finishes itself during setup.
        assertTrue(Robolectric.buildActivity(SingleWordActivity.class).setup().get().isFinishing());
    }

    @Test
    public void chipOpensItsWord() {
        openList();
        SingleWordActivity one = openWord(2);
        ChipGroup chips = one.findViewById(R.id.chipGroup);
        Chip anal = null;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            names.add(chip.getText().toString());
            // The chip is found by its text; if no chip reads this word, anal stays null and the
            // click below fails the test.
            if (chip.getText().toString().equals("अनल")) {
                anal = chip;
            }
        }
        assertTrue(names.toString(), names.contains("अग्नि") && names.contains("पावक"));
        // The chip loads its word into the same screen, so the assertions read `one` again.
        anal.performClick();
        assertEquals("अनल", text(one, R.id.textView8));
        assertEquals("आग, अग्नि, पावक। उदाहरण: यज्ञ में अनल प्रज्वलित हुआ।", text(one, R.id.textView2));
    }

    @Test
    public void nextAndPreviousHideOnlyAtTheTableEnds() {
        // The list is switched to stored order first; the word screens below are checked in that
        // order.
        openList().findViewById(R.id.btt2).performClick();
        SingleWordActivity one = openWord(100);
        assertEquals(View.VISIBLE, one.findViewById(R.id.bt3).getVisibility());
        one.findViewById(R.id.bt3).performClick();
        assertEquals("शेर", text(one, R.id.textView8));
        // Word 115 is the last row of the table, so next is hidden; word 1 hides only previous.
        assertEquals(View.GONE, openWord(115).findViewById(R.id.bt3).getVisibility());
        SingleWordActivity firstWord = openWord(1);
        assertEquals(View.GONE, firstWord.findViewById(R.id.bt1).getVisibility());
        assertEquals(View.VISIBLE, firstWord.findViewById(R.id.bt3).getVisibility());
    }

    @Test
    public void menuAboutOpensAbout() {
        openList();
        SingleWordActivity one = openWord(5);
        // The menu item is made with the about id alone and handed straight to
        // onOptionsItemSelected.
        one.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        assertEquals(AboutActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTapSelectsItsOwnWord() {
        WordsListActivity list = openList();
        List<WordsModel> picked = new ArrayList<>();
        List<WordsModel> words = list.wordsModelList.subList(0, 3);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The new adapter shows only the first three words and records each selection in picked.
        rv.setAdapter(new WordsAdapterList(list, words, picked::add, 0));
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Positions 0 and 3 are tapped, but only one word is recorded, and it is words.get(2); so
        // the word rows are shifted down by one and tapping position 0 selects nothing.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(1, picked.size());
        assertEquals(words.get(2), picked.get(0));
    }
}
