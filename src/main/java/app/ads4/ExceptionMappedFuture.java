/*
 * Future that passes a successful value through unchanged. For a failure of the exception type
 * given to the constructor, its value is produced by applying the ErrorMapper to the error.
 */
package app.ads4;

public final class ExceptionMappedFuture extends AbstractCallbackFuture {
    public ExceptionMappedFuture(ExecutableFuture future, Class exceptionType, ErrorMapper mapper) {
        super(future, exceptionType, mapper);
    }

    @Override
    public final void onSuccess(Object value) {
        this.setValue(value);
    }

    @Override
    public final Object mapException(Throwable error, Object mapper) throws Exception {
        return ((ErrorMapper) mapper).apply(error);
    }
}
