/*
 * Holds a RemoteServiceFactory and an ExecutorProvider together in two final fields.
 */
package app.ads4;

public final class ServicePair {
    public final RemoteServiceFactory first;
    public final ExecutorProvider second;

    public ServicePair(RemoteServiceFactory first, ExecutorProvider second) {
        this.first = first;
        this.second = second;
    }
}
