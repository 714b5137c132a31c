/*
 * Builds a new ServiceTask on every get call from four providers: service components, a dependency
 * module's instance, a runnable callback and an executor. The first three are read through their
 * concrete provider types, and the executor comes from a plain get.
 */
package app.ads4;

import java.util.concurrent.Executor;

public final class ServiceSupplier implements Supplier2 {
    public final Supplier3 contextProvider;
    public final Supplier3 dependencyProvider;
    public final Supplier3 runnableProvider;
    public final Supplier3 executorProvider;

    @Override
    public final Object get() {
        ServiceComponents components = ((ServiceComponentsProvider) this.contextProvider).get();
        ServiceDependency dependency = (ServiceDependency) ((ModuleProvider) this.dependencyProvider).module.instance;
        // The dependency goes through a null check before the task is built; the runnable and
        // executor get no such check.
        NullChecks.checkNotNull(dependency);
        Runnable runnable = (Runnable) ((RunnableProvider) this.runnableProvider).module.callback;
        // The executor is fetched again on every get call and is not cached here.
        Executor executor = (Executor) this.executorProvider.get();
        return new ServiceTask(components, dependency, runnable, executor);
    }

    public ServiceSupplier(ServiceComponentsProvider componentsProvider, ModuleProvider moduleProvider, RunnableProvider callbackProvider, Supplier3 supplier3) {
        this.contextProvider = componentsProvider;
        this.dependencyProvider = moduleProvider;
        this.runnableProvider = callbackProvider;
        this.executorProvider = supplier3;
    }
}
