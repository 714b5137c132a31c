// Stand-in for ironSource mediation (not served): no ad is ever served; loads end in the no-fill failure.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_CODE_NO_FILL = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }

    /** The failure every load of this stand-in ends with. */
    public static IronSourceError noFill() {
        return new IronSourceError(ERROR_CODE_NO_FILL, "No fill");
    }
}
