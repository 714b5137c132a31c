/*
 * Function group that registers one BuiltinFunction in its inherited functions map when it is
 * constructed, while its own call ignores its arguments.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.HashMap;
import java.util.List;

import app.ads4.ChildDelegate;

public final class BaseFunctions extends NamedFunction {
    public BaseFunctions() {
        super(DebugLog.decodeString(""));
        HashMap functions = this.functions;
        DebugLog.decodeString("");
        BuiltinFunction function = new BuiltinFunction();
        // Both the map key and the group name passed to super come from DebugLog.decodeString.
        functions.put(DebugLog.decodeString(""), function);
    }

    @Override
    public final Value call(ChildDelegate childDelegate, List arguments) {
        return Value.UNDEFINED;
    }
}
