/*
 * Classifies the current process by its name, which comes from NetworkUtils. A null name makes
 * both checks return false.
 */
package com.bytedance.sdk.component.diagnostics;

import strings.StringDecoder;

import android.content.Context;

import com.bytedance.sdk.component.utils.NetworkUtils;

/**
 * 进程检查工具类
 */
public class ProcessChecker {
    public static boolean isSpecialProcess(Context context) {
        String processName = getProcessName(context);
        // True when the name ends with either of two decoded suffixes.
        return processName!= null &&(processName.endsWith(StringDecoder.decodeString("")) || processName.endsWith(StringDecoder.decodeString("")));
    }
    @Deprecated
    public static boolean isCurrentProcess(Context context) {
        String processName = getProcessName(context);
        // A name containing the decoded marker is rejected before the package-name check.
        // Otherwise only a name equal to the package name counts as the current process.
        if(processName!= null && processName.contains(StringDecoder.decodeString(""))) {
            return false;
        }
        return processName!= null && processName.equals(context.getPackageName());
    }
    @Deprecated
    public static String getProcessName(Context context) {
        return NetworkUtils.getProcessName(context);
    }
}
