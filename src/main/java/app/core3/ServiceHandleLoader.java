package app.core3;

public final class ServiceHandleLoader {
  public static final ServiceHandle fallback;
  public static final ServiceHandle loaded;

  private static final ServiceHandle load() {
    try {
      return (ServiceHandle) Class.forName(
              StringTable.StringSource.decodeString(""))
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
