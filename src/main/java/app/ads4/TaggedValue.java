package app.ads4;

/** Pairs a message with an int code. */
public final class TaggedValue {
  public final Object value;
  public final int code;

  public TaggedValue(BaseMessage value, int code) {
    this.value = value;
    this.code = code;
  }
}
