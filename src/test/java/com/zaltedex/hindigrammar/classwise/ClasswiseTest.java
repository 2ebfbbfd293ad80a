/*
 * Drives the class-wise notes screens under Robolectric, against the content server started before
 * each test, or against other servers swapped in through Screens.withServer. Most tests start a
 * screen from an Intent, wait until a RecyclerView row with a given text is laid out, then click
 * it and build the next screen from the intent that the click fired. The cache tests write list
 * JSON and a timestamp into shared preferences through MyPersonalData before a screen is built,
 * then check whether the screen kept those values or replaced them. The notes pager is read
 * through currentPage and blocks, which reduce each page to "type:text" lines.
 */
package com.zaltedex.hindigrammar.classwise;

import static com.zaltedex.hindigrammar.Screens.start;
import static com.zaltedex.hindigrammar.Screens.waitFor;
import static com.zaltedex.hindigrammar.Screens.withServer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.classwise.classes.ClassListActivity;
import com.zaltedex.hindigrammar.classwise.classes.ClassModel;
import com.zaltedex.hindigrammar.classwise.lessons.LessonListActivity;
import com.zaltedex.hindigrammar.classwise.notes.NotesSlidingActivity;
import com.zaltedex.hindigrammar.classwise.subjects.SubjectListActivity;
import com.zaltedex.hindigrammar.classwise.topics.TopicsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Class-wise notes on the content stand-in's data: subjects, lessons, topics, the notes pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ClasswiseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Values stored through data go into the shared preferences that the screens read when they
     * are created, so a cache written here is in place before start builds a screen.
     */
    private final MyPersonalData data = new MyPersonalData(app);

    @Before
    public void server() {
        // Runs before each test so that any screen's first request finds a server; ensure starts
        // it only once per run.
        TestServer.ensure();
    }

    @Test
    public void walksFromHomeThroughSubjectLessonTopicToTheTopicsNotes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // card2 on the home screen opens the subject list. Each later level is built from the
        // intent that the previous click fired, so the extras travel exactly as the app sends
        // them.
        main.findViewById(R.id.card2).performClick();
        SubjectListActivity subjects = start(next(main));
        View subject = row(subjects, R.id.subjectname, "शब्द विचार");
        assertEquals("2 Lessons", text(subject, R.id.totallessons));
        subject.findViewById(R.id.cardview).performClick();

        LessonListActivity lessons = start(next(subjects));
        // Each level's action bar title is the name clicked one level up: the subject here, then
        // the lesson for both the topics and the notes.
        assertEquals("शब्द विचार", lessons.getSupportActionBar().getTitle());
        View lesson = row(lessons, R.id.name, "संज्ञा");
        assertEquals("इस अध्याय में कुल 2 बिंदु हैं।", text(lesson, R.id.des));
        lesson.findViewById(R.id.cardview).performClick();

        TopicsListActivity topics = start(next(lessons));
        assertEquals("संज्ञा", topics.getSupportActionBar().getTitle());
        View topic = row(topics, R.id.name, "संज्ञा के भेद");
        // The topic row's id view shows the topic's id, here 2.
        assertEquals("2", text(topic, R.id.id));
        topic.findViewById(R.id.RelativeLayout1).performClick();

        NotesSlidingActivity notes = start(next(topics));
        assertEquals("संज्ञा", notes.getSupportActionBar().getTitle());
        ViewPager pager = notes.findViewById(R.id.viewpager);
        // The pager opens on the clicked topic's page, which for "संज्ञा के भेद" is item 1.
        assertEquals(1, pager.getCurrentItem());
        List<String> blocks = blocks(currentPage(pager));
        // The blocks follow the note's order: a topic heading, then an h1, a paragraph, a
        // subheading, a paragraph, a code block, a quote and an image.
        assertEquals("heading:संज्ञा के भेद", blocks.get(0));
        assertEquals("h1:संज्ञा के भेद", blocks.get(1));
        assertEquals("para:संज्ञा के तीन मुख्य भेद हैं। द्रव्यवाचक और समूहवाचक संज्ञा को जातिवाचक के अंतर्गत माना जाता है।", blocks.get(2));
        assertEquals("mheading:तीन मुख्य भेद", blocks.get(3));
        // HTML is rendered: <b> gone, <br> a line break.
        assertTrue(blocks.get(4), blocks.get(4).startsWith("para:व्यक्तिवाचक – किसी विशेष") && blocks.get(4).contains("भारत।\nजातिवाचक"));
        assertEquals("code:मीठा → मिठास\nबच्चा → बचपन\nबूढ़ा → बुढ़ापा\nअच्छा → अच्छाई", blocks.get(5));
        assertEquals("quote:द्रव्यवाचक: सोना, पानी, दूध। समूहवाचक: सेना, कक्षा, भीड़।", blocks.get(6));
        // An image block has no text, so blocks() records only its type.
        assertEquals("img:", blocks.get(7));
    }

    /** Each level shows its cache without a fetch for under ten minutes, and fetches from ten minutes on. */
    @Test
    public void eachLevelRefreshesItsCacheAfterTenMinutes() {
        // Each row holds the cache key, that level's timestamp key, cached JSON containing "कैश",
        // and the item count of the server's answer: 3 subjects, 2 lessons for subject 2, and 2
        // topics for lesson 21.
        String[][] levels = {
                {"subjectlist1", "headerimgtime5", "[{\"id\":\"2\",\"subject\":\"कैश\",\"totallessons\":\"1\"}]", "3"},
                {"lessonslist_2", "headerimgtime4", "[{\"id\":\"21\",\"lesson\":\"कैश\",\"totallessons\":\"1\"}]", "2"},
                {"topicsnoteslist_21", "headerimgtime6",
                        "[{\"topicsmodel\":[{\"id\":\"211\",\"topic\":\"कैश\",\"lessonid\":\"21\"}]},{\"notesmodel\":[]}]", "2"},
        };
        for (String[] level : levels) {
            // The ages straddle ten minutes: 590,000 ms (9 min 50 s) keeps the cache, and 601,000
            // ms (10 min 1 s) forces a fetch.
            for (long age : new long[]{9 * 60_000 + 50_000, 10 * 60_000 + 1_000}) {
                String stamp = String.valueOf(new Date().getTime() - age);
                data.storeSharedPref(level[0], level[2]);
                data.storeSharedPref(level[1], stamp);
                // The screen class is chosen from the key's prefix. Both extras go on every
                // intent, so the lesson and topic screens look up subject 2 and lesson 21, which
                // match lessonslist_2 and topicsnoteslist_21.
                Intent intent = new Intent(app, level[0].startsWith("subject") ? SubjectListActivity.class
                        : level[0].startsWith("lesson") ? LessonListActivity.class : TopicsListActivity.class)
                        .putExtra("subjectid", 2).putExtra("lessonid", 21);
                RecyclerView list = start(intent).findViewById(R.id.recyclerview);
                if (age < 10 * 60_000) {
                    // There is no reply to wait for, so 800 ms of looper time passes, after which
                    // the one cached row and both unchanged preferences are checked.
                    idleFor(800);
                    assertEquals(level[0], 1, list.getAdapter().getItemCount());
                    assertEquals(level[0], stamp, data.readSharedPref(level[1]));
                    assertEquals(level[0], level[2], data.readSharedPref(level[0]));
                } else {
                    // Once the cache has expired, the screen fetches, replaces the cached JSON
                    // with the server's list and writes a new timestamp.
                    waitFor(() -> list.getAdapter().getItemCount() == Integer.parseInt(level[3]));
                    assertNotEquals(level[0], stamp, data.readSharedPref(level[1]));
                    assertFalse(level[0], data.readSharedPref(level[0]).contains("कैश"));
                }
            }
        }
    }

    @Test
    public void offlineWithoutCacheShowsTheBoxAndTryAgainRestartsTheSameScreen() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored later; a null active network is how
        // the screens see that they are offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, TopicsListActivity.class).putExtra("lessonid", 31).putExtra("subjectid", 3);
        TopicsListActivity offline = start(intent);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.nointernetbox).getVisibility());
        // Offline with no cache, the spinner is hidden and the no-internet box is shown instead.
        assertEquals(View.GONE, offline.findViewById(R.id.progressBar2).getVisibility());
        offline.findViewById(R.id.tryagainbutton).performClick();
        // Try again finishes this screen and starts a new one with the same extras, shown here by
        // lessonid 31.
        assertTrue(offline.isFinishing());
        Intent again = next(offline);
        assertEquals(31, again.getIntExtra("lessonid", 0));

        shadowOf(cm).setActiveNetworkInfo(online);
        TopicsListActivity retried = start(again);
        // row waits until the server's topics appear, which only happens once the retried screen
        // has fetched them.
        row(retried, R.id.name, "उद्देश्य और विधेय");
        assertEquals(View.GONE, retried.findViewById(R.id.nointernetbox).getVisibility());

        // Offline with a cache: the cached rows, no box.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline again, but with subject 3's lessons cached: the cached row is shown and the box
        // stays hidden.
        data.storeSharedPref("lessonslist_3", "[{\"id\":\"31\",\"lesson\":\"कैश\",\"totallessons\":\"2\"}]");
        LessonListActivity cached = start(new Intent(app, LessonListActivity.class).putExtra("subjectid", 3));
        row(cached, R.id.name, "कैश");
        assertEquals(View.GONE, cached.findViewById(R.id.nointernetbox).getVisibility());
    }

    @Test
    public void swipingLeftShowsTheNextTopicsNotes() {
        start(new Intent(app, LessonListActivity.class).putExtra("subjectid", 1));
        // Subject 1's lesson list is fetched and saved first, so that it is already under
        // lessonslist_1 when the notes screen opens.
        waitFor(() -> data.getLessonsArrayList("lessonslist_1") != null);
        TopicsListActivity topics = start(new Intent(app, TopicsListActivity.class)
                .putExtra("lessonid", 11).putExtra("subjectid", 1));
        row(topics, R.id.name, "वर्ण की परिभाषा").findViewById(R.id.RelativeLayout1).performClick();
        NotesSlidingActivity notes = start(next(topics));
        ViewPager pager = notes.findViewById(R.id.viewpager);
        assertEquals("heading:वर्ण की परिभाषा", blocks(currentPage(pager)).get(0));

        // A drag from 90% to 20% of the pager's width: ten moves of 7% each, 10 ms apart, reach
        // 0.2 of the width at 100 ms (0.9 − 0.7), then the finger lifts at 110 ms.
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.07f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        // Lets the pager's settling scroll finish; currentPage also calls computeScroll while it
        // waits.
        idleFor(1000);

        // The current item is still 1, while the page now shows the next topic, "स्वर".
        assertEquals(1, pager.getCurrentItem());
        List<String> blocks = blocks(currentPage(pager));
        assertEquals("heading:स्वर", blocks.get(0));
        assertEquals("h1:स्वर", blocks.get(1));
        assertEquals("code:अ आ इ ई उ ऊ ऋ ए ऐ ओ औ", blocks.get(3));
        // The next topic has exactly eight blocks; block 3 is its code block of vowels.
        assertEquals(8, blocks.size());
    }

    @Test
    public void leftoverClassListShowsTheClassesAndACardOpensItsLessons() {
        ClassListActivity classes = start(new Intent(app, ClassListActivity.class));
        // The class list shows the same subject cards, each with its lesson count.
        View card = row(classes, R.id.subjectname, "वाक्य विचार");
        assertEquals("2 Lessons", text(card, R.id.totallessons));
        assertEquals(View.GONE, classes.findViewById(R.id.progressBar2).getVisibility());
        // The class card's clickable view is cardviewtest; the click passes the class's id as
        // subjectid, which is 3 for "वाक्य विचार".
        card.findViewById(R.id.cardviewtest).performClick();
        Intent lessons = next(classes);
        assertEquals(LessonListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(3, lessons.getIntExtra("subjectid", 0));
    }

    /** A request that fails (nothing listens) ends in the no-data box, not a spinner; a cached list stays. */
    @Test
    public void aFailedRequestShowsTheNoDataBoxOrKeepsTheCachedList() throws Exception {
        // Nothing listens on that local port, so each request fails quickly.
        withServer("http://127.0.0.1:1/", () -> {
            for (Class<?> screen : new Class<?>[]{SubjectListActivity.class, LessonListActivity.class,
                    TopicsListActivity.class, ClassListActivity.class}) {
                // The same extras suit every screen. With no cache, each one ends with the no-data
                // box and the spinner hidden.
                Activity shown = start(new Intent(app, screen).putExtra("subjectid", 2).putExtra("lessonid", 21));
                waitFor(() -> shown.findViewById(R.id.nodatabox).getVisibility() == View.VISIBLE);
                assertEquals(screen.getName(), View.GONE, shown.findViewById(R.id.progressBar2).getVisibility());
            }
            // Eleven minutes old, so every cache below has expired and its refresh is tried and
            // fails.
            String old = String.valueOf(new Date().getTime() - 11 * 60_000);
            data.storeSharedPref("subjectlist1", "[{\"id\":\"2\",\"subject\":\"कैश\",\"totallessons\":\"1\"}]");
            // The cached subject list is also stored with ClassModel's name under
            // subjectlist1_type; the class list is among the screens checked against this cache
            // below.
            data.storeSharedPref("subjectlist1_type", ClassModel.class.getName());
            data.storeSharedPref("lessonslist_2", "[{\"id\":\"21\",\"lesson\":\"कैश\",\"totallessons\":\"1\"}]");
            data.storeSharedPref("headerimgtime5", old);
            data.storeSharedPref("headerimgtime4", old);
            for (Class<?> screen : new Class<?>[]{SubjectListActivity.class, LessonListActivity.class, ClassListActivity.class}) {
                Activity cached = start(new Intent(app, screen).putExtra("subjectid", 2));
                idleFor(800);
                // When the refresh fails, the cached rows stay visible and the no-data box stays
                // hidden.
                assertEquals(screen.getName(), View.GONE, cached.findViewById(R.id.nodatabox).getVisibility());
                assertEquals(screen.getName(), View.VISIBLE, cached.findViewById(R.id.recyclerview).getVisibility());
            }
        });
    }

    @Test
    public void anEmptyAnswerForTheTopicsShowsTheNoDataBox() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress below.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // The length of 2 matches the two bytes of "[]"; every path answers with the empty
            // JSON array.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("[]".getBytes());
            ex.close();
        });
        empty.start();
        try {
            withServer("http://127.0.0.1:" + empty.getAddress().getPort() + "/", () -> {
                TopicsListActivity topics = start(new Intent(app, TopicsListActivity.class).putExtra("lessonid", 21));
                // An empty topics answer counts as no data: the box is shown and the spinner
                // hidden.
                waitFor(() -> topics.findViewById(R.id.nodatabox).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, topics.findViewById(R.id.progressBar2).getVisibility());
            });
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            empty.stop(0);
        }
    }

    @Test
    public void notesOpenWithoutASavedLessonList() {
        // Only lesson 21's topics are cached, one topic with empty notes, and no lesson list is
        // saved; the pager still gets one page.
        data.storeSharedPref("topicsnoteslist_21", "[{\"topicsmodel\":[{\"id\":\"211\",\"topic\":\"कैश\",\"lessonid\":\"21\"}]},{\"notesmodel\":[]}]");
        NotesSlidingActivity notes = start(new Intent(app, NotesSlidingActivity.class).putExtra("lessonid", 21).putExtra("subjectid", 2));
        assertEquals(1, ((ViewPager) notes.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void feedbackMailGoesToTheAppsAddress() {
        SubjectListActivity subjects = start(new Intent(app, SubjectListActivity.class));
        // sendmaila starts a chooser; the mail Intent it wraps is read below from its
        // EXTRA_INTENT.
        subjects.sendmaila();
        LessonListActivity lessons = start(new Intent(app, LessonListActivity.class));
        lessons.sendmaila();
        TopicsListActivity topics = start(new Intent(app, TopicsListActivity.class));
        topics.sendmaila();
        for (Activity screen : new Activity[]{subjects, lessons, topics}) {
            Intent mail = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
            // Each screen addresses its mail to the app's email resource and to no one else.
            assertArrayEquals(new String[]{app.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        }
    }

    // ---- helpers ----

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static void idleFor(long ms) {
        // Each 20 ms step runs the looper's clock and also sleeps in real time, because replies
        // are produced on other threads; 800 ms gives 40 steps.
        for (long i = 0; i < ms; i += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row of the screen's list whose textId view reads text, once it is shown. */
    private static View row(Activity activity, int textId, String text) {
        // Only laid-out children are searched, so a row that is off screen is never found; the
        // class's 2400 dp-tall configuration leaves room for many rows.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A one-element array lets the lambda hand the match back to this method.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(text(list.getChildAt(i), textId))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A row without that view gives null, which never equals the text searched for, so such
        // rows simply don't match.
        return view == null ? null : view.getText().toString();
    }

    /** The page the pager shows, once laid out: the one at its scroll position. */
    private static View currentPage(ViewPager pager) {
        View[] found = new View[1];
        waitFor(() -> {
            pager.computeScroll(); // a smooth scroll advances when drawn; nothing draws here
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // A width above zero means the pager has been laid out; the shown page is the
                // child whose left edge equals scrollX, for example the left edge at one page
                // width when item 1 is shown.
                if (pager.getWidth() > 0 && page.findViewById(R.id.recyclerview) != null
                        && page.getLeft() == pager.getScrollX()) {
                    found[0] = page;
                    // The page is not accepted until its list has rows; until then the wait keeps
                    // polling.
                    return ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildCount() > 0;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Each row of a notes page as "type:text"; a row must show exactly one block. */
    private static List<String> blocks(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // ids and names pair by index; cardview stands for an image block.
        int[] ids = {R.id.headingtopic, R.id.h1, R.id.mheading, R.id.para, R.id.quote, R.id.code, R.id.cardview};
        String[] names = {"heading", "h1", "mheading", "para", "quote", "code", "img"};
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            for (int k = 0; k < ids.length; k++) {
                View v = list.getChildAt(i).findViewById(ids[k]);
                if (v != null && v.getVisibility() == View.VISIBLE) {
                    // A TextView adds its text; any other view, such as the image card, adds only
                    // its type, so an image block reads "img:".
                    shown.add(names[k] + ":" + (v instanceof TextView ? ((TextView) v).getText() : ""));
                }
            }
            // Fails with the visible blocks listed when a row shows none of them or more than one.
            assertEquals(shown.toString(), 1, shown.size());
            out.addAll(shown);
        }
        return out;
    }
}
