/*
 * Named function whose call ignores its context and arguments and returns the function itself as
 * the value.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;

import app.ads4.ChildDelegate;

/**
 * A function that always returns itself.
 */
public final class SelfFunction extends NamedFunction {
  @Override
  public final Value call(ChildDelegate context, List list) {
    return this;
  }

  public SelfFunction() {
    super(DebugLog.decodeString(""));
  }
}
