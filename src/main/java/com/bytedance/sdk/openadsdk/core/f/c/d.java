package com.bytedance.sdk.openadsdk.core.f.c;

import app.sync2.DebugLog;

import java.util.Arrays;
import java.util.List;

public class d {
    /**
     * Fixed-size list from Arrays.asList, so adding or removing elements throws.
     */
    public static final List<String> a = Arrays.asList(new String[]{DebugLog.decodeString(""), DebugLog.decodeString("")});

    public static double a(int target, double targetRatio, int numerator, int denominator, int size, String type) {
        return (1.0d / ((a(target, targetRatio, numerator, denominator) + 1.0d) + a(size))) * a(type);
    }

    private static double a(int target, double targetRatio, int numerator, int denominator) {
        double penalty;
        double ratio = 0.0d;
        // A non-positive targetRatio adds no ratio penalty; a non-positive denominator counts the
        // ratio as 0, so the penalty is then targetRatio itself.
        if (targetRatio > 0.0d) {
            if (denominator > 0) {
                ratio = ((double) numerator) / ((double) denominator);
            }
            penalty = Math.abs(targetRatio - ratio) + 0.0d;
        } else {
            penalty = 0.0d;
        }
        // Adds the relative gap between numerator and target, so 90 against 100 adds 0.1.
        return target > 0 ? penalty + Math.abs(((double) (target - numerator)) / ((double) target)) : penalty;
    }

    private static double a(int size) {
        int max = Math.max(size, 0);
        if (700 <= max && max <= 1500) {
            return 0.0d;
        }
        // Distance to the nearer edge, relative to that edge: 350 gives min(0.5, 0.77) = 0.5 and
        // 3000 gives min(3.29, 1.0) = 1.0; negative sizes count as 0 and score 1.0.
        return (double) Math.min(Math.abs(700 - max) / 700.0f, Math.abs(1500 - max) / 1500.0f);
    }

    // String switch on the type: the first known type weighs 1.5, everything else 1.0
    private static double a(String type) {
        // A null type is handled like an unknown one and weighs 1.0.
        if (type == null) {
            type = "";
        }
        int match = -1;
        int hashCode = type.hashCode();
        if (hashCode != -1664118616) {
            if (hashCode == 1331848029 && type.equals(DebugLog.decodeString(""))) {
                match = 0;
            }
        } else if (type.equals(DebugLog.decodeString(""))) {
            match = 1;
        }
        if (match != 0) {
            return 1.0d;
        }
        return 1.5d;
    }
}
