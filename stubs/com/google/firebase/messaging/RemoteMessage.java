// Stand-in for Firebase's RemoteMessage: one push message, read from the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    static final String TITLE = "gcm.notification.title";
    static final String BODY = "gcm.notification.body";

    /** The delivering intent's extras. */
    private final Bundle bundle;

    public RemoteMessage(Bundle extras) {
        bundle = extras != null ? extras : new Bundle();
    }

    /** The sender: the "from" extra. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data payload: every string extra except "from" and the "google." / "gcm." keys. */
    public Map<String, String> getData() {
        ArrayMap<String, String> data = new ArrayMap<>();
        for (String key : bundle.keySet()) {
            if (key.equals("from") || key.startsWith("google.") || key.startsWith("gcm.")) {
                continue;
            }
            String value = bundle.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification part, or null when the extras carry no title or body. */
    public Notification getNotification() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) {
            return null;
        }
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    /** A message's notification: title and body. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /** The text form: title and body, not JSON. */
        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
