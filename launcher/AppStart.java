// Starts the app as Android would, on Robolectric: the content server stand-in runs, the manifest's
// launcher activity is started from the launcher intent, and each activity the app starts is
// followed until MainActivity shows. Then it prints what the screen shows and writes a PNG of it
// to target/screen.png. It asserts nothing: the app's own classes do the work.
// Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Ddata=<content file>]

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.ui.AppGlobals;
import server.ContentServer;
import us.elderex.text.MainActivity;
import us.elderex.text.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the app's code on the JVM. Native graphics mode makes View.draw paint real
 * pixels, so the PNG that show writes holds the rendered screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The content file comes from the data system property, else from the stubs file, and port
        // 8765 must be free. The finally block stops the server even when launching throws.
        ContentServer server = ContentServer.start(8765,
                new File(System.getProperty("data", "stubs/server/content.json")));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Android creates the manifest's content providers when the process starts.
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each manifest provider is loaded by its class name and registered under its
                // authority, so the content URIs the app queries resolve before any activity
                // starts.
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            // Follows the chain of started activities for at most 200 rounds, stopping once the
            // last activity built is a MainActivity. A round with no new intent only idles, which
            // gives background work time to start the next activity.
            for (int step = 0; step < 200 && !(activity instanceof MainActivity); step++) {
                if (intent != null) {
                    System.out.println("Starting " + intent.getComponent().getShortClassName());
                    // setup() takes the activity through create, start and resume as Android does
                    // for a launch, and the intent is passed so that its extras reach the
                    // activity.
                    activity = Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                            .setup().get();
                }
                // idleFor moves the paused main looper's clock 100 ms ahead and runs what has
                // fallen due, such as delayed posts. The real sleep lets background threads finish
                // and post back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                // Returns null when nothing new was started, and then the next round builds
                // nothing.
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Forty more rounds, 4 s of looper time, let the grid load its content and images
            // before it is read.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // If the 200 rounds run out first, the last activity built is the one shown, whichever
            // class it is.
            show(activity);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"");
        // An activity without this grid gets null here, and then no cell lines are printed.
        GridView grid = activity.findViewById(R.id.grid);
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // A GridView keeps child views only for the rows on screen, so child i is adapter
            // position first-visible plus i. For example, with first visible 6, child 2 is entry 8
            // of AppGlobals.items.
            int position = grid.getFirstVisiblePosition() + i;
            StringBuilder line = new StringBuilder("Cell" + ((TextView) cell.findViewById(R.id.pagetitle)).getText() + ": ");
            TextView text = cell.findViewById(R.id.text);
            // A hidden text view is taken to mean an image cell, and that item's src field is
            // printed instead.
            line.append(text.getVisibility() == View.VISIBLE ? "text \"" + text.getText() + "\""
                    : "image " + AppGlobals.items.getJSONObject(position).getString("src"));
            line.append(" | buttons:");
            // The copy button's parent is taken as the cell's button row. Each visible child is
            // listed by its resource entry name.
            ViewGroup buttons = (ViewGroup) cell.findViewById(R.id.copy).getParent();
            for (int b = 0; b < buttons.getChildCount(); b++) {
                if (buttons.getChildAt(b).getVisibility() == View.VISIBLE) {
                    line.append(' ').append(activity.getResources().getResourceEntryName(buttons.getChildAt(b).getId()));
                }
            }
            System.out.println(line);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect. The target directory exists
            // after a Maven build.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
