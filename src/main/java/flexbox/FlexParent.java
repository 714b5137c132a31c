/*
 * Marker interface with no members, implemented by FlexContainer.
 */
package flexbox;

public interface FlexParent {
}
