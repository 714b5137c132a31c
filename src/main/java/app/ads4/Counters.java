/*
 * Mutable tally of misses, hits, retries, errors and skips, plus a usage tracker created with each
 * instance.
 */
package app.ads4;

public final class Counters {
    public int misses;
    public int hits;
    public int retries;
    public final UsageTracker tracker = new UsageTracker();
    public int errors;
    public int skips;
}
