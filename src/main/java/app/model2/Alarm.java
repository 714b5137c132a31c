package app.model2;

/**
 * The one row of the SmartDatabase that holds the two ad counters and the config version they belong to.
 */
public final class Alarm {
    public long id;
    public Counter firstCounter;
    public Counter secondCounter;
    public Version version;

    public Alarm(long id, Counter firstCounter, Counter secondCounter, Version version) {
        this.id = id;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.version = version;
    }
}
