package crash.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One crash seen by the crash reporter; submit() keeps it among the records waiting to be sent. */
public final class CrashRecord {
    public enum Type {
        CRASH_REPORT
    }

    public static final List<CrashRecord> pending = Collections.synchronizedList(new ArrayList<CrashRecord>());

    public final Throwable error;
    public final Type type;
    public final long timestamp;

    public CrashRecord(Throwable error, Type type) {
        this.error = error;
        this.type = type;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public void submit() {
        pending.add(this);
    }
}
