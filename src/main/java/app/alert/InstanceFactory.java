package app.alert;

import core.functions.Func0;
import core.internal.LambdaBase;

/**
 * Creates the lazily held AlertCardManager.
 */
public final class InstanceFactory extends LambdaBase implements Func0 {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public final Object invoke() {
        return new AlertCardManager();
    }

    public InstanceFactory() {
        super(0);
    }
}
