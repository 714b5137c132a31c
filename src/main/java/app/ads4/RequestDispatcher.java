package app.ads4;

/**
 * Abstract dispatcher offering synchronous and asynchronous dispatch of a ValueSource, plus
 * accessors for its codec and transport.
 */
public abstract class RequestDispatcher {
    public abstract GTransactionInfoParcelable dispatch(ValueSource source, DispatchCallback callback);

    public abstract AdLoadTask2 getCodec();

    public abstract NetworkQueue getTransport();

    public abstract ServiceGraph dispatchAsync(ValueSource source, RetryWrapper wrapper);
}
