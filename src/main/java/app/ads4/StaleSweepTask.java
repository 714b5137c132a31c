/*
 * Runnable that clears the owner's pending reference, then moves every slot in the registry to
 * state 2. It calls release() only on slots whose previous state was 0, and the atomic swap means
 * only the caller that sees 0 releases a slot.
 */
package app.ads4;

public final class StaleSweepTask implements Runnable {
    public final SlotRegistry registry;
    public final RegistryOwner owner;

    public StaleSweepTask(SlotRegistry registry, RegistryOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.pending != null) {
            this.owner.pending = null;
        }
        int size = this.registry.slots.size();
        for (int i = 0; i < size; i++) {
            RegistrySlot slot = (RegistrySlot) this.registry.slots.valueAt(i);
            if (slot.state.getAndSet(2) == 0) {
                slot.release();
            }
        }
    }
}
