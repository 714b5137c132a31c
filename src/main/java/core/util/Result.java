/*
 * Success values are kept as plain objects and failures as Result.Failure wrappers.
 */
package core.util;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result<T> implements Serializable {

    public static final Throwable exceptionOrNull(Object value) {
        // Any object that is not a Failure, including null, counts as success and gives null.
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }

    public static final class Failure implements Serializable {
        public Failure(Throwable exception) {
            // The constructor rejects null, which lets hashCode call exception.hashCode without a
            // check.
            Intrinsics.checkNotNull(exception, DebugLog.decodeString(""));
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal.
            return other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure) other).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return DebugLog.decodeString("") + this.exception + ")";
        }

        public final Throwable exception;
    }
}
