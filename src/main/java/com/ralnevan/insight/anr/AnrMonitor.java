/*
 * Detects ANRs, collects the state of the process at that moment and turns it into a crash report
 * that is either written to a file or split and uploaded. onAnrStart records the uptime of a
 * trigger and sets a pending flag. checkAndReport, run by checkTask, flushes that flag, asks
 * AnrMonitor2 for an ANR message and calls dumpAnrState, which gathers queue, memory and native
 * trace data and parses the trace with parseTraceLines into the shared instance fields.
 * checkAndReport then copies those fields into a CrashEntity, adds a filters object (including
 * parseSummary output) and clears the cache, or keeps it for up to 20 seconds so a later check can
 * reuse the same dump. start, stop and resume manage the AnrWatchdog, and readStateFile and
 * onAnrStart keep a counter file that switches the native ANR signal on or off.
 */
package com.ralnevan.insight.anr;

import stringutil.StringConcat;

import textutil.TextBuilder;

import decoder.StringDecoder;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.EntityFilter;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportSplitter;
import com.ralnevan.insight.marker.OnceGuard;
import com.ralnevan.insight.nativecrash.NativeCrashConfig;
import com.ralnevan.insight.nativecrash.NativeDumpScanner;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.record.CrashRecorder;
import com.ralnevan.insight.runtime.CallbackCenter;
import com.ralnevan.insight.runtime.LaunchClock;
import com.ralnevan.insight.runtime.ReportFiles;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.crash.CrashAssembler;
import com.ralnevan.insight.runtime.crash.CrashSession;
import com.ralnevan.insight.upload.UploadConfig;
import com.ralnevan.insight.upload.Uploader;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.DateFormats;
import com.ralnevan.insight.util2.DeviceCpuUtils;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.JsonUtils2;
import com.ralnevan.insight.util2.NativeFileUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;
import com.ralnevan.insight.util2.StackTraces;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：ANR 检测与上报
 */
public class AnrMonitor {
    /**
     * Passed to AnrMonitor2.buildMainStackJson only when checkAndReport has no cached main-thread
     * stack and must build one itself.
     */
    public static volatile boolean enabled = true;
    /**
     * Static, so it is shared by every instance; runOnce reads it both before and inside the lock
     * before running the check task.
     */
    private static volatile boolean running = false;
    /**
     * Runs a full check on whatever thread executes it and logs any Throwable, so a failure while
     * building a report never reaches that thread.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            try {
                AnrMonitor.this.checkAndReport(200, 25);
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }
        }
    };
    /**
     * Used for the package name, the process name, the files directory and memory info.
     */
    private final Context context;
    /**
     * Memory info filled by ProcessInfoUtils during the last full dump and copied into the report
     * as its memory section.
     */
    private JSONObject deviceInfo;
    /**
     * JSON snapshot of the EventQueue taken at the dump uptime; cleared after a report from a
     * system message.
     */
    private JSONObject logInfo;
    /**
     * Up to 100 pending messages collected by MessageQueueHelper at the dump uptime.
     */
    private JSONArray stackEntries;
    /**
     * Lines read back from the native trace file; parseTraceLines replaces them with the lines
     * outside the thread blocks when it finds at least one stack.
     */
    private JSONArray traceLines;
    /**
     * Thread list from the EventQueue taken at the last full dump.
     */
    private JSONArray threadEntries;
    /**
     * Count and list of the thread stack entries built by parseTraceLines, or null when no stacks
     * were found.
     */
    private JSONObject traceSummary;
    /**
     * The entry built from the first matching thread block in the trace, falling back to
     * AnrMonitor2.buildMainStackJson; a non-null value marks the cache as filled.
     */
    private JSONObject anrInfo;
    /**
     * Result of shouldSkip at dump time, reported as a boolean field of the assembled report.
     */
    private boolean isBackground;
    /**
     * Guards start and stop so that at most one watchdog is created between a start and the next
     * stop.
     */
    private volatile boolean started;
    /**
     * Set by onAnrStart and cleared by flushPending or checkAndReport before a dump.
     */
    private volatile boolean pendingAnr;
    /**
     * Wall-clock time of the last dump, or the app start time after start; checkAndReport measures
     * the 20000 ms reuse window and the 2000 ms cleanup window from it.
     */
    private long lastReportTime = -1L;
    /**
     * Created in start and released in stop.
     */
    private AnrWatchdog watchdog;
    /**
     * Report file written for a self-detected ANR, deleted when a report from a system message
     * follows or when the cache expires.
     */
    private File anrFile = null;
    /**
     * Inverse of Npth.hasCrash at the last full dump; exposed through isReady and passed to the
     * uploader.
     */
    private boolean noCrash = true;
    /**
     * Name of the thread with the largest first value from extractStackSizes.
     */
    private String topStack = StringDecoder.decodeString("");
    /**
     * Name of the thread with the largest second value from extractStackSizes.
     */
    private String topMemory = StringDecoder.decodeString("");
    /**
     * Name of the thread with the largest sum of both values from extractStackSizes.
     */
    private String topCpu = StringDecoder.decodeString("");
    /**
     * Filled from the first element of the ignore-thread config, otherwise kept at its initial
     * value, and written into the filters.
     */
    private String processName = StringDecoder.decodeString("");
    /**
     * Number of thread blocks shortened by JsonUtils2.trimArray during the last parse; reported
     * only when above zero.
     */
    private int truncatedCount = 0;
    /**
     * Wall-clock time of the last full dump, used as the report's crash time.
     */
    private long anrStartTime = -1L;
    /**
     * Guards the running check in runOnce and the handled decision in checkAndReport.
     */
    private final Object lock = new Object();
    /**
     * Uptime at the last onAnrStart, reset to -1 once dumpAnrState has processed it.
     */
    private long anrTriggerTime = -1L;
    /**
     * Trigger time processed by the last dumpAnrState; when it equals the current trigger, only
     * the native trace is dumped again.
     */
    private long lastHandledTime = 0L;
    /**
     * Counter read from the state file; onAnrStart writes this value plus one.
     */
    private int anrCount = 0;
    /**
     * Built on first use by isIgnoredThread and never rebuilt afterwards.
     */
    private List<Pattern> ignorePatterns = null;
    /**
     * Compiled on first use by extractStackSizes and reused for every later split.
     */
    public Pattern stackPattern = null;
    /**
     * Cached path of the state file returned by getAnrFile.
     */
    private File anrDir = null;
    /**
     * Only stores the context; no watchdog exists until start is called.
     */
    public AnrMonitor(Context context) {
        this.context = context;
    }

    /**
     * Maps a ratio to one of six fixed labels by upper bound: 0 or less, up to 0.1, 0.3, 0.6, 0.9,
     * and above. For example, 0.25 falls in the third band and 0.95 in the last. NaN fails every
     * comparison and also lands in the last band.
     */
    private static String levelOf(float ratio) {
        String level;
        if (ratio <= 0.0F) {
            level = StringDecoder.decodeString("");
        } else if (ratio <= 0.1F) {
            level = StringDecoder.decodeString("");
        } else if (ratio <= 0.3F) {
            level = StringDecoder.decodeString("");
        } else if (ratio <= 0.6F) {
            level = StringDecoder.decodeString("");
        } else if (ratio <= 0.9F) {
            level = StringDecoder.decodeString("");
        } else {
            level = StringDecoder.decodeString("");
        }

        return level;
    }

    /**
     * Adds up the values in stats into five groups by key suffix and writes three entries under
     * keys built from name: the total as a level through formatPercent, and the shares of the
     * second and third groups through percentText. For example, sums of 30 and 10 out of a total
     * of 50 give 0.5, 0.6 and 0.2, which fall in the fourth, fourth and third bands. An empty map
     * yields a single placeholder entry.
     */
    private static void putThreadStats(HashMap<String, Float> stats, JSONObject result, String name) throws JSONException {
        String prefix = TextBuilder.appendTo("", new StringBuilder(), name);
        String key;
        String value;
        // With no stats, only one key and a fixed value are written instead of the three computed
        // entries.
        if (stats.isEmpty()) {
            key = ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(prefix));
            value = StringDecoder.decodeString("");
        } else {
            float sum1 = 0.0F;
            float sum2 = 0.0F;
            float sum3 = 0.0F;
            float sum4 = 0.0F;
            float sum5 = 0.0F;

            // The first suffix that matches decides the group; keys matching none of the five
            // suffixes add nothing to any sum.
            for (Map.Entry<String, Float> entry : stats.entrySet()) {
                String entryKey = entry.getKey();
                if (entryKey.endsWith(StringDecoder.decodeString(""))) {
                    sum1 += entry.getValue().floatValue();
                } else if (entryKey.endsWith(StringDecoder.decodeString(""))) {
                    sum2 += entry.getValue().floatValue();
                } else if (entryKey.endsWith(StringDecoder.decodeString(""))) {
                    sum3 += entry.getValue().floatValue();
                } else if (entryKey.endsWith(StringDecoder.decodeString(""))) {
                    sum4 += entry.getValue().floatValue();
                } else if (entryKey.endsWith(StringDecoder.decodeString(""))) {
                    sum5 += entry.getValue().floatValue();
                }
            }

            // The first, fourth and fifth groups count only toward this total and never get a
            // share of their own.
            float total = sum1 + sum2 + sum3 + sum4 + sum5;
            result.put(ufoLg_2.OJoNCH("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(prefix)), formatPercent(total));
            result.put(ufoLg_2.OJoNCH("", new StringBuilder().append(prefix)), percentText(sum2, total));
            key = ufoLg_2.OJoNCH("", new StringBuilder().append(prefix));
            value = percentText(sum3, total);
        }

        // Both branches end here, so the empty case writes exactly one entry and the filled case
        // writes three.
        result.put(key, value);
    }

    /**
     * Reads an ANR message line by line as a state machine held in section: 0 looks for the header
     * line, 1 reads category lines, 2 waits for the load line, 3 reads per-process rows, and any
     * value of 4 or more ends the loop. The header, flag, category and per-process stats are
     * written into result. Number-format errors and a section 1 line without ':' throw out of the
     * method; checkAndReport catches and logs them.
     */
    private void parseSummary(String text, JSONObject result) throws JSONException {
        SystemClock.uptimeMillis();
        String[] lines = text.split("\n");
        String headerValue = StringDecoder.decodeString("");
        String category = StringDecoder.decodeString("");
        float[] loadValues = {-1.0F, -1.0F, -1.0F};
        HashMap<String, Float> totalStats = new HashMap<>();
        HashMap<String, Float> secondaryStats = new HashMap<>();
        HashMap<String, Float> packageStats = new HashMap<>();
        HashMap<String, Float> extraStats = new HashMap<>();
        HashMap<String, Float> tertiaryStats = new HashMap<>();
        // Section 10, set by one category line, ends the loop at once because of the check for 4
        // or more.
        int section = 0;
        boolean flagged = false;

        for (String line : lines) {
            if (TextUtils.isEmpty(line)) {
                continue;
            }

            // lines of section 2, and a section 1 line with the first marker, may carry the load values
            boolean readLoad = section == 2;
            // Lines before the header are skipped; the header line's value is its text with the
            // prefix removed.
            if (section == 0) {
                String trimmed = line.trim();
                if (trimmed.startsWith(StringDecoder.decodeString(""))) {
                    headerValue = trimmed.replace(StringDecoder.decodeString(""), "").trim();
                    section = 1;
                }
            } else if (section == 1) {
                line = line.trim();
                String lower = line.toLowerCase();
                boolean firstMarker = lower.startsWith(StringDecoder.decodeString(""));
                if (firstMarker || lower.startsWith(StringDecoder.decodeString(""))) {
                    // Throws StringIndexOutOfBoundsException when the line has no ':', which ends
                    // the whole parse.
                    line.substring(line.indexOf(':'));
                    if (lower.contains(StringDecoder.decodeString(""))) {
                        category = StringDecoder.decodeString("");
                    } else if (lower.contains(StringDecoder.decodeString(""))) {
                        category = StringDecoder.decodeString("");
                    } else if (lower.contains(StringDecoder.decodeString(""))) {
                        category = StringDecoder.decodeString("");
                        // When the header still holds one particular value, it is replaced by the
                        // text that follows a marker in this line.
                        if (StringDecoder.decodeString("").equalsIgnoreCase(headerValue)) {
                            int index = line.indexOf(StringDecoder.decodeString(""));
                            headerValue = line.substring(StringDecoder.decodeString("").length() + index).trim();
                        }
                    } else if (!lower.contains(StringDecoder.decodeString(""))) {
                        category = StringDecoder.decodeString("");
                    } else {
                        category = StringDecoder.decodeString("");
                    }

                    // A line with the first marker stays in section 1 and is also checked for the
                    // load values; any other matching line moves on to section 2.
                    if (firstMarker) {
                        readLoad = true;
                    } else {
                        section = 2;
                    }
                } else if (lower.contains(StringDecoder.decodeString(""))) {
                    category = StringDecoder.decodeString("");
                    section = 10;
                }
            } else if (section == 3) {
                String[] parts = line.split(StringDecoder.decodeString(""));
                if (parts.length >= 2) {
                    if (StringDecoder.decodeString("").equalsIgnoreCase(parts[0])
                            && StringDecoder.decodeString("").equalsIgnoreCase(parts[1])) {
                        if (line.contains(StringDecoder.decodeString(""))) {
                            flagged = true;
                        }
                        if (!totalStats.isEmpty() || !secondaryStats.isEmpty() || !packageStats.isEmpty()
                                || !tertiaryStats.isEmpty() || !extraStats.isEmpty()) {
                            section = 4;
                        }
                    } else if (totalStats.isEmpty() || secondaryStats.isEmpty() || packageStats.isEmpty()
                            || tertiaryStats.isEmpty() || extraStats.isEmpty()) {
                        HashMap<String, Float> target;
                        String keyPrefix;
                        // The total map takes only the first row whose second column matches; the
                        // rows that follow may fill the package, secondary, tertiary or extra
                        // maps.
                        if (totalStats.isEmpty() && parts[1].equalsIgnoreCase(StringDecoder.decodeString(""))) {
                            keyPrefix = "";
                            target = totalStats;
                        } else if (line.contains(context.getPackageName())) {
                            keyPrefix = "";
                            for (int i = 0; i < parts.length; i++) {
                                if (parts[i].contains(context.getPackageName())) {
                                    String part = parts[i];
                                    // The key prefix is the column text after the first '/' with
                                    // its last character dropped, plus "_". For example,
                                    // "12/name:" gives "name_". When several columns contain the
                                    // package name, the last one wins.
                                    keyPrefix = part.substring(part.indexOf('/') + 1, parts[i].length() - 1) + "_";
                                }
                            }
                            target = packageStats;
                        } else if (secondaryStats.isEmpty() && line.contains(StringDecoder.decodeString(""))) {
                            keyPrefix = "";
                            target = secondaryStats;
                        } else if (tertiaryStats.isEmpty() && line.contains(StringDecoder.decodeString(""))) {
                            keyPrefix = "";
                            target = tertiaryStats;
                        } else if (extraStats.isEmpty() && line.contains(StringDecoder.decodeString(""))) {
                            keyPrefix = "";
                            target = extraStats;
                        } else {
                            target = null;
                            keyPrefix = "";
                        }

                        if (target != null) {
                            // Moves to the first column that contains a marker; if none does,
                            // column ends at parts.length, the read in the try fails and the
                            // prefix key is stored as -1.
                            int column = 0;
                            while (!parts[column].contains(StringDecoder.decodeString(""))) {
                                column++;
                                if (column >= parts.length) {
                                    break;
                                }
                            }

                            try {
                                float value = Float.valueOf(parts[column].replace(StringDecoder.decodeString(""), ""));
                                String key = new StringBuilder().append(keyPrefix)
                                        .append(StringDecoder.decodeString("")).toString();
                                if (target != totalStats) {
                                    // Values for non-total rows are divided by the CPU count, so
                                    // 50 on a 4-core device is stored as 12.5.
                                    value /= (float) DeviceCpuUtils.getCpuCount();
                                }
                                target.put(key, value);
                            } catch (Throwable t) {
                                target.put(ufoLg_2.OJoNCH("",
                                        com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(keyPrefix)), -1.0F);
                            }

                            // Named columns are checked every third column after the first value,
                            // and each value sits just before its name: with the first value at
                            // column 2, names are read at 5, 8 and 11 and values at 4, 7 and 10.
                            column += 3;
                            int columnState = 0;
                            // Ends at the last column, or once the sixth name has been matched and
                            // columnState has reached 6.
                            for (; column < parts.length; column += 3) {
                                String name = null;
                                // names are tried in order from the current state; a match moves past it
                                switch (columnState) {
                                    case 0:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 1;
                                            break;
                                        }
                                    case 1:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 2;
                                            break;
                                        }
                                    case 2:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 3;
                                            break;
                                        }
                                    case 3:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 4;
                                            break;
                                        }
                                    case 4:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 5;
                                            break;
                                        }
                                    case 5:
                                        if (StringDecoder.decodeString("").equalsIgnoreCase(parts[column])) {
                                            name = StringDecoder.decodeString("");
                                            columnState = 6;
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // A value that cannot be parsed is stored as -1 under the same
                                // key, so the key is present either way.
                                if (name != null) {
                                    int valueIndex = column - 1;
                                    try {
                                        float value = Float.valueOf(parts[valueIndex]
                                                .replace(StringDecoder.decodeString(""), ""));
                                        String key = keyPrefix + name;
                                        if (target != totalStats) {
                                            value /= (float) DeviceCpuUtils.getCpuCount();
                                        }
                                        target.put(key, value);
                                    } catch (Throwable t) {
                                        target.put(StringConcat.concat(keyPrefix, name), -1.0F);
                                    }
                                }

                                if (columnState >= 6) {
                                    break;
                                }
                            }
                        }
                    } else {
                        section = 4;
                    }
                }
            }

            // A line with the load prefix sets loadValues only when it splits into exactly three
            // numbers, but always moves the parse to section 3.
            if (readLoad) {
                String trimmed = line.trim();
                if (trimmed.startsWith(StringDecoder.decodeString(""))) {
                    String[] values = trimmed.replace(StringDecoder.decodeString(""), "").trim()
                            .split(StringDecoder.decodeString(""));
                    if (3 == values.length) {
                        for (int i = 0; i < values.length; i++) {
                            loadValues[i] = Float.valueOf(values[i]);
                        }
                    }
                    section = 3;
                }
            }

            // Checked after every line, so the line that sets section 4 or 10 is the last one
            // read.
            if (section >= 4) {
                break;
            }
        }

        // The flag is written as the text "true" or "false", not as a JSON boolean.
        result.put(StringDecoder.decodeString(""), headerValue);
        result.put(StringDecoder.decodeString(""), String.valueOf(flagged));
        result.put(StringDecoder.decodeString(""), category);
        // The package and total maps go through putThreadStats; the other three maps below get a
        // single summed percent each, or a placeholder when empty.
        putThreadStats(packageStats, result, StringDecoder.decodeString(""));
        putThreadStats(totalStats, result, StringDecoder.decodeString(""));
        String key;
        String value;
        if (secondaryStats.isEmpty()) {
            key = StringDecoder.decodeString("");
            value = StringDecoder.decodeString("");
        } else {
            key = StringDecoder.decodeString("");
            // ReportSanitizer.sum adds up the map's values, and formatPercent turns that sum into
            // a level label.
            value = formatPercent(ReportSanitizer.sum(secondaryStats).floatValue());
        }

        result.put(key, value);
        if (tertiaryStats.isEmpty()) {
            key = StringDecoder.decodeString("");
            value = StringDecoder.decodeString("");
        } else {
            key = StringDecoder.decodeString("");
            value = formatPercent(ReportSanitizer.sum(tertiaryStats).floatValue());
        }

        result.put(key, value);
        if (extraStats.isEmpty()) {
            key = StringDecoder.decodeString("");
            value = StringDecoder.decodeString("");
        } else {
            key = StringDecoder.decodeString("");
            value = formatPercent(ReportSanitizer.sum(extraStats).floatValue());
        }

        result.put(key, value);
    }

    /**
     * Returns {first, second, first + second} from the first line in which a marker appears after
     * position 0, splitting the text from the marker with stackPattern and reading parts[1] and
     * parts[2] through Integer.decode. For example, parts of "x", "0x10", "8" give {16, 8, 24}.
     * Lines where the marker is missing or at position 0 are skipped, a split into fewer than two
     * parts returns null, and any failure while reading the two numbers is thrown as
     * IllegalArgumentException carrying the line.
     */
    private int[] extractStackSizes(JSONArray lines) {
        int index = 0;

        while (index < lines.length()) {
            String line = lines.optString(index);
            int start;
            if (line != null && !line.isEmpty()) {
                start = line.indexOf(StringDecoder.decodeString(""));
            } else {
                start = -1;
            }

            if (start <= 0) {
                ++index;
                continue;
            }

            // The pattern is compiled once and kept in a public field, so the same regex serves
            // every later call.
            if (this.stackPattern == null) {
                this.stackPattern = Pattern.compile(StringDecoder.decodeString(""));
            }

            String[] parts = this.stackPattern.split(line.substring(start));
            if (parts != null && parts.length >= 2) {
                try {
                    int first = Integer.decode(parts[1]);
                    int second = Integer.decode(parts[2]);
                    return new int[]{first, second, first + second};
                } catch (Throwable t) {
                    throw new IllegalArgumentException(TextBuilder.appendTo("", new StringBuilder(), line));
                }
            }
            break;
        }

        return null;
    }

    /**
     * With a positive total, returns the level of part / total; otherwise picks one of two fixed
     * labels depending on whether part is above zero.
     */
    private static String percentText(float part, float total) {
        String text;
        if (total > 0.0F) {
            text = levelOf(part / total);
        } else {
            text = StringDecoder.decodeString(part > 0.0F ? "" : "");
        }

        return text;
    }

    /**
     * Splits the native trace lines into thread blocks. Lines before a start marker, including the
     * start line itself, go to otherLines. After it, a line with the thread marker opens a block,
     * and the block grows until an empty line or the next block header. Each closed block becomes
     * either the anrInfo entry or a stack entry, and, unless its thread is ignored, may update
     * topStack, topMemory and topCpu. A null array leaves every field unchanged.
     */
    private void parseTraceLines(JSONArray lines) {
        if (lines == null) {
            return;
        }

        String threadName = null;
        // Results from the previous parse are cleared first, so a failed or empty parse does not
        // leave stale thread names or entries.
        this.anrInfo = null;
        this.traceSummary = null;
        this.truncatedCount = 0;
        JSONArray stacks = new JSONArray();
        JSONArray otherLines = new JSONArray();
        JSONArray threadLines = new JSONArray();
        this.topStack = StringDecoder.decodeString("");
        this.topMemory = StringDecoder.decodeString("");
        this.topCpu = StringDecoder.decodeString("");
        // Maxima start at 0, so a thread needs a positive value to be named, and on a tie the
        // earlier thread keeps the title.
        int[] maxSizes = new int[]{0, 0, 0};
        int state = 0;

        for (int i = 0; i < lines.length(); ++i) {
            String line = lines.optString(i);
            if (TextUtils.isEmpty(line)) {
                // An empty line closes the current block, but only when it has lines and a name.
                if (threadLines.length() > 0 && !TextUtils.isEmpty(threadName)) {
                    // Only the first block for the one special thread name becomes anrInfo; any
                    // later block with that name is stored as an ordinary stack entry.
                    if (this.anrInfo == null && StringDecoder.decodeString("").equals(threadName)) {
                        this.anrInfo = this.buildLogEntry(threadLines);
                    } else {
                        stacks.put(this.buildStackEntry(threadName, threadLines));
                    }

                    try {
                        // The name is cut at '(' for the size ranking; a name without '(' makes
                        // substring throw, and the full name is kept.
                        if (!StringDecoder.decodeString("").equals(threadName)) {
                            threadName = threadName.substring(0, threadName.indexOf('(')).trim();
                        }
                    } catch (Throwable ignored) {
                    }

                    if (!this.isIgnoredThread(threadName)) {
                        int[] sizes;
                        try {
                            sizes = this.extractStackSizes(threadLines);
                        } catch (IllegalArgumentException e) {
                            CrashLogger.getInstance().logError(StringDecoder.decodeString(""), e);
                            sizes = null;
                        } catch (Throwable t) {
                            sizes = null;
                        }

                        if (sizes != null) {
                            if (sizes[0] > maxSizes[0]) {
                                maxSizes[0] = sizes[0];
                                this.topStack = threadName;
                            }

                            if (sizes[1] > maxSizes[1]) {
                                maxSizes[1] = sizes[1];
                                this.topMemory = threadName;
                            }

                            if (sizes[2] > maxSizes[2]) {
                                maxSizes[2] = sizes[2];
                                this.topCpu = threadName;
                            }
                        }
                    }
                }

                // A new array is started only when the current one has lines, so an empty array is
                // reused as it is.
                if (threadLines.length() > 0) {
                    threadLines = new JSONArray();
                }

                threadName = null;
            } else {
                // Lines after the start marker are handled in state 1; no other state value is set
                // in this method.
                if (state != 0) {
                    if (state != 1) {
                        continue;
                    }

                    if (line.contains(StringDecoder.decodeString(""))) {
                        if (threadLines.length() > 0 && !TextUtils.isEmpty(threadName)) {
                            if (this.anrInfo == null && StringDecoder.decodeString("").equals(threadName)) {
                                this.anrInfo = this.buildLogEntry(threadLines);
                            } else {
                                stacks.put(this.buildStackEntry(threadName, threadLines));
                            }

                            try {
                                if (!StringDecoder.decodeString("").equals(threadName)) {
                                    threadName = threadName.substring(0, threadName.indexOf('(')).trim();
                                }
                            } catch (Throwable ignored) {
                            }

                            if (!this.isIgnoredThread(threadName)) {
                                int[] sizes;
                                try {
                                    sizes = this.extractStackSizes(threadLines);
                                } catch (IllegalArgumentException e) {
                                    CrashLogger.getInstance().logError(StringDecoder.decodeString(""), e);
                                    sizes = null;
                                } catch (Throwable t) {
                                    sizes = null;
                                }

                                if (sizes != null) {
                                    if (sizes[0] > maxSizes[0]) {
                                        maxSizes[0] = sizes[0];
                                        this.topStack = threadName;
                                    }

                                    if (sizes[1] > maxSizes[1]) {
                                        maxSizes[1] = sizes[1];
                                        this.topMemory = threadName;
                                    }

                                    if (sizes[2] > maxSizes[2]) {
                                        maxSizes[2] = sizes[2];
                                        this.topCpu = threadName;
                                    }
                                }
                            }
                        }

                        // The name is the text between the first two quotes; for every thread
                        // except the special one, the rest of the header line after the closing
                        // quote is appended between two markers.
                        threadName = line.substring(1, line.indexOf('"', 1));
                        if (!StringDecoder.decodeString("").equals(threadName)) {
                            threadName = com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(threadName)
                                    .append(StringDecoder.decodeString(""))
                                    .append(line.substring(line.indexOf('"', 2) + 1))
                                    .append(StringDecoder.decodeString("")).toString();
                        }

                        if (threadLines.length() > 0) {
                            threadLines = new JSONArray();
                        }

                        // The header line itself becomes the first line of the new block.
                        threadLines.put(line);
                        continue;
                    }

                    // Inside a block, each non-empty line joins it; lines outside any block fall
                    // through to otherLines.
                    if (!TextUtils.isEmpty(threadName)) {
                        threadLines.put(line);
                        continue;
                    }
                } else if (line.startsWith(StringDecoder.decodeString(""))
                        || line.startsWith(StringDecoder.decodeString(""))
                        || line.startsWith(StringDecoder.decodeString(""))) {
                    // Only once one of these start prefixes is seen does the parse begin looking
                    // for thread headers.
                    state = 1;
                }

                otherLines.put(line);
            }
        }

        // Only when at least one stack entry exists are traceLines narrowed to the non-block lines
        // and traceSummary filled.
        if (stacks.length() > 0) {
            this.traceLines = otherLines;

            try {
                this.traceSummary = new JSONObject();
                this.traceSummary.put(StringDecoder.decodeString(""), stacks.length());
                this.traceSummary.put(StringDecoder.decodeString(""), stacks);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps a thread name and its lines, shortened by JsonUtils2.trimArray(256, 128, ...), into
     * one JSON entry, and counts the block in truncatedCount when the length changed. Returns null
     * if the JSON put fails.
     */
    private JSONObject buildStackEntry(String name, JSONArray lines) {
        JSONObject entry = new JSONObject();
        JSONArray trimmed = JsonUtils2.trimArray(256, 128, lines);
        if (trimmed.length() != lines.length()) {
            ++this.truncatedCount;
        }

        try {
            entry.put(StringDecoder.decodeString(""), name);
            entry.put(StringDecoder.decodeString(""), trimmed);
            return entry;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds the entry for the special thread: a fixed field set to 1 and the trimmed lines joined
     * into one string with a '\n' after each line, including the last. Truncation is counted as in
     * buildStackEntry.
     */
    private JSONObject buildLogEntry(JSONArray lines) {
        JSONObject entry = new JSONObject();
        JSONArray trimmed = JsonUtils2.trimArray(256, 128, lines);
        if (trimmed.length() != lines.length()) {
            ++this.truncatedCount;
        }

        try {
            entry.put(StringDecoder.decodeString(""), 1);
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < trimmed.length(); ++i) {
                builder.append(trimmed.getString(i));
                builder.append('\n');
            }

            entry.put(StringDecoder.decodeString(""), builder.toString());
            return entry;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Dumps state when a trigger is pending and clears the flag first, so a second call does not
     * dump again; the return value is false in every case.
     */
    private boolean flushPending(long uptime) {
        if (this.pendingAnr) {
            this.pendingAnr = false;
            this.dumpAnrState(uptime);
        }

        return false;
    }

    /**
     * Takes a value in percent, so 45 becomes 0.45 and falls in the band up to 0.6.
     */
    private static String formatPercent(float percent) {
        return levelOf(percent / 100.0F);
    }

    /**
     * Returns the noCrash value from the monitor's last full dump; the upload callback passes it
     * on.
     */
    public static boolean isReady(AnrMonitor monitor) {
        return monitor.noCrash;
    }

    /**
     * Loads the ignore list once: the first config element becomes processName and every later
     * element is compiled as a regex, with invalid ones skipped. Without config, four built-in
     * patterns are used. A thread is ignored only when a pattern matches its whole name.
     */
    private boolean isIgnoredThread(String name) {
        if (this.ignorePatterns == null) {
            JSONArray config = RuntimeState.getIgnoreThreadConfig();
            if (config != null) {
                this.ignorePatterns = new LinkedList<>();
                this.processName = config.optString(0);

                for (int i = 1; i < config.length(); ++i) {
                    try {
                        this.ignorePatterns.add(Pattern.compile(config.optString(i)));
                    } catch (Throwable ignored) {
                    }
                }
            }

            if (this.ignorePatterns == null) {
                this.ignorePatterns = new LinkedList<>();
                this.ignorePatterns.add(Pattern.compile(StringDecoder.decodeString("")));
                this.ignorePatterns.add(Pattern.compile(StringDecoder.decodeString("")));
                this.ignorePatterns.add(Pattern.compile(StringDecoder.decodeString("")));
                this.ignorePatterns.add(Pattern.compile(StringDecoder.decodeString("")));
            }
        }

        for (Pattern pattern : this.ignorePatterns) {
            if (pattern.matcher(name).matches()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects the ANR state for the uptime given. When the current trigger has not been handled
     * yet, it captures threads, up to 100 messages, an event snapshot, memory info, the background
     * and crash flags, and the native trace, and then creates the native dump files. When the
     * trigger equals the last handled one, only the native trace is dumped and parsed again.
     * Either way it ends by recording the handled trigger.
     */
    private void dumpAnrState(long uptime) {
        if (this.lastHandledTime != this.anrTriggerTime) {
            try {
                // Wall-clock start of this dump; checkAndReport uses it as the crash time and as
                // the base of its 20000 ms reuse window.
                this.anrStartTime = System.currentTimeMillis();
                this.threadEntries = EventQueue.getInstance().getThreadList();
                this.stackEntries = MessageQueueHelper.collectMessages(100, uptime);
                this.logInfo = EventQueue.getInstance().snapshot(uptime).toJson();
                this.deviceInfo = new JSONObject();
                ProcessInfoUtils.collectMemoryInfo(this.context, this.deviceInfo);
                this.isBackground = this.shouldSkip();
                // Failures in this block are swallowed, so any fields set before the failure keep
                // their new values and the rest keep their old ones.
                this.noCrash = !Npth.hasCrash();
            } catch (Throwable ignored) {
            }

            try {
                // In this branch the freshly set anrStartTime starts the reuse window.
                this.lastReportTime = this.anrStartTime;
                String tag = AppDirs.getVersionTag();
                // The trace file lives in the temp dir under the version tag, and ':' in the
                // process name becomes '_', so each process writes its own file.
                File file = new File(new File(AppDirs.getTempDir(this.context), tag), StringDecoder.decodeString("")
                        + ProcessInfoUtils.getProcessName(this.context).replace(':', '_') + StringDecoder.decodeString(""));
                file.getParentFile().mkdirs();
                // The file is first written with a single timestamp line, replacing earlier
                // content, and then passed to the native dump.
                FileUtils.writeText(file, DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                // Stores the version tag under a fixed key in ReportFiles, next to the trace file
                // path just built.
                ReportFiles.putValue(StringDecoder.decodeString(""), tag);
                NativeImpl.dumpAnrTrace(file.getAbsolutePath());

                try {
                    // The file is read back after the native call returns; a missing or unreadable
                    // file skips parsing, and traceLines keeps its previous value.
                    this.traceLines = FileUtils.readLines(file.getAbsolutePath());
                    this.parseTraceLines(this.traceLines);
                } catch (IOException ignored) {
                } catch (Throwable t) {
                    CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
                }

                // Without a special thread block in the trace, the main-thread stack comes from
                // AnrMonitor2 instead.
                if (this.anrInfo == null) {
                    this.anrInfo = AnrMonitor2.buildMainStackJson(true);
                }
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }

            // Native dump files are created only in the full-dump branch.
            NativeFileUtils.createDumpFiles();
        } else {
            try {
                // Here anrStartTime still holds the previous dump's time, so the reuse window
                // starts from that earlier dump.
                this.lastReportTime = this.anrStartTime;
                String tag = AppDirs.getVersionTag();
                File file = new File(new File(AppDirs.getTempDir(this.context), tag), StringDecoder.decodeString("")
                        + ProcessInfoUtils.getProcessName(this.context).replace(':', '_') + StringDecoder.decodeString(""));
                file.getParentFile().mkdirs();
                FileUtils.writeText(file, DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                ReportFiles.putValue(StringDecoder.decodeString(""), tag);
                NativeImpl.dumpAnrTrace(file.getAbsolutePath());

                try {
                    this.traceLines = FileUtils.readLines(file.getAbsolutePath());
                    this.parseTraceLines(this.traceLines);
                } catch (IOException ignored) {
                } catch (Throwable t) {
                    CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
                }

                if (this.anrInfo == null) {
                    this.anrInfo = AnrMonitor2.buildMainStackJson(true);
                }
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }
        }

        // For example, a trigger of 5000 leaves lastHandledTime at 5000 and anrTriggerTime at -1,
        // while a dump with no trigger leaves lastHandledTime at -2.
        long handled = this.lastHandledTime = this.anrTriggerTime;
        this.anrTriggerTime = -1L;
        if (handled == -1L) {
            // keep the reset trigger time from matching the handled one
            this.lastHandledTime = -2L;
        }
    }

    /**
     * Calls each registered callback with the ANR type and the message, and logs each failure on
     * its own so the remaining callbacks still run.
     */
    private static void notifyCrashCallbacks(String message) {
        for (ICrashCallback callback : CallbackCenter.getInstance().getCrashCallbacks()) {
            try {
                callback.onCrash(CrashType.ANR, message, null);
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }
        }

    }

    /**
     * Buckets the time since AppContext.getStartTime into eight labels with bounds of 30000,
     * 60000, 120000, 300000, 600000, 1800000 and 3600000; for example, an elapsed time of 90000
     * gets the third label.
     */
    private String durationText(long time) {
        long elapsed = time - AppContext.getStartTime();
        String text;
        if (elapsed < 30000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 60000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 120000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 300000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 600000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 1800000L) {
            text = StringDecoder.decodeString("");
        } else if (elapsed < 3600000L) {
            text = StringDecoder.decodeString("");
        } else {
            text = StringDecoder.decodeString("");
        }

        return text;
    }

    /**
     * Builds the state file path once from the files directory, a prefix and the process name
     * after a regex replacement, then returns the cached path on later calls.
     */
    private File getAnrFile() {
        if (this.anrDir == null) {
            this.anrDir = new File(this.context.getFilesDir(), StringDecoder.decodeString("")
                    + ProcessInfoUtils.getProcessName(this.context).replaceAll(StringDecoder.decodeString(""),
                    StringDecoder.decodeString("")));
        }

        return this.anrDir;
    }

    /**
     * Checked only on the self-detected path, before header params are changed.
     */
    private boolean isAnrDisabled() {
        return RuntimeState.isAnrDisabled();
    }

    /**
     * True only for a process that is neither a debug nor the main process and whose session
     * changed more than 2000 ms ago; such a process with a change within 2000 ms gives false.
     */
    private boolean shouldSkip() {
        boolean background = !ProcessInfoUtils.isDebugOrMainProcess(this.context);
        return background && CrashSession.getInstance().getElapsedSinceChange() <= 2000L ? false : background;
    }

    /**
     * Starts the watchdog, which gets this monitor, and opens the first reuse window at the app
     * start time; calls while already started do nothing.
     */
    public void start() {
        if (!this.started) {
            this.watchdog = new AnrWatchdog(this);
            this.lastReportTime = AppContext.getStartTime();
            this.started = true;
        }
    }

    /**
     * Runs one check and returns whether an ANR message was found. With neither a message nor a
     * pending dump, it only expires the cache and returns false. Otherwise it reuses or refreshes
     * the dump, copies the cached fields into locals, builds and assembles a report with
     * diagnostic filters, and then either writes it to a file when self-detected or records,
     * splits, uploads and announces it.
     */
    public boolean checkAndReport(int checkInterval, int maxChecks) {
        // Read before any other step, so the filters show the flag as it was when the check began.
        boolean flagSet = BaseFlags.isSet();
        long uptime = SystemClock.uptimeMillis();
        // Any pending trigger is dumped before the message is fetched.
        boolean pending = this.flushPending(uptime);
        String anrMessage = AnrMonitor2.collectAnr(this.context, 1);
        // Wall-clock now is only the default; once an ANR is found, the crash time becomes the
        // dump's start time.
        long crashTime = System.currentTimeMillis();
        String reason = StringDecoder.decodeString("");
        boolean selfDetected;
        // Self-detected means a pending dump without any ANR message to confirm it.
        if (TextUtils.isEmpty(anrMessage) && pending) {
            selfDetected = true;
        } else {
            selfDetected = false;
        }

        String stackThread = StringDecoder.decodeString("");
        String memoryThread = StringDecoder.decodeString("");
        String cpuThread = StringDecoder.decodeString("");
        JSONArray traces;
        JSONArray stacks;
        boolean background;
        JSONObject memoryInfo;
        JSONArray threads;
        boolean handled;
        JSONObject events;
        JSONObject mainStack;
        if (!pending && TextUtils.isEmpty(anrMessage)) {
            traces = null;
            memoryInfo = null;
            stacks = null;
            mainStack = null;
            events = null;
            threads = null;
            background = false;
            handled = false;
        } else {
            // The result is true exactly when an ANR message was found, whichever branch below
            // runs.
            synchronized (this.lock) {
                if (!selfDetected) {
                    handled = true;
                } else {
                    handled = false;
                }
            }

            // A dump up to 20000 ms old is reused: with lastReportTime at 10000 and a current time
            // of 25000, the gap of 15000 keeps the cache and only the reason is set.
            if (this.anrInfo != null && System.currentTimeMillis() - this.lastReportTime <= 20000L) {
                reason = StringDecoder.decodeString(selfDetected ? "" : "");
            } else {
                // A trigger still pending when the cache is too old gets its own reason before the
                // new dump.
                if (this.pendingAnr) {
                    this.pendingAnr = false;
                    reason = StringDecoder.decodeString("");
                }
                this.dumpAnrState(uptime);
            }

            // Copies the fields into locals first, so clearing the fields just below does not
            // empty this report.
            mainStack = this.anrInfo;
            stackThread = this.topStack;
            memoryThread = this.topMemory;
            cpuThread = this.topCpu;
            traces = this.traceLines;
            threads = this.threadEntries;
            stacks = this.stackEntries;
            memoryInfo = this.deviceInfo;
            events = this.logInfo;
            background = this.isBackground;
            crashTime = this.anrStartTime;
            // After a report from a system message the cache is dropped, so the next ANR collects
            // fresh data; a self-detected report keeps it so a message arriving within 20000 ms
            // can reuse the same dump.
            if (!selfDetected) {
                this.anrInfo = null;
                this.traceLines = null;
                this.stackEntries = null;
                this.logInfo = null;
                this.threadEntries = null;
                this.topStack = StringDecoder.decodeString("");
                this.topMemory = StringDecoder.decodeString("");
                this.topCpu = StringDecoder.decodeString("");
                this.truncatedCount = 0;
            }
        }

        // Nothing to report: a cache older than 20000 ms is dropped along with its self-detected
        // file, and one older than 2000 ms only removes the state file when the native side is
        // inited. Every path here returns false.
        if (!selfDetected && TextUtils.isEmpty(anrMessage)) {
            if (this.anrInfo != null && System.currentTimeMillis() - this.lastReportTime > 20000L) {
                this.anrInfo = null;
                this.traceLines = null;
                this.stackEntries = null;
                this.logInfo = null;
                this.threadEntries = null;
                this.topStack = StringDecoder.decodeString("");
                this.topMemory = StringDecoder.decodeString("");
                this.topCpu = StringDecoder.decodeString("");
                this.truncatedCount = 0;
                File previous = this.anrFile;
                if (previous != null) {
                    FileUtils.delete(previous);
                }

                this.anrFile = null;
                return false;
            }

            if (this.anrInfo != null && System.currentTimeMillis() - this.lastReportTime > 2000L) {
                if (NativeImpl.isInited()) {
                    FileUtils.delete(this.getAnrFile());
                }
                return false;
            }

            return false;
        }

        // If no main stack was cached, the queue and memory data are collected now unless the
        // messages were already captured, and the stack is built with the static enabled flag.
        if (mainStack == null) {
            try {
                if (stacks == null) {
                    threads = EventQueue.getInstance().getThreadList();
                    stacks = MessageQueueHelper.collectMessages(100, uptime);
                    events = EventQueue.getInstance().snapshot(uptime).toJson();
                    memoryInfo = new JSONObject();
                    ProcessInfoUtils.collectMemoryInfo(this.context, memoryInfo);
                }
                mainStack = AnrMonitor2.buildMainStackJson(enabled);
            } catch (Throwable ignored) {
            }
        }

        // Without a non-empty main stack no report is built, and the method still returns handled.
        if (mainStack != null && mainStack.length() > 0) {
            try {
                // The pid, package name and two fixed numbers are put into the stack JSON before
                // it is stored as a string, so they are part of that string.
                mainStack.put(StringDecoder.decodeString(""), android.os.Process.myPid());
                mainStack.put(StringDecoder.decodeString(""), this.context.getPackageName());
                mainStack.put(StringDecoder.decodeString(""), 0);
                mainStack.put(StringDecoder.decodeString(""), 10);
                CrashEntity entity = new CrashEntity(new JSONObject());
                // the Object casts select the general put overload
                entity.put(StringDecoder.decodeString(""), (Object) mainStack.toString());
                entity.put(StringDecoder.decodeString(""), Integer.valueOf(1));
                entity.put(StringDecoder.decodeString(""), (Object) reason);
                entity.put(StringDecoder.decodeString(""), (Object) threads);
                entity.put(StringDecoder.decodeString(""), events);
                entity.put(StringDecoder.decodeString(""), (Object) stacks);
                entity.put(StringDecoder.decodeString(""), Long.valueOf(System.currentTimeMillis()));
                entity.put(StringDecoder.decodeString(""), Long.valueOf(crashTime));
                OnceGuard.check();
                entity.setMemoryInfo(memoryInfo);
                // A self-detected report stores a fixed text here in place of the missing ANR
                // message.
                entity.put(StringDecoder.decodeString(""),
                        selfDetected
                        ? (Object) StringDecoder.decodeString("")
                        : (Object) anrMessage);
                if (traces != null) {
                    entity.put(StringDecoder.decodeString(""), (Object) traces);
                }

                // A report from a system message without trace stacks falls back to
                // StackTraces.dumpAllThreads; a self-detected report uses traceSummary, which may
                // be null.
                String summaryKey = StringDecoder.decodeString("");
                JSONObject summary;
                if (!selfDetected) {
                    JSONObject current = this.traceSummary;
                    if (current == null || current.length() == 0) {
                        summary = StackTraces.dumpAllThreads((String) null);
                    } else {
                        summary = this.traceSummary;
                    }
                } else {
                    summary = this.traceSummary;
                }
                entity.put(summaryKey, summary);

                // The assembler adds the shared crash fields around the entity, and the returned
                // report gets the background flag, runtime info and a crash id built from the
                // crash time.
                CrashAssembler assembler = CrashAssembler.getInstance();
                CrashType type = CrashType.ANR;
                CrashEntity report = assembler.assemble(type, entity);
                report.put(StringDecoder.decodeString(""), Boolean.valueOf(background));
                report.put(StringDecoder.decodeString(""), (Object) RuntimeInfo.collect(AppContext.getContext()));
                report.put(StringDecoder.decodeString(""), (Object) StringDecoder.decodeString(""));
                report.put(StringDecoder.decodeString(""), (Object) AppContext.buildCrashId(crashTime, type, false, false));
                report.put(StringDecoder.decodeString(""), Long.valueOf(LaunchClock.INSTANCE.getTime()));
                // The filters object is read before EntityFilter.apply runs and is created and
                // attached if the report has none.
                JSONObject filters = report.getJson().optJSONObject(StringDecoder.decodeString(""));
                EntityFilter.apply(report.getJson());

                try {
                    if (filters == null) {
                        filters = new JSONObject();
                        report.put(StringDecoder.decodeString(""), filters);
                    }

                    // Most values are added as strings, including booleans and status numbers, so
                    // the filters object holds string values.
                    filters.put(StringDecoder.decodeString(""), reason);
                    filters.put(StringDecoder.decodeString(""), stackThread);
                    filters.put(StringDecoder.decodeString(""), memoryThread);
                    filters.put(StringDecoder.decodeString(""), cpuThread);
                    filters.put(StringDecoder.decodeString(""), this.processName);
                    filters.put(StringDecoder.decodeString(""), this.durationText(crashTime));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(RuntimeState.getConfigStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(OnceGuard.check()));
                    filters.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(report.getHeaderStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(report.getFilterStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(report.getCustomStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(report.getDeviceStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(Header.getCommonStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(NativeImpl.getLoadStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(Header.getDeviceIdStatus()));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(report.getSessionStatus()));
                    filters.put(StringDecoder.decodeString(""), !NativeCrashConfig.isEnabled()
                            ? StringDecoder.decodeString("") : StringDecoder.decodeString(""));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(!this.pendingAnr));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(flagSet));
                    filters.put(StringDecoder.decodeString(""), !Npth.hasCrash()
                            ? StringDecoder.decodeString("") : StringDecoder.decodeString(""));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(AnrMonitor2.getState()));
                    filters.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                    filters.put(StringDecoder.decodeString(""), String.valueOf(selfDetected));
                    filters.put(StringDecoder.decodeString(""), CrashSession.getInstance().getActivityTrace());
                    // The truncation count is added only when a block was shortened.
                    if (this.truncatedCount > 0) {
                        filters.put(StringDecoder.decodeString(""), String.valueOf(this.truncatedCount));
                    }

                    // Only a real ANR message is parsed into the filters; a parse failure is
                    // logged and the report goes on with the filters set so far.
                    if (!selfDetected) {
                        try {
                            this.parseSummary(anrMessage, filters);
                        } catch (Throwable t) {
                            try {
                                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
                            } catch (Throwable ignored) {
                            }
                        }
                    } else if (!this.isAnrDisabled()) {
                        // For a self-detected report with ANR handling enabled, the old header
                        // param is copied into the filters before the param is set to 2010.
                        filters.put(StringDecoder.decodeString(""),
                                String.valueOf(report.getHeader().getParams().opt(StringDecoder.decodeString(""))));
                        report.getHeader().getParams().put(StringDecoder.decodeString(""), 2010);
                    }
                } catch (Throwable ignored) {
                }

                if (selfDetected) {
                    // The self-detected report is saved to the crash dir under its crash id with
                    // the ANR upload URL and the encryption setting, and its file is remembered
                    // for later deletion.
                    String url = UploadConfig.getAnrUrl();
                    File file = new File(AppDirs.getCrashDir(this.context),
                            AppContext.buildCrashId(crashTime, CrashType.ANR, false, false));
                    this.anrFile = file;
                    FileUtils.writeCrashFile(file, file.getName(), url, report.getJson(), UploadConfig.isEncrypted());
                } else {
                    // A report from a system message removes the earlier self-detected file, so
                    // the same ANR is not kept twice.
                    File previous = this.anrFile;
                    if (previous != null) {
                        FileUtils.delete(previous);
                        this.anrFile = null;
                    }

                    CrashRecorder.getInstance().record(CrashType.ANR, crashTime, AppContext.getProcessTag());
                    try {
                        // A fixed field is added when the native dump file is larger than 1024
                        // bytes.
                        if (NativeFileUtils.getDumpFile().length() > 1024L) {
                            report.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                        }
                    } catch (Throwable ignored) {
                    }

                    try {
                        // The number of native dumps found is written to the filters, and their
                        // list is saved only when it is not empty.
                        JSONArray dumps = NativeDumpScanner.scan(AppDirs.getNativeDumpDir(AppContext.getContext()),
                                AppDirs.getTempDir(AppContext.getContext()));
                        filters.put(StringDecoder.decodeString(""), String.valueOf(dumps.length()));
                        if (dumps.length() > 0) {
                            FileUtils.writeLines(AppDirs.getDumpListFile(AppContext.getContext()), dumps, false);
                        }
                    } catch (Throwable ignored) {
                    }

                    // The report is split by the thread list parsed from the main stack, and each
                    // part is uploaded with the crash time and the noCrash value.
                    JSONArray threadList = ReportSplitter.parseThreadList(mainStack.optString(StringDecoder.decodeString("")));
                    final long reportTime = crashTime;
                    ReportSplitter.split(report.getJson(), threadList, new ReportSplitter.Callback() {
                        @Override
                        public void onSplit(JSONObject json) {
                            Uploader.getInstance().uploadAnr(json, reportTime, AnrMonitor.isReady(AnrMonitor.this));
                        }
                    });
                    // Callbacks run after the split has been handed off and receive the raw ANR
                    // message.
                    notifyCrashCallbacks(anrMessage);
                }
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }
        }

        // True for a message-based check even when building or sending the report failed.
        return handled;
    }

    /**
     * Shuts down and drops the watchdog and clears started, so a later start creates a new one.
     */
    public void stop() {
        if (this.started) {
            this.started = false;
            if (this.watchdog != null) {
                this.watchdog.shutdown();
            }

            this.watchdog = null;
        }
    }

    /**
     * Refreshes the watchdog; does nothing before start or after stop.
     */
    public void resume() {
        if (this.watchdog != null) {
            this.watchdog.refresh();
        }
    }

    /**
     * Runs the check on the calling thread; the lock covers only the test of the running flag, not
     * the check itself.
     */
    public void runOnce() {
        if (!running) {
            synchronized (this.lock) {
                if (running) {
                    return;
                }
            }

            this.checkTask.run();
        }
    }

    /**
     * Marks an ANR trigger. When the native side is inited, it first writes anrCount + 1 to the
     * state file, so with anrCount at 1 the file gets "2" and the next readStateFile turns the
     * native ANR signal off. It then stores the trigger uptime and sets the pending flag.
     */
    public void onAnrStart() {
        if (NativeImpl.isInited()) {
            try {
                FileUtils.writeText(this.getAnrFile(), String.valueOf(this.anrCount + 1), false);
            } catch (Throwable t) {
                CrashLogger.getInstance().logError(StringDecoder.decodeString(""), t);
            }
        }

        this.anrTriggerTime = SystemClock.uptimeMillis();
        this.pendingAnr = true;
    }

    /**
     * Reads the ANR count from the state file and turns the native ANR signal off at 2 or more and
     * on below that. An IOException turns the signal on. Any other failure, such as content that
     * Integer.decode rejects, deletes the file and leaves the signal setting as it was.
     */
    public void readStateFile() {
        File file = this.getAnrFile();

        try {
            this.anrCount = Integer.decode(FileUtils.readText(file.getAbsolutePath()));
            if (this.anrCount >= 2) {
                NativeImpl.setAnrSignalEnabled(false);
            } else {
                NativeImpl.setAnrSignalEnabled(true);
            }
        } catch (IOException e) {
            NativeImpl.setAnrSignalEnabled(true);
        } catch (Throwable t) {
            FileUtils.delete(file);
        }

    }
}
