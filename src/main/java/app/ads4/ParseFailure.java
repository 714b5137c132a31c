/*
 * Runtime exception whose message is chosen by code 1, code 2 or any other value; the no-argument
 * form has no message.
 */
package app.ads4;

import app.sync2.DebugLog;

public final class ParseFailure extends RuntimeException {
    public ParseFailure(int code) {
        super(DebugLog.decodeString(code != 1
                ? code != 2 ? ""
                : "" : ""));
    }

    public ParseFailure() {
        super();
    }
}
