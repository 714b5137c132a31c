/*
 * Immutable record of counters and timestamps for one package and origin; a change is made by
 * building a copy with withTimestamps or withCounts. The constructor rejects an empty packageName
 * or origin and negative firstSeenTime, lastSeenTime, count or totalCount. It does not check
 * timeout or the nullable Long and Boolean fields.
 */
package app.sync2;

import app.gms.Preconditions;

public final class EventStats {

    public final String packageName;
    public final String origin;
    public final long firstSeenTime;
    public final long lastSeenTime;
    public final long count;
    public final long timeout;
    public final long totalCount;
    public final Long lastEventId;
    public final Long lastEventTime;
    public final Long firstEventId;
    public final Boolean consentFlag;

    public EventStats(String packageName, String origin, long firstSeenTime, long lastSeenTime,
                      long count, long timeout, long totalCount, Long lastEventId,
                      Long lastEventTime, Long firstEventId, Boolean consentFlag) {
        Preconditions.checkNotEmptyString(packageName);
        Preconditions.checkNotEmptyString(origin);
        Preconditions.checkArgument(firstSeenTime >= 0);
        Preconditions.checkArgument(lastSeenTime >= 0);
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(totalCount >= 0);
        this.packageName = packageName;
        this.origin = origin;
        this.firstSeenTime = firstSeenTime;
        this.lastSeenTime = lastSeenTime;
        this.count = count;
        this.timeout = timeout;
        this.totalCount = totalCount;
        this.lastEventId = lastEventId;
        this.lastEventTime = lastEventTime;
        this.firstEventId = firstEventId;
        this.consentFlag = consentFlag;
    }

    /**
     * eventTime goes into lastEventTime and eventId into firstEventId; lastEventId is copied
     * unchanged.
     */
    public final EventStats withTimestamps(Long eventTime, Long eventId, Boolean consent) {
        // Boolean.FALSE is stored as null, so only true or null survive: a consent of false yields
        // a null consentFlag, while true stays true.
        return new EventStats(this.packageName, this.origin, this.firstSeenTime, this.lastSeenTime, this.count, this.timeout, this.totalCount, this.lastEventId, eventTime, eventId, consent != null && !consent.booleanValue() ? null : consent);
    }

    /**
     * Only totalCount and lastEventId are replaced; every other field, including lastEventTime and
     * firstEventId, is copied.
     */
    public final EventStats withCounts(long totalCount, long lastEventId) {
        return new EventStats(this.packageName, this.origin, this.firstSeenTime, this.lastSeenTime, this.count, this.timeout, totalCount, lastEventId, this.lastEventTime, this.firstEventId, this.consentFlag);
    }
}
