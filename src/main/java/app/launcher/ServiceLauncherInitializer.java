package app.launcher;

import core.functions.Function0;
import core.jvm.Lambda;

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
