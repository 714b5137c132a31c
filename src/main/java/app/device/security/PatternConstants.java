package app.device.security;

import app.sync2.DebugLog;

import java.util.regex.Pattern;

public final class PatternConstants {
  public static final int NONE = 0x00000000;

  static {
    // The compiled pattern is not kept.
    Pattern.compile(DebugLog.decodeString(""));
  }
}
