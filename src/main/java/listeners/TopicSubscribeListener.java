/*
 * Logs the outcome of a topic subscription task under the MainActivity tag: debug on success, and
 * a warning carrying the task's exception on failure.
 */
package listeners;

import android.util.Log;

import tasks.Task;

/**
 * Logs whether subscribing to the app's push topic succeeded.
 */
public class TopicSubscribeListener implements Task.Listener<Void> {
    private static final String TAG = "MainActivity";
    /**
     * Kept only so the log lines can name the topic.
     */
    private final String topic;

    public TopicSubscribeListener(String topic) {
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "Subscribed to topic " + topic);
        } else {
            Log.w(TAG, "Subscribing to topic " + topic + " failed", task.getException());
        }
    }
}
