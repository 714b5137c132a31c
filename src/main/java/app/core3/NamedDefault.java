package app.core3;

public final class NamedDefault extends ConfigException {
  public NamedDefault() {
    super(StringTable.StringSource.decodeString(""));
  }
}
