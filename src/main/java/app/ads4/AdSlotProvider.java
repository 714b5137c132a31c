/*
 * Interface that supplies the current set of ad slots as an array.
 */
package app.ads4;

public interface AdSlotProvider {
    AdSlot[] getSlots();
}
