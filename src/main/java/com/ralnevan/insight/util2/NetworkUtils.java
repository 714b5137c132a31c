/*
 * Reports the device's current connection as a NetworkType and as a label string.
 * ConnectivityManager supplies the active network and TelephonyManager the mobile generation.
 * Every method catches its own exceptions and returns a fallback value instead of throwing.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import com.ralnevan.insight.crash2.InsightFlags.NetworkType;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
  
  public static String getNetworkName(Context context) {
    return getNetworkName(detectNetworkType(context));
  }
  
  
  /**
   * NONE and any type not listed give an empty string. A null networkType makes the switch throw,
   * which is caught and also yields an empty string.
   */
  public static String getNetworkName(NetworkType networkType) {
    String ret = "";
    try {
      switch (networkType) {
        case MOBILE_4G: {
          ret = DebugLog.decodeString("");
          break;
        }
        case MOBILE_2G: {
          ret = DebugLog.decodeString("");
          break;
        }
        case WIFI: {
          ret = DebugLog.decodeString("");
          break;
        }
        case MOBILE_5G: {
          ret = DebugLog.decodeString("");
          break;
        }
        case MOBILE: {
          ret = DebugLog.decodeString("");
          break;
        }
        case MOBILE_3G: {
          ret = DebugLog.decodeString("");
          break;
        }
        default:
          break;
      }
    } catch (Exception ignore) {
    }
    return ret;
  }
  
  public static boolean isNetworkConnected(Context context) {
    // The result stays false when the service is missing, no network is active, the active one
    // reports not available, or anything throws, for example because of a null context.
    boolean isAvailable = false;
    try {
      ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(DebugLog.decodeString(""));
      if (conMgr == null) {
        return false;
      }
      NetworkInfo active = conMgr.getActiveNetworkInfo();
      if (active != null && active.isAvailable()) {
        isAvailable = true;
      }
    } catch (Exception ignore) {
    }
    return isAvailable;
  }
  
  
  private static NetworkType detectNetworkType(Context context) {
    try {
      ConnectivityManager conMan =
          (ConnectivityManager) context.getSystemService(DebugLog.decodeString(""));
      if (conMan == null) {
        return NetworkType.NONE;
      }
      NetworkInfo active = conMan.getActiveNetworkInfo();
      if (active == null || !active.isAvailable()) {
        return NetworkType.NONE;
      }
      // Only TYPE_MOBILE and TYPE_WIFI are told apart; any other active type, such as Ethernet, is
      // reported as MOBILE.
      switch (active.getType()) {
        case ConnectivityManager.TYPE_MOBILE:
          TelephonyManager tm =
              (TelephonyManager) context.getSystemService(DebugLog.decodeString(""));
          // Each inner case returns, so control never falls through to the TYPE_WIFI case. Mobile
          // types not listed, including 2G ones such as GPRS or EDGE, map to plain MOBILE, so this
          // method never returns MOBILE_2G.
          switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
              return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_NR:
              return NetworkType.MOBILE_5G;
            case TelephonyManager.NETWORK_TYPE_LTE:
              return NetworkType.MOBILE_4G;
            default:
              return NetworkType.MOBILE;
          }
        case ConnectivityManager.TYPE_WIFI:
          return NetworkType.WIFI;
        default:
          return NetworkType.MOBILE;
      }
    } catch (Throwable e) {
      return NetworkType.MOBILE;
    }
  }
  
  
}
