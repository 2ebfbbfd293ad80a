/*
 * Robolectric tests of the updates pages: the list opened from the home screen, its paging, the
 * copy of the list kept for later visits, the failure path with its retry, the "new" badge and the
 * single page screen. Tests that need server replies call TestServer.ensure() first. withServer
 * runs a block with the server address set to a closed local port, so requests made inside it
 * fail. The tests share the app and data fields; data base64-encodes model fields the way the
 * server sends them and saves a page item directly. Loading finishes after setup returns, so rows
 * and views are polled with waitFor.
 */
package com.zaltedex.hindigrammar.updates;

import static com.zaltedex.hindigrammar.Screens.waitFor;
import static com.zaltedex.hindigrammar.Screens.withServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MyPersonalData data = new MyPersonalData(app);

    /**
     * Gives 0 while no adapter is attached yet, so waitFor conditions can be polled from the first
     * moment without a null check.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Trims the shown text, so spaces around content, such as the padded strings in
     * pageSplitsAtAdMarkers, do not affect the comparisons.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /**
     * Reaches the list the way a user does: it clicks the home button, checks that the started
     * intent targets PagesListActivity, and then builds that activity from the same intent.
     */
    private PagesListActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button10).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PagesListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PagesListActivity.class, next).setup().get();
    }

    @Test
    public void homeOpensUpdatesLoadsSecondPageAndOpensOne() {
        TestServer.ensure();
        PagesListActivity list = openFromHome();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Ten rows is one page from the server, whose page size is 10.
        waitFor(() -> rows(rv) == 10);
        // A holder exists only after layout has run, so the first row's views may not exist yet
        // even when the rows are counted.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("शुद्ध वर्तनी: आशीर्वाद", text(first, R.id.title));
        assertEquals("20 May", text(first, R.id.date));

        // Scrolling to the last row of the first page makes the list request the next page, so the
        // count grows to 20.
        rv.scrollToPosition(9);
        waitFor(() -> rows(rv) == 20);
        // Row 12 must be laid out before it can be clicked, so the test scrolls there and waits
        // for its holder.
        rv.scrollToPosition(12);
        waitFor(() -> rv.findViewHolderForAdapterPosition(12) != null);
        rv.findViewHolderForAdapterPosition(12).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), open.getComponent().getClassName());
        // The row at adapter position 12 is passed on as itemnum 13.
        assertEquals(13, open.getIntExtra("itemnum", 0));
        PageActivity page = Robolectric.buildActivity(PageActivity.class, open).setup().get();
        assertEquals("पर्यायवाची शब्द", text(page.getWindow().getDecorView(), R.id.heading));
        assertEquals("14-04-2024", text(page.getWindow().getDecorView(), R.id.date));
        LinearLayout blocks = page.findViewById(R.id.linearlayout);
        assertEquals(2, blocks.getChildCount());
        assertEquals("समान अर्थ वाले शब्दों को पर्यायवाची शब्द कहते हैं।", text(blocks.getChildAt(0), R.id.detail));
        assertTrue(text(blocks.getChildAt(1), R.id.detail).startsWith("कमल – जलज"));
        // This page has an image, so pageimg is shown; the item in pageSplitsAtAdMarkers has an
        // empty img and expects GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.pageimg).getVisibility());
    }

    /** The list a visit saved is what the next visit shows at once, even offline. */
    @Test
    public void savedListShowsFirstOffline() {
        TestServer.ensure();
        RecyclerView rv = openFromHome().findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 10);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // No waiting here: the 10 rows must be present straight after setup, so they come from the
        // list the previous visit saved, not from a request.
        PagesListActivity again = Robolectric.buildActivity(PagesListActivity.class).setup().get();
        assertEquals(10, rows(again.findViewById(R.id.recyclerview)));
        assertEquals(View.GONE, again.findViewById(R.id.nointernetbox).getVisibility());
    }

    /** A failed first page: without a saved list the no-internet box offers a retry; a saved list stays. */
    @Test
    public void failedFirstPageOffersARetryOrKeepsTheSavedList() throws Exception {
        // Nothing listens on port 1, so every request fails quickly instead of timing out.
        withServer("http://127.0.0.1:1/", () -> {  // a closed port
            PagesListActivity none = Robolectric.buildActivity(PagesListActivity.class).setup().get();
            waitFor(() -> none.findViewById(R.id.nointernetbox).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, none.findViewById(R.id.progressBar2).getVisibility());
            assertTrue(none.findViewById(R.id.tryagainbutton).hasOnClickListeners());
        });
        // Starts the test server again and makes one successful visit, so a list is saved before
        // the second offline check.
        TestServer.ensure();
        RecyclerView rv = openFromHome().findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 10);
        withServer("http://127.0.0.1:1/", () -> {
            PagesListActivity saved = Robolectric.buildActivity(PagesListActivity.class).setup().get();
            // waitFor is used here as a half-second pause, giving the failed request time to
            // finish, so the assertions check the state after the failure and not before it.
            long until = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(10, rows(saved.findViewById(R.id.recyclerview)));
            assertEquals(View.GONE, saved.findViewById(R.id.nointernetbox).getVisibility());
        });
    }

    /**
     * The dates are relative to the moment the test runs, so the badge check does not go stale as
     * time passes.
     */
    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    /** Pages dated today or yesterday carry the "new" badge; older ones don't. The row shows day and month. */
    @Test
    public void newBadgeOnlyForTheLastTwoDays() {
        SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        int[] daysAgo = {0, 1, 2, 40};
        List<PagesModel> pages = new ArrayList<>();
        for (int d : daysAgo) {
            // Each entry is dated d days back at 10:30, in the dd-MM-yyyy form; for example, d = 1
            // gives yesterday's date followed by " 10:30".
            String dated = f.format(daysAgo(d)) + " 10:30";
            // All five fields are base64-encoded, as in the server's pages rows, where _id, title,
            // content, dated and img are all encoded.
            pages.add(new PagesModel(data.encodeBase64("" + d), data.encodeBase64("t"), data.encodeBase64("c"),
                    data.encodeBase64(dated), data.encodeBase64("")));
        }
        PagesAdapter adapter = new PagesAdapter(app, pages);
        FrameLayout parent = new FrameLayout(app);
        // Expected badge state per entry: shown for 0 and 1 days ago, hidden for 2 and 40.
        int[] badge = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < daysAgo.length; i++) {
            // A fresh holder for each row; the FrameLayout only serves as the parent for
            // inflation.
            PagesAdapter.PageViewHolder h = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(h, i);
            assertEquals("days ago: " + daysAgo[i], badge[i], h.newa.getVisibility());
            // The row shows the same day as "dd MMM", for example "20 May".
            assertEquals(new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(daysAgo(daysAgo[i])), h.date.getText().toString());
        }
    }

    /** Each <ad></ad> starts a new block; only the first block holds the ad. */
    @Test
    public void pageSplitsAtAdMarkers() {
        // The item is stored under "pagesingleitem_" plus versionNum; PageActivity, built with no
        // intent, is expected to show it without any server.
        data.savePagesSingleItem(new PagesModel(data.encodeBase64("7"), data.encodeBase64(" <b>शीर्षक</b> "),
                data.encodeBase64(" <p>एक</p> <ad></ad><p>दो</p><ad></ad> तीन "), data.encodeBase64("01-02-2024"),
                data.encodeBase64("")), "pagesingleitem_" + data.versionNum());
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        assertEquals("शीर्षक", text(page.getWindow().getDecorView(), R.id.heading));
        LinearLayout blocks = page.findViewById(R.id.linearlayout);
        // The HTML tags and the surrounding spaces do not appear in the displayed text, and the
        // two <ad></ad> markers produce three blocks.
        String[] parts = {"एक", "दो", "तीन"};
        assertEquals(parts.length, blocks.getChildCount());
        for (int i = 0; i < parts.length; i++) {
            assertEquals(parts[i], text(blocks.getChildAt(i), R.id.detail));
            // The ad view is shown only in block 0.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, blocks.getChildAt(i).findViewById(R.id.adView).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.pageimg).getVisibility());
    }
}
