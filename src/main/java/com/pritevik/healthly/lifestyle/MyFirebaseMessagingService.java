/*
 * Receives Firebase messaging intents and, when an intent's action equals the decoded targetAction
 * string, sends one general push event through the shared EventLogger instance, while
 * deleted-message notices are ignored.
 */
package com.pritevik.healthly.lifestyle;

import app.sync2.DebugLog;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.jvm.internal.Intrinsics;


import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final String targetAction = DebugLog.decodeString("");

    // Reports an event when the intent carries the expected action.
    @Override
    public final void handleIntent(Intent intent) {
        // A null intent gives a null action, which Intrinsics.areEqual compares without throwing,
        // so the event is sent only when the actions match.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, this.targetAction)) {
            EventLogger tracker = EventLogger.instance;
            String message = DebugLog.decodeString("");
            EventCategory category = EventCategory.GENERAL;
            EventAction action = EventAction.PUSH;
            tracker.getClass();
            EventLogger.sendEvent(null, category, action, message);
        }
    }

    @Override
    public final void onDeletedMessages() {
    }
}
