/*
 * Holds a report entry point that checks a context and an error are non-null, plus a static
 * initializer that runs once when the class loads.
 */
package app.device.security;

import app.sync2.DebugLog;
import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;

public final class ErrorReporter {
  static {
    DebugLog.decodeString("");
    DebugLog.decodeString("");
    DebugLog.decodeString("");
    DebugLog.decodeString("");
    DebugLog.decodeString("");
  }

  public static void report(final Context context, final Throwable error) {
    try {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(error);
    } catch (Exception e) {
      DebugLog.decodeString("");
      DebugLog.decodeString("");
    }
  }
}
