package app.crash;

import app.checks.Preconditions;
import app.prefs.ReportConfig;
import app.prefs.ReportSettings;

import crash.report.CrashAnalyzer;
import crash.report.CrashRecord;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import static app.sync2.StringDecoder.decodeString;

public final class CrashReporter {

    public static boolean enabled = false;

    public static final Set<Object> reportedObjects =
        Collections.newSetFromMap(new WeakHashMap<>());

    public static void report(Throwable e, Object parent) {
        Preconditions.checkNotNull(parent, decodeString("0A=="));
        if (!enabled) {
            return;
        }
        reportedObjects.add(parent);
        // reading the instance makes sure the config class is initialised
        ReportConfig config = ReportConfig.INSTANCE;
        if (!ReportSettings.getOptedIn()) {
            return;
        }
        CrashAnalyzer.analyze(e);
        CrashRecord.Type type = CrashRecord.Type.CRASH_REPORT;
        Preconditions.checkNotNull(type, decodeString("1Q=="));
        (new CrashRecord(e, type)).submit();
    }

    public static boolean isReported(Object o) {
        Preconditions.checkNotNull(o, decodeString("0A=="));
        return reportedObjects.contains(o);
    }
}
