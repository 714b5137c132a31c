/*
 * Sets up an evaluation environment and runs expressions through it. The constructor builds a root
 * scope bound to a callback registry, a child scope and a service map, then defines a function
 * registry, a number value and a value-factory entry. evaluate converts each expression in turn
 * and resolves location or removal results against the caller's parent scope.
 */
package app.core3;

import java.util.concurrent.Callable;

import app.ads4.CallbackAdapter;
import app.ads4.ChildDelegate;

public final class Evaluator {

    public final CallbackAdapter registry;
    public final ChildDelegate bundle;
    public final ChildDelegate childBundle;
    public final ValueMap services;

    public Evaluator() {
        this.registry = new CallbackAdapter();
        this.bundle = new ChildDelegate(null, this.registry);
        this.childBundle = this.bundle.createChild();
        this.services = new ValueMap();
        // The function registry receives the same services map that the factory entry is put into
        // below.
        FunctionRegistry2 functionRegistry = new FunctionRegistry2(this.services);
        bundle.define(StringTable.StringSource.decodeString(""), functionRegistry);
        String funcKey = StringTable.StringSource.decodeString("");
        Callable factory = ValueFactory::new;
        services.map.put(funcKey, factory);
        NumberValue number = new NumberValue(0.0);
        bundle.define(StringTable.StringSource.decodeString(""), number);
    }

    public final Value evaluate(ChildDelegate parent, ExpressionNode... expressions) {
        // With no expressions the loop is skipped and UNDEFINED is returned; otherwise only the
        // last expression's result is returned.
        Value result = Value.UNDEFINED;

        for (ExpressionNode expression : expressions) {

            result = ValueConverter.convertValue(expression);
            ValueUtils.defineLength(bundle);

            if (result instanceof LocationValue || result instanceof RemovePayload) {
                result = registry.resolveNode(parent, result);
            }
        }

        return result;
    }
}
