/*
 * Handles the result of a push-token fetch. A failure is logged with its exception and nothing is
 * stored. A success writes the token to the private preferences file under fcm_token.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import tasks.Task;
import us.elderex.text.MainActivity;

/**
 * Keeps the fetched push token as "fcm_token" in the app's preferences; a failed fetch is only logged.
 */
public class TokenSuccessListener implements Task.Listener<String> {
    private static final String TAG = "MainActivity";
    private final MainActivity activity;

    public TokenSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("us.elderex.text", Context.MODE_PRIVATE).edit();
        editor.putString("fcm_token", task.getResult());
        // commit writes synchronously, so the token is on disk when onComplete returns.
        editor.commit();
    }
}
