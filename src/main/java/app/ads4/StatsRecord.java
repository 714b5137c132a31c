package app.ads4;

import java.util.HashMap;

/**
 * Mutable record of a timestamp, label, count and property map; all fields are public and unset
 * until assigned.
 */
public final class StatsRecord {
    public long timestamp;
    public String label;
    public int count;
    public HashMap properties;

    public StatsRecord() {
    }
}
