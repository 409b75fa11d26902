// Stand-in for the push-messaging library: its server can't be reached here. See README.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push-messaging library's message (the messaging server can't be reached here),
 * read from a Bundle: "from" is the sender; "notification.title", "notification.body",
 * "notification.sound" and "notification.icon" make the notification payload (none of them: no
 * notification); every other string entry is a data pair.
 */
public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!key.equals("from") && !key.startsWith(NOTIFICATION_PREFIX) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification();
            }
        }
        return null;
    }

    public class Notification {

        public String getTitle() {
            return bundle.getString(NOTIFICATION_PREFIX + "title");
        }

        public String getBody() {
            return bundle.getString(NOTIFICATION_PREFIX + "body");
        }

        public String getSound() {
            return bundle.getString(NOTIFICATION_PREFIX + "sound");
        }

        public String getIcon() {
            return bundle.getString(NOTIFICATION_PREFIX + "icon");
        }
    }
}
