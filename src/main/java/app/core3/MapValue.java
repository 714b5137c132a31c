package app.core3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads4.ChildDelegate;
import app.sync2.PermissionUtils;

public class MapValue implements Value, StringValue2 {
    public final HashMap values = new HashMap();

    @Override
    public final boolean hasProperty(String key) {
        return values.containsKey(key);
    }

    @Override
    public final Value getProperty(String key) {
        Value value = (Value) values.get(key);
        return value != null ? value : Value.UNDEFINED;
    }

    @Override
    public final void setProperty(String key, Value value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Value copy() {
        MapValue mapValue = new MapValue();
        for (Object o : values.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Value value = (Value) entry.getValue();
            mapValue.values.put(entry.getKey(), value instanceof StringValue2 ? value : value.copy());
        }
        return mapValue;
    }

    @Override
    public final String toText() {
        return "[object Object]";
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Iterator keyIterator() {
        return new AdCounters(values.keySet().iterator());
    }

    @Override
    public Value invoke(String name, ChildDelegate scope, ArrayList arguments) {
        return PermissionUtils.evaluateExpression(this, new StringValue(name), scope, arguments);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MapValue)) return false;
        return values.equals(((MapValue) obj).values);
    }

    @Override
    public final int hashCode() {
        return values.hashCode();
    }

    @Override
    public final String toString() {
        return values.toString();
    }
}
