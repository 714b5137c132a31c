/*
 * Two small helpers. One appends raw text followed by the result of DebugLog.decodeString on a
 * second argument. The other supplies the Android coroutine exception pre-handler as an iterator.
 */
package app.logging;

import app.sync2.DebugLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class LogUtils {

    public static void appendText(StringBuilder stringBuilder, String text, String text2) {
        stringBuilder.append(text);
        stringBuilder.append(DebugLog.decodeString(text2));
    }

    /**
     * Returns a one-element iterator holding an AndroidExceptionPreHandler. Any failure while
     * creating it is rethrown as a ServiceConfigurationError that carries the original as its
     * cause.
     */
    public static Iterator<CoroutineExceptionHandler> createPreHandlerIterator() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(th.getMessage(), th);
            throw serviceConfigurationError;
        }
    }
}
