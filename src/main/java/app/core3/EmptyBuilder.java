package app.core3;

public final class EmptyBuilder
    extends GeneratedBuilder<EmptyMessage, EmptyBuilder>
    implements MessageFactory {
  public EmptyBuilder() {
    super(EmptyMessage.getDefaultInstance());
  }

  public EmptyBuilder(int unused) {
    super(EmptyMessage.getDefaultInstance());
  }
}
