/*
 * Subclass of PackageChecks whose NO_FLAGS constant is 0. Loading the class makes one logging
 * call.
 */
package app.availability;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;

public final class ErrorCodes extends PackageChecks {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        MessageFormatUtils.logMessage("", "",
                "");
    }
}
