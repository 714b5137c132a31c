package app.core3;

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
    super(StringTable.StringSource.decodeString(""));
  }
}
