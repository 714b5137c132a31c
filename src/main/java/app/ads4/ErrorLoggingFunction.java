package app.ads4;

import com.google.android.gms.ads.internal.zzt;

/**
 * Reports the given error when error reporting is enabled and maps it to a fixed string.
 */
public final class ErrorLoggingFunction implements ValueFunction {

    public static final ErrorLoggingFunction INSTANCE = new ErrorLoggingFunction();

    @Override
    public final Object apply(Object error) {
        Throwable err = (Throwable) error;

        OverlayCloseHandler overlayCloseHandler = OverlayCloseHandlers.DEFAULT;
        if (((Boolean) AdFlags.ERROR_REPORTING_ENABLED.get()).booleanValue()) {
            zzt.zzo().reportException(StringTable.StringLookup.decodeString(""), err);
        }

        return StringTable.StringLookup.decodeString("");
    }

}
