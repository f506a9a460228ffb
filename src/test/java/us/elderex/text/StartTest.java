package us.elderex.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import app.ui.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
        assertEquals(2, items.getJSONObject(5).getJSONArray("childs").length());
        View third = AppHarness.grid(main).getChildAt(2);
        assertEquals(" 03", ((TextView) third.findViewById(R.id.pagetitle)).getText().toString());
        assertEquals(View.VISIBLE, third.findViewById(R.id.text).getVisibility());
    }

    @Test
    public void offlineShowsInternetScreenWhoseRetryStartsSplash() throws Exception {
        Application app = AppHarness.start();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();

        InternetActivity internet = AppHarness.follow(InternetActivity.class);
        internet.findViewById(R.id.btn_try_again).performClick();

        assertTrue(internet.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
