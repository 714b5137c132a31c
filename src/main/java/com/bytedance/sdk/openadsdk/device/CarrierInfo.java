/*
 * Keeps the SIM's mobile country code, network code and operator name in static fields and
 * refreshes them in the background from TelephonyManager. Each getter first calls
 * CarrierRefreshTask.refreshIfStale, which queues at most one refresh per ten minutes and skips
 * while one is running, and then returns the cached value, so a call that starts a refresh can
 * still see old or null values. updateCarrierInfo also sets simReady, which getMcc checks so that
 * it returns null when the SIM state reads as 0 or 1.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class CarrierInfo {
    /**
     * These three fields are written only by updateCarrierInfo and only with non-empty values, so
     * a failed or partial read keeps the previous value; they stay null until the first successful
     * refresh.
     */
    private static String mnc;
    private static String mcc;
    private static String operatorName;

    /**
     * Starts true, so getMcc can return a value before any refresh has run; volatile because the
     * worker thread writes it and callers read it on their own threads.
     */
    private static volatile boolean simReady = true;

    public static String getMcc() {
        try {
            CarrierRefreshTask.refreshIfStale();
            Configuration configuration = AppContextHolder.getContext().getResources().getConfiguration();
            // Configuration.mcc is 0 when unset, so the cached field is the fallback; e.g.
            // configuration.mcc 310 returns "310" even if the cache is still null.
            String valueOf = configuration.mcc != 0 ? String.valueOf(configuration.mcc) : mcc;
            Logger2.print(DebugLog.decodeString(""), DebugLog.decodeString("") + configuration.mcc + DebugLog.decodeString("") + mcc);
            // Any exception, including a missing context, also yields null through the catch
            // below.
            if (simReady) {
                return valueOf;
            }
            Logger2.print(DebugLog.decodeString(""), DebugLog.decodeString("") + DebugLog.decodeString(simReady ? "" : ""));
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike getMcc, this ignores simReady and the Configuration and returns whatever the last
     * refresh stored, possibly null.
     */
    public static String getMnc() {
        CarrierRefreshTask.refreshIfStale();
        return mnc;
    }

    public static String getOperatorName() {
        CarrierRefreshTask.refreshIfStale();
        return operatorName;
    }

    /**
     * Returns without changing any field when no context is set or the TelephonyManager lookup
     * throws; each later telephony call is guarded on its own so one failure does not stop the
     * others.
     */
    private static void updateCarrierInfo() {
        if (AppContextHolder.getContext() == null) {
            return;
        }
        // Reset before the state check so that a SIM which has become ready clears an earlier
        // false.
        simReady = true;
        TelephonyManager telephonyManager;
        String str = null;
        try {
            telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService(DebugLog.decodeString(""));
            try {
                // SIM_STATE_UNKNOWN or SIM_STATE_ABSENT
                switch (telephonyManager.getSimState()) {
                    case 0:
                        simReady = false;
                        break;
                    case 1:
                        simReady = false;
                        break;
                }
                Logger2.print(DebugLog.decodeString(""), DebugLog.decodeString(simReady ? "" : ""));
            } catch (Throwable th) {
                th.printStackTrace();
            }
            try {
                str = telephonyManager.getSimOperatorName();
            } catch (Throwable th3) {
            }
        } catch (Throwable th2) {
            return;
        }
        try {
            String str2 = null;
            try {
                str2 = telephonyManager.getNetworkOperator();
            } catch (Throwable th4) {
            }
            // The SIM operator is the fallback when the network operator is null or shorter than
            // five characters, the length of a three-digit country code plus a two-digit network
            // code.
            if (str2 == null || str2.length() < 5) {
                try {
                    str2 = telephonyManager.getSimOperator();
                } catch (Throwable th5) {
                }
            }
            String countryCode = null;
            String networkCode;
            // Splits the operator string: the first three characters are the country code and the
            // rest the network code, e.g. "310260" gives "310" and "260".
            if (!TextUtils.isEmpty(str2) && str2.length() > 4) {
                countryCode = str2.substring(0, 3);
                networkCode = str2.substring(3);
            } else {
                networkCode = null;
            }
            if (!TextUtils.isEmpty(str)) {
                operatorName = str;
            }
            if (!TextUtils.isEmpty(countryCode)) {
                mcc = countryCode;
            }
            if (!TextUtils.isEmpty(networkCode)) {
                mnc = networkCode;
            }
        } catch (Throwable th6) {
        }
    }

    public static class CarrierRefreshTask extends NamedRunnable {
        public static AtomicBoolean running = new AtomicBoolean(false);
        /**
         * Set before the task is queued, so calls made while the task still waits in the executor
         * also return early, and a refresh that fails still waits ten minutes before the next try.
         */
        private static AtomicLong lastRefreshTime = new AtomicLong(0);

        public static void refreshIfStale() {
            if (running.get()) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // at most one refresh every ten minutes
            if (currentTimeMillis - lastRefreshTime.get() < 600000) {
                return;
            }
            lastRefreshTime.set(currentTimeMillis);
            NetworkUtils.execute(new CarrierRefreshTask(DebugLog.decodeString(""), 5));
        }

        @Override
        public void run() {
            // running stays true only while refresh runs on the worker; refreshIfStale reads it to
            // avoid queuing a second task.
            running.set(true);
            CarrierInfo.refresh();
            running.set(false);
        }

        public CarrierRefreshTask(String str, int i) {
            super(str, i);
        }
    }

    /**
     * Runs updateCarrierInfo on the calling thread, bypassing both the ten-minute limit and the
     * running flag.
     */
    public static void refresh() {
        updateCarrierInfo();
    }
}
