package app.availability;

import app.logging.Log2;

public final class ErrorCodes extends PackageChecks {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        Log2.log("", "",
                "");
    }
}
