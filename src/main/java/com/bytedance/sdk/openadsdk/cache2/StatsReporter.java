/*
 * Holds six process-wide RequestStats: loadStats, showStats and clickStats for detailed figures,
 * and loadRecord, showRecord and clickRecord for counts, with types 0, 1 and 2 in each trio. The
 * record methods update one set and mark it reported; reportStats stores each reported set as JSON
 * in MultiProcessPrefs, and reportAndClear sends six stored strings through EventReporter and
 * clears each store. reportStats has to run first for reportAndClear to find values; every method
 * swallows any Throwable.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import com.bytedance.sdk.openadsdk.multipro.prefs.MultiProcessPrefs;
import com.bytedance.sdk.openadsdk.stats.EventReporter;

public class StatsReporter {
    public static final RequestStats loadStats = new RequestStats(0);
    public static final RequestStats showStats = new RequestStats(1);
    public static final RequestStats clickStats = new RequestStats(2);
    /**
     * CacheService feeds loadRecord and showRecord through recordEvent and recordCount.
     */
    public static final RequestStats loadRecord = new RequestStats(0);
    public static final RequestStats showRecord = new RequestStats(1);
    public static final RequestStats clickRecord = new RequestStats(2);

    public static void recordStat(RequestStats r, boolean success, int code, long costMs) {
        try {
            // Only the side effect matters: the flag becomes true and stays so.
            r.reported.getAndSet(true);
            if (success) {
                r.successCount.incrementAndGet();
                // Cost is summed only on success, matching toJson, which divides it by the success
                // count.
                r.totalCost.addAndGet(costMs);
            } else {
                int current = 0;
                r.failCount.incrementAndGet();
                // Example: failures with codes 500, 500 and 404 leave codeCounts as {500: 2, 404:
                // 1}.
                if (r.codeCounts.containsKey(code)) {
                    current = r.codeCounts.get(code);
                    r.codeCounts.put(code, current + 1);
                } else {
                    r.codeCounts.put(code, 1);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Records the outcome only, with no cost or code, which suits sets written out by
     * toSummaryJson.
     */
    public static void recordCount(RequestStats r, boolean success) {
        try {
            r.reported.getAndSet(true);
            if (success) {
                r.successCount.incrementAndGet();
            } else {
                r.failCount.incrementAndGet();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * CacheService calls this once before each upload attempt, so retryCount counts attempts.
     */
    public static void recordEvent(RequestStats r) {
        try {
            r.reported.getAndSet(true);
            r.retryCount.incrementAndGet();
        } catch (Throwable e) {

        }
    }

    public static void reportStats() {
        // A Throwable at any step skips the writes after it.
        try {
            // Untouched sets are skipped, so values stored earlier for them stay in place.
            if (loadStats.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        loadStats.toJson().toString()
                );
            }
            if (showStats.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        showStats.toJson().toString()
                );
            }
            if (clickStats.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        clickStats.toJson().toString()
                );
            }
            // The record trio is written with toSummaryJson, which carries the retry counter
            // instead of cost and codes.
            if (loadRecord.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        loadRecord.toSummaryJson().toString()
                );
            }
            if (showRecord.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        showRecord.toSummaryJson().toString()
                );
            }
            if (clickRecord.reported.get()) {
                MultiProcessPrefs.setString(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        clickRecord.toSummaryJson().toString()
                );
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Each pair reads a stored string, sending the empty default if nothing was stored, then
     * clears that store; the in-memory counters and reported flags are not reset here.
     */
    public static void reportAndClear() {
        try {
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            // Clearing follows the send, so a send that throws leaves this store and all later
            // ones uncleared.
            MultiProcessPrefs.clear(StringDecoder.decode(""));
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            MultiProcessPrefs.clear(StringDecoder.decode(""));
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            MultiProcessPrefs.clear(StringDecoder.decode(""));
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            MultiProcessPrefs.clear(StringDecoder.decode(""));
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            MultiProcessPrefs.clear(StringDecoder.decode(""));
            EventReporter.sendEventWithData(
                    StringDecoder.decode(""),
                    MultiProcessPrefs.getString(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            ""
                    )
            );
            MultiProcessPrefs.clear(StringDecoder.decode(""));
        } catch (Throwable e) {

        }
    }
}
