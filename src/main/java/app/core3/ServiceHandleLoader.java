/*
 * Loads a ServiceHandle once, at class initialization, by reflectively constructing a named class;
 * loaded stays null if that throws an exception, while fallback is always a plain ServiceHandle.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ServiceHandleLoader {
  public static final ServiceHandle fallback;
  public static final ServiceHandle loaded;

  private static final ServiceHandle load() {
    try {
      return (ServiceHandle) Class.forName(
              DebugLog.decodeString(""))
          .getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  static {
    loaded = load();
    fallback = new ServiceHandle();
  }
}
