/*
 * Robolectric tests of the app's start and content loading. They cover the ordered item list and
 * grid shown for category 0 after launch, and the offline path from SplashActivity to
 * InternetActivity and back. They also cover the requests that a category tab and ContentActions
 * make to the local API. Each test starts AppHarness itself and tearDown stops it. Results are
 * read from AppGlobals.items, the catData preference, started intents and the server's request
 * count.
 */
package us.elderex.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import android.content.Context;
import android.net.ConnectivityManager;

import app.ads.ContentActions;
import app.ui.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Base URL of the API on the loopback address; the tests append paths and app ids to it.
     */
    private static final String API = "http://127.0.0.1:8765/index.php/api";

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void launchShowsCategoryZeroItemsInOrder() throws Exception {
        AppHarness.start();
        MainActivity main = AppHarness.launch();

        assertEquals("Elderex Text", main.getTitle().toString());
        // Category 0 of app 7, top level, by `order`: 102, 104, 101, 105, 103, 106.
        JSONArray items = AppGlobals.items;
        int[] expected = {102, 104, 101, 105, 103, 106};
        assertEquals(expected.length, items.length());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], items.getJSONObject(i).getInt("item_id"));
        }
        // The last item, 106, carries two children in its childs array.
        assertEquals(2, items.getJSONObject(5).getJSONArray("childs").length());
        // The third grid cell is item 101 by the order above; it must show the title " 03" and a
        // visible text view.
        View third = AppHarness.grid(main).getChildAt(2);
        assertEquals(" 03", ((TextView) third.findViewById(R.id.pagetitle)).getText().toString());
        assertEquals(View.VISIBLE, third.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void offlineShowsInternetScreenWhoseRetryStartsSplash() throws Exception {
        Application app = AppHarness.start();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network makes the device look offline, so SplashActivity moves on to
        // InternetActivity.
        connectivity.setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();

        InternetActivity internet = AppHarness.follow(InternetActivity.class);
        // Try again must finish InternetActivity and start SplashActivity again.
        internet.findViewById(R.id.btn_try_again).performClick();

        assertTrue(internet.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabAndCategoryListAreFetchedWithTheApiAccount() throws Exception {
        Application app = AppHarness.start();
        // The tab load is asynchronous; the test waits for the pager to exist before reading
        // AppGlobals.items.
        IndexActivity index = tapCategoryTab("id-1");
        AppHarness.idleUntil(() -> index.findViewById(R.id.pager) != null);
        assertEquals(2, AppGlobals.items.length());
        assertEquals(202, AppGlobals.items.getJSONObject(0).getInt("item_id"));

        ContentActions.loadCategories(API + "/app/cats/?app_id=7", 7, app, MainActivity.class);
        // A one-slot array lets the lambda keep the intent it polled, since getNextStartedActivity
        // consumes it.
        Intent[] next = new Intent[1];
        AppHarness.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The fetched category list is cached in catData as a JSON array.
        JSONArray cats = new JSONArray(app.getSharedPreferences("us.elderex.text", 0).getString("catData", ""));
        assertEquals("Night", cats.getJSONObject(0).getString("name"));
        assertEquals(2, cats.length());
    }

    @Test
    public void answersWithNothingToShowAreFetchedOnce() throws Exception {
        Application app = AppHarness.start();
        tapCategoryTab("id-9");
        ContentActions.loadCategories(API + "/app/cats/?app_id=9", 9, app, MainActivity.class);
        ContentActions.openMainWithItems(API + "/app/items/?app_id=9", 9, app);
        // A category items URL stores category 1, while openMainWithItems counts category 0.
        ContentActions.openMainWithItems(API + "/cat/items/?app_id=7&cat_id=1", 7, app);
        AppHarness.idle();

        // Four calls made four requests, so none was repeated, and none of them started an
        // activity.
        assertEquals(4, AppHarness.server.apiRequests);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Starts IndexActivity on a fresh db and taps a category tab with the given tag. */
    private static IndexActivity tapCategoryTab(String tag) {
        // setup runs create, start and resume; the tab is a bare View whose tag is handed to
        // IndexActivity.tab.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tab = new View(index);
        tab.setTag(tag);
        index.tab(tab);
        return index;
    }
}
