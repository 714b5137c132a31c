/*
 * A FlexContainer with no added members; it keeps the inherited child handling.
 */
package flexbox;

public class FlexGroup extends FlexContainer {
}
