/*
 * Value object whose constructor validates its inputs before storing them in final fields.
 */
package app.sync2;

import app.gms.Preconditions;

/**
 * Immutable record of a named value with its origin, key and timestamp.
 */
public final class EventRecord {

    public final String name;
    public final String origin;
    public final String key;
    public final long timestamp;
    public final Object payload;

    /**
     * Rejects an empty name or key and a null payload; origin is not checked and may be null.
     */
    public EventRecord(String name, String origin, String key, long timestamp, Object payload) {
        Preconditions.checkNotEmptyString(name);
        Preconditions.checkNotEmptyString(key);
        Preconditions.checkNotNull(payload);
        this.name = name;
        this.origin = origin;
        this.key = key;
        this.timestamp = timestamp;
        this.payload = payload;
    }

}
