package app.ads4;

/** Marker type whose instances are all equal to each other. */
public final class SingletonMarker2 {
  public static final SingletonMarker2 INSTANCE = new SingletonMarker2();

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SingletonMarker2 marker = (SingletonMarker2) obj;
    return true;
  }

  @Override
  public int hashCode() {
    return 1;
  }
}
