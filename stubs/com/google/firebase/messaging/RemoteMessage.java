// Stand-in for Firebase's RemoteMessage: one push message, read from the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import collections.CompactMap;

public class RemoteMessage {
    static final String TITLE = "gcm.notification.title";
    static final String BODY = "gcm.notification.body";

    /** The delivering intent's extras. */
    public final Bundle a;

    public RemoteMessage(Bundle extras) {
        a = extras != null ? extras : new Bundle();
    }

    /** The data payload: every string extra except "from" and the "google." / "gcm." keys. */
    public CompactMap<String, String> j() {
        CompactMap<String, String> data = new CompactMap<>();
        for (String key : a.keySet()) {
            if (key.equals("from") || key.startsWith("google.") || key.startsWith("gcm.")) {
                continue;
            }
            String value = a.getString(key);
            if (value != null) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** The notification part, or null when the extras carry no title or body. */
    public a_2 k() {
        if (!a.containsKey(TITLE) && !a.containsKey(BODY)) {
            return null;
        }
        return new a_2(a.getString(TITLE), a.getString(BODY));
    }

    /** A message's notification: title and body. */
    public static class a_2 {
        public final String a;
        public final String b;

        public a_2(String title, String body) {
            a = title;
            b = body;
        }

        /** The text form: title and body, not JSON. */
        @Override
        public String toString() {
            return "Notification{title=" + a + ", body=" + b + "}";
        }
    }
}
