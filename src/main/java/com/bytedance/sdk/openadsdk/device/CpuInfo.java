/*
 * Computes the highest or lowest integer read from a set of per-CPU files, one file per index,
 * with each path built around the index. A file that fails to open, read or parse is logged and
 * skipped, so the result uses only the readable files. The class also gives the runtime processor
 * count and three integer preferences that default to 0.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.PrefsManager;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuInfo {

    /**
     * Reads one value per CPU index below {@code i} and returns the largest one.
     */
    public static int readMaxCpuFreq(int i) {
        int maxCpuFreq;
        // Stays 0 when no file gives a value, for example when the count is 0 or every read fails.
        int temp1 = 0;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        // Pre-decrement visits indexes count-1 down to 0; for a count of 4 it reads 3, 2, 1 and 0,
        // and for a count of 0 or less it reads nothing.
        while (--i >= 0) {
            try {
                fileReader = new FileReader(DebugLog.decodeString("") + i + DebugLog.decodeString(""));
                bufferedReader = new BufferedReader(fileReader);
                String readLine = bufferedReader.readLine();
                // A null or empty line is skipped; text that is not a number makes parseInt throw,
                // which the catch below handles.
                if (!TextUtils.isEmpty(readLine)) {
                    maxCpuFreq = Integer.parseInt(readLine);
                    if (maxCpuFreq > temp1) {
                        temp1 = maxCpuFreq;
                    }
                }
            } catch (Throwable th) {
                // When logging itself throws, the readers are closed and that error leaves the
                // method, ending the loop.
                try {
                    Logger2.e(DebugLog.decodeString(""), th.getMessage());
                } catch (Throwable th2) {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            throw th2;
                        }
                    }
                    try {
                        if (fileReader != null) {
                            fileReader.close();
                        }
                    } catch (Exception e2) {
                    }
                    throw th2;
                }
                // After logging, the readers are closed and the loop moves to the next index. If
                // the buffered reader fails to close, the file reader is left open.
                if (bufferedReader != null) {
                    // When opening the file failed, these variables may still point to the readers
                    // from an earlier index, which are already closed.
                    try {
                        bufferedReader.close();
                    } catch (Exception e3) {
                        continue;
                    }
                }
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (Exception e4) {
                }
                continue;
            }
            // Success path: both readers of this index are closed and any close error is ignored.
            try {
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e5) {
            }
        }
        return temp1;
    }

    /**
     * Reads one value per CPU index below {@code i} and returns the smallest non-zero one.
     */
    public static int readMinCpuFreq(int i) {
        int minCpuFreq;
        // Same loop and error handling as readMaxCpuFreq; only the comparison differs.
        int temp1 = 0;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        while (--i >= 0) {
            try {
                fileReader = new FileReader(DebugLog.decodeString("") + i + DebugLog.decodeString(""));
                bufferedReader = new BufferedReader(fileReader);
                String readLine = bufferedReader.readLine();
                if (!TextUtils.isEmpty(readLine)) {
                    minCpuFreq = Integer.parseInt(readLine);
                    // The starting 0 counts as unset, so the next value read replaces it; for
                    // example, readings 1800 then 1200 give 1800 first and then 1200.
                    if (minCpuFreq < temp1 || temp1 == 0) {
                        temp1 = minCpuFreq;
                    }
                }
            } catch (Throwable th) {
                try {
                    Logger2.e(DebugLog.decodeString(""), th.getMessage());
                } catch (Throwable th2) {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            throw th2;
                        }
                    }
                    try {
                        if (fileReader != null) {
                            fileReader.close();
                        }
                    } catch (Exception e2) {
                    }
                    throw th2;
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e3) {
                        continue;
                    }
                }
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (Exception e4) {
                }
                continue;
            }
            try {
                bufferedReader.close();
                fileReader.close();
            } catch (Exception e5) {
            }
        }
        return temp1;
    }

    public static int getCpuCount() {
        // Math.max keeps the count from going below 0.
        return Math.max(Runtime.getRuntime().availableProcessors(), 0);
    }

    /**
     * Each of these three readers uses its own fixed key and passes 0 as the default value.
     */
    public static int readPrefIntB(Context context) {
        return PrefsManager.getInstance(context).getInt(DebugLog.decodeString(""), 0);
    }

    public static int readPrefIntA(Context context) {
        return PrefsManager.getInstance(context).getInt(DebugLog.decodeString(""), 0);
    }

    public static int readPrefIntC(Context context) {
        return PrefsManager.getInstance(context).getInt(DebugLog.decodeString(""), 0);
    }
}
