/*
 * Builds a named function whose table holds a LogFunction and two nested functions; each nested
 * function gets a LogFunction property with different flag pairs. Calling the registry itself
 * always returns Value.EMPTY, so behavior lives in the table entries, which share this registry
 * and its LogDispatcher.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;

import app.ads4.ChildDelegate;
import app.model4.LogDispatcher;

public final class HandlerRegistry extends NamedFunction {
    public final LogDispatcher handlers;

    public HandlerRegistry(LogDispatcher logDispatcher) {
        super(DebugLog.decodeString(""));
        this.handlers = logDispatcher;
        this.functions.put(DebugLog.decodeString(""), new LogFunction(this, false, true));
        DebugLog.decodeString("");
        // The next line fetches this entry, casts it to NamedFunction and gives it a LogFunction
        // with both flags true.
        this.functions.put(DebugLog.decodeString(""), new IdentityFunction2());
        ((NamedFunction) this.functions.get(DebugLog.decodeString(""))).setProperty(DebugLog.decodeString(""), new LogFunction(this, true, true));
        DebugLog.decodeString("");
        this.functions.put(DebugLog.decodeString(""), new SelfFunction());
        ((NamedFunction) this.functions.get(DebugLog.decodeString(""))).setProperty(DebugLog.decodeString(""), new LogFunction(this, false, false));
    }

    @Override
    public final Value call(ChildDelegate childDelegate, List list) {
        return Value.EMPTY;
    }
}
