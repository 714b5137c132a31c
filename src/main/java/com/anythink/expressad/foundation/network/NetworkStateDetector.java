/*
 * Classifies the device's active network into one shared NetworkProxyState: a mobile flag, a
 * network type, the lowercased extra info, and a proxy host and port. getInstance creates the
 * singleton once under double-checked locking, takes the ConnectivityManager from the first
 * context it receives, and runs the classification. refreshNetworkState repeats the same
 * classification against the stored manager, while applyExtraInfo runs only the extra-info and
 * system-proxy steps for a given NetworkInfo. All state is static, so getInstance must run first;
 * before that, the manager and proxyState are null.
 */
package com.anythink.expressad.foundation.network;

import app.sync2.DebugLog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.anythink.expressad.foundation.common.network.proxy.NetworkProxyState;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.util.Locale;

public class NetworkStateDetector {
    /**
     * Tag passed to DebugLogger.logError when classification throws.
     */
    private static final String TAG = "";
    /**
     * volatile so the unsynchronized null check in getInstance reads the latest reference written
     * under the lock.
     */
    private static volatile NetworkStateDetector instance;
    /**
     * Set only on the first getInstance call, and only when that call's context is non-null; while
     * it is null, refreshNetworkState returns without doing anything.
     */
    private static ConnectivityManager connectivityManager;
    /**
     * Single mutable result shared by all methods and returned as-is by getProxyState; fields that
     * a branch does not assign keep their earlier values.
     */
    private static NetworkProxyState proxyState;

    /**
     * Only the first call uses context; later calls return the existing instance without reading
     * the network again. An exception during classification is logged, and the instance is still
     * returned with whatever fields were set before the failure.
     */
    private static NetworkStateDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkStateDetector.class) {
                if (instance == null) {
                    instance = new NetworkStateDetector();
                    // A null context on the first call leaves the manager null for good, so
                    // neither this method nor refreshNetworkState classifies anything.
                    if (context != null) {
                        connectivityManager = (ConnectivityManager) context.getSystemService(DebugLog.decodeString(""));
                    }
                    // Created even without a manager, so getProxyState and the other methods have
                    // an object to read and write.
                    proxyState = new NetworkProxyState();
                    try {
                        if (connectivityManager != null) {
                            // With no active network, proxyState keeps its constructed defaults.
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                            if (networkInfo != null) {
                                // Locale.US keeps lowercasing independent of the device language,
                                // so the fixed comparison strings match the same way everywhere. A
                                // matching type name sets networkType, clears mobile and returns
                                // before extra info is read.
                                if (DebugLog.decodeString("").equals(networkInfo.getTypeName().toLowerCase(Locale.US))) {
                                    proxyState.networkType = DebugLog.decodeString("");
                                    proxyState.mobile = false;
                                    return instance;
                                }
                                String extraInfo = (networkInfo.getExtraInfo() != null) ? networkInfo.getExtraInfo().toLowerCase(Locale.US) : null;
                                // Extra info is tested against three prefix groups in order. The
                                // first two set mobile along with a fixed host and port; the third
                                // clears mobile and leaves host and port untouched.
                                if (extraInfo != null && (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")))) {

                                    NetworkStateDetector.proxyState.mobile = true;
                                    NetworkStateDetector.proxyState.extraInfo = extraInfo;
                                    NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                                    NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                                } else if (extraInfo != null && extraInfo.startsWith(DebugLog.decodeString(""))) {
                                    NetworkStateDetector.proxyState.mobile = true;
                                    NetworkStateDetector.proxyState.extraInfo = extraInfo;
                                    NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                                    NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                                } else if (extraInfo != null && (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")))) {
                                    NetworkStateDetector.proxyState.mobile = false;
                                    NetworkStateDetector.proxyState.extraInfo = extraInfo;
                                } else {
                                    // no known prefix: fall back to the system proxy settings
                                    final String defaultHost = Proxy.getDefaultHost();
                                    final int defaultPort = Proxy.getDefaultPort();
                                    // An absent or empty system proxy host only clears mobile, and
                                    // proxyHost and proxyPort keep their prior values. Otherwise
                                    // two specific hosts mark the network mobile with fixed ports,
                                    // and any other host keeps its own port; for example, port
                                    // 8080 becomes "8080".
                                    if (defaultHost == null || defaultHost.length() <= 0) {
                                        NetworkStateDetector.proxyState.mobile = false;
                                    } else {
                                        NetworkStateDetector.proxyState.proxyHost = defaultHost;
                                        if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
                                            NetworkStateDetector.proxyState.mobile = true;
                                            NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                                        } else if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
                                            NetworkStateDetector.proxyState.mobile = true;
                                            NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                                        } else {
                                            NetworkStateDetector.proxyState.mobile = false;
                                            NetworkStateDetector.proxyState.proxyPort = Integer.toString(defaultPort);
                                        }
                                    }
                                }
                                // The fallback branch does not assign extraInfo, so on that path
                                // networkType takes whatever extraInfo held before.
                                NetworkStateDetector.proxyState.networkType = NetworkStateDetector.proxyState.extraInfo;
                            }
                        }
                    } catch (Exception e) {
                        // Only the exception's message is logged; classification stops at the
                        // point of failure.
                        DebugLogger.logError(NetworkStateDetector.TAG, e.getMessage());
                        return NetworkStateDetector.instance;
                    }
                }
            }
        }
        return NetworkStateDetector.instance;
    }

    /**
     * Re-runs the getInstance classification on demand with the same branch order, so the copies
     * must change together to stay consistent. Returns at once when the manager is null, and logs
     * and swallows any exception.
     */
    private static void refreshNetworkState() {
        try {
            if (NetworkStateDetector.connectivityManager == null) {
                return;
            }
            final NetworkInfo activeNetworkInfo = NetworkStateDetector.connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // A type-name match skips the extra-info checks, leaving extraInfo and the proxy
                // fields from the previous run.
                if (DebugLog.decodeString("").equals(activeNetworkInfo.getTypeName().toLowerCase(Locale.US))) {
                    NetworkStateDetector.proxyState.networkType = DebugLog.decodeString("");
                    NetworkStateDetector.proxyState.mobile = false;
                } else {
                    final String extraInfo = (activeNetworkInfo.getExtraInfo() != null) ? activeNetworkInfo.getExtraInfo().toLowerCase(Locale.US) : null;
                    if (extraInfo != null && (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")))) {

                        NetworkStateDetector.proxyState.mobile = true;
                        NetworkStateDetector.proxyState.extraInfo = extraInfo;
                        NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                        NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                    } else if (extraInfo != null && extraInfo.startsWith(DebugLog.decodeString(""))) {
                        NetworkStateDetector.proxyState.mobile = true;
                        NetworkStateDetector.proxyState.extraInfo = extraInfo;
                        NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                        NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                    } else if (extraInfo != null && (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")))) {
                        NetworkStateDetector.proxyState.mobile = false;
                        NetworkStateDetector.proxyState.extraInfo = extraInfo;
                    } else {
                        // no known prefix: fall back to the system proxy settings
                        final String defaultHost = Proxy.getDefaultHost();
                        final int defaultPort = Proxy.getDefaultPort();
                        if (defaultHost == null || defaultHost.length() <= 0) {
                            NetworkStateDetector.proxyState.mobile = false;
                        } else {
                            NetworkStateDetector.proxyState.proxyHost = defaultHost;
                            if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
                                NetworkStateDetector.proxyState.mobile = true;
                                NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                            } else if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
                                NetworkStateDetector.proxyState.mobile = true;
                                NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                            } else {
                                NetworkStateDetector.proxyState.mobile = false;
                                NetworkStateDetector.proxyState.proxyPort = Integer.toString(defaultPort);
                            }
                        }
                    }
                    // Reached only for non-matching type names; after the fallback branch,
                    // extraInfo is unchanged, so networkType repeats its earlier value.
                    NetworkStateDetector.proxyState.networkType = NetworkStateDetector.proxyState.extraInfo;
                }
            }
        } catch (Exception e) {
            DebugLogger.logError(NetworkStateDetector.TAG, e.getMessage());
        }
    }

    /**
     * Requires a non-null networkInfo and an existing proxyState, which only getInstance creates.
     * Unlike the other two paths, it returns right after a prefix match and never writes
     * networkType.
     */
    private static void applyExtraInfo(final NetworkInfo networkInfo) {
        String extraInfo = (networkInfo.getExtraInfo() != null) ? networkInfo.getExtraInfo().toLowerCase(Locale.US) : null;
        if (extraInfo != null) {
            // A null extra info skips all prefix tests and goes straight to the system proxy
            // lookup below.
            if (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString(""))) {
                NetworkStateDetector.proxyState.mobile = true;
                NetworkStateDetector.proxyState.extraInfo = extraInfo;
                NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                return;
            } else if (extraInfo.startsWith(DebugLog.decodeString(""))) {
                NetworkStateDetector.proxyState.mobile = true;
                NetworkStateDetector.proxyState.extraInfo = extraInfo;
                NetworkStateDetector.proxyState.proxyHost = DebugLog.decodeString("");
                NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
                return;
            } else if (extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString("")) || extraInfo.startsWith(DebugLog.decodeString(""))) {
                NetworkStateDetector.proxyState.mobile = false;
                NetworkStateDetector.proxyState.extraInfo = extraInfo;
                return;
            }
        }
        // Reuses the local extraInfo variable for the system proxy host; proxyState.extraInfo is
        // not changed on this path.
        extraInfo = Proxy.getDefaultHost();
        int defaultPort = Proxy.getDefaultPort();
        // Example: with no system proxy (a null or empty host), only mobile is set to false, and
        // host and port stay as they were.
        if (extraInfo == null || extraInfo.length() <= 0) {
            NetworkStateDetector.proxyState.mobile = false;
            return;
        }
        NetworkStateDetector.proxyState.proxyHost = extraInfo;
        // trim() makes the host comparison ignore surrounding whitespace.
        if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
            NetworkStateDetector.proxyState.mobile = true;
            NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
        } else if (DebugLog.decodeString("").equals(NetworkStateDetector.proxyState.proxyHost.trim())) {
            NetworkStateDetector.proxyState.mobile = true;
            NetworkStateDetector.proxyState.proxyPort = DebugLog.decodeString("");
        } else {
            NetworkStateDetector.proxyState.mobile = false;
            NetworkStateDetector.proxyState.proxyPort = Integer.toString(defaultPort);
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private NetworkStateDetector() {
    }

    /**
     * Returns the shared object itself, so callers see later refreshes and can change its fields.
     */
    private static NetworkProxyState getProxyState() {
        return NetworkStateDetector.proxyState;
    }
}
