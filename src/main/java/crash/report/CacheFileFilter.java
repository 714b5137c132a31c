/*
 * Accepts a file name only when the whole name matches a regular expression built by formatting a
 * pattern with CrashFileUtils.filePrefix; the directory argument is ignored.
 */
package crash.report;

import app.checks.Preconditions;

import app.sync2.DebugLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class CacheFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        Preconditions.checkNotNullWithMessage(name, DebugLog.decodeString(""));
        String format = String.format(DebugLog.decodeString(""), Arrays.copyOf(new Object[]{CrashFileUtils.filePrefix}, 1));
        Preconditions.checkNotNullWithMessage(format, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        // The pattern is rebuilt on every call, and matches() needs the full name to fit, not just
        // a substring.
        Pattern compile = Pattern.compile(format);
        Preconditions.checkNotNullWithMessage(compile, DebugLog.decodeString(""));
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        return compile.matcher(name).matches();
    }
}
