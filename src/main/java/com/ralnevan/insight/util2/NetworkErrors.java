/*
 * Classifies a Throwable as network-related by its class. It also keeps a fixed set of decoded
 * names for callers that match errors by name. The set and the type checks are separate:
 * isNetworkError tests with instanceof only and never reads the set.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetworkErrors {
  
  /**
   * Filled once in the static initializer and handed out by getNetworkErrorNames as the same
   * mutable HashSet. A caller's add or remove therefore changes the set for every later caller.
   */
  private final static Set<String> networkErrorNames = new HashSet<>();
  
  static {
    // Equal strings collapse into one entry in a HashSet, so the set may end up smaller than the
    // number of add calls.
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
    networkErrorNames.add(DebugLog.decodeString(""));
  }
  
  
  public static Set<String> getNetworkErrorNames() {
    return networkErrorNames;
  }
  
  public static boolean isNetworkError(Throwable e) {
    if (e == null) {
      // A null Throwable counts as a network error.
      return true;
    }
    try {
      // Only the Throwable's own class is tested, not its cause chain: a RuntimeException wrapping
      // an UnknownHostException gives false. BindException, ConnectException,
      // NoRouteToHostException and PortUnreachableException all extend SocketException, so the
      // later SocketException test would match them anyway. The order of the checks does not
      // change the result.
      if (e instanceof ConnectTimeoutException) {
        return true;
      }
      if (e instanceof SocketTimeoutException) {
        return true;
      }
      if (e instanceof BindException) {
        return true;
      }
      if (e instanceof ConnectException) {
        return true;
      }
      if (e instanceof NoRouteToHostException) {
        return true;
      }
      if (e instanceof PortUnreachableException) {
        return true;
      }
      if (e instanceof SocketException) {
        return true;
      }
      if (e instanceof UnknownHostException) {
        return true;
      }
      if (e instanceof ProtocolException) {
        return true;
      }
      if (e instanceof SSLException) {
        return true;
      }
    } catch (Throwable e1) {
      e1.printStackTrace();
    }
    return false;
  }
  
}
