/*
 * Named function whose call ignores its arguments and returns a new NumberValue of 0.0 each time.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;

import app.ads4.ChildDelegate;

public final class ZeroValueFunction extends NamedFunction {
    public ZeroValueFunction() {
        super(DebugLog.decodeString(""));
    }

    @Override
    public final Value call(ChildDelegate invocationEvent, List arguments) {
        return new NumberValue(0.0);
    }
}
