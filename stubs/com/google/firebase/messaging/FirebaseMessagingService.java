// Stand-in for Firebase's messaging service: takes pushes and new tokens from the intents that start it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Intent-Handle");
        thread.setDaemon(true);
        return thread;
    });

    /** A push message arrived; runs on a background thread. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new token was issued; runs on a background thread. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            try {
                String action = intent != null ? intent.getAction() : null;
                if (ACTION_MESSAGE.equals(action)) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                } else if (ACTION_NEW_TOKEN.equals(action)) {
                    onNewToken(intent.getStringExtra("token"));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
