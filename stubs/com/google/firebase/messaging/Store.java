// Stand-in for Firebase messaging's token store: keeps the push token and the subscribed topics.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class Store {
    private final SharedPreferences prefs;

    public Store(Context context) {
        prefs = context.getSharedPreferences("firebase_messaging_store", Context.MODE_PRIVATE);
    }

    /** The kept token, or null when none has been made yet. */
    public synchronized String getToken() {
        return prefs.getString("token", null);
    }

    public synchronized void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public synchronized Set<String> getTopics() {
        return new HashSet<>(prefs.getStringSet("topics", new HashSet<>()));
    }

    public synchronized void addTopic(String topic) {
        Set<String> topics = getTopics();
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).apply();
    }
}
