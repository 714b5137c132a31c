package app.ads4;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.function.BiFunction;

import app.core3.MixedArray;
import app.core3.NamedValue;
import app.core3.Value;

/**
 * A scope of app.core3's script evaluator: its variables (some defined as constants), the scope it is nested in, and
 * the evaluator that turns an expression node into its value in a scope.
 */
public final class ChildDelegate {
    public final ChildDelegate parent;
    public final BiFunction<ChildDelegate, Value, Value> evaluator;
    public final HashMap<String, Value> values = new HashMap<>();
    public final HashSet<String> constants = new HashSet<>();

    public ChildDelegate(ChildDelegate parent, BiFunction<ChildDelegate, Value, Value> evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /** A new scope nested in this one. */
    public final ChildDelegate createChild() {
        return new ChildDelegate(this, evaluator);
    }

    /** The value of an expression node in this scope. */
    public final Value evaluate(Value value) {
        return evaluator.apply(this, value);
    }

    /** Evaluates each element of a statement list in turn; stops at a control value (NamedValue) and returns it. */
    public final Value evaluateMixed(MixedArray statements) {
        Value result = Value.UNDEFINED;
        Iterator it = statements.indexIterator();
        while (it.hasNext()) {
            result = evaluate(statements.getElement((Integer) it.next()));
            if (result instanceof NamedValue) {
                break;
            }
        }
        return result;
    }

    /** Whether the name is defined here or in an enclosing scope. */
    public final boolean has(String name) {
        if (values.containsKey(name)) {
            return true;
        }
        return parent != null && parent.has(name);
    }

    /** The value of a name defined here or in an enclosing scope. */
    public final Value get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        if (parent != null) {
            return parent.get(name);
        }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    /** Defines (or redefines) a variable in this scope. */
    public final void put(String name, Value value) {
        if (constants.contains(name)) {
            return;
        }
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** Defines a constant in this scope. */
    public final void define(String name, Value value) {
        put(name, value);
        constants.add(name);
    }

    /** Assigns a variable where it is defined (here when no enclosing scope defines it). */
    public final void setVariable(String name, Value value) {
        if (!values.containsKey(name) && parent != null && parent.has(name)) {
            parent.setVariable(name, value);
        } else {
            put(name, value);
        }
    }
}
