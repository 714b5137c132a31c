/*
 * Turns an ActivityManager.ProcessErrorStateInfo into a multi-line text report and compares two
 * such records field by field. describe and isSame cover the same seven fields, which lets a
 * caller use isSame to drop a repeat before formatting it.
 */
package com.ralnevan.insight.anr;

import app.sync2.DebugLog;

import android.app.ActivityManager;

public class AnrInfoFormatter {
    /**
     * Appends condition, processName, pid, uid, tag, shortMsg and longMsg in that order, each
     * after a DebugLog.decodeString prefix and followed by a newline. StringBuilder writes a null
     * string field as the text null, but info itself must not be null.
     */
    public static String describe(ActivityManager.ProcessErrorStateInfo info) {
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        sb.append(DebugLog.decodeString("")).append(info.condition).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.processName).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.pid).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.uid).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.tag).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.shortMsg).append('\n');
        sb.append(DebugLog.decodeString("")).append(info.longMsg).append('\n');
        sb.append(DebugLog.decodeString(""));
        return sb.toString();
    }

    /**
     * Each field goes through String.valueOf, so two null fields count as equal instead of
     * throwing, and the int fields condition, pid and uid are compared by their decimal text.
     * Returns false at the first field that differs.
     */
    public static boolean isSame(ActivityManager.ProcessErrorStateInfo a, ActivityManager.ProcessErrorStateInfo b) {
        if (!String.valueOf(a.condition).equals(String.valueOf(b.condition))) {
            return false;
        }
        if (!String.valueOf(a.processName).equals(String.valueOf(b.processName))) {
            return false;
        }
        if (!String.valueOf(a.pid).equals(String.valueOf(b.pid))) {
            return false;
        }
        if (!String.valueOf(a.uid).equals(String.valueOf(b.uid))) {
            return false;
        }
        if (!String.valueOf(a.tag).equals(String.valueOf(b.tag))) {
            return false;
        }
        if (!String.valueOf(a.shortMsg).equals(String.valueOf(b.shortMsg))) {
            return false;
        }
        return String.valueOf(a.longMsg).equals(String.valueOf(b.longMsg));
    }
}
