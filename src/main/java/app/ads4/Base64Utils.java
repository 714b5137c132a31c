package app.ads4;

import app.sync2.DebugLog;
import android.util.Base64;

public final class Base64Utils {
    /**
     * @param urlSafe If set to true, decode the URL alphabet without padding.
     * @throws IllegalArgumentException when the provided string is not a valid base64 string.
     */
    public static byte[] decodeBase64(String input, boolean urlSafe)
            throws IllegalArgumentException {
        // 11 = NO_WRAP | URL_SAFE | NO_PADDING, 2 = NO_WRAP
        byte[] decoded = Base64.decode(input, urlSafe ? 11 : 2);
        if (decoded.length == 0 && input.length() > 0) {
            throw new IllegalArgumentException(
                    DebugLog.decodeString("").concat(input));
        }

        return decoded;
    }
}
