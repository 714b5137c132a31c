/*
 * Named function that resolves another function by name. It evaluates its argument to text and
 * looks the name up in a cache; on a miss it calls the matching factory from the ValueMap.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads4.ChildDelegate;

public final class FunctionRegistry2 extends NamedFunction {
    public final HashMap cache = new HashMap<>();
    public final ValueMap factories;

    public FunctionRegistry2(ValueMap factories) {
        super(DebugLog.decodeString(""));
        this.factories = factories;
    }

    @Override
    public final Value call(ChildDelegate ctx, List args) {
        // Checks the argument count against 1 before the first argument is read.
        ValueUtils.checkSize(args, 1, DebugLog.decodeString(""));
        String name = ctx.evaluate((Value) args.get(0)).toText();
        Value cached = (Value) this.cache.get(name);
        if (cached != null) {
            return cached;
        }

        // An unknown name yields Value.UNDEFINED. A factory that throws is reported as an
        // IllegalStateException with the name appended.
        Value result;
        if (this.factories.map.containsKey(name)) {
            try {
                result = (Value) ((Callable) this.factories.map.get(name)).call();
            } catch (Exception e) {
                throw new IllegalStateException(DebugLog.decodeString("").concat(String.valueOf(name)));
            }
        } else {
            result = Value.UNDEFINED;
        }

        // Only NamedFunction results are cached, so other values are rebuilt by their factory on
        // every call.
        if (result instanceof NamedFunction) {
            this.cache.put(name, (NamedFunction) result);
        }

        return result;
    }
}
