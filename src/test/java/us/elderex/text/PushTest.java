/*
 * Robolectric tests of the app's push handling. Firebase messaging intents are handed straight to
 * the app's messaging and instance-id services, or are routed by action as the package manager
 * resolves them. The tests then check notification 200, the notification_data and fcm_token
 * preferences, and the topics held in the Firebase store. The dialog tests write a payload while
 * MainActivity is paused and resume it. They check that the payload is shown once, that the item
 * and category tables are emptied, and what the Ok and Cancel buttons do. Each test gets a fresh
 * app from AppHarness.start and stops it in tearDown.
 */
package us.elderex.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNotificationManager;

import us.elderex.text.services.MyFirebaseInstanceIdService;
import us.elderex.text.services.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Actions with which messages and new tokens are delivered; deliverImplicit resolves the
     * receiving service from them.
     */
    private static final String MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    /**
     * Image URL on the loopback address, used as the payload image in both the notification tests
     * and the dialog tests.
     */
    private static final String RED = "http://127.0.0.1:8765/images/red.png";
    private static final String LINK = "https://example.com/news";

    private Application app;
    private SharedPreferences prefs;
    /**
     * Shadow of the app's NotificationManager; every test reads the posted notification from it by
     * id 200.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // A fresh application for each test; tearDown stops it again through AppHarness.stop.
        app = AppHarness.start();
        // The preferences file in which the tests find notification_data and fcm_token.
        prefs = app.getSharedPreferences("us.elderex.text", 0);
        // Read through the shadow because Robolectric records posted notifications there instead
        // of showing them.
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The messaging instance outlives a test; give it this test's store.
        FirebaseMessaging.store = new Store(app);
    }

    @After
    public void tearDown() {
        AppHarness.stop();
    }

    @Test
    public void dataMessagePostsBigPictureNotificationAndStoresPayload() throws Exception {
        // Extras at the top level carry a data message, and all four fields are set so the stored
        // JSON can be checked field by field.
        deliver(MyFirebaseMessagingService.class, new Intent(MESSAGE).putExtra("title", "News")
                .putExtra("message", "Fresh texts").putExtra("image", RED).putExtra("link", LINK));

        Notification n = posted();
        assertEquals("myChannel", n.getChannelId());
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh texts", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The big-picture template in the extras shows that the image was used for the
        // notification.
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // The stored payload must parse as JSON; resumeWith later writes the same key to feed the
        // dialog.
        JSONObject stored = new JSONObject(prefs.getString("notification_data", ""));
        assertEquals("News", stored.getString("title"));
        assertEquals("Fresh texts", stored.getString("message"));
        assertEquals(RED, stored.getString("image"));
        assertEquals(LINK, stored.getString("link"));
    }

    @Test
    public void dataMessageWithAnImageAndNoTextStillPostsItsPicture() throws Exception {
        // No message extra is sent, so this checks that a missing text does not stop the picture
        // notification from being posted.
        deliver(MyFirebaseMessagingService.class, new Intent(MESSAGE).putExtra("title", "Red").putExtra("image", RED));

        Notification n = posted();
        assertEquals("Red", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void notificationMessagePostsItAndStoresItsText() throws Exception {
        // Extras with the gcm.notification. prefix make this a notification message rather than a
        // data message.
        deliver(MyFirebaseMessagingService.class, new Intent(MESSAGE)
                .putExtra("gcm.notification.title", "Hello").putExtra("gcm.notification.body", "New texts"));

        // Waits for the payload to be stored before reading the notification; this payload is
        // compared with RemoteMessage.Notification's toString rather than with JSON.
        AppHarness.idleUntil(() -> prefs.contains("notification_data"));
        Notification n = posted();
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New texts", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(new RemoteMessage.Notification("Hello", "New texts").toString(), prefs.getString("notification_data", null));
    }

    @Test
    public void newTokenIsStoredAndTopicSubscribed() throws Exception {
        // A NEW_TOKEN intent with a token extra goes to the instance-id service.
        deliver(MyFirebaseInstanceIdService.class, new Intent(NEW_TOKEN).putExtra("token", "tok-1"));

        // Subscribing may complete later than the delivery, so the test idles until app_7 appears
        // among the store's topics.
        AppHarness.idleUntil(() -> FirebaseMessaging.store.getTopics().contains("app_7"));
        assertEquals("tok-1", prefs.getString("fcm_token", null));
        assertTrue(FirebaseMessaging.store.getTopics().contains("app_7"));
    }

    /** The OS starts the package's first service whose filter has the action. */
    @Test
    public void pushAndNewTokenRoutedAsTheOsDoesAreBothHandled() throws Exception {
        // Neither service class is named here; each intent goes to whichever service the package
        // manager resolves for its action.
        deliverImplicit(new Intent(MESSAGE).putExtra("gcm.notification.title", "Hello"));
        deliverImplicit(new Intent(NEW_TOKEN).putExtra("token", "tok-2"));

        // Both effects are awaited in one condition, since either delivery may complete later than
        // the other.
        AppHarness.idleUntil(() -> prefs.contains("fcm_token") && notifications.getNotification(200) != null);
        assertEquals("tok-2", prefs.getString("fcm_token", null));
        // Called only for its assertion that notification 200 was posted.
        posted();
    }

    @Test
    public void mainActivityStartStoresTokenAndSubscribesTopic() throws Exception {
        // Only the launch happens here, with no token intent, so MainActivity itself must fetch
        // the token and subscribe.
        AppHarness.launch();

        AppHarness.idleUntil(() -> prefs.contains("fcm_token"));
        assertNotNull(prefs.getString("fcm_token", null));
        // Equality with the store's token shows that the saved token came from the Firebase store.
        assertEquals(FirebaseMessaging.store.getToken(), prefs.getString("fcm_token", null));
        assertTrue(FirebaseMessaging.store.getTopics().contains("app_7"));
    }

    @Test
    public void resumeShowsStoredPayloadEmptiesCacheAndOkOpensLink() throws Exception {
        MainActivity main = AppHarness.launch();
        SQLiteDatabase db = main.dbHelper.getWritableDatabase();
        // A category row is added and existing items are checked, so the zero counts below prove
        // that resuming with a payload empties both tables.
        db.execSQL("INSERT INTO category (name) VALUES ('Jokes')");
        assertTrue(DatabaseUtils.queryNumEntries(db, "item") > 0);

        Dialog dialog = resumeWith(main, new JSONObject().put("title", "News").put("message", "Fresh texts")
                .put("image", RED).put("link", LINK).toString());

        assertTrue(dialog.isShowing());
        assertEquals("News", shadowOf(dialog).getTitle().toString());
        assertEquals("Fresh texts", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        ImageView image = dialog.findViewById(R.id.image);
        // The image loads asynchronously from RED, so the test idles until the drawable is set.
        AppHarness.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "item"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "category"));

        // Ok must close the dialog and start a VIEW intent for the payload's link.
        AppHarness.tap(dialog.findViewById(R.id.btn_ok));

        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
    }

    @Test
    public void cancelClosesDialogAndPayloadIsShownOnce() throws Exception {
        MainActivity main = AppHarness.launch();
        // A payload with no image and no link, enough for the title and text.
        Dialog dialog = resumeWith(main, "{\"title\":\"News\",\"message\":\"Fresh texts\"}");

        AppHarness.tap(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        // Cancel starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second resume without writing a payload; the shown-dialog count staying at 1 proves
        // that the first payload was removed once shown.
        resumeWith(main, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void malformedPayloadShowsNothingAndIsDropped() throws Exception {
        MainActivity main = AppHarness.launch();

        // Truncated JSON gives no dialog, so resumeWith returns null, and the bad payload must
        // also be removed from the preferences.
        assertNull(resumeWith(main, "{\"title\":\"News\""));
        assertFalse(prefs.contains("notification_data"));
    }

    private void deliver(Class<? extends Service> service, Intent intent) {
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, so the chosen service
        // gets the intent without the OS resolving its action.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    private void deliverImplicit(Intent intent) throws Exception {
        // Setting the package limits resolution to this app; the class of the first matching
        // service is then loaded by name through reflection.
        intent.setPackage(app.getPackageName());
        String service = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        deliver(Class.forName(service).asSubclass(Service.class), intent);
    }

    private Notification posted() throws InterruptedException {
        // Idles until id 200 appears; if it is still missing afterwards, the assertion fails with
        // a readable message.
        AppHarness.idleUntil(() -> notifications.getNotification(200) != null);
        Notification n = notifications.getNotification(200);
        assertNotNull("notification 200 was not posted", n);
        return n;
    }

    /** Stores the payload (if any) while MainActivity is paused and resumes it; returns the dialog then shown. */
    private Dialog resumeWith(MainActivity main, String payload) {
        // The count taken before resuming lets the method return only a dialog that this resume
        // showed.
        int shown = ShadowDialog.getShownDialogs().size();
        // Pausing first makes the following call a real resume; commit writes synchronously, so
        // the payload is in place when onResume runs.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        if (payload != null) {
            prefs.edit().putString("notification_data", payload).commit();
        }
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }
}
