package app.core3;

/**
 * A key that compares its target by identity together with an int tag.
 */
public final class ObjectIntKey {
  public final Object target;

  @Override
  public final boolean equals(Object o) {
    return o instanceof ObjectIntKey && ((ObjectIntKey) o).target == target
        && ((ObjectIntKey) o).tag == tag;
  }

  public ObjectIntKey(Object target, int tag) {
    this.target = target;
    this.tag = tag;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(target) * 65535 + tag;
  }

  public final int tag;
}
