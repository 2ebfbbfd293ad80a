/*
 * Checks the app's first start, a later start and one menu route under Robolectric, which gives
 * each test a fresh application. The first test builds the splash, then reads what it left behind:
 * a marker under SplashActivity.Name, a seeded lastquid of 40, and two services started in order.
 * It then steps the looper clock to pin the delay before the main screen opens. The second test
 * stores the marker itself beforehand, to show that a later start keeps the stored lastquid and
 * starts no MyService.
 */
package com.zaltedex.hindigrammar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.service.MyNotesService;
import com.zaltedex.hindigrammar.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSeedsAndOpensHomeAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MyPersonalData data = new MyPersonalData(app);
        // The marker's value is the app_prefs string resource, so the test compares against the
        // resource and not a literal.
        assertEquals(app.getString(R.string.app_prefs), data.readSharedPref(SplashActivity.Name));
        assertEquals(40, data.sharedPref.getInt("lastquid", 0));
        assertEquals(40, data.getLastquidnow());
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService takes services in the order they were started, so these two lines
        // also pin MyNotesService starting before MyService.
        assertEquals(MyNotesService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // 900 ms and then 100 ms more bracket the splash's delay: nothing has started at 900 ms,
        // and the main screen has started at 1000 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsSeeding() {
        MyPersonalData data = new MyPersonalData(app);
        // Storing the marker before the splash is built makes this a later start; 7 is chosen to
        // differ from the seeded 40, so any reseeding would show up.
        data.storeSharedPref(SplashActivity.Name, "seen");
        data.setLastquid(7);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(7, data.sharedPref.getInt("lastquid", 0));
        // Drains every started service; other services may still start, but none of them may be
        // MyService.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(false, service.getComponent().getClassName().equals(MyService.class.getName()));
        }
    }

    @Test
    public void menuAboutOpensAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        // Building AboutActivity from the fired intent checks that the screen can be created with
        // exactly what the menu passed.
        Robolectric.buildActivity(AboutActivity.class, next).setup();
    }
}
