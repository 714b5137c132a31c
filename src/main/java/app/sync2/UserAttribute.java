/*
 * Holds a name, origin and creation time, plus a debug flag and time-to-live that the
 * three-argument constructor sets to false and 0. Only active can change, and it always starts
 * false.
 */
package app.sync2;

public final class UserAttribute {
    public final String name;
    public final String origin;
    public final long creationTime;
    public final boolean debugMode;
    public final long timeToLive;
    public boolean active;

    public UserAttribute(String name, String origin, long creationTime) {
        this(name, origin, creationTime, false, 0);
    }

    public UserAttribute(String name, String origin, long creationTime, boolean debugMode, long timeToLive) {
        this.name = name;
        this.origin = origin;
        this.creationTime = creationTime;
        this.active = false;
        this.debugMode = debugMode;
        this.timeToLive = timeToLive;
    }
}
