/*
 * Named function whose call ignores its arguments and returns the function object itself.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;

import app.ads4.ChildDelegate;

public final class IdentityFunction2 extends NamedFunction {
    public IdentityFunction2() {
        super(DebugLog.decodeString(""));
    }

    @Override
    public final Value call(ChildDelegate invocationEvent, List arguments) {
        return this;
    }
}
