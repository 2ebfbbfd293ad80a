/*
 * Robolectric tests walk the chapter-notes screens, from the home card through the chapter list
 * and a chapter's note list to a single note, and check the cache, service, offline and
 * failed-request paths. Screens and tests share state through MyPersonalData preferences whose
 * keys end in the app version string, such as "chaplist_" + appv and "s_Notes_" + appv, so each
 * test seeds or reads exactly what the screens use. Replies arrive asynchronously, so checks poll
 * with waitFor and rows, or advance the main looper with idle, which also sleeps real time between
 * its steps.
 */
package com.zaltedex.hindigrammar.content_new;

import static com.zaltedex.hindigrammar.Screens.start;
import static com.zaltedex.hindigrammar.Screens.text;
import static com.zaltedex.hindigrammar.Screens.waitFor;
import static com.zaltedex.hindigrammar.Screens.withServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersListActivity;
import com.zaltedex.hindigrammar.content_new.chapters.ChaptersModel;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesActivity;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesListActivity;
import com.zaltedex.hindigrammar.content_new.notes_new.NotesModel;
import com.zaltedex.hindigrammar.service.MyNotesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Chapter notes: ChaptersListActivity → NotesListActivity → NotesActivity on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ChapterNotesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MyPersonalData data;
    /**
     * Read from R.string.appversion for each test; every cache key below is built with it, so
     * seeded values land where the screens look.
     */
    private String appv;

    @Before
    public void setUp() {
        // Runs before each test, so every screen below starts only after TestServer.ensure has
        // returned.
        TestServer.ensure();
        data = new MyPersonalData(app);
        appv = app.getString(R.string.appversion);
    }

    @Test
    public void readChapterNoteFromHome() {
        runNotesService();  // as SplashActivity does on the first start
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card1).performClick();
        ChaptersListActivity chapters = start(main, ChaptersListActivity.class);
        RecyclerView list = chapters.findViewById(R.id.recyclerview);
        // The list fills only when the chapter reply arrives; rows reads 0 until the adapter is
        // set, so this polls until four chapters show.
        waitFor(() -> rows(list) == 4);
        assertEquals("विशेषण", text(row(list, 0), R.id.catname));
        // An unread chapter shows this start label; once one of its three notes is opened it shows
        // a read count instead, as checked at the end.
        assertEquals("प्रारंभ करें", text(row(list, 0), R.id.textDetail));

        row(list, 0).findViewById(R.id.card1).performClick();
        NotesListActivity notes = start(chapters, NotesListActivity.class);
        RecyclerView noteList = notes.findViewById(R.id.recyclerview);
        waitFor(() -> rows(noteList) == 3);
        assertEquals("विशेषण के भेद", text(row(noteList, 1), R.id.catname));

        // Opens the second note of the chapter, whose title was just checked at row 1.
        row(noteList, 1).findViewById(R.id.button_card).performClick();
        NotesActivity note = start(notes, NotesActivity.class);
        View page = currentPage(note);
        assertEquals("विशेषण के भेद", text(page, R.id.title));
        // Only the start of the description is compared, up to the first word of its second line.
        assertTrue(text(page, R.id.des).startsWith("गुणवाचक – अच्छा, लाल, ईमानदार\nसंख्यावाचक"));

        // Going back twice rebuilds the chapter list, which must now reflect the note read above.
        note.onBackPressed();
        NotesListActivity back = start(note, NotesListActivity.class);
        back.onBackPressed();
        ChaptersListActivity again = start(back, ChaptersListActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        waitFor(() -> rows(list2) == 4);
        // Chapter 0 had one of its three notes opened, giving "1/3"; chapter 1 was never opened
        // and keeps the start label.
        assertEquals("1/3", text(row(list2, 0), R.id.textDetail));
        assertEquals("प्रारंभ करें", text(row(list2, 1), R.id.textDetail));
    }

    /** Within ten minutes of the last notes download the cached chapters stay; after that they are fetched again. */
    @Test
    public void chaptersCacheServesForTenMinutes() {
        // A one-chapter cache with Base64 fields, as the screens store them, so a fetched list of
        // four is easy to tell apart from it.
        data.saveChapterArrayList(Arrays.asList(new ChaptersModel(b64("9"), b64("पुराना अध्याय"), "", "")), "chaplist_" + appv);
        // The last download is set 9 minutes back, inside the ten-minute window, so the cached
        // chapter should be served.
        data.storeSharedPref("headerimgtime", "" + (System.currentTimeMillis() - 9 * 60 * 1000));
        RecyclerView fresh = Robolectric.buildActivity(ChaptersListActivity.class).setup().get().findViewById(R.id.recyclerview);
        // 1.5 s of looper time lets any request finish; a single row afterwards shows no fetch
        // replaced the cache.
        idle(1500);
        assertEquals(1, rows(fresh));
        assertEquals("पुराना अध्याय", text(row(fresh, 0), R.id.catname));

        // Exactly 10 minutes back already counts as stale, so the boundary itself triggers a new
        // fetch.
        data.storeSharedPref("headerimgtime", "" + (System.currentTimeMillis() - 10 * 60 * 1000));
        RecyclerView stale = Robolectric.buildActivity(ChaptersListActivity.class).setup().get().findViewById(R.id.recyclerview);
        waitFor(() -> rows(stale) == 4);
        // The fetched chapters also overwrote the cached list, which now holds four entries.
        assertEquals(4, data.getChapterArrayList("chaplist_" + appv).size());
    }

    /** Nothing cached: the list starts MyNotesService and shows the chapter's notes on its broadcast, even after a pause. */
    @Test
    public void notesComeWithTheServiceBroadcast() {
        // No notes are cached, so the list has to ask MyNotesService for them.
        ActivityController<NotesListActivity> c = Robolectric.buildActivity(NotesListActivity.class, chapter("2")).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerview);
        // Robolectric records started services without running them; the intent is captured here
        // and run by hand below.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyNotesService.class.getName(), service.getComponent().getClassName());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.progressBar2).getVisibility());
        c.pause().resume();  // the screen left and came back before the notes arrived
        // The captured intent runs only after the pause and resume, so the notes reach a screen
        // that has already been through a pause.
        Robolectric.buildService(MyNotesService.class, service).create().startCommand(0, 1);
        waitFor(() -> rows(list) == 3);
        assertEquals("सकर्मक और अकर्मक क्रिया", text(row(list, 1), R.id.catname));
        // Twelve notes are cached in all, three are filtered for chapter 2, and chapter 2 gets one
        // unread "0" mark per note.
        assertEquals(12, data.getNotesArrayList("s_Notes_" + appv).size());
        assertEquals(3, data.getNotesArrayList("filterednotes_2_" + appv).size());
        assertEquals(Arrays.asList("0", "0", "0"), data.getArrayList("yournotesanswer_2"));
    }

    /** Offline with nothing cached, both lists show the no-internet box and no spinner. */
    @Test
    public void offlineWithoutCacheShowsRetryBox() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(ChaptersListActivity.class, NotesListActivity.class)) {
            // chapter("1") supplies the extras NotesListActivity needs; the same intent is handed
            // to both screens.
            Activity a = Robolectric.buildActivity(screen, chapter("1")).setup().get();
            idle(500);
            assertEquals(View.VISIBLE, a.findViewById(R.id.nointernetbox).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.progressBar2).getVisibility());
            // With no data, neither screen sets an adapter on its list.
            assertNull(((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter());
            // Retry finishes the screen and starts the same screen class again, so the next
            // started activity names it.
            a.findViewById(R.id.tryagainbutton).performClick();
            assertTrue(a.isFinishing());
            assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Online, but the chapters request fails with nothing cached: the no-internet box and its retry show. */
    @Test
    public void failedChaptersRequestWithoutCacheShowsRetryBox() throws Exception {
        // Port 1 on the loopback address accepts no connection, so the request fails while the
        // network still looks available.
        withServer("http://127.0.0.1:1/", () -> {  // a closed port
            Activity a = Robolectric.buildActivity(ChaptersListActivity.class).setup().get();
            // The failure arrives asynchronously, so the box is polled rather than checked at
            // once.
            waitFor(() -> a.findViewById(R.id.nointernetbox).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.findViewById(R.id.progressBar2).getVisibility());
            a.findViewById(R.id.tryagainbutton).performClick();
            assertEquals(ChaptersListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        });
    }

    /** A chapter that gained a note since its read marks were made lists and opens every note. */
    @Test
    public void newNoteInReadChapterOpens() {
        List<NotesModel> notes = new ArrayList<>();
        for (String t : new String[]{"पहला", "दूसरा", "नया"}) {
            // The three notes differ only in title and description, and chapter 5 lists all of
            // them.
            notes.add(new NotesModel("1", b64(t), b64(t + " विवरण"), b64("5")));
        }
        data.saveNotesArrayList(notes, "s_Notes_" + appv);
        // A fresh download time keeps the seeded notes in use instead of fetching new ones.
        data.storeSharedPref("headerimgtime", "" + System.currentTimeMillis());
        // Read marks exist for only two notes, the first read ("r") and the second unread ("0"),
        // while the chapter now has three.
        data.saveArrayList(new ArrayList<>(Arrays.asList("r", "0")), "yournotesanswer_5");
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class, chapter("5")).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows(rv) == 3);
        assertEquals("नया", text(row(rv, 2), R.id.catname));
        row(rv, 2).findViewById(R.id.button_card).performClick();
        NotesActivity note = start(list, NotesActivity.class);
        assertEquals("नया", text(currentPage(note), R.id.title));
        // Opening the third note appended its mark as "r" and kept the first two marks as they
        // were.
        assertEquals(Arrays.asList("r", "0", "r"), data.getArrayList("yournotesanswer_5"));
    }

    // ---- helpers ----

    private void runNotesService() {
        // Flags 0 and start id 1, as a first start would pass them.
        Robolectric.buildService(MyNotesService.class).create().startCommand(0, 1);
        // The notes cache being written shows the service finished its download.
        waitFor(() -> data.getNotesArrayList("s_Notes_" + appv) != null);
        // Extra looper time lets work posted after the save finish before the home screen is
        // built.
        idle(1200);
    }

    private Intent chapter(String id) {
        // Both extras are strings, e.g. chapter("2") gives catid "2" and lessonname "अध्याय 2".
        return new Intent().putExtra("catid", id).putExtra("lessonname", "अध्याय " + id);
    }

    private static String b64(String s) {
        // NO_WRAP leaves out line breaks, so values match what the screens decode; b64("9") is
        // "OQ==".
        return android.util.Base64.encodeToString(s.getBytes(java.nio.charset.StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    private static View currentPage(NotesActivity note) {
        ViewPager pager = note.findViewById(R.id.viewpager);
        // A short idle lets the pager lay out its pages before their positions are read.
        idle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset; the
            // title check skips children without a page layout.
            if (child.getLeft() == pager.getScrollX() && child.findViewById(R.id.title) != null) {
                return child;
            }
        }
        throw new AssertionError("no page at item " + pager.getCurrentItem());
    }

    private static int rows(RecyclerView list) {
        // A missing adapter counts as zero rows, so waitFor can poll before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // A short idle lets the list lay out; a position with no laid-out holder yet throws
        // NullPointerException.
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper for ms of its clock, letting replies from the server arrive meanwhile. */
    private static void idle(long ms) {
        // Steps are 50 ms, so ms is rounded up to a multiple of 50: idle(1500) runs 30 steps,
        // idle(120) runs 3 steps for 150 ms, and idle(0) runs none.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The 20 ms real sleep per step gives background threads time to post their
                // replies; idle(1500) thus sleeps about 600 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }
    }
}
