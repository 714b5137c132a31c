/*
 * Decides whether a candidate string passes a check by sending it through FileStore.query,
 * together with a default key and a single row of 30 zero floats, and comparing the first result
 * with defaultValue. isValid returns true only when that result differs from defaultValue. It
 * returns false when CrashReporter has already reported this instance or when the comparison
 * itself throws.
 */
package QuaviNix;

import app.nn.ops.FileStore;

import app.check.Preconditions;

import app.sync2.DebugLog;

import app.hash.HashUtil;

import app.crash.CrashReporter;

public final class StringValidator {

    public static final String defaultValue = DebugLog.decodeString("");
    public static final String fallbackValue = HashUtil.decode("", "", "");
    public static final StringValidator instance = new StringValidator();
    public static boolean checked;
    public static boolean failed;

    public final boolean isValid(String candidate) {
        if(CrashReporter.isReported(this)) {
            return false;
        }
        boolean equal;
        try {
            String value = null;
            if (!CrashReporter.isReported(this)) {
                try {
                    // A failure anywhere in this block, including an empty results array, is
                    // reported by the catch below and leaves value as null for the comparison.
                    float[][] vectors = new float[1][30];
                    for (int i = 0; i < 30; i++) {
                        vectors[0][i] = 0.0f;
                    }
                    FileStore embeddingModel = FileStore.instance;
                    String[] results = FileStore.query(
                            FileStore.ApiKey.DEFAULT,
                            vectors,
                            new String[]{candidate}
                    );
                    // A null array or null first entry falls back to defaultValue, so the
                    // comparison then sees defaultValue on both sides.
                    value = results != null && results[0] != null
                            ? results[0]
                            : defaultValue;
                } catch (Throwable throwable) {
                    CrashReporter.report(throwable, this);
                }
            }
            equal = Preconditions.areEqual(defaultValue, value);
        } catch (Throwable throwable) {
            CrashReporter.report(throwable, this);
            return false;
        }
        // The result is inverted: true means the query gave back something other than
        // defaultValue.
        return !equal;
    }
}
