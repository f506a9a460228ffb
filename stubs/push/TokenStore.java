// Stand-in for the instance-id token source Firebase messaging uses when present: hands out the token as a task.
package push;

import com.google.firebase.messaging.FirebaseMessaging;

import runner.TaskRunnable;
import tasks.Task;
import tasks.TaskCompletionSource;

public class TokenStore {
    private final FirebaseMessaging messaging;

    public TokenStore(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /** Fetches the token on the messaging init thread. */
    public Task<String> getTokenTask() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        messaging.initExecutor.execute(new TaskRunnable(messaging, source));
        return source.task;
    }
}
