/*
 * Robolectric tests for the short questions, which TestServer serves over the network. They cover
 * the subcategory list, the question list of one subcategory, the paged question screen and its
 * read flags, loading again while the reload stamps are fresh, and the retry panels shown when the
 * device is offline or a request fails. @Before makes sure the server is running for every test.
 * Lists load on other threads, so the tests wait on adapter counts, and count() returns -1 until
 * an adapter is set.
 */
package com.zaltedex.hindigrammar.short_questions;

import static com.zaltedex.hindigrammar.Screens.start;
import static com.zaltedex.hindigrammar.Screens.text;
import static com.zaltedex.hindigrammar.Screens.waitFor;
import static com.zaltedex.hindigrammar.Screens.withServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionActivity;
import com.zaltedex.hindigrammar.short_questions.quans.QuestionlistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

/** Short questions on the content stand-in's data (stubs/server/content.json, "subcategories"). */
@RunWith(RobolectricTestRunner.class)
public class ShortQuestionsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() {
        TestServer.ensure();
    }

    @Test
    public void subcategoryThenSecondQuestionThenSwipeToThird() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card4).performClick();
        // The subcategory screen is built from the activity the home card started.
        SubCategoryActivity subcats = start(main, SubCategoryActivity.class);
        RecyclerView list = subcats.binding.recyclerView;
        // Three subcategories arrive; waiting on the count makes sure the rows exist before they
        // are read.
        waitFor(() -> count(list) == 3);

        // The second subcategory, "लोकोक्तियाँ", with its four questions.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("लोकोक्तियाँ", text(row, R.id.catname));
        // The click target is the card1 view inside the row, not the row view itself.
        row.findViewById(R.id.card1).performClick();
        QuestionlistActivity questions = start(subcats, QuestionlistActivity.class);
        RecyclerView qlist = questions.binding.recyclerView;
        waitFor(() -> count(qlist) == 4);
        View second = qlist.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2. ‘नाच न जाने आँगन टेढ़ा’ का भाव स्पष्ट कीजिए।", text(second, R.id.questionText));
        second.findViewById(R.id.itemCardView).performClick();

        QuestionActivity pager = start(questions, QuestionActivity.class);
        assertEquals("लोकोक्तियाँ", pager.getSupportActionBar().getTitle().toString());
        ViewPager viewPager = pager.binding.viewPager;
        // The pager opens on the tapped question, index 1.
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("‘नाच न जाने आँगन टेढ़ा’ का भाव स्पष्ट कीजिए।", text(shown(viewPager), R.id.title));

        // The swipe: the pager moves on to the next page (without the scroll animation).
        viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View third = shown(viewPager);
        assertEquals("‘जल में रहकर मगर से बैर’ का भाव स्पष्ट कीजिए।", text(third, R.id.title));
        assertEquals("जिसके आश्रय में रहना, उसी से शत्रुता करना।", text(third, R.id.des));
        // Swiping to a page marks it read; the flags of subcategory 2 have one place per question.
        assertEquals(Arrays.asList("0", "0", "r", "0"), new MyPersonalData(app).getArrayList("short_questions_read2"));
    }

    /** Reopened within the reload intervals (stamps just written), both lists still show. */
    @Test
    public void withinReloadIntervalTheListsStillShow() {
        MyPersonalData data = new MyPersonalData(app);
        // Both stamps are set to now, so each screen falls within its reload interval, and the
        // checks below show that both lists still fill.
        data.storeSharedPref("headerimgtime7", String.valueOf(new Date().getTime()));
        data.storeSharedPref("time_short_questions", String.valueOf(new Date().getTime()));
        SubCategoryActivity subcats = Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
        waitFor(() -> count(subcats.binding.recyclerView) == 3);
        // Subcategory 1 has five questions, one more than subcategory 2.
        QuestionlistActivity questions = start(new Intent(app, QuestionlistActivity.class).putExtra("subcatnumber", 1));
        waitFor(() -> count(questions.binding.recyclerView) == 5);
    }

    @Test
    public void offlineShowsRetryThatReloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, both screens treat the device as offline; the old value is kept
        // so it can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);

        SubCategoryActivity subcats = Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
        // listLayout is the retry panel, which each screen shows while offline.
        assertEquals(View.VISIBLE, subcats.binding.listLayout.getVisibility());
        Intent again = new Intent(app, QuestionlistActivity.class).putExtra("subcatnumber", 3);
        QuestionlistActivity questions = start(again);
        assertEquals(View.VISIBLE, questions.binding.listLayout.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry finishes the screen and starts it again, and the new instance loads its three rows
        // now that the network is back.
        subcats.binding.button.performClick();
        assertTrue(subcats.isFinishing());
        SubCategoryActivity subcats2 = start(subcats, SubCategoryActivity.class);
        waitFor(() -> count(subcats2.binding.recyclerView) == 3);

        // The question list's retry works the same way, and its new instance hides the panel once
        // the five rows arrive.
        questions.findViewById(R.id.retry).performClick();
        assertTrue(questions.isFinishing());
        QuestionlistActivity questions2 = start(questions, QuestionlistActivity.class);
        waitFor(() -> count(questions2.binding.recyclerView) == 5);
        assertEquals(View.GONE, questions2.binding.listLayout.getVisibility());
    }

    @Test
    public void failedRequestsShowTheRetryPanel() throws Exception {
        // A connection to port 1 on loopback is refused at once, so both requests fail quickly
        // instead of timing out.
        withServer("http://127.0.0.1:1/", () -> {  // a closed port
            SubCategoryActivity subcats = Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
            QuestionlistActivity questions = start(new Intent(app, QuestionlistActivity.class).putExtra("subcatnumber", 3));
            waitFor(() -> subcats.binding.listLayout.getVisibility() == View.VISIBLE
                    && questions.binding.listLayout.getVisibility() == View.VISIBLE);
            // After a failure the progress bar is gone and both retry buttons have click
            // listeners.
            assertEquals(View.GONE, subcats.binding.progressBar.getVisibility());
            assertTrue(subcats.binding.button.hasOnClickListeners());
            assertTrue(questions.findViewById(R.id.retry).hasOnClickListeners());
        });
    }

    private static int count(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an empty list, so a wait for a count never passes
        // too early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The page on screen: the pager's child at its scroll position. */
    private static View shown(ViewPager pager) {
        // The pager keeps neighbouring pages as children too; the shown one starts at the pager's
        // scroll position, and the title check skips children that are not pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.findViewById(R.id.title) != null) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }
}
