/*
 * Reports a throwable on behalf of an owner object while the static switch is on, and remembers
 * which owners were reported. report records the owner in a weakly keyed set, so entries vanish
 * once the owner is garbage collected. It then goes on only if the SDK's auto-logging of app
 * events is enabled, analysing the throwable and submitting a crash-report record. isReported
 * queries the same set.
 */
package app.crash;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookSdk;

import crash.report.CrashAnalyzer;
import crash.report.CrashRecord;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import static app.sync2.DebugLog.decodeString;

public final class CrashReporter {

    /**
     * Off by default; while false, report returns before recording the owner.
     */
    public static boolean enabled = false;

    public static final Set<Object> reportedObjects =
        Collections.newSetFromMap(new WeakHashMap<>());

    public static void report(Throwable e, Object parent) {
        Intrinsics.checkNotNullParameter(parent, decodeString("0A=="));
        if (!enabled) {
            return;
        }
        // The owner is recorded before the SDK check, so it counts as reported even when
        // auto-logging is off.
        reportedObjects.add(parent);
        // reading the instance makes sure the config class is initialised
        FacebookSdk config = FacebookSdk.INSTANCE;
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) {
            return;
        }
        CrashAnalyzer.analyze(e);
        CrashRecord.Type type = CrashRecord.Type.CRASH_REPORT;
        Intrinsics.checkNotNullParameter(type, decodeString("1Q=="));
        (new CrashRecord(e, type)).submit();
    }

    public static boolean isReported(Object o) {
        Intrinsics.checkNotNullParameter(o, decodeString("0A=="));
        return reportedObjects.contains(o);
    }
}
