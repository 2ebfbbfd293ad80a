/*
 * Runs the app from its launcher screen in one Robolectric test and saves an image of each screen
 * it reaches. The content server is started first so that the screens' requests have somewhere to
 * go. The splash is built and captured, then the main looper's clock is moved on one second so
 * that the splash's delayed start of the next screen runs, and the intent it fired is built into
 * the home screen and captured. screenshot idles the looper before drawing, so pending layout and
 * posted work show up in the image.
 */
package com.zaltedex.hindigrammar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaltedex.hindigrammar.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command: starts the content server stand-in, runs the app under Robolectric
 * from its launcher, lets the splash's second pass, and writes a PNG of each screen shown to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws IOException {
        TestServer.ensure();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "splash");
        // One second of looper time is the splash's delay; StartTest shows that nothing starts at
        // 900 ms and the main screen starts at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        screenshot(Screens.start(home), "home");
    }

    static void screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's own laid-out size, which the qualifiers set to 360×640
        // dp at xhdpi's factor of 2. The native graphics mode is what makes Canvas drawing produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
