/*
 * One class implements four callback interfaces: a boolean callback that starts the watchdog, a
 * database query function, a context-based string extractor and a JSON value parser. It also has
 * three static helpers that append to a caller's buffer and log the result. OJoNCH(true) takes the
 * WatchdogManager class lock, and an AtomicBoolean makes the start body run at most once. That
 * body processes pending reports when settings allow, then schedules the watchdog task every 500
 * ms. Failures are passed to CrashReporter under the class that failed.
 */
package crash.report;

import app.database.EventDatabase;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import app.prefs.SdkRuntime;
import app.prefs.SdkSettings;

import app.crash.CrashReporter;

import app.json.JsonParser;
import app.version.VersionComponent;
import app.watchdog.WatchdogManager;
import app.watchdog.WatchdogScheduler;

import com.anythink.expressad.foundation.util.o;
import com.facebook.internal.FKW3iJB_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitializer implements FKW3iJB_2.FNpy_2, EventDatabase.QueryFunction, VersionComponent.Extractor, JsonParser.ObjectParser {

    @Override
    public final void OJoNCH(boolean z) {
        // A false argument does nothing.
        if (z) {
            AtomicBoolean atomicBoolean = WatchdogManager.started;
            synchronized (WatchdogManager.class) {
                Class<WatchdogManager> clazz = WatchdogManager.class;
                // The start is skipped when CrashReporter.isReported is true for WatchdogManager;
                // the same check guards scheduling for WatchdogScheduler.
                if (!CrashReporter.isReported(clazz)) {
                    try {
                        // getAndSet returns the old value, so only the first caller to see false
                        // goes on, and a later failure does not reset the flag.
                        if (!WatchdogManager.started.getAndSet(true)) {
                            SdkRuntime runtime = SdkRuntime.INSTANCE;
                            if (SdkSettings.isEnabled()) {
                                WatchdogManager.processPendingReports();
                            }
                            int count = WatchdogScheduler.count;
                            Class<WatchdogScheduler> clazz2 = WatchdogScheduler.class;
                            if (!CrashReporter.isReported(clazz2)) {
                                try {
                                    // The first run happens at once, then every 500 ms. A
                                    // scheduling failure is reported under WatchdogScheduler and
                                    // leaves the started flag set.
                                    WatchdogScheduler.executor.scheduleAtFixedRate(WatchdogScheduler.task, 0L, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable th) {
                                    CrashReporter.report(th, clazz2);
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        CrashReporter.report(th2, clazz);
                    }
                }
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        String tag = EventDatabase.tag;
        // Runs a fixed raw query with no bind arguments and converts the resulting cursor rows
        // through EventDatabase.readCursor.
        return (List) EventDatabase.readCursor(database.rawQuery(DebugLog.decodeString("tLi3r6e7VJee1OfU1smli+CPx9zFn4veksmVlqDG4c/H1JLY0Y2I54/j3dPT2Z2nro2T35bLqd/ewtuTp8W6t4TbppSj1OPa2tqQztvP3NjZ596KpbpUp2GB2OHN1KXejKK7k8aTwrKpuXlTmo/W2tbaluPgwNHXgbCL3pLGnZc="), new String[0]), new com.applovin.exoplayer2.FNpy_2(4));
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonParser.readValue(jsonReader);
    }

    @Override
    public final String extract(Context context) {
        return FirebaseCommonRegistrar.FNpy(context);
    }

    public static void appendIntAndDecoded(StringBuffer stringBuffer, int i, String str) {
        // The caller's buffer is changed in place and not returned, so text appended earlier stays
        // in front.
        stringBuffer.append(i);
        stringBuffer.append(DebugLog.decodeString(str));
    }

    public static void appendMessageAndLog(Throwable th, StringBuilder sb, String str) {
        sb.append(th.getMessage());
        // The logged text is the whole builder, including anything the caller added before the
        // message.
        o.a(str, sb.toString());
    }

    public static void appendAndLogVerbose(StringBuilder sb, String str, String str2, IronLog ironLog) {
        sb.append(str);
        sb.append(DebugLog.decodeString(str2));
        // The logged text is the whole builder, not just the two appended parts.
        ironLog.verbose(sb.toString());
    }

}
