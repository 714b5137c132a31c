/*
 * Holds a BigInteger counter starting at one and a string label, both annotated as guarded by this
 * instance.
 */
package app.ads4;

import app.sync2.DebugLog;
import java.math.BigInteger;

import javax.annotation.concurrent.GuardedBy;

public final class GuardedState {

  @GuardedBy("this")
  public BigInteger counter = BigInteger.ONE;

  @GuardedBy("this")
  public String label = DebugLog.decodeString("kQ==");
}
