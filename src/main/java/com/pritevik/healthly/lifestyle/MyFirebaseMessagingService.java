package com.pritevik.healthly.lifestyle;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import compat.Equality;

import strings.StringDecoder;

import tracking.Tracker;
import tracking.TrackerAction;
import tracking.TrackerCategory;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    public final String targetAction = StringDecoder.decode("");

    // Reports an event when the intent carries the expected action.
    @Override
    public final void Kpw(Intent intent) {
        if (Equality.areEqual(intent != null ? intent.getAction() : null, this.targetAction)) {
            Tracker tracker = Tracker.INSTANCE;
            String message = StringDecoder.decode("");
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
