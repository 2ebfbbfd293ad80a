/*
 * Robolectric tests for fetching new quiz questions. MyService, and NotificationClickActivity on
 * its own, ask TestServer for questions after the stored mark, add them to the questions table,
 * stamp updation_info, move lastquidnow on to the highest new id and post a notification. The
 * categories screen then shows badges for the new questions. Both tests start from lastquidnow 40
 * and keep running the main looper until that value changes, because the reply is handled there.
 */
package com.zaltedex.hindigrammar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.TestServer;
import com.zaltedex.hindigrammar.activity.MainCategoryActivity;
import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.activity.NotificationClickActivity;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** New questions: MyService downloads them from the stand-in, and its notification opens the categories. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    /**
     * One application context serves both tests for building intents, reading preferences and
     * opening the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static int count(SQLiteDatabase db, String sql) {
        // Reads the first column of the first row, which fits queries like COUNT(*) that always
        // return one row.
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Runs the main looper, where the download's reply arrives, until it has moved lastquidnow on from 40. */
    private static void waitForDownload(MyPersonalData data) throws InterruptedException {
        // The wait is capped at 15 seconds; if no reply comes, the loop simply returns and the
        // assertions after it fail.
        long deadline = System.currentTimeMillis() + 15000;
        while (data.getLastquidnow() == 40 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the network thread time to answer; each idle then runs any reply
            // already posted to the main looper.
            Thread.sleep(50);
        }
    }

    @Test
    public void downloadAddsQuestionsMovesMarksAndNotificationOpensCategories() throws InterruptedException {
        TestServer.ensure();
        MyPersonalData data = new MyPersonalData(app);
        data.setLastquid(40);
        // Both marks start at 40; the download must move only lastquidnow, and lastquid must stay
        // at 40, as checked below.
        data.setLastquidnow(40);

        Intent intent = new Intent(app, MyService.class);
        MyService service = Robolectric.buildService(MyService.class, intent).create().get();
        // Two start requests ask for the same new questions before either answer is stored.
        service.onHandleIntent(intent);
        service.onHandleIntent(intent);

        SQLiteDatabase db = MyPersonalData.openDatabase(app);
        waitForDownload(data);
        // Ten more short rounds let the second request's reply, and any later callbacks, finish
        // before anything is counted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(46, count(db, "SELECT COUNT(*) FROM questions"));
        // A new question is stored base64-encoded with its answer letter and category, and starts
        // with status 0 and yourans "0".
        try (Cursor c = db.rawQuery("SELECT question, ans, catid, status, yourans FROM questions WHERE _id=1003", null)) {
            c.moveToFirst();
            assertEquals("‘सूर्य’ का पर्यायवाची शब्द कौन-सा है?", data.decodeBase64(c.getString(0)));
            assertEquals("c", c.getString(1));
            assertEquals(2, c.getInt(2));
            assertEquals(0, c.getInt(3));
            assertEquals("0", c.getString(4));
        }
        try (Cursor c = db.rawQuery("SELECT updationdate FROM updation_info WHERE id=1", null)) {
            c.moveToFirst();
            // The update date is today's date in dd-MM-yyyy form, formatted with English digits.
            assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()), c.getString(0));
        }
        db.close();
        assertEquals(40, data.sharedPref.getInt("lastquid", 0));
        // lastquidnow becomes 1006, the highest id among the new questions.
        assertEquals(1006, data.getLastquidnow());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found by the service's own id; its content intent is the one a tap
        // on it fires.
        Notification notification = shadowOf(nm).getNotification(MyService.NOTIFICATION_ID);
        assertTrue(shadowOf(notification).getContentText().toString().contains("6"));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainCategoryActivity.class.getName(), open.getComponent().getClassName());

        // The categories mark the new questions: two in the first category.
        MainCategoryActivity categories = Robolectric.buildActivity(MainCategoryActivity.class, open).setup().get();
        ListView list = categories.findViewById(R.id.categorylist);
        View row = list.getAdapter().getView(0, null, list);
        TextView badge = row.findViewById(R.id.newqc);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge text includes its leading space: two of the new questions are in the first
        // category.
        assertEquals(" 2 NEW", badge.getText().toString());
    }

    @Test
    public void notificationScreenDownloadsThenOpensCategoriesOnce() throws InterruptedException {
        TestServer.ensure();
        MyPersonalData data = new MyPersonalData(app);
        data.setLastquidnow(40);
        // This screen starts the download itself during setup, without MyService being called
        // here.
        NotificationClickActivity screen = Robolectric.buildActivity(NotificationClickActivity.class).setup().get();
        waitForDownload(data);
        assertEquals(1006, data.getLastquidnow());
        // After three more seconds it has started the categories screen, and the null check on the
        // next line shows it started it only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainCategoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
