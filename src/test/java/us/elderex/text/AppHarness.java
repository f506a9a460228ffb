package us.elderex.text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Plays the host's part in tests: the content server, the providers, the clock and touches. */
public final class AppHarness {
    public static ContentServer server;

    /** Starts the content server stand-in and creates the manifest's providers, as Android does. */
    public static Application start() throws Exception {
        // As on a phone, the external storage is mounted and its root holds the public Documents folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        server = ContentServer.start(ContentServer.PORT, new File("stubs/server/content.json"));
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        return app;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Lets the clock, the main looper and background work run until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets the clock, the main looper and background work run for a while. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Builds the activity the app started last, as Android would. */
    public static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (next[0] == null || !next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, was " + next[0]);
        }
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Starts the launcher activity and follows the app until MainActivity shows its grid. */
    public static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity main = follow(MainActivity.class);
        idleUntil(() -> grid(main).getChildCount() > 0);
        return main;
    }

    public static GridView grid(Activity activity) {
        return activity.findViewById(R.id.grid);
    }

    /** A finger down and up on the view. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A finger moved across the view: right to left to the next page, else left to right. */
    public static void swipe(View view, boolean toNext) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = toNext ? view.getWidth() - 10 : 10;
        float to = toNext ? 10 : view.getWidth() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }
}
