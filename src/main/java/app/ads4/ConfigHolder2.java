/*
 * Holds one mutable Dependency; both constructors leave it null.
 */
package app.ads4;

public final class ConfigHolder2 implements DependencyHolder {
    public Dependency dependency;

    public ConfigHolder2() {
    }

    public ConfigHolder2(int i) {
    }
}
