// Stand-in for Firebase messaging's token fetch job: completes the source with the kept token, making one first if needed.
package runner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import java.security.SecureRandom;
import java.util.Base64;

import tasks.TaskCompletionSource;

public class TaskRunnable implements Runnable {
    private final TaskCompletionSource<String> source;

    /** The token lives in FirebaseMessaging.store, which the instance set up; nothing else is needed from it. */
    public TaskRunnable(FirebaseMessaging messaging, TaskCompletionSource<String> source) {
        this.source = source;
    }

    @Override
    public void run() {
        String token;
        try {
            Store store = FirebaseMessaging.store;
            synchronized (store) {
                token = store.getToken();
                if (token == null) {
                    byte[] bytes = new byte[32];
                    new SecureRandom().nextBytes(bytes);
                    token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                    store.setToken(token);
                }
            }
        } catch (RuntimeException e) {
            source.setException(e);
            return;
        }
        source.setResult(token);
    }
}
