/*
 * A character matcher that matches no character, shared through a single instance.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class EmptyCharMatcher extends CharMatcher {
    public static final EmptyCharMatcher INSTANCE;
    static { INSTANCE = new EmptyCharMatcher(); }

    public EmptyCharMatcher() {
        StringDecoder.DebugLog.decodeString("");
        super();
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

}
