/*
 * Holds one mutable Dependency; both constructors leave it null.
 */
package app.ads4;

public final class ServiceHolder2 implements DependencyHolder {
    public Dependency dependency;

    public ServiceHolder2() {
    }

    public ServiceHolder2(int i) {
    }
}
