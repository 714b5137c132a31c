package app.core3;

public abstract class ExtensionSchema {

  public abstract TimeSource resolve(Object value);

  public abstract boolean matches(JsHolder value);

  public abstract void fail(Object value);
}
