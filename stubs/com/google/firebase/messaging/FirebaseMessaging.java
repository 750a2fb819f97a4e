package com.google.firebase.messaging;

import java.util.UUID;

import tasks.PendingTask;
import tasks.TaskSource;

/**
 * Stand-in for Firebase Cloud Messaging's push-token service, whose servers can't be reached here:
 * it makes one token for this install and hands it out.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public PendingTask getToken() {
        TaskSource source = new TaskSource();
        // Completes at once with a random per-process token, unlike Firebase's fetched, persistent
        // server token.
        source.setResult(token);
        return source.task;
    }
}
