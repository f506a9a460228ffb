/*
 * Drives the launched app through Robolectric to check several behaviours: image loading in the
 * grid and pager, saving behind a reward ad, rewarded-ad and interstitial pacing, and ads
 * initialization. setUp clears the static ad fields, the action counters and the ads manager
 * singleton before AppHarness starts the content server and launches MainActivity. It does this
 * because static fields can keep values from an earlier test. tearDown stops the server so the
 * next test can bind the same port. Tests read app state straight from public static fields such
 * as AdManager's ads and AppGlobals' counters.
 */
package us.elderex.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import adsinit.MobileAdsSettingManager;
import adsinit.SettingsListener;
import app.ads.AdManager;
import app.ads.ConnectivityHelper;
import app.ads.ItemDatabaseHelper;
import app.ads.RewardFullScreenCallback;
import app.ui.AppGlobals;
import rewarded.RewardedAd;

@RunWith(RobolectricTestRunner.class)
public class ImageAndAdsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppGlobals.adActionCount = 0;
        AppGlobals.actionCount = 0;
        AdManager.startAppAd = null;
        AdManager.rewardedAd = null;
        AdManager.interstitialAd = null;
        ConnectivityHelper.progressDialog = null;
        MobileAdsSettingManager ads = MobileAdsSettingManager.getInstance();
        ads.isInitializing = false;
        ads.isInitialized = false;
        // Clearing the singleton's flags makes every launch run a full ads initialization, which
        // the last test depends on.
        ads.pendingCallbacks.clear();
        ads.settingManager = null;
        AppHarness.start();
        main = AppHarness.launch();
    }

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void gridImageCellShowsItsButtonsOnceItsBitmapLoads() throws Exception {
        View cell = loadedCell(0); // item 102, red.png

        // Once the bitmap is in, the spinner is gone and the four image actions show.
        assertEquals(View.GONE, cell.findViewById(R.id.progress).getVisibility());
        for (int id : new int[] {R.id.wallpaper, R.id.watsapp, R.id.share, R.id.save}) {
            assertEquals(View.VISIBLE, cell.findViewById(id).getVisibility());
        }
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.image)).getDrawable();
        // 64 pixels is the stub image's width, which shows the drawable came from the decoded
        // file.
        assertEquals(64, drawable.getBitmap().getWidth());
        AppHarness.tap(cell.findViewById(R.id.wallpaper));
        // Without a granted permission, the wallpaper action only shows a toast.
        assertEquals(main.getString(R.string.note_permission_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerPageWhoseImageIsMissingToastsTheFailureAndHidesItsSpinner() throws Exception {
        AppHarness.tap(cell(2).findViewById(R.id.text)); // item 101 opens the pager at 2
        ViewPager pager = shownPager();
        AppHarness.swipe(pager, true); // item 105, missing.png
        // A single swipe moves exactly one page, from 2 to 3.
        assertEquals(3, pager.getCurrentItem());

        // The missing file produces an I/O error toast after some looper rounds, so the test waits
        // for it.
        AppHarness.idleUntil(() -> ShadowToast.showedToast("Input/Output error"));
        assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
        View page = currentPage(pager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.image).getVisibility());
        // After a failed load the image view stays visible and the loading spinner is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void gridSaveWritesAJpegIntoDocumentsOnceTheRewardVideoCompletes() throws Exception {
        // Images saved before under the names 0.jpg to 9999.jpg are all kept.
        documents().mkdirs();
        // 10000 empty files take the names 0.jpg to 9999.jpg. savedJpegs skips empty files, so
        // only the app's new JPEG is counted, and ending with 10001 entries shows nothing was
        // overwritten.
        for (int i = 0; i < 10000; i++) {
            new File(documents(), i + ".jpg").createNewFile();
        }
        AppHarness.tap(loadedCell(0).findViewById(R.id.save));

        // The touch loaded the reward ad and the release showed it; nothing is saved before its video ends.
        StartAppAd shown = AdManager.startAppAd;
        assertNotNull(shown);
        assertFalse(shown.loaded);
        // No file exists yet: saving waits for the video to end, which assertSavedOneJpeg waits
        // for by idling.
        assertEquals(0, savedJpegs().length);

        // Idles until the success toast appears, then expects exactly one non-empty JPEG.
        assertSavedOneJpeg();
        assertEquals(10001, documents().list().length);
        // The next reward ad is loaded to gate the next save.
        assertNotSame(shown, AdManager.startAppAd);
        // The new instance is already marked loaded, so it is ready before the next tap.
        assertTrue(AdManager.startAppAd.loaded);
    }

    @Test
    public void pagerSaveMenuItemSavesTheImageSwipedTo() throws Exception {
        AppHarness.tap(loadedCell(0).findViewById(R.id.image)); // item 102 opens the pager at 0
        ViewPager pager = shownPager();
        View toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.findViewById(R.id.save)); // the first page's actions show before any swipe

        AppHarness.swipe(pager, true); // item 104, green.png
        toolbar.findViewById(R.id.save).performClick();

        assertSavedOneJpeg();
    }

    @Test
    public void applyShowsTheProgressDialogAndTheRewardedAdWhoseCallbackClearsIt() throws Exception {
        // Opening the pager loads the rewarded ad; back returns to the grid.
        AppHarness.tap(cell(2).findViewById(R.id.text));
        // The rewarded ad loads asynchronously after the pager opens, so the test waits for the
        // static field to be set.
        AppHarness.idleUntil(() -> AdManager.rewardedAd != null);
        RewardedAd ad = AdManager.rewardedAd;
        // The callback installed on the loaded ad is the app's own RewardFullScreenCallback.
        assertTrue(ad.fullScreenContentCallback instanceof RewardFullScreenCallback);
        main.onBackPressed();
        // Back rebuilds the grid, so cells are looked up only once it has children again.
        AppHarness.idleUntil(() -> AppHarness.grid(main) != null && AppHarness.grid(main).getChildCount() > 0);

        AppHarness.tap(cell(0).findViewById(R.id.apply));

        // Apply leaves the progress dialog showing and takes the rewarded ad out of the static
        // field.
        assertTrue(ConnectivityHelper.progressDialog.isShowing());
        assertNull(AdManager.rewardedAd);
    }

    @Test
    public void favouriteLapTogglesAndCopiesLoadThenShowTheInterstitial() throws Exception {
        // The lap is read from resources so the test follows whatever count the app is built with.
        // For example, with a lap of 3, toggles on cells 0 and 1 stay below it.
        int lap = main.getResources().getInteger(R.integer.action_ad_lap);
        for (int position = 0; position < lap - 1; position++) {
            AppHarness.tap(cell(position).findViewById(R.id.favorite));
        }
        // Below the lap a copy neither loads nor shows an interstitial.
        AppHarness.tap(cell(2).findViewById(R.id.copy));
        // Runs the queued main-thread work, so an interstitial load would already have started if
        // one were due.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.interstitialAd);

        AppHarness.tap(cell(2).findViewById(R.id.favorite)); // the lap-th toggle, item 101
        // adActionCount counts the favourite toggles, and the lap-th toggle brings it to lap.
        assertEquals(lap, (int) AppGlobals.adActionCount);
        assertEquals(main.getString(R.string.item_save_fav), ShadowToast.getTextOfLatestToast());
        // countFavorites with 7 and 101 finds exactly one row, so the toggle stored item 101 once.
        assertEquals(1, new ItemDatabaseHelper(main).countFavorites(7, 101));

        AppHarness.tap(cell(2).findViewById(R.id.copy));
        // At the lap, a copy starts loading an interstitial, which arrives asynchronously.
        AppHarness.idleUntil(() -> AdManager.interstitialAd != null);
        assertNotNull(AdManager.interstitialAd);
        assertEquals(lap, (int) AppGlobals.adActionCount); // kept until an ad is shown

        AppHarness.tap(cell(2).findViewById(R.id.copy));
        // The next copy shows the loaded interstitial and resets the counter to 0.
        assertEquals(0, (int) AppGlobals.adActionCount);
    }

    @Test
    public void mainActivityCompletesAdsInitializationAndASecondOneReturnsEarly() throws Exception {
        MobileAdsSettingManager ads = MobileAdsSettingManager.getInstance();
        // After launch, the singleton reports initialization finished with no callbacks waiting.
        assertTrue(ads.isInitialized);
        assertFalse(ads.isInitializing);
        assertTrue(ads.pendingCallbacks.isEmpty());
        // The listener is kept to check later that a second activity installs no new one.
        SettingsListener listener = ads.settingManager.initializationListener;

        // A second MainActivity runs its own create path. Because initialization has already
        // finished, it returns early.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertSame(listener, ads.settingManager.initializationListener);
        assertTrue(ads.pendingCallbacks.isEmpty());
        assertTrue(ads.isInitialized);
    }

    /**
     * Children match positions only while the first visible row is 0, as it is after launch.
     */
    private View cell(int position) {
        return AppHarness.grid(main).getChildAt(position);
    }

    private View loadedCell(int position) throws InterruptedException {
        // save becomes visible only after the cell's bitmap has loaded, so it serves as the signal
        // that loading is done.
        AppHarness.idleUntil(() -> cell(position).findViewById(R.id.save).getVisibility() == View.VISIBLE);
        return cell(position);
    }

    private ViewPager shownPager() throws InterruptedException {
        // A width above 0 means the pager has been laid out, so swipes sent to it have room to
        // move.
        AppHarness.idleUntil(() -> main.findViewById(R.id.pager) != null && main.findViewById(R.id.pager).getWidth() > 0);
        return main.findViewById(R.id.pager);
    }

    private static View currentPage(ViewPager pager) {
        // Pages are children of the pager. The first one whose visibility is VISIBLE is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private void assertSavedOneJpeg() throws Exception {
        AppHarness.idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.item_save_success)));
        assertEquals(main.getString(R.string.item_save_success), ShadowToast.getTextOfLatestToast());
        File[] saved = savedJpegs();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // FF D8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    /** The JPEGs the app wrote; empty files are not counted. */
    private static File[] savedJpegs() {
        File[] files = documents().listFiles((d, name) -> name.endsWith(".jpg") && new File(d, name).length() > 0);
        // listFiles returns null when the folder does not exist, for example before anything has
        // been saved.
        return files == null ? new File[0] : files;
    }

    private static File documents() {
        // The app's folder under the public Documents directory, which AppHarness places at the
        // external storage root.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ElderexText");
    }
}
