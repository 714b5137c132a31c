package app.ads4;

/** Produces its signal by submitting {@link ConfigMapLoader#INSTANCE} to an executor. */
public final class SignalProvider2 implements SignalApi {
  public final TaskExecutor source;

  public SignalProvider2(Executor2 source) {
    this.source = source;
  }

  @Override
  public int getVersion() {
    return 51;
  }

  @Override
  public ExecutableFuture getSignalFuture() {
    return source.submit(ConfigMapLoader.INSTANCE);
  }
}
