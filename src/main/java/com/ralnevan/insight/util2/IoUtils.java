/*
 * Small IO helpers: two close methods that accept null, plus one event call made through
 * reflection.
 */
package com.ralnevan.insight.util2;

import app.sync2.DebugLog;

import com.ralnevan.insight.util.ReflectUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class IoUtils {
  
  /**
   * Swallows any Throwable from close, including runtime errors. The ZipFile overload catches only
   * IOException.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignore) {
      }
    }
  }
  
  /**
   * Calls a static method looked up by name through ReflectUtils, passing result, millis boxed as
   * an Integer, and -1 twice.
   */
  public static void recordEvent(String result, int millis) {
    ReflectUtils.invokeStaticByName(
        DebugLog.decodeString(""),
        DebugLog.decodeString(""),
        new Object[]{result, millis, -1, -1}
    );
  }
  
  public static void closeQuietly(ZipFile fileChannel) {
    if (fileChannel == null) {
      return;
    }
    try {
      fileChannel.close();
    } catch (IOException e) {
    }
  }
  
  
}
