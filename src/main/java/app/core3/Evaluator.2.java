package app.core3;

public abstract class Evaluator {

  public abstract TimeSource resolve(Object value);

  public abstract boolean matches(JsHolder value);

  public abstract void fail(Object value);
}
