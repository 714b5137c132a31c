/*
 * Sorts crash reports by delegating to CrashReport's own compareTo. Both arguments are cast to
 * CrashReport, so any other element type throws ClassCastException.
 */
package app.crash2;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.DebugLog;

import crash.report.CrashReport;

import java.util.Comparator;

public final class CrashFileComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        CrashReport first = (CrashReport) o1;
        CrashReport second = (CrashReport) o2;
        Intrinsics.checkNotNullExpressionValue(second, DebugLog.decodeString("0KU="));
        return first.compareTo(second);
    }
}
