/*
 * Builds strings for bridge logging and script evaluation. formatError turns a throwable into a
 * message that carries its error code. formatScript wraps a script, and when the static debug flag
 * is on it uses a second wrapper that also embeds a trimmed copy of the script. setDebug writes
 * the flag that formatScript reads, so set it before formatting scripts.
 */
package com.bytedance.sdk.component.bridge;

import app.ui.LogMessageBuilder;

import strings.StringDecoder2;

import text.StringBuilder2;

import android.text.TextUtils;

import com.anythink.expressad.advanced.preload.ufoLg_2;
import com.applovin.exoplayer2.e.e.FNpy_2;

class DebugUtils {
  private static boolean debugEnabled;

  public static String formatError(Throwable error) {
    int code = 0;
    // Only a JsBridgeException supplies a code; every other throwable, and null, is reported with
    // code 0.
    if (error instanceof JsBridgeException)
      code = ((JsBridgeException) error).code;
    return LogMessageBuilder.appendNumberAndText(
        new StringBuilder().append(StringDecoder2.decodeString("")), code, "");
  }

  public static String formatScript(String script) {
    if (TextUtils.isEmpty(script)) {

      return StringDecoder2.decodeString("");
    }

    String consoleLog = "";
    if (debugEnabled) {
      // Drops the first and last character of the script. An empty consoleLog later selects the
      // plain wrapper instead of the debug one.
      consoleLog = script.substring(1, script.length() - 1);
    }
    String js = StringBuilder2.appendTo("", new StringBuilder(), script);
    if (!consoleLog.isEmpty())
      js =
          ufoLg_2.ufoLg("", FNpy_2.ufoLg(js), consoleLog, "");
    else js = android.support.v4.media.session.ufoLg_2.OJoNCH("", FNpy_2.ufoLg(js));
    return js;
  }

  public static void setDebug(boolean debug) {
    debugEnabled = debug;
  }

  public static String defaultValue() {
    return "";
  }
}
