/*
 * Walks the app's navigation in a launched MainActivity on a 360 by 1000 dp screen. It covers the
 * drawer's actions, going from grid to pager and back, swiping and copying in the pager,
 * favourites in grid and pager, recycled cells, share-button ad pacing and category tabs. The
 * helpers press the toolbar's image button, click toolbar menu items, and open the drawer before
 * clicking one of its items. Destinations are checked through NavHelper's controller, and the
 * items on screen are read from AppGlobals.items.
 */
package us.elderex.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ui.AppGlobals;
import nav.NavHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class NavigationTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        // The counters and the reward ad are static, so they are reset before each launch.
        AppGlobals.adActionCount = 0;
        AppGlobals.actionCount = 0;
        AdManager.startAppAd = null;
        main = AppHarness.launch();
    }

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    private View cell(int position) {
        return AppHarness.grid(main).getChildAt(position);
    }

    private void up() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child of the toolbar is clicked. On the grid this opens the
            // drawer; in the pager it goes back up.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private void menu(int id) {
        // Menu items are views inside the toolbar and are found by id there. An item that is not
        // shown gives null.
        main.findViewById(R.id.toolbar).findViewById(id).performClick();
    }

    private void drawer(int id) {
        up();
        // The drawer has to be open before its item can be clicked, so up() runs first.
        main.findViewById(R.id.nav_view).findViewById(id).performClick();
    }

    private ViewPager pager() throws InterruptedException {
        // Idles for a fixed time instead of waiting on a condition, so the pager is expected to
        // exist afterwards.
        AppHarness.idle();
        return main.findViewById(R.id.pager);
    }

    private void loaded(int position) throws InterruptedException {
        // save becomes visible only after the image cell's bitmap has loaded.
        AppHarness.idleUntil(() -> cell(position).findViewById(R.id.save).getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawerActions() throws Exception {
        View drawerView = main.findViewById(R.id.nav_view);
        // The drawer's open state is read from its visibility: GONE before up() and VISIBLE after.
        assertEquals(View.GONE, drawerView.getVisibility());
        up();
        assertEquals(View.VISIBLE, drawerView.getVisibility());
        assertEquals(7, ((ViewGroup) drawerView).getChildCount());
        drawerView.findViewById(R.id.nav_home).performClick();
        assertEquals(View.GONE, drawerView.getVisibility());

        drawer(R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser that wraps the real send intent, which is unwrapped from
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=us.elderex.text"));

        drawer(R.id.nav_moreapps);
        assertEquals(main.getString(R.string.link_moreapps), shadowOf(main).getNextStartedActivity().getDataString());

        drawer(R.id.nav_rate);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.note_rate_body), shadowOf(rate).getMessage().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler run before the started intent is read.
        AppHarness.idle();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=us.elderex.text"));

        drawer(R.id.nav_favorites);
        AppHarness.idle();
        assertEquals("Favourites", main.getTitle().toString());
        // With no favourites the list is empty, and a toast says so.
        assertEquals(main.getString(R.string.note_fav_empty), ShadowToast.getTextOfLatestToast());

        drawer(R.id.nav_grid);
        // Grid finishes this MainActivity and starts a fresh one, so the last drawer action runs
        // on a newly built instance.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.findViewById(R.id.nav_view);
        up();
        // drawer() works on main, so main is pointed at the new activity before exit is clicked.
        main = other;
        drawer(R.id.nav_exit);
        assertTrue(other.isFinishing());
    }

    @Test
    public void gridToPagerSwipeCopyAndBack() throws Exception {
        AppHarness.tap(cell(2).findViewById(R.id.text));
        ViewPager pager = pager();
        // The pager sets the title to Item and opens at the tapped cell's position, 2.
        assertEquals("Item", main.getTitle().toString());
        assertEquals(2, pager.getCurrentItem());

        AppHarness.swipe(pager, true);
        AppHarness.swipe(pager, true);
        // Two swipes move from page 2 to page 4.
        assertEquals(4, pager.getCurrentItem());
        // Page 3's image showed save; this text page has none.
        assertNull(main.findViewById(R.id.toolbar).findViewById(R.id.save));
        menu(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the current item's description on the clipboard, and page 4 is entry 4 of the
        // list.
        assertEquals(AppGlobals.items.getJSONObject(4).getString("description"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        up();
        AppHarness.idle();
        // up from the pager returns to the grid, whose title is the app name.
        assertEquals("Elderex Text", main.getTitle().toString());
        AppHarness.tap(cell(2).findViewById(R.id.text));
        pager();
        // Back is sent as a key down followed by a key up. It must return to the home destination
        // without finishing the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHarness.idle();
        assertEquals(R.id.nav_home, NavHelper.findController(main).getCurrentDestination().id);
        assertTrue(!main.isFinishing());
    }

    @Test
    public void pagerMenuStyleLeavesGridTextColourAsItWas() throws Exception {
        // The cell's text colour is read before the pager applies its menu styling, so any change
        // to the grid can be detected afterwards.
        int before = ((TextView) cell(2).findViewById(R.id.text)).getCurrentTextColor();
        AppHarness.tap(cell(2).findViewById(R.id.text));
        pager();
        up();
        AppHarness.idle();
        assertEquals(before, ((TextView) cell(2).findViewById(R.id.text)).getCurrentTextColor());
    }

    @Test
    public void favouritesGridAndPager() throws Exception {
        // 102 and 105 from the grid's favourite buttons, 101 from the pager's action on its first page.
        loaded(0);
        AppHarness.tap(cell(0).findViewById(R.id.favorite));
        AppHarness.tap(cell(3).findViewById(R.id.favorite));
        AppHarness.tap(cell(2).findViewById(R.id.text));
        pager();
        // In the pager, the favourite menu item toggles the first page shown, item 101.
        menu(R.id.favorite);
        up();

        drawer(R.id.nav_favorites);
        AppHarness.idle();
        assertEquals(3, AppGlobals.items.length()); // by title: 105 Missing, 101 Morning, 102 Red
        GridView grid = AppHarness.grid(main);
        // getView with an existing cell as its convertView rebinds that view to another item, as
        // scrolling would. 105's image never arrives, so its share buttons must stay hidden.
        View rebound = grid.getAdapter().getView(0, cell(1), grid); // 105, whose image never comes, into 101's row
        assertEquals(View.GONE, rebound.findViewById(R.id.share).getVisibility());
        assertEquals(View.GONE, rebound.findViewById(R.id.watsapp).getVisibility());
        // Position 2 is 102 in title order, and its bitmap has to load before its buttons act.
        loaded(2);
        AppHarness.tap(cell(2).findViewById(R.id.wallpaper));
        assertEquals(main.getString(R.string.note_permission_required), ShadowToast.getTextOfLatestToast());

        AppHarness.tap(cell(2).findViewById(R.id.image));
        ViewPager favPager = pager();
        // Favourites have their own pager destination, separate from the main pager.
        assertEquals(R.id.nav_fav_pager, NavHelper.findController(main).getCurrentDestination().id);
        // The pager opens at the tapped position, 2, and shows save because that page is an image.
        assertEquals(2, favPager.getCurrentItem());
        assertNotNull(main.findViewById(R.id.toolbar).findViewById(R.id.save));
        AppHarness.swipe(favPager, false); // 101's text page
        assertNull(main.findViewById(R.id.toolbar).findViewById(R.id.save));
        // Untoggling 101 in the favourites pager returns to the favourites grid, which then lists
        // 105 and 102 in title order.
        menu(R.id.favorite);
        AppHarness.idle();

        assertEquals(R.id.nav_fav_grid, NavHelper.findController(main).getCurrentDestination().id);
        assertEquals(2, AppGlobals.items.length());
        assertEquals(105, AppGlobals.items.getJSONObject(0).getInt("item_id"));
        assertEquals(102, AppGlobals.items.getJSONObject(1).getInt("item_id"));
    }

    @Test
    public void recycledTextCellBoundToAnImageThatNeverComesKeepsNoTextButtons() throws Exception {
        GridView grid = AppHarness.grid(main);
        View rebound = grid.getAdapter().getView(3, cell(2), grid); // 105, missing.png, into 101's cell
        // After idling, the failed load must not have shown the text cell's buttons again.
        AppHarness.idle();
        assertEquals(View.GONE, rebound.findViewById(R.id.share).getVisibility());
        assertEquals(View.GONE, rebound.findViewById(R.id.watsapp).getVisibility());
    }

    @Test
    public void whatsappSharePacesRewardAdByActionCount() throws Exception {
        loaded(0);
        View whatsapp = cell(0).findViewById(R.id.watsapp);
        AppHarness.tap(whatsapp);
        // The first send counts one action and shows no reward ad yet. The second send sets one.
        assertEquals(1, AppGlobals.actionCount);
        assertEquals(null, AdManager.startAppAd);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent targets one package and shares a content URI from the app's provider
        // authority.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://us.elderex.text.provider/"));

        AppHarness.tap(whatsapp);
        assertNotNull(AdManager.startAppAd);
        // After the ad is set, the cell's image still holds its bitmap.
        assertTrue(((ImageView) cell(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void categoryTabOpensPagerOnItsItems() throws Exception {
        // IndexActivity is built without a launch intent, and the first child of its content view
        // holds the tabs.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) index.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // A tab click navigates to the pager, which appears only after some looper rounds.
        AppHarness.idleUntil(() -> index.findViewById(R.id.pager) != null);

        assertEquals(R.id.nav_pager, NavHelper.findController(index).getCurrentDestination().id);
        // The pager lists two items, item 202 first, and the second belongs to category 1.
        assertEquals(2, AppGlobals.items.length());
        assertEquals(202, AppGlobals.items.getJSONObject(0).getInt("item_id"));
        assertEquals(1, AppGlobals.items.getJSONObject(1).getInt("category_id"));
    }
}
