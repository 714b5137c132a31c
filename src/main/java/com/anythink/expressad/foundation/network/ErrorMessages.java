/*
 * Turns a NetworkError into a message string for callers. getErrorMessage reads the error code
 * and, when a response is attached, that response's status code. It then assigns a message from
 * DebugLog.decodeString chosen by the code, and for codes 6 and 7 it appends a nonzero status
 * code. A null error, code 1, or an exception while reading the error leaves the initial message
 * in place.
 */
package com.anythink.expressad.foundation.network;

import app.sync2.DebugLog;

public final class ErrorMessages {

    /**
     * Checked before the switch, so it has no case label; the numbered constants below supply the
     * switch labels.
     */
    public static final int NO_NETWORK = -2;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;

    /**
     * Returns instead of throwing for a null argument or for an exception inside, giving the
     * message held at that point. Codes with no case, such as 2, 13, 14, 15 or any unlisted value,
     * take the default message.
     */
    public static String getErrorMessage(com.anythink.expressad.foundation.common.network.error.NetworkError networkError) {
        // Stays 0 when the error carries no response, which picks the message without a status
        // suffix for codes 6 and 7.
        int statusCode = 0;
        // Initial message, returned unchanged for a null error, for code 1, and when an exception
        // interrupts the lookup.
        String msg = DebugLog.decodeString("");
        if (networkError != null) {
            try {
                int errorCode = networkError.errorCode;
                com.anythink.expressad.foundation.net.retry.NetworkResponse networkResponse = networkError.response;
                if (networkResponse != null) {
                    statusCode = networkResponse.statusCode;
                }
                if (errorCode != NO_NETWORK) {
                    switch (errorCode) {
                        case CODE_1:
                            // keeps the initial message
                            break;
                        case CODE_3:
                            msg = DebugLog.decodeString("");
                            break;
                        case CODE_4:
                            msg = DebugLog.decodeString("");
                            break;
                        case CODE_5:
                            msg = DebugLog.decodeString("");
                            break;
                        case CODE_6:
                            // Example: a response with status 503 gives the code-6 message
                            // followed by "503"; with no response, statusCode is 0 and the plain
                            // message is used.
                            if (statusCode != 0) {
                                msg = DebugLog.decodeString("").concat(String.valueOf(statusCode));
                                break;
                            } else {
                                msg = DebugLog.decodeString("");
                                break;
                            }
                        case CODE_7:
                            // Same split as code 6: a nonzero status is appended as decimal text.
                            if (statusCode != 0) {
                                msg = DebugLog.decodeString("").concat(String.valueOf(statusCode));
                                break;
                            } else {
                                msg = DebugLog.decodeString("");
                                break;
                            }
                        case CODE_8:
                            msg = DebugLog.decodeString("");
                            break;
                        // Codes 9 and 12 share one message by falling through.
                        case CODE_9:
                        case CODE_12:
                            msg = DebugLog.decodeString("");
                            break;
                        case CODE_10:
                            msg = DebugLog.decodeString("");
                            break;
                        case CODE_11:
                            msg = DebugLog.decodeString("");
                            break;
                        default:
                            msg = DebugLog.decodeString("");
                            break;
                    }
                } else {
                    msg = DebugLog.decodeString("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }
}
