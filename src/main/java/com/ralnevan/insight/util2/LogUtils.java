/*
 * Every overload reads AppContext.getConfig().isDebugMode() on each call, so a change to the flag
 * takes effect at once, and returns immediately when the flag is off. Arguments are still
 * evaluated at the call site before that check runs. Callers such as JsonUtils2 therefore build
 * their concatenated messages even when debug mode is off.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import com.ralnevan.insight.AppContext;

import java.util.Objects;

/**
 * Debug-mode log hooks: the message parts are only evaluated when debug mode
 * is on, nothing is written out.
 */
public final class LogUtils {
  public static void logDebug(String msg, Object object) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    // Objects.toString turns a null object into the text "null", so a null argument needs no
    // check.
    Objects.toString(object);
  }
  
  public static void logDebug(String msg, Throwable throwable) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    DebugLog.decodeString("");
  }
  
  public static void logDebug(String msg, Object object, Throwable throwable) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    Objects.toString(object);
  }
  
  public static void logDebug(Object object) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    // String.valueOf also accepts null and yields "null".
    String.valueOf(object);
  }
  
  public static void logVerbose(Object object) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    String.valueOf(object);
  }
  
  public static void logDebug(String msg) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
  }
  
  public static void logVerbose(Throwable throwable) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    DebugLog.decodeString("");
  }
  
  public static void logDebug(Throwable throwable) {
    if (!AppContext.getConfig().isDebugMode()) {
      return;
    }
    DebugLog.decodeString("");
    DebugLog.decodeString("");
  }
}
