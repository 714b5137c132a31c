package crash.report;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Notes the classes on the stack of each crash that the crash reporter sees. */
public final class CrashAnalyzer {
    public static final Set<String> crashedClasses = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static void analyze(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                crashedClasses.add(element.getClassName());
            }
        }
    }
}
