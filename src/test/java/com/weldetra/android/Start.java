package com.weldetra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.standin.backend.BackendStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the program in Robolectric as Android would. Robolectric creates the
 * Application that the manifest names (named here, since the tests' TestGlowApplication would take its place);
 * this starts the activity marked MAIN/LAUNCHER and each activity that
 * it starts in turn, runs the main looper until idle, prints the activity in front and the texts that its
 * screen shows, and writes a PNG of that screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = GlowApplication.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // The app's own backend is not served here: its stand-in runs on this machine, and the app's
        // base addresses point at it.
        BackendStandIn backend = BackendStandIn.start(Integer.getInteger("backend.port", 0));
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        while (intent != null) {
            ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
            if (info == null) {
                System.out.println("No activity of this app answers " + intent);
                break;
            }
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Lets time pass as on a device: background work finishes and delayed messages (a
            // splash screen's pause) come due, until the activity starts another or 10 s have gone.
            intent = null;
            for (int second = 0; second < 10 && intent == null; second++) {
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(front).getNextStartedActivity();
            }
        }
        if (front == null) {
            return;
        }
        System.out.println("Activity in front: " + front.getClass().getName());
        View screen = front.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
