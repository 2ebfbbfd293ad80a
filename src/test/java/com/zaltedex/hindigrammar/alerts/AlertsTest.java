/*
 * Runs alerts from push to screen. A push built from a Bundle goes into
 * MyFirebaseMessagingService, which may store a row in the alerts table and post a notification,
 * and the notification's tap leads through AlertListActivity to AlertActivity. rows() reads the
 * table directly through MyPersonalData.openDatabase, so the tests see exactly what was stored,
 * and notifications() reads the shadow notification manager. A notification that carries a link's
 * picture is posted only later, so those tests wait on the looper through Screens.waitFor, while
 * the pushes without a link are checked at once. Glide is torn down after each test so that its
 * state does not carry over into the next test's application.
 */
package com.zaltedex.hindigrammar.alerts;

import static com.zaltedex.hindigrammar.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops the next test from reusing
        // one built for this test's application.
        Glide.tearDown();
    }

    /** A push as the messaging library hands it to the service: its data keys in a Bundle. */
    private static void push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments come in key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException when it reads the value after the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The service is only created, not started; onMessageReceived is called directly with a
        // RemoteMessage that wraps the Bundle as its data.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    /** Each row of the alerts table as "title|message|link|dated|status". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Ordering by _id makes the comparisons repeatable. A null column becomes the text "null"
        // through string concatenation, so a row with no link or date reads
        // "एक|संदेश|null|null|0".
        Cursor c = MyPersonalData.openDatabase(app).rawQuery("SELECT title, message, link, dated, status FROM alerts ORDER BY _id", null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
        }
        c.close();
        return rows;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String rowTitle(ListView list, int position) {
        // Asks the adapter for a new row view rather than reading a laid-out child, so this works
        // before the ListView has been measured.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void pushIsStoredNotifiedListedFirstAndOpens() {
        TestServer.ensure();
        String link = "http://127.0.0.1:8917/images/push.png";
        // The title is sent percent-encoded and stored decoded: "संधि%20के%20नोट्स" becomes "संधि
        // के नोट्स", while the message's HTML is stored exactly as sent, with status "0" for
        // unread.
        push("title", "संधि%20के%20नोट्स", "message", "<b>स्वर संधि</b> के नए नोट्स", "link", link, "dated", "01.06.2024");

        assertEquals(List.of("संधि के नोट्स|<b>स्वर संधि</b> के नए नोट्स|" + link + "|01.06.2024|0"), rows());
        // This notification carries the link's picture and is posted only after that image has
        // been fetched, so the looper runs until one appears.
        waitFor(() -> !notifications().isEmpty());
        Notification n = notifications().get(0);
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("स्वर संधि"));
        // EXTRA_PICTURE holds the big-picture bitmap, so its presence shows that the link's image
        // was loaded.
        assertNotNull("the link's picture", n.extras.get(Notification.EXTRA_PICTURE));
        // getSavedIntent exposes the Intent inside the PendingIntent, so the tap target can be
        // checked without sending it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AlertListActivity.class.getName(), tap.getComponent().getClassName());

        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class, tap).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals("संधि के नोट्स", rowTitle(listView, 0));
        // Clicking the first row opens AlertActivity; the shown detail text is the message with
        // its HTML rendered, so the <b> tags are gone.
        shadowOf(listView).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), open.getComponent().getClassName());

        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, open).setup().get();
        assertEquals("संधि के नोट्स", ((TextView) alert.findViewById(R.id.title_text)).getText().toString());
        assertEquals("स्वर संधि के नए नोट्स", ((TextView) alert.findViewById(R.id.detail_text)).getText().toString());
        // Opening the alert marks it as read: its status goes from 0 to 1.
        assertTrue(rows().get(0).endsWith("|1"));
    }

    @Test
    public void pushWithSavedinfoFalseIsNotStoredAndOpensItsActivity() {
        // With savedinfo "false" the push is shown but not stored. "activity" and "extras" choose
        // the tap target: "home" leads to MainActivity, and the page key of the extras JSON
        // becomes a string extra.
        push("title", "नया संस्करण", "message", "ऐप अपडेट करें", "savedinfo", "false", "activity", "home",
                "extras", "{\"page\":\"about\"}");

        assertEquals(List.of(), rows());
        // This push has no link, so its notification is already posted when push returns.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("about", tap.getStringExtra("page"));

        // A second push opens with its own extras.
        push("title", "संपर्क", "message", "लिखें", "savedinfo", "false", "activity", "home",
                "extras", "{\"page\":\"contact\"}");
        // The second notification is found by its title, not by its position. Its own page value,
        // "contact", shows that the two taps do not share one set of extras.
        Notification second = notifications().stream()
                .filter(n -> "संपर्क".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
        assertEquals("contact", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("page"));
    }

    @Test
    public void percentTitleAndUnloadablePictureAreStillStoredAndNotified() {
        TestServer.ensure();
        String link = "http://127.0.0.1:8917/none";
        // A literal % that is not followed by hex digits survives decoding: "100% अंक" is stored
        // unchanged.
        push("title", "100% अंक", "message", "अभ्यास", "link", link, "dated", "01.06.2024");

        assertEquals(List.of("100% अंक|अभ्यास|" + link + "|01.06.2024|0"), rows());
        waitFor(() -> !notifications().isEmpty());
        // The link yields no loadable image, yet the notification is still posted, only without a
        // picture.
        assertNull(notifications().get(0).extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void emptyTableDownloadsTheAlerts() {
        TestServer.ensure();
        // With an empty alerts table, the list shows the please-wait text and asks the server for
        // the alerts.
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        assertEquals(app.getString(R.string.please_wait_or_see_after_sometime),
                ((TextView) list.findViewById(R.id.notext)).getText().toString());

        // Once the download has stored its rows, the list starts a new AlertListActivity. Waiting
        // with peek leaves that intent in the queue for getNextStartedActivity.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(AlertListActivity.class.getName(), again.getComponent().getClassName());
        // The server's four alerts are all stored unread; the first row is checked field by field.
        assertEquals(4, rows().size());
        assertEquals("नया अध्याय: कारक|कारक के आठ भेदों और उनकी विभक्तियों पर नए नोट्स अब उपलब्ध हैं।|"
                + "http://127.0.0.1:8917/images/alert-karak.png|15.05.2024|0", rows().get(0));

        AlertListActivity shown = Robolectric.buildActivity(AlertListActivity.class, again).setup().get();
        // Once rows exist, the restarted screen hides loadbox and lists all four.
        assertEquals(View.GONE, shown.findViewById(R.id.loadbox).getVisibility());
        assertEquals(4, ((ListView) shown.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRow() {
        SQLiteDatabase db = MyPersonalData.openDatabase(app);
        // Three rows are inserted directly with only title, message and status, so link and dated
        // stay null.
        for (String title : new String[]{"एक", "दो", "तीन"}) {
            ContentValues cv = new ContentValues();
            cv.put("title", title);
            cv.put("message", "संदेश");
            cv.put("status", "0");
            db.insert("alerts", null, cv);
        }
        AlertListActivity list = Robolectric.buildActivity(AlertListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        assertEquals("दो", rowTitle(listView, 1));
        // The shareit view of row 1 asks for confirmation before it deletes anything, so all three
        // rows are still there.
        listView.getAdapter().getView(1, null, listView).findViewById(R.id.shareit).performClick();
        assertEquals(3, rows().size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the delete and the restart started by the positive button run.
        shadowOf(Looper.getMainLooper()).idle();
        // Only "दो", the row at position 1, is removed; the other two keep their order, and the
        // list restarts itself.
        assertEquals(List.of("एक|संदेश|null|null|0", "तीन|संदेश|null|null|0"), rows());
        assertEquals(AlertListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
