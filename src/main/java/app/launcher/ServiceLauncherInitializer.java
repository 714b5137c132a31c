/*
 * Supplies the zero-argument function the lazy singleton uses to build a fresh ServiceLauncher;
 * the shared INSTANCE holds no state.
 */
package app.launcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLauncherInitializer extends Lambda implements Function0 {
    public static final ServiceLauncherInitializer INSTANCE =
            new ServiceLauncherInitializer();

    public ServiceLauncherInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ServiceLauncher();
    }
}
