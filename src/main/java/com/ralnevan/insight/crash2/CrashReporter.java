/*
 * Collects crash artefacts left on disk by earlier runs, groups them by session, enriches each
 * into a JSON report and hands them to the upload, storage and listener helpers. processCrashes
 * scans native info directories, crash directories and tombstones into a session-keyed map, then
 * either finishes or schedules uploadAll. uploadAll processes native reports before Java reports
 * for every group, because the native pass picks each group's primaryCrash that the Java pass then
 * checks. One LockResolver is shared across that whole pass and released at the end, and finish
 * marks the reporter done so later schedule or flush calls return early.
 */
package com.ralnevan.insight.crash2;

import app.sync2.DebugLog;

import text.MessageBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.CrashLogger;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.cleanup.StorageCleaner;
import com.ralnevan.insight.crash.JavaCrashHandler;
import com.ralnevan.insight.db.CrashDb;
import com.ralnevan.insight.db.model.DbRecord;
import com.ralnevan.insight.launch.DeviceId;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.entity.CrashBodyFilter;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.CrashPayload;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.log.LogFileUploader;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.nativecrash.NativeInfoParser;
import com.ralnevan.insight.nativecrash.TombstoneReader;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.LockResolver;
import com.ralnevan.insight.runtime.ReportLoader;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.SessionState;
import com.ralnevan.insight.runtime.SettingsStore;
import com.ralnevan.insight.runtime.StartTimeStore;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.FilterUtils;
import com.ralnevan.insight.util2.JsonUtils2;
import com.ralnevan.insight.util2.NetworkUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;
import com.ralnevan.insight.util2.ReportSanitizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Crash上报管理
 *
 */
public final class CrashReporter {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object.
     */
    private static volatile CrashReporter instance;
    private final Context context;
    /**
     * Session id to group map built by processCrashes; set to null by finish, which uploadAll
     * checks before doing any work.
     */
    private HashMap<String, CrashGroup> groups;
    /**
     * Scratch group for crash entries whose names carry no usable session; non-null only while
     * processCrashes runs, so it also blocks re-entry.
     */
    private CrashGroup group;
    public List<File> pendingFiles = new ArrayList<>();
    public List<File> deferredFiles = new ArrayList<>();

    /**
     * One on-disk crash entry; startTime and endTime are -1 when the name supplied none, and type
     * is null for entries that could not be classified.
     */
    public static class CrashRecord {
        public File file;
        public long startTime;
        public long endTime;
        public CrashType type;
        public String name;

        public CrashRecord(File file, long startTime, CrashType type) {
            this.endTime = -1;
            this.file = file;
            this.startTime = startTime;
            this.type = type;
            this.name = file.getName();
        }

        public CrashRecord(File file, CrashType type) {
            this.startTime = -1;
            this.endTime = -1;
            this.file = file;
            this.type = type;
            this.name = file.getName();
        }
    }

    /**
     * All crash entries sharing one session id, split into Java-side directories and native
     * tombstones.
     */
    public static class CrashGroup {
        public String sessionId;
        /**
         * Earliest-starting classified non-ANR entry, chosen in classifyFile.
         */
        public CrashRecord firstCrash;
        /**
         * The entry that takes the lock and is uploaded as the main crash; other entries in the
         * group get tagged as secondary.
         */
        public CrashRecord primaryCrash;
        public List<CrashRecord> crashFiles = new ArrayList<>();
        public List<CrashRecord> nativeFiles = new ArrayList<>();
        /**
         * Set once a tombstone has become the primary, so any later tombstone in the same group is
         * tagged as secondary.
         */
        public boolean handled = false;
        /**
         * Number of records NativeInfoParser produced for this session; copied into each Java
         * report of the group.
         */
        public int nativeCount = 0;

        public CrashGroup(String s) {
            this.sessionId = s;
        }
    }

    /**
     * Cached result of isNativeUploadEnabled: -1 means not yet computed, 1 enabled, 0 disabled.
     */
    private int uploadMode = -1;
    private volatile boolean finished = false;
    /**
     * Kept as a field so the same Runnable can be re-posted by scheduleUpload for its delayed
     * retries.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            CrashReporter.this.scheduleUpload();
        }
    };
    private Runnable uploadAllTask = new Runnable() {
        @Override
        public void run() {
            CrashReporter.this.uploadAll();
        }
    };

    /**
     * Prefers the reader's cached JSON; only when that is null or empty does it validate the
     * tombstone and parse it. A missing, invalid or skip-flagged tombstone is deleted and null is
     * returned, so callers must treat null as already cleaned up.
     */
    private JSONObject readNativeReport(TombstoneReader reader) {
        JSONObject report = reader.readCachedJson();
        if (report == null || report.length() == 0) {
            if (AppContext.isDebugMode()) {
                reader.dumpDebugInfo();
            }
            if (!reader.hasTombstone()) {
                reader.delete();
                return null;
            } else if (!reader.isValid()) {
                reader.delete();
                return null;
            } else if (reader.shouldSkip()) {
                reader.delete();
                return null;
            } else {
                reader.parse();
                report = reader.toJson();
            }
        }
        return report;
    }

    private void handleEmptyFile(File file, CrashGroup group) {
    }

    /**
     * Removes the whole session directory once every report of the group has been handled.
     */
    private void deleteGroupFiles(CrashGroup group) {
        FileUtils.delete(AppDirs.getSessionDir(this.context, group.sessionId));
    }

    /**
     * Handles at most the first five entries as listFiles returns them; the rest stay on disk for
     * a later launch. Any entry that is not a directory with the expected name suffix is deleted,
     * as is any entry that throws while being processed.
     */
    private void scanNativeCrashes(HashMap<String, CrashGroup> groups) {
        File[] crashDirs = AppDirs.getNativeInfoDir(context).listFiles();
        if (crashDirs == null || crashDirs.length == 0) {
            return;
        }
        for (int i = 0; i < crashDirs.length; i++) {
            if (i >= 5) {
                break;
            }
            File dir = crashDirs[i];
            try {
                if (!dir.isDirectory() || !dir.getName().endsWith(DebugLog.decodeString(""))) {
                    FileUtils.delete(dir);
                } else {
                    String sessionID = dir.getName();
                    CrashGroup group = groups.get(sessionID);
                    // Native info can be seen before any Java crash of the session, so the group
                    // is created here when missing.
                    if (group == null) {
                        group = new CrashGroup(sessionID);
                        groups.put(sessionID, group);
                    }
                    JSONArray records = NativeInfoParser.parse(AppDirs.getEventFile(dir), AppDirs.getStateFile(dir));
                    group.nativeCount = records.length();
                    // The parsed records are written out only when non-empty; a failed write is
                    // ignored, since nativeCount is already set.
                    if (group.nativeCount > 0) {
                        try {
                            FileUtils.writeJson(AppDirs.getEventsOutputFile(dir), records, false);
                        } catch (Throwable th) {
                        }
                    }
                }
            } catch (Throwable e) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), e);
                FileUtils.delete(dir);
            }
        }
    }

    /**
     * Like scanNativeCrashes, caps the work at five entries; each matching tombstone directory is
     * attached as a NATIVE record to its session group, and everything else is deleted.
     */
    private void collectNativeTombstones(HashMap<String, CrashGroup> groups, CrashGroup current) {
        File[] tombstones = AppDirs.getNativeCrashDir(context).listFiles();
        if (tombstones == null || tombstones.length == 0) {
            return;
        }
        for (int i = 0; i < tombstones.length; i++) {
            if (i >= 5) {
                break;
            }
            File tombstone = tombstones[i];
            try {
                if (tombstone.isDirectory() && tombstone.getName().endsWith(DebugLog.decodeString(""))) {
                    String sessionID = tombstone.getName();
                    CrashGroup group = groups.get(sessionID);
                    if (group == null) {
                        group = new CrashGroup(sessionID);
                        groups.put(sessionID, group);
                    }
                    group.nativeFiles.add(new CrashRecord(tombstone, CrashType.NATIVE));
                } else {
                    FileUtils.delete(tombstone);
                }
            } catch (Throwable e) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), e);
                FileUtils.delete(tombstone);
            }
        }
    }

    /**
     * Returns true when the directory holds at least one non-empty name with the expected suffix;
     * an unreadable directory (null listing) counts as having none.
     */
    private boolean hasLogEntries(File dir) {
        String[] names = dir.list();
        if (names == null) {
            return false;
        }
        for (String name : names) {
            if (!TextUtils.isEmpty(name) && name.endsWith("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each tombstone, decides whether it is the group's primary crash or a secondary one, tags
     * the report, and, with a network, attaches filtered logs and saves it through ReportStore.
     * Listeners are notified even when nothing was saved. In recover mode every tombstone just has
     * to take the lock. Otherwise a tombstone older than firstCrash replaces it as primary; for
     * example, firstCrash.startTime 1000 and a tombstone time of 900 make the tombstone primary,
     * while 1200 tags it with 2010.
     */
    private void uploadNativeReports(CrashGroup group, boolean recover, LockResolver lockResolver) {
        // No tombstones: the group keeps its earliest Java crash as primary so uploadJavaReports
        // can compare against it.
        if (group.nativeFiles.size() <= 1 && group.nativeFiles.isEmpty()) {
            group.primaryCrash = group.firstCrash;
            return;
        }
        // Checked once per call; without a network the reports are still tagged and dispatched,
        // but nothing is saved and the tombstone is kept.
        boolean allowMultiReport = NetworkUtils.isNetworkAvailable(context);
        // Reset to firstCrash on every call, so a primary picked in an earlier pass does not carry
        // over.
        group.primaryCrash = group.firstCrash;
        TombstoneReader tombstoneReader = new TombstoneReader(context);

        for (CrashRecord record : group.nativeFiles) {
            File file = record.file;
            try {
                tombstoneReader.load(file);
                JSONObject report = readNativeReport(tombstoneReader);
                if (report == null || report.length() == 0) {
                    tombstoneReader.delete();
                    continue;
                }
                if (report.length() == 0) {
                    continue;
                }
                // Recover mode skips the primary/secondary choice; a tombstone that cannot take
                // the lock is deleted instead of reported.
                if (recover) {
                    if (lockResolver != null && !lockResolver.tryAcquire(DebugLog.decodeString(""))) {
                        tombstoneReader.delete();
                        continue;
                    }
                } else {
                    long tombstoneTime = report.optLong(DebugLog.decodeString(""));
                    CrashRecord first = group.primaryCrash;
                    // Group has no Java crash to compare with, so the first readable tombstone
                    // becomes primary.
                    if (first == null) {
                        group.primaryCrash = record;
                        group.handled = true;
                        if (lockResolver != null && !lockResolver.tryAcquire(DebugLog.decodeString(""))) {
                            tombstoneReader.delete();
                            continue;
                        }
                    } else if (group.handled || tombstoneTime >= first.startTime) {
                        CrashEntity.putExtra(report, DebugLog.decodeString(""), DebugLog.decodeString(""),
                                String.valueOf(report.optJSONObject(DebugLog.decodeString(""))
                                        .opt(DebugLog.decodeString(""))));
                        report.optJSONObject(DebugLog.decodeString("")).put(DebugLog.decodeString(""), 2010);
                    } else {
                        group.primaryCrash = record;
                        if (lockResolver != null && !lockResolver.tryAcquire(DebugLog.decodeString(""))) {
                            tombstoneReader.delete();
                            continue;
                        }
                        // The callback body is empty in the shown code, so this branch only
                        // matters if handleEmptyFile gains behaviour.
                        if (!hasLogEntries(file)) {
                            handleEmptyFile(file, group);
                        }
                        group.handled = true;
                    }
                }
                CrashEntity.putExtra(report, DebugLog.decodeString(""), DebugLog.decodeString(""), group.sessionId);
                CrashEntity.putExtra(report, DebugLog.decodeString(""), DebugLog.decodeString(""),
                        report.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
                if (allowMultiReport) {
                    CrashListener.CrashInfo crashInfo = new CrashListener.CrashInfo(report, CrashType.NATIVE);
                    // Uses the value crashInfo reports, falling back to the current time when it
                    // reports -1, as the key for picking the stored log groups.
                    long skipNativeUploadTime = crashInfo.getPid() == -1L ? System.currentTimeMillis() : crashInfo.getPid();
                    JSONArray logGroups = SettingsStore.getInstance().getLogGroups(skipNativeUploadTime);
                    ConfigRequest.attachLogs(report,
                            ConfigRequest.filterLogs(crashInfo.getSummary(), crashInfo.getMessage(), logGroups),
                            new ConfigRequest.Callback() {

                        @Override
                        public void onResult(JSONObject reportJson) {
                            ReportStore.getInstance().save(reportJson, file,
                                    AppDirs.getSessionDir(CrashReporter.this.context, group.sessionId));
                        }
                    });
                    // If the tombstone cannot be deleted it is marked uploaded instead, so it is
                    // not saved a second time.
                    if (!tombstoneReader.delete()) {
                        tombstoneReader.markUploaded();
                    }
                }
                CrashListener.dispatch(CrashType.NATIVE, report);
            } catch (Throwable th) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), th);
                FileUtils.delete(file);
            }
        }
    }

    /**
     * Lists the directory AppDirs.getSettingsFile returns and sorts it in descending lexicographic
     * path order. Entries already recorded in CrashDb, and plain files, are deleted. Locked
     * entries, or ones JavaCrashHandler still holds a key for, are left untouched for a later
     * pass. Remaining directories go to classifyFile.
     */
    private void scanCrashDirs(HashMap<String, CrashGroup> groups, CrashGroup current) {
        File[] files = AppDirs.getSettingsFile(context).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Collections.reverseOrder());
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            try {
                // CrashDb holds paths whose deletion failed after upload, so finding one here
                // means it was already reported.
                if (!CrashDb.getInstance().contains(file.getAbsolutePath())) {
                    if (FileUtils.isLocked(file) || JavaCrashHandler.getInstance().hasCrashKey(file.getName())) {
                        continue;
                    }
                    if (!file.isFile()) {
                        classifyFile(groups, current, file, file.getName());
                        continue;
                    }
                }
                FileUtils.delete(file);
            } catch (Throwable e) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), e);
            }
        }
    }

    /**
     * Names without the expected suffix are deleted. Otherwise the name is split into at least
     * five parts: part 0 is the start time, part 1 the type token, part 2 the session id and part
     * 4 the end time. For example, parts [1000, type, s1, x, 2000] give a record in group s1 with
     * startTime 1000 and endTime 2000. Too few parts, or unparsable times, send the entry to the
     * scratch group with a null type.
     */
    private void classifyFile(HashMap<String, CrashGroup> groups, CrashGroup current, File file, String name) {
        CrashType type;
        if (name.endsWith(DebugLog.decodeString(""))) {
            String[] parts = name.split(DebugLog.decodeString(""));
            if (parts.length < 5) {
                current.crashFiles.add(new CrashRecord(file, null));
                return;
            }
            long createTime;
            long expireTime;
            try {
                createTime = Long.parseLong(parts[0]);
                expireTime = Long.parseLong(parts[4]);
            } catch (Throwable th) {
                current.crashFiles.add(new CrashRecord(file, null));
                CrashLogger.getInstance().report(DebugLog.decodeString(""),
                        new RuntimeException(MessageBuilder.join("", new StringBuilder(), name)));
                return;
            }
            String sessionID2 = parts[2];
            String crashType = parts[1];
            char c = (char) -1;
            // The hashCode switch followed by equals maps the type token to an index; any unknown
            // token keeps c at -1 and ends as a null type.
            switch (crashType.hashCode()) {
                case -1109843021:
                    if (crashType.equals(DebugLog.decodeString(""))) {
                        c = 0;
                        break;
                    }
                    break;
                case 96741:
                    if (crashType.equals(DebugLog.decodeString(""))) {
                        c = 2;
                        break;
                    }
                    break;
                case 3254818:
                    if (crashType.equals(DebugLog.decodeString(""))) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    type = CrashType.LAUNCH;
                    break;
                case 1:
                    type = CrashType.JAVA;
                    break;
                case 2:
                    type = CrashType.ANR;
                    break;
                default:
                    type = null;
                    break;
            }
            CrashGroup group = groups.get(sessionID2);
            if (group == null) {
                group = new CrashGroup(sessionID2);
                groups.put(sessionID2, group);
            }
            CrashRecord record = new CrashRecord(file, createTime, type);
            record.endTime = expireTime;
            CrashRecord first = group.firstCrash;
            // Only classified, non-ANR entries whose name lacks the marker can become firstCrash,
            // and among those the smallest startTime wins.
            if ((first == null || first.startTime > record.startTime)
                    && type != null && type != CrashType.ANR && !name.contains(DebugLog.decodeString(""))) {
                group.firstCrash = record;
            }
            group.crashFiles.add(record);
        } else {
            FileUtils.delete(file);
        }
    }

    /**
     * Loads each crash directory into a payload, decides whether it is the group's primary crash,
     * tags and sanitizes the report, attaches the stored log groups and uploads it with its files.
     * It then deletes the directory, or records it in CrashDb when deletion fails, and notifies
     * listeners. Unclassified entries take a simpler path that uploads directly and deletes only
     * on success.
     */
    private void uploadJavaReports(CrashGroup group, boolean recover, LockResolver lockResolver) {
        if (group.crashFiles.isEmpty()) {
            return;
        }
        // A native pass may already have picked a tombstone as primary; only fill the gap when it
        // did not.
        if (group.primaryCrash == null) {
            group.primaryCrash = group.firstCrash;
        }
        for (CrashRecord record : group.crashFiles) {
            File file = record.file;
            CrashType type = record.type;
            CrashPayload rawData;
            JSONObject reportJson;
            JSONObject header;
            File configFile;
            try {
                rawData = loadReport(file, type, group.sessionId, record.startTime, record.endTime);
                // A missing payload, body or header means the entry cannot be reported, so it is
                // removed.
                if (rawData == null || (reportJson = rawData.getBody()) == null
                        || (header = reportJson.optJSONObject(DebugLog.decodeString(""))) == null) {
                    FileUtils.delete(file);
                    continue;
                }
                // An unclassified entry that holds a same-named inner file, or whose name had
                // fewer than five parts, is sent as is. On failure the directory stays on disk for
                // a retry.
                if (type == null) {
                    File file3 = new File(file, file.getName());
                    if (file3.exists() || file.getName().split(DebugLog.decodeString("")).length < 5) {
                        if (InsightFlags.uploadDirect(rawData.getUrl(), reportJson.toString()).isSuccess()) {
                            FileUtils.delete(file);
                        }
                        continue;
                    }
                }
                // A report is uploaded only together with its log group file; without one the
                // crash directory is discarded.
                configFile = ConfigRequest.getLogFile(file);
                if (!configFile.exists()) {
                    FileUtils.delete(file);
                    continue;
                }
            } catch (Throwable th) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), th);
                FileUtils.delete(record.file);
                continue;
            }
            JSONArray logGroups;
            try {
                logGroups = new JSONArray(FileUtils.readText(configFile));
            } catch (Throwable th) {
                continue;
            }
            try {
                JSONObject body = reportJson;
                // loadReport wraps launch bodies in a payload holding an array, so the fields are
                // edited on the first array element.
                if (type == CrashType.LAUNCH) {
                    body = ((JSONArray) reportJson.opt(DebugLog.decodeString(""))).optJSONObject(0);
                }
                // Primary or recover-mode entries without the marker must take the lock; if
                // another holder owns it, the entry is deleted rather than reported twice.
                if ((recover || group.primaryCrash == record) && !record.name.contains(DebugLog.decodeString(""))) {
                    if (lockResolver != null && !lockResolver.tryAcquire(
                            body.optString(DebugLog.decodeString(""), DebugLog.decodeString("")))) {
                        FileUtils.delete(record.file);
                        continue;
                    }
                } else {
                    // Secondary entries keep a copy of the original header field and the marker
                    // flag as extras, then get the 2010 value in the header.
                    try {
                        CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                                String.valueOf(header.opt(DebugLog.decodeString(""))));
                        CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                                String.valueOf(record.name.contains(DebugLog.decodeString(""))));
                        header.put(DebugLog.decodeString(""), 2010);
                    } catch (Throwable e) {
                        CrashLogger.getInstance().report(DebugLog.decodeString(""), e);
                    }
                }
                CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""), group.sessionId);
                CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                        String.valueOf(group.nativeCount));
                CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                        body.optString(DebugLog.decodeString(""), DebugLog.decodeString("")));
                // Sanitizing happens on the full report, after all extras are added and before
                // logs are attached.
                ReportSanitizer.sanitize(reportJson);
                ConfigRequest.attachLogs(reportJson, logGroups, new ConfigRequest.Callback() {

                    @Override
                    public void onResult(JSONObject reportJson) {
                        InsightFlags.uploadWithFiles(rawData.getUrl(), reportJson.toString(), new File(file,
                                DebugLog.decodeString("")), AppDirs.getSessionDir(CrashReporter.this.context, group.sessionId));
                    }
                });
                // If the directory cannot be deleted, its path goes into CrashDb so scanCrashDirs
                // deletes it instead of reporting it again.
                if (!FileUtils.delete(file)) {
                    CrashDb.getInstance().insert(DbRecord.create(file.getAbsolutePath()));
                }
                CrashListener.dispatch(type, reportJson);
            } catch (Throwable th) {
                CrashLogger.getInstance().report(DebugLog.decodeString(""), th);
                FileUtils.delete(record.file);
            }
        }
    }

    private void deleteTempDir(HashMap<String, CrashGroup> groups, CrashGroup current) {
        FileUtils.delete(AppDirs.getTempDir(context));
    }

    /**
     * The steps run in a fixed order: native info first, so groups and nativeCount exist, then
     * crash directories, temp cleanup and tombstones. Entries in the scratch group are handled
     * immediately in recover mode without a lock. Only the session groups are left for uploadAll,
     * and an empty map ends the run right away.
     */
    private void processCrashes() {
        if (this.group != null) {
            return;
        }
        this.group = new CrashGroup(DebugLog.decodeString(""));
        scanNativeCrashes(this.groups = new HashMap<>());
        scanCrashDirs(this.groups, this.group);
        deleteTempDir(this.groups, this.group);
        collectNativeTombstones(this.groups, this.group);
        uploadNativeReports(this.group, true, null);
        uploadJavaReports(this.group, true, null);
        this.group = null;
        if (this.groups.isEmpty()) {
            finish();
            return;
        }
        scheduleUpload();
    }

    /**
     * Processes every group with one shared LockResolver: all native reports first, then all Java
     * reports, then session directory removal. The lock is released and the start times flushed
     * before finish. The recover flag passed down is the cached result of isNativeUploadEnabled.
     */
    private void uploadAll() {
        if (this.finished || this.groups == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            finish();
        }
        boolean allowMultiReport = isNativeUploadEnabled();
        LockResolver lockResolver = new LockResolver(this.context);
        for (CrashGroup group : this.groups.values()) {
            uploadNativeReports(group, allowMultiReport, lockResolver);
        }
        for (CrashGroup group : this.groups.values()) {
            uploadJavaReports(group, allowMultiReport, lockResolver);
        }
        for (CrashGroup group : this.groups.values()) {
            deleteGroupFiles(group);
        }
        lockResolver.release();
        StartTimeStore.flush();
        finish();
    }

    /**
     * Marks the reporter done so scheduleUpload, scheduleFlush and uploadAll return early, and
     * drops the groups map.
     */
    private void finish() {
        this.finished = true;
        this.groups = null;
        NativeImpl.onUploadFinished();
    }

    /**
     * Retries after 5000 ms while there is no network, or while within 5000 ms of init with APM
     * present and no crash recorded; otherwise uploads at once. For example, with a network, 3000
     * ms after init, APM present and no crash, the task is re-posted; at 6000 ms it uploads.
     */
    private void scheduleUpload() {
        if (this.finished) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.context) || System.currentTimeMillis() - AppContext.getInitTime() <= 5000
                && AppContext.getConfig().isApmExists() && !Npth.hasCrash()) {
            BackgroundExecutor.getInstance().postDelayed(this.uploadTask, 5000);
        } else {
            uploadAll();
        }
    }

    /**
     * Computed once and cached in uploadMode; the result is fixed for the rest of the process even
     * if RuntimeState changes later.
     */
    private boolean isNativeUploadEnabled() {
        if (this.uploadMode == -1) {
            if (RuntimeState.isInitialized() && RuntimeState.isNativeEnabled()) {
                this.uploadMode = 1;
            } else {
                this.uploadMode = 0;
            }
        }
        return this.uploadMode == 1;
    }

    /**
     * Retries uploads left in the pending directory, at most five entries per call. Names with the
     * log suffix go to LogFileUploader; others are read as stored payloads and re-sent. Both the
     * pending file and its data file are deleted only when the upload succeeds, so failures stay
     * for the next launch. Unreadable payloads are deleted.
     */
    private void processResidualFiles() {
        File[] files = AppDirs.getPendingDir(this.context).listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (i >= 5) {
                break;
            }
            File f = files[i];
            if (f.getName().endsWith(DebugLog.decodeString(""))) {
                LogFileUploader.getInstance().upload(f.getAbsolutePath());
            } else {
                try {
                    CrashPayload data = FileUtils.readPending(f.getAbsolutePath());
                    if (data == null) {
                        FileUtils.delete(f);
                    } else {
                        if (data.getBody() != null) {
                            data.getBody().put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        }
                        if (InsightFlags.uploadPending(InsightFlags.getUploadUrl(), data.getBytes(), data.getHeaders(),
                                data.getEncoding(), data.isEncrypted())) {
                            FileUtils.delete(f);
                            FileUtils.delete(data.getFile());
                        }
                    }
                } catch (Throwable th) {
                    CrashLogger.getInstance().report(DebugLog.decodeString(""), th);
                }
            }
        }
    }

    /**
     * Does nothing when uploads are stopped or when fromPending is false; otherwise crash
     * processing runs before residual uploads and storage cleanup.
     */
    public void handleLaunch(boolean fromPending) {
        if (Npth.isStopUpload()) {
            return;
        }

        if (fromPending) {
            processCrashes();
            processResidualFiles();
            StorageCleaner.clean();
        }
    }

    /**
     * Posts uploadAll on the background executor, only in the main process and only while not
     * finished; any exception is swallowed.
     */
    public void scheduleFlush() {
        try {
            if (!this.finished && ProcessInfoUtils.isMainProcess(AppContext.getContext())) {
                BackgroundExecutor.getInstance().post(this.uploadAllTask);
            }
        } catch (Throwable th) {
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    private CrashReporter(Context context) {
        this.context = context;
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Turns a crash directory into an upload payload. A plain file is deleted and null is
     * returned. A null type reads a report file named after the directory. ANR payloads are
     * returned without enrichment. Other types get times, header-derived extras, logs, device and
     * session fields, and launch payloads are re-wrapped as an array plus header. Any exception
     * deletes the directory and returns whatever payload was built so far.
     */
    private CrashPayload loadReport(File crashDir, CrashType crashType, String sessionId, long startTime, long endTime) {
        CrashPayload crashInfo = null;
        try {
            if (crashDir.isFile()) {
                FileUtils.delete(crashDir);
                return null;
            }
            boolean isLaunch = crashType == CrashType.LAUNCH;
            if (crashType != null) {
                crashInfo = FileUtils.readCrash(crashDir, crashType);
                JSONObject body = crashInfo.getBody();
                // A null body deletes the directory, but the payload is still returned; callers
                // check getBody() and delete again.
                if (crashInfo.getBody() == null) {
                    FileUtils.delete(crashDir);
                } else {
                    if (crashType == CrashType.ANR) {
                        return crashInfo;
                    }

                    body.put(DebugLog.decodeString(""), startTime);
                    body.put(DebugLog.decodeString(""), endTime);
                    JSONObject header = body.optJSONObject(DebugLog.decodeString(""));
                    // Without a stored header, one is built from the crash start time; a launch
                    // body instead loses its header key because the header moves to the wrapper
                    // built below.
                    if (header == null) {
                        header = Header.create(this.context, startTime).toJson();
                    } else if (isLaunch) {
                        body.remove(DebugLog.decodeString(""));
                    }

                    String aid = header.optString(DebugLog.decodeString(""), null);
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            aid == null ? DebugLog.decodeString("") : aid);
                    // Logs are only filled from ReportLoader when the body has none of its own.
                    if (FileUtils.isEmpty(body.optJSONArray(DebugLog.decodeString("")))) {
                        body.put(DebugLog.decodeString(""), ReportLoader.getLogs(sessionId));
                    }

                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(!JsonUtils2.isEmptyField(body, DebugLog.decodeString(""))));

                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(CrashEntity.hasJavaCrash(sessionId)));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(CrashEntity.hasNativeCrash(sessionId)));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(CrashEntity.hasAnrCrash(sessionId)));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(Header.isFirstLaunch()));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(NativeImpl.isLoaded()));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(Header.isUpgrade()));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(CrashEntity.hasLaunchCrash(sessionId)));
                    CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                            String.valueOf(TombstoneReader.hasNativeCrash()));
                    body.put(DebugLog.decodeString(""), DeviceId.getDeviceId(this.context));
                    body.put(DebugLog.decodeString(""), crashDir.getName());
                    body.put(DebugLog.decodeString(""), SessionState.INSTANCE.getValue());

                    try {
                        // Compares the stored start time with the crash start time against a 60000
                        // ms window; for example, 50000 and 1000 differ by 49000, which falls
                        // inside it. A parse failure records fallback values instead.
                        long osStartTime = Long.parseLong(StartTimeStore.getStartTime(startTime, sessionId));
                        CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""),
                                DebugLog.decodeString(Math.abs(osStartTime - startTime) < 60000L ? "" : ""));
                        body.put(DebugLog.decodeString(""), String.valueOf(osStartTime));
                    } catch (Throwable th) {
                        body.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }

                    body.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    // Collected filter values are added only when the body lacks that field.
                    if (body.opt(DebugLog.decodeString("")) == null) {
                        CrashEntity.putAll(body, FilterUtils.collect(AppContext.getContext()));
                    }

                    if (Header.isIncomplete(header)) {
                        CrashEntity.putExtra(body, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }

                    CrashBodyFilter.apply(body);
                    crashInfo.getBody().put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    // Launch bodies become the single element of an array in a new payload that
                    // also carries the header; uploadJavaReports reads element 0 back out.
                    if (isLaunch) {
                        JSONObject payload = new JSONObject();
                        body.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        body.put(DebugLog.decodeString(""), body.remove(DebugLog.decodeString("")));
                        JSONArray ll = new JSONArray();
                        ll.put(body);
                        payload.put(DebugLog.decodeString(""), ll);
                        payload.put(DebugLog.decodeString(""), header);
                        crashInfo.setBody(payload);
                    } else {
                        body.put(DebugLog.decodeString(""), 1);
                    }
                }
                return crashInfo;
            } else {
                File reportFile = new File(crashDir, crashDir.getName());
                return FileUtils.readReport(reportFile.getAbsolutePath());
            }
        } catch (Throwable th) {
            FileUtils.delete(crashDir);
            CrashLogger.getInstance().report(DebugLog.decodeString(""), th);
        }
        return crashInfo;
    }

}
