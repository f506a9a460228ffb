/*
 * Handles each new Firebase Cloud Messaging registration token by saving it under "fcm_token" in
 * the app's private preferences and then subscribing the device to a topic whose name joins a
 * string resource with the integer app id.
 */
package us.elderex.text.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import appcontext.AppContextProvider;

import us.elderex.text.R;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIdService";

    @Override
    public final void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // se token nos prefs
        SharedPreferences sharedPref = getSharedPreferences("us.elderex.text", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("fcm_token", token);
        // commit writes synchronously, so the token is stored before the topic subscription
        // starts.
        editor.commit();

        // The topic name is fcm_reg_topic with app_id appended, giving each app id its own topic.
        String topic = getResources().getString(R.string.fcm_reg_topic) + getResources().getInteger(R.integer.app_id);

        FirebaseMessaging fm;
        synchronized (FirebaseMessaging.class) {
            fm = FirebaseMessaging.getInstance(AppContextProvider.getDefault());
        }
        fm.subscribeToTopic(topic);
    }

}
