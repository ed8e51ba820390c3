/* Stand-in for Firebase Cloud Messaging (its push server can't be had): subscribeToTopic records the topic. */
package com.google.firebase.messaging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final List<String> topics = new CopyOnWriteArrayList<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Records the topic locally and returns nothing, unlike Firebase, which returns a Task and
     * subscribes with its server.
     */
    public void subscribeToTopic(String topic) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
    }
}
