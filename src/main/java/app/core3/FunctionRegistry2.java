package app.core3;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads4.ChildDelegate;

public final class FunctionRegistry2 extends NamedFunction {
    public final HashMap cache = new HashMap<>();
    public final ValueMap factories;

    public FunctionRegistry2(ValueMap factories) {
        super(Rq.lTqGMF_2.MYTYb1x(""));
        this.factories = factories;
    }

    @Override
    public final Value call(ChildDelegate ctx, List args) {
        ValueUtils.checkSize(args, 1, Rq.lTqGMF_2.MYTYb1x(""));
        String name = ctx.evaluate((Value) args.get(0)).stringValue();
        Value cached = (Value) this.cache.get(name);
        if (cached != null) {
            return cached;
        }

        Value result;
        if (this.factories.entries.containsKey(name)) {
            try {
                result = (Value) ((Callable) this.factories.entries.get(name)).call();
            } catch (Exception e) {
                throw new IllegalStateException(Rq.lTqGMF_2.MYTYb1x("").concat(String.valueOf(name)));
            }
        } else {
            result = Value.UNDEFINED;
        }

        if (result instanceof NamedFunction) {
            this.cache.put(name, (NamedFunction) result);
        }

        return result;
    }
}
