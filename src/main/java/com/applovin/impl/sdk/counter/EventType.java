/*
 * Defines a fixed set of event types, each with a key and a label. Instances come only from a
 * factory that rejects an empty key, an empty label, or any key registered before. All
 * registration happens during class initialization in text order. A duplicate or empty key
 * therefore makes loading the class fail with an initializer error instead of producing a value.
 */
package com.applovin.impl.sdk.counter;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class EventType {

    /**
     * Must stay declared above the static block and the constants, because static initializers run
     * in text order. Moved below them, the first create call would find this set null.
     */
    private static final Set<String>                              registeredNames               = new HashSet<String>(32);

    // Registered only so that their keys are reserved
    static
    {
        // The returned instances are discarded, but their keys still enter the set, so any later
        // constant that reuses one of them throws.
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
        create(DebugLog.decodeString(""), DebugLog.decodeString(""));
    }

    /**
     * Each constant below is registered after the reserved keys and needs a key that differs from
     * every earlier one.
     */
    public static final EventType
            SOURCE = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    public static final EventType
            FETCH_TIMESTAMP = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FETCH_LATENCY = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FETCH_RESPONSE_SIZE = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            BYTES_TRANSFERRED = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            BYTES_PENDING = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            TIME_TO_SHOW = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    public static final EventType
            TIME_SINCE_LOAD = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            CACHE_TIMESTAMP = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            CACHE_START = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FIRST_CLICK = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    public static final EventType
            FIRST_DISPLAY = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FIRST_VIEW_DELAY = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    public static final EventType
            FIRST_VIDEO_PLAY = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FIRST_TAP = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            VIDEO_PROGRESS = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            PAUSE_TIME = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            RESUME_TIME = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            FIRST_PLAY_TIME = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    public static final EventType
            COUNT_ATTEMPTS = create(DebugLog.decodeString(""), DebugLog.decodeString(""));


    public static final EventType
            COUNT_RETRIES = create(DebugLog.decodeString(""), DebugLog.decodeString(""));


    public static final EventType
            WAS_CACHED = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            MULTI_WINDOW = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            CLOSED = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            VIEW_TIMEOUT = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            SESSION_END = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            AD_SKIP = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            AD_REPLAY = create(DebugLog.decodeString(""), DebugLog.decodeString("")),
            AD_REWARD = create(DebugLog.decodeString(""), DebugLog.decodeString(""));

    /**
     * Checks run in the order key emptiness, duplicate key, label emptiness. The key is added only
     * after all three pass, so a rejected call leaves the set unchanged. TextUtils.isEmpty treats
     * null as empty, so a null key or null label is rejected as well.
     */
    private static EventType create(final String key, final String label)
    {
        // Ensure that key was specified
        if ( TextUtils.isEmpty(key) )
        {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        // Ensure that we haven't yet registered this key
        if ( registeredNames.contains(key) )
        {
            // The message carries the repeated key, which identifies the registration that
            // collided.
            throw new IllegalArgumentException(ColorMath.concat("", new StringBuilder(), key));
        }

        // Ensure that label was specified
        if ( TextUtils.isEmpty(label) )
        {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        registeredNames.add(key);
        return new EventType(key, label);
    }

    private final String key, label;
    /**
     * Being private, this constructor makes create the only way to build an instance, so every
     * instance's key is in the registered set.
     */
    private EventType(final String key, final String label)
    {
        this.key = key;
        this.label = label;
    }
}
