/*
 * Reads the device's network state through ConnectivityManager and also holds a process-wide
 * registry of impression-data listeners and a map from string keys to string lists. The static
 * helpers work as a chain: b(Context) fetches the active Network on API 23 and above, and
 * a(Network, Context), c(Context) and a(Context, Network) classify or describe it through
 * NetworkCapabilities. When the API level is too low or capabilities are unavailable,
 * FNpy(Context) falls back to the connection type from a_2$1.a. The shared instance comes from the
 * synchronized a(). Listener add, remove and clear lock on that instance, while b() and d() hand
 * out the live collections.
 */
package com.ironsource.d;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import com.ironsource.environment.a_2$1;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class a {

    /**
     * Lazily created shared instance, assigned only inside the synchronized a().
     */
    public static a OJoNCH;
    /**
     * Listener set; add, remove and clear synchronize on this instance, but b() returns the same
     * set without a lock.
     */
    public final HashSet<ImpressionDataListener> FNpy = new HashSet<>();
    /**
     * ConcurrentHashMap, so a(String, List) and d() need no extra locking; a later put for the
     * same key replaces the earlier list.
     */
    public ConcurrentHashMap<String, List<String>> ufoLg = new ConcurrentHashMap<>();

    /**
     * Labels the active network by the first matching transport in a fixed order: wifi, cellular,
     * VPN, ethernet, wifi-aware, LoWPAN, bluetooth. A network with both wifi and VPN is therefore
     * labeled wifi. The result is true only when that label equals the decoded comparison string.
     * Below API 23, or with a null context or no active network, the label stays empty.
     */
    public static boolean c(Context context) {
        String transportType = "";
        Network activeNetwork = b(context);
        ConnectivityManager connectivityManager;

        // getNetworkCapabilities needs API 23; b(context) already yields null below that level, so
        // the network check alone would also skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                activeNetwork != null &&
                context != null) {
            try {
                connectivityManager = (ConnectivityManager)
                        context.getSystemService(DebugLog.decodeString(""));
                if (connectivityManager != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager
                            .getNetworkCapabilities(activeNetwork);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_LOWPAN)) {
                            transportType = DebugLog.decodeString("");
                        } else if (networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                            transportType = DebugLog.decodeString("");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and leaves the label as it was when the exception was
                // thrown.
                e.printStackTrace();
            }
        }

        return transportType.equals(DebugLog.decodeString(""));
    }

    /**
     * Fallback label: the connection type from a_2$1.a, or a decoded default when that value is
     * null or empty.
     */
    public static String FNpy(Context context) {
        String connectionType = a_2$1.a(context);
        return TextUtils.isEmpty(connectionType) ? DebugLog.decodeString("") : connectionType;
    }

    /**
     * Synchronized so that concurrent first calls create exactly one instance.
     */
    public static synchronized a a() {
        if (OJoNCH == null) {
            OJoNCH = new a();
        }
        return OJoNCH;
    }

    // Returns transport type if SDK > 22, else it will return connection type
    public static String a(Context context) {
        // If b(context) yields null, a(Network, Context) returns its decoded default rather than
        // the connection-type fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return a(b(context), context);
        } else {
            return FNpy(context);
        }
    }

    @SuppressLint("MissingPermission")
    public static String a(Network network, Context context) {
        // A null context short-circuits before the system service is looked up.
        if (context == null) {
            return DebugLog.decodeString("");
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
        .getSystemService(DebugLog.decodeString(""));
        String transportType = DebugLog.decodeString("");
        if (network != null && connectivityManager != null) {
            try {
                NetworkCapabilities networkCapabilities = connectivityManager
                        .getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    return FNpy(context);
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    transportType = DebugLog.decodeString("");
                } else if (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    transportType = DebugLog.decodeString("");
                } else {
                    transportType = FNpy(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return transportType;
    }

    @SuppressLint("MissingPermission")
    public static JSONObject a(Context context, Network network) {
        if (context == null) {
            return new JSONObject();
        }

        JSONObject jsonObject = new JSONObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && network != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager)
                        context.getSystemService(DebugLog.decodeString(""));
                if (cm != null) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        jsonObject.put(DebugLog.decodeString(""), networkCapabilities
                                .toString());
                        jsonObject.put(DebugLog.decodeString(""), networkCapabilities
                                .getLinkDownstreamBandwidthKbps());
                        jsonObject.put(DebugLog.decodeString(""), networkCapabilities
                                .getLinkUpstreamBandwidthKbps());
                        jsonObject.put(DebugLog.decodeString(""), c(context));
                    }
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        return jsonObject;
    }

    @SuppressLint("MissingPermission")
    public static Network b(Context context) {
        if (context == null) {
            return null;
        }

        Network activeNetwork = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                DebugLog.decodeString(""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cm != null) {
            try {
                activeNetwork = cm.getActiveNetwork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return activeNetwork;
    }

    // Impression Data Listener management
    public void a(ImpressionDataListener impressionListener) {
        // HashSet ignores duplicates, so registering the same listener twice keeps a single entry.
        synchronized (this) {
            FNpy.add(impressionListener);
        }
    }

    /**
     * ConcurrentHashMap rejects a null key or value with a NullPointerException.
     */
    public void a(String json, List<String> strings) {
        ufoLg.put(json, strings);
    }

    /**
     * This is the live set, not a copy. A caller iterating it while other threads register or
     * remove listeners should hold this instance's lock, which is the one the mutators use.
     */
    public HashSet<ImpressionDataListener> b() {
        return FNpy;
    }

    public void b(ImpressionDataListener impressionListener) {
        synchronized (this) {
            FNpy.remove(impressionListener);
        }
    }

    /**
     * Removes every listener under the same lock as add and remove.
     */
    public void c() {
        synchronized (this) {
            FNpy.clear();
        }
    }

    /**
     * This is the live map, so changes made by callers are visible to a(String, List) and to other
     * readers.
     */
    public ConcurrentHashMap<String, List<String>> d() {
        return ufoLg;
    }
}
