package app.ads4;

import java.util.Collections;
import java.util.Set;

public final class ValueSupplier4 implements Supplier2 {
  public final int kind;
  public final Object source;

  public ValueSupplier4(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object getValues() {
    // kind 0 reads the holder's view; any other kind yields an empty set
    if (kind == 0) {
      return ((ViewHolderInfo) source).view;
    }
    Set set = Collections.emptySet();
    NullChecks.checkNotNull(set);
    return set;
  }
}
