/*
 * Abstract base that joins AbstractPendingResult with the FutureLike interface and adds no
 * members.
 */
package app.ads4;

public abstract class AbstractValueFuture<V> extends AbstractPendingResult<V> implements FutureLike<V> {}
