/*
 * An abstract base that combines TransactionBinder with RemoteBundleService; its constructor
 * passes null to the superclass.
 */
package app.core3;

public abstract class GeneratedBase extends TransactionBinder implements RemoteBundleService {
  protected GeneratedBase() {
    super(null);
  }

  public static final int defaultFlags = 0;

}
