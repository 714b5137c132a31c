/*
 * ConfigException whose message always comes from the same decoded string.
 */
package app.core3;

import app.sync2.DebugLog;
public final class NamedDefault extends ConfigException {
  public NamedDefault() {
    super(DebugLog.decodeString(""));
  }
}
