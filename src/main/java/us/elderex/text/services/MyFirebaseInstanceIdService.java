package us.elderex.text.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.a_2;

import e6.e_2;

import us.elderex.text.R;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIdService";

    @Override
    public final void e(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // se token nos prefs
        SharedPreferences sharedPref = getSharedPreferences("us.elderex.text", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("fcm_token", token);
        editor.commit();

        // The app id is appended with no separator: a resource string "topic_" and app id 7 give
        // "topic_7".
        String topic = getResources().getString(R.string.fcm_reg_topic) + getResources().getInteger(R.integer.app_id);

        a_2 ignored = FirebaseMessaging.o;
        FirebaseMessaging fm;
        synchronized (FirebaseMessaging.class) {
            fm = FirebaseMessaging.getInstance(e_2.b());
        }
        fm.e(topic);
    }

}
