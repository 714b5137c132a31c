/*
 * Unchecked exception whose message is always the same fixed string, decoded through DebugLog when
 * it is constructed.
 */
package app.ads4;

import app.sync2.DebugLog;
public final class InitializationException extends RuntimeException {
  public InitializationException() {
    super(
        DebugLog.decodeString(
            "rtje3cXOmVOswuaL1c+k3tXPz5PT2NzfzdmZl1XH3NDUyqSZjIGQv8rn0IrW3KKnns7Yi8vVptfQgdbi1ZPPz9jMpqCez9iL386aztSBztzG38/dhN6ZpZqB4NTb2ZrZ04qW"));
  }
}
