// Stand-in for Firebase messaging's entry point: the app-wide instance, token fetching and topics, with no server behind it.
package com.google.firebase.messaging;

import android.content.Context;

import appcontext.AppContextProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import push.TokenStore;
import tasks.TaskCompletionSource;
import tasks.Task;

public class FirebaseMessaging {
    /** Set when the instance is first made. */
    public static Store store;
    private static FirebaseMessaging instance;

    /** Null: there is no separate instance-id library, so tokens come through initExecutor. */
    public TokenStore iid;
    /** A single background thread. */
    public final Executor initExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(Context context) {
        if (store == null) {
            store = new Store(context);
        }
    }

    /** The one instance; {@code app} is the AppContextProvider or any Context of the app. */
    public static synchronized FirebaseMessaging getInstance(Object app) {
        if (instance == null) {
            Context context = app instanceof AppContextProvider
                    ? ((AppContextProvider) app).getApplicationContext()
                    : ((Context) app).getApplicationContext();
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    /** Records the topic in the Store; the returned task is already complete. */
    public Task<Void> subscribeToTopic(String topic) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            store.addTopic(topic);
            source.setResult(null);
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.task;
    }
}
