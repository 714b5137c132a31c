/*
 * Registers a callback payload in an EventDispatcher under a position and a priority taken from a
 * handler map. Arguments are evaluated one at a time and each is checked right after evaluation,
 * so an earlier argument's evaluation has already run when a later check fails. The payload goes
 * into the primary or the secondary TreeMap, each kept in priority order, and the call returns
 * UNDEFINED.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.List;
import java.util.TreeMap;

import app.ads4.ChildDelegate;

public final class SetValueFunction extends NamedFunction {
    public final EventDispatcher store;
    public SetValueFunction(EventDispatcher eventDispatcher) {
        super(DebugLog.decodeString(""));
        this.store = eventDispatcher;
    }

    @Override
    public final Value call(ChildDelegate childDelegate, List<Value> args) {
        ValueUtils.checkSize(args, 3, name);
        Value value = childDelegate.evaluate(args.get(0));
        // The first argument is only evaluated and converted to text; neither result is used
        // further.
        value.toText();
        Value _key = childDelegate.evaluate(args.get(1));
        if (!(_key instanceof RemovePayload)) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        Value _handler = childDelegate.evaluate(args.get(2));
        if (!(_handler instanceof MapValue)) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        MapValue handler = (MapValue) _handler;
        if (!handler.hasProperty(DebugLog.decodeString(""))) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        String position = handler.getProperty(DebugLog.decodeString("")).toText();
        int priority;
        if (handler.hasProperty(DebugLog.decodeString(""))) {
            // The priority is taken through toUint32 from the handler's number; without that
            // property it defaults to 1000.
            priority = ValueUtils.toUint32(
                    handler.getProperty(DebugLog.decodeString("")).toNumber());
        } else {
            priority = 1000;
        }
        EventDispatcher eventDispatcher = this.store;
        RemovePayload removePayload = (RemovePayload) _key;
        // Each position keeps its own priority-ordered callbacks; a taken priority goes after the last one.
        TreeMap callbacks;
        if (DebugLog.decodeString("").equals(position)) {
            callbacks = eventDispatcher.primaryCallbacks;
        } else {
            // Any position other than the two recognized ones throws IllegalStateException with
            // the position appended to the message.
            if (!DebugLog.decodeString("").equals(position)) {
                throw new IllegalStateException(DebugLog.decodeString("")
                        .concat(String.valueOf(position)));
            }
            callbacks = eventDispatcher.secondaryCallbacks;
        }
        // With keys 1000 and 2000, a new priority 1000 is stored at 2001, not 1001. If the last
        // key is Integer.MAX_VALUE, adding 1 wraps to Integer.MIN_VALUE, so the entry sorts first.
        callbacks.put(callbacks.containsKey(Integer.valueOf(priority))
                        ? ((Integer) callbacks.lastKey()).intValue() + 1
                        : priority,
                removePayload);

        return Value.UNDEFINED;
    }
}
