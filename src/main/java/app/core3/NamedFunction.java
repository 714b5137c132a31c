/*
 * Base class for callable values that are identified by a name and carry a mutable property map.
 * Subclasses supply call. Equality, hashing and text come from the name alone, the boolean form is
 * always true and the number form is NaN. invoke answers one method name with the function name
 * and routes every other name to PermissionUtils.evaluateExpression.
 */
package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ads4.ChildDelegate;

public abstract class NamedFunction implements Value, StringValue2 {
    public final HashMap properties;
    public final String name;

    public abstract Value call(ChildDelegate invocationEvent, List arguments);

    @Override
    public final void setProperty(String key, Value value) {
        // Setting null deletes the key, so the map never holds null values and getProperty can
        // rely on containsKey.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NamedFunction)) return false;
        NamedFunction that = (NamedFunction) o;
        // A function with a null name equals only itself.
        return name != null ? name.equals(that.name) : false;
    }

    @Override
    public final Value invoke(String name, ChildDelegate invocationEvent, ArrayList arguments) {
        if (DebugLog.decodeString("").equals(name)) {
            return new StringValue(this.name);
        }
        return app.sync2.PermissionUtils.evaluateExpression(this, new StringValue(name), invocationEvent, arguments);
    }

    @Override
    public final boolean hasProperty(String key) {
        return properties.containsKey(key);
    }

    @Override
    public final int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public Value copy() {
        // Functions are shared rather than duplicated, so a copy sees the same property map.
        return this;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(true);
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String toText() {
        return name;
    }

    public NamedFunction(String name) {
        this.properties = new HashMap();
        this.name = name;
    }

    @Override
    public final Value getProperty(String key) {
        if (properties.containsKey(key)) {
            return (Value) properties.get(key);
        }
        // Missing keys give UNDEFINED rather than null.
        return UNDEFINED;
    }

    @Override
    public final Iterator keyIterator() {
        Iterator it = properties.keySet().iterator();
        AdCounters adCounters = new AdCounters(it);
        return adCounters;
    }
}
