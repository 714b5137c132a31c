/*
 * BaseBuffer subclass that adds nothing beyond passing the initial capacity to its parent.
 */
package app.ads4;

public final class CapacityBuffer extends BaseBuffer {
    public CapacityBuffer(int initialCapacity) {
        super(initialCapacity);
    }
}
