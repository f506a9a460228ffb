/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications and plays the default
 * notification sound. A message with a non-empty data payload takes the first branch: its map is
 * saved as JSON under "notification_data", and its title, message and image keys fill a
 * NotificationPayload that NotificationHelper shows. A message without data but with a
 * notification block is shown from that block's title and body, and its string form is saved under
 * the same key afterwards. Both branches write the same preferences file and key, so each save
 * replaces the one before.
 */
package us.elderex.text.services;

import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

import push.NotificationPayload;

import app.ads.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgingService";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Map<String, String> params = remoteMessage.getData();
            // Any failure while building or saving the JSON is swallowed, so the notification
            // below is still shown.
            try {
                // The data map is converted as a whole, so every key in the payload is kept in the
                // saved JSON, not just the ones read below.
                JSONObject json = new JSONObject(params);
                SharedPreferences sharedPref = getSharedPreferences("us.elderex.text", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("notification_data", json.toString());
                editor.commit();
            } catch(Exception e) { }

            Map<String, String> dataMap = params;
            // getOrDefault with a null default returns null for a missing key, so title, body and
            // image may each be null in the payload.
            String title = dataMap.getOrDefault("title", null);
            String message = dataMap.getOrDefault("message", null);
            String image = dataMap.containsKey("image") ? dataMap.getOrDefault("image", null) : null;
            String removeCache = null;
            if (dataMap.containsKey("remove_cache")) {
                removeCache = dataMap.getOrDefault("remove_cache", null);
            }
            String action  = null;
            if (dataMap.containsKey("action")) {
                action = dataMap.getOrDefault("action", null);
            }
            String link  = null;
            if (dataMap.containsKey("link")) {
                link = dataMap.getOrDefault("link", null);
            }

            // Only title, body and image reach the payload, so the notification shows just those
            // three values.
            NotificationPayload np = new NotificationPayload();
            np.title = title;
            np.body = message;
            np.imageUrl = image;

            NotificationHelper notif = new NotificationHelper(getApplicationContext());
            // The notification is shown before the sound plays, so a sound failure cannot stop it
            // from appearing.
            notif.showNotification(np);
            // The sound has its own try block, so a missing or unplayable ringtone only prints a
            // stack trace.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The ringtone is built with the helper's context field, which the helper received
                // as the application context.
                RingtoneManager
                        .getRingtone(notif.context, notification)
                        .play();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (remoteMessage.getNotification() != null) {
            // This branch is reached only when the data map is empty, so a message with both data
            // and a notification block takes the first branch.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            RemoteMessage.Notification notif = remoteMessage.getNotification();

            String message = notif.getBody();

            NotificationPayload np = new NotificationPayload();
            np.title = notif.getTitle();
            np.body = message;

            NotificationHelper notifHelper = new NotificationHelper(getApplicationContext());
            notifHelper.showNotification(np);
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                RingtoneManager
                        .getRingtone(notifHelper.context, notification)
                        .play();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the data branch, this one saves after the notification and sound.
            SharedPreferences sharedPref = getSharedPreferences("us.elderex.text", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // This stores the Notification object's toString result, not JSON, so a reader of
            // "notification_data" gets a different format here than after a data message.
            editor.putString("notification_data", remoteMessage.getNotification().toString());
            editor.commit();
        }
    }

}
