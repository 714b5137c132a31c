package app.logging;

import app.sync2.DebugLog;
import app.coroutines.Initializer;

import com.applovin.impl.sdk.settings.b;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class LogUtils {

    public static b createTimedEvent(TimeUnit timeUnit, long duration, String text) {
        return b.a(text, Long.valueOf(timeUnit.toMillis(duration)));
    }

    public static void logMessage(StringBuilder stringBuilder, String text, String text2, IronSourceLoggerManager ironSourceLoggerManager, IronSourceLogger.IronSourceTag ironSourceTag, int i) {
        stringBuilder.append(text);
        stringBuilder.append(DebugLog.decodeString(text2));
        ironSourceLoggerManager.log(ironSourceTag, stringBuilder.toString(), i);
    }

    public static void appendText(StringBuilder stringBuilder, String text, String text2) {
        stringBuilder.append(text);
        stringBuilder.append(DebugLog.decodeString(text2));
    }

    public static Iterator<Initializer> createPreHandlerIterator() {
        try {
            return Arrays.asList(new Initializer[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(th.getMessage(), th);
            throw serviceConfigurationError;
        }
    }
}
