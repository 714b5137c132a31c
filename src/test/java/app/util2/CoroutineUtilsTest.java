package app.util2;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.IOException;

import app.ads3.CheckScenesCanRequestContinuation;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/** The coroutine helpers every suspend step of the app (the ad loads, the database jobs) runs through. */
public class CoroutineUtilsTest {

    private static Continuation<Object> caller(CoroutineContext context) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
    }

    /** A step resumed with a failure rethrows its exception (checked ones too); a value passes. */
    @Test
    public void throwOnFailureRethrowsTheFailuresException() {
        IOException failure = new IOException("offline");
        Object result = CoroutineUtils.createFailure(failure);
        assertSame(failure, ((Result.Failure) result).exception);
        assertSame(failure, assertThrows(IOException.class, () -> CoroutineUtils.throwOnFailure(result)));
        CoroutineUtils.throwOnFailure(Boolean.TRUE);
        CoroutineUtils.throwOnFailure(null);
    }

    /** A compiled continuation is resumed through its context's dispatcher; any other continuation as it is. */
    @Test
    public void resolveContinuationDispatchesThroughTheContext() {
        Continuation<Object> plain = caller(Dispatchers.getDefault());
        assertSame(plain, CoroutineUtils.resolveContinuation(plain));

        Continuation undispatched = new CheckScenesCanRequestContinuation(null, caller(EmptyCoroutineContext.INSTANCE));
        assertSame(undispatched, CoroutineUtils.resolveContinuation(undispatched));

        Continuation step = new CheckScenesCanRequestContinuation(null, caller(Dispatchers.getDefault()));
        Continuation resolved = CoroutineUtils.resolveContinuation(step);
        assertNotSame(step, resolved);
        assertSame(resolved, CoroutineUtils.resolveContinuation(step));
    }
}
