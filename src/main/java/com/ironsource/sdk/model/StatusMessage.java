/*
 * Pairs an int code with a message. toString starts from a decodeString prefix, hands the builder
 * and code to TextAppender.logDebug, and then appends the message.
 */
package com.ironsource.sdk.model;

import static app.sync2.DebugLog.decodeString;

import text.TextAppender;

public final class StatusMessage {
    public int code;
    public String message;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(decodeString(""));
        TextAppender.logDebug(sb, this.code, "");
        sb.append(this.message);
        return sb.toString();
    }

    public StatusMessage(int i, String str) {
        this.code = i;
        // A null message becomes an empty string, so toString never appends "null".
        if (str == null) {
            str = "";
        }
        this.message = str;
    }
}
