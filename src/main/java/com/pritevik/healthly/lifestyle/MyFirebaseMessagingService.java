package com.pritevik.healthly.lifestyle;

import app.sync2.DebugLog;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.jvm.internal.Intrinsics;


import tracking.Tracker;
import tracking.TrackerAction;
import tracking.TrackerCategory;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final String targetAction = DebugLog.decodeString("");

    // Reports an event when the intent carries the expected action.
    @Override
    public final void Kpw(Intent intent) {
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, this.targetAction)) {
            Tracker tracker = Tracker.INSTANCE;
            String message = DebugLog.decodeString("");
            TrackerCategory category = TrackerCategory.MESSAGING;
            TrackerAction action = TrackerAction.INTENT_RECEIVED;
            tracker.getClass();
            Tracker.track(category, action, message, null);
        }
    }

    @Override
    public final void MYTYb1x() {
    }
}
